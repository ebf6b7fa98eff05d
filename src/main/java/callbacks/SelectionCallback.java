/*
 * Receives the path of a picked gallery image, puts it in a Bundle under "result" and navigates
 * from the gallery to the crop screen.
 */
package callbacks;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.GalleryFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** An image picked in the gallery grid (index 5): its path opens in the crop screen. */
public final class SelectionCallback implements Function1<String, Unit> {
    private final GalleryFragment fragment;

    public SelectionCallback(GalleryFragment fragment, int index) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(String path) {
        Bundle args = new Bundle();
        // The crop screen must read the path under this same key.
        args.putString("result", path);
        NavHostFragment.findNavController(fragment).navigate(R.id.action_gallery_to_crop, args);
        // Function1 needs a return value, and Unit.INSTANCE is Kotlin's Unit as seen from Java.
        return Unit.INSTANCE;
    }
}
