package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;

/** View binding of dialog_progress under the name the favourites screen gives it. */
public final class DialogBinding {
    public final View root;

    private DialogBinding(View root) {
        this.root = root;
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        return new DialogBinding(inflater.inflate(R.layout.dialog_progress, null, false));
    }
}
