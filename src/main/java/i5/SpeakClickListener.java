/*
 * Speaks a text fixed at construction through the result screen's speakText. targetCode is read at
 * click time, so a language change made after setup still applies. Empty or null text shows a
 * toast instead.
 */
package i5;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.ResultActivity;

/** The fullscreen dialog's speak button (index 3): speaks its text in the target language. */
public final class SpeakClickListener implements View.OnClickListener {
    private final ResultActivity fragment;
    private final String text;

    public SpeakClickListener(ImageButton button, ResultActivity fragment, String text, int index) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(fragment.requireContext(), "No text to speak", Toast.LENGTH_SHORT).show();
            return;
        }
        fragment.speakText(fragment.targetCode, text);
    }
}
