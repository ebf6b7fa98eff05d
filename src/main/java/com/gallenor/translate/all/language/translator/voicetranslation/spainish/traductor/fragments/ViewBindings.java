package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments;

import android.view.View;

import views.ViewFinder;

/** ViewBindings.findChildViewById (id first) as the conversation screen calls it, unimported. */
final class ViewBindings {
    private ViewBindings() {
    }

    static <T extends View> T l(int id, View rootView) {
        return ViewFinder.findChildViewById(id, rootView);
    }
}
