package dialogs;

import android.view.LayoutInflater;
import android.view.View;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;

/** View binding of dialog_progress, the short "please wait" dialog of the history screens. */
public final class DialogProgressBinding {
    public final View root;

    private DialogProgressBinding(View root) {
        this.root = root;
    }

    public static DialogProgressBinding inflate(LayoutInflater inflater) {
        return new DialogProgressBinding(inflater.inflate(R.layout.dialog_progress, null, false));
    }
}
