/*
 * Wraps a navigation Bundle and reads its named string arguments, turning an absent or null value
 * into an empty string so callers never receive null. An instance is only built through
 * fromBundle, and each getter passes its fixed key to one shared lookup.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/** The OCR screen's navigation arguments (Safe Args of nav_graph's OcrFragment): strings, "" when absent. */
public final class OcrFragmentArgs implements NavArgs {
    private final Bundle arguments;

    private OcrFragmentArgs(Bundle arguments) {
        this.arguments = arguments;
    }

    public static OcrFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before the bundle is wrapped, so values unparcelled from it
        // later resolve against this app's classes.
        bundle.setClassLoader(OcrFragmentArgs.class.getClassLoader());
        return new OcrFragmentArgs(bundle);
    }

    private String get(String name) {
        // An absent key, or one holding a non-string value, reads as null here and comes back as
        // "", so callers cannot tell a missing argument from an empty one.
        String value = arguments.getString(name);
        return value == null ? "" : value;
    }

    public String getPhoto() {
        return get("photo");
    }

    public String getLanguage() {
        return get("language");
    }

    public String getDeepLink() {
        return get("deepLink");
    }

    public String getFromNotification() {
        return get("fromNotification");
    }

    public String getFromHistory() {
        return get("fromHistory");
    }

    public String getFromFavourite() {
        return get("fromFavourite");
    }

    public String getDataExist() {
        return get("dataExist");
    }

    public String getUniqueKey() {
        return get("uniqueKey");
    }
}
