/*
 * Init callback for the sound settings engine. On success it applies the speed and pitch captured
 * at construction, which can differ from the bars' later values. It then speaks the sentence,
 * flushing any earlier utterance. Failure only shows a toast.
 */
package listeners;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.SoundSetting;

import java.util.Locale;

/** The sound settings' engine is up: it speaks the sentence in US English at the given speed and pitch. */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    private final SoundSetting fragment;
    private final float speed;
    private final float pitch;
    private final String sentence;

    public TtsInitListener(SoundSetting fragment, float speed, float pitch, String sentence, int kind) {
        this.fragment = fragment;
        this.speed = speed;
        this.pitch = pitch;
        this.sentence = sentence;
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.ERROR) {
            TextToSpeech tts = fragment.textToSpeech;
            tts.setLanguage(new Locale("en", "en-US"));
            tts.setPitch(pitch);
            tts.setSpeechRate(speed);
            // fragment.extras is the params bundle. The fixed id matches the one the player's
            // utterances use.
            tts.speak(sentence, TextToSpeech.QUEUE_FLUSH, fragment.extras, "vtabc");
        } else {
            Toast.makeText(fragment.requireContext(), "Language not supported", Toast.LENGTH_SHORT).show();
        }
    }
}
