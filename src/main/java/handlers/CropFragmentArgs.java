/*
 * Reads the crop screen's one required argument, the picture path stored under "result", from a
 * navigation Bundle. A missing key or a null value throws IllegalArgumentException before the
 * holder is built.
 */
package handlers;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/** The crop screen's navigation arguments (Safe Args of nav_graph's crop): the picture's path. */
public final class CropFragmentArgs implements NavArgs {
    private final String result;

    private CropFragmentArgs(String result) {
        this.result = result;
    }

    public static CropFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set first so that the bundle can unparcel its values with this app's
        // classes.
        bundle.setClassLoader(CropFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("result")) {
            throw new IllegalArgumentException("Required argument \"result\" is missing and does not have an android:defaultValue");
        }
        String result = bundle.getString("result");
        if (result == null) {
            throw new IllegalArgumentException("Argument \"result\" is marked as non-null but was passed a null value.");
        }
        return new CropFragmentArgs(result);
    }

    public String getResult() {
        return result;
    }
}
