/*
 * Maps the result screen's six buttons to copy, fullscreen and speak actions on one of two texts
 * the fragment holds, tarTxt or pronunciation. Copy and speak check for empty text first and show
 * a toast instead of acting. Fullscreen passes the text on without checking it. Both speak actions
 * use the fragment's targetCode, whichever text is spoken.
 */
package l5;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.ResultActivity;

/**
 * The learn result screen's click lambdas, told apart by index: for the translation 0 copy, 1
 * fullscreen, 2 speak; for the pronunciation 3 speak, 4 copy, 5 fullscreen. Empty text is refused
 * with the older version's messages (Translation_Activity).
 */
public final class ResultClickListener implements View.OnClickListener {
    private final ResultActivity fragment;
    private final int index;

    public ResultClickListener(ResultActivity fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                copy(fragment.tarTxt);
                break;
            case 1:
                fragment.showFullscreen(fragment.tarTxt);
                break;
            case 2:
                speak(fragment.tarTxt);
                break;
            case 3:
                speak(fragment.pronunciation);
                break;
            case 4:
                copy(fragment.pronunciation);
                break;
            case 5:
                fragment.showFullscreen(fragment.pronunciation);
                break;
            default:
                throw new IllegalArgumentException("ResultClickListener index " + index);
        }
    }

    /**
     * TextUtils.isEmpty treats null and an empty string alike, so a text that was never set is
     * refused here and the clipboard is left unchanged.
     */
    private void copy(String text) {
        Context context = fragment.requireContext();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(context, "No text to copy", Toast.LENGTH_SHORT).show();
            return;
        }
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
    }

    private void speak(String text) {
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(fragment.requireContext(), "Can not speak on empty text", Toast.LENGTH_SHORT).show();
            return;
        }
        // The fragment's speakText receives the target language code together with the text.
        fragment.speakText(fragment.targetCode, text);
    }
}
