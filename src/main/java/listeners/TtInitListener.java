/*
 * Speech engine init callback for the player. On success it sets up the fragment's TextToSpeech
 * from the globally selected preset and starts speaking the text straight away. On failure it
 * returns the player to idle and shows a toast. It sets the fragment's playing flag and play
 * button, the same state TtProgressListener changes.
 */
package listeners;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import com.example.voicetranslator.AppConstants;
import com.example.voicetranslator.models.Sound_Model;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.PlayTT;

import java.util.Locale;

import databinding.FragmentPlayTtBinding;

/**
 * The player's engine is up: it speaks the text in US English at the selected preset's pitch and
 * speed. Kind 0 (an engine that replaced another) also shows the play button again at once.
 */
public final class TtInitListener implements TextToSpeech.OnInitListener {
    private final PlayTT fragment;
    private final String text;
    private final int kind;

    public TtInitListener(PlayTT fragment, String text, int kind) {
        this.fragment = fragment;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void onInit(int status) {
        // The engine is read back from the fragment rather than passed in.
        TextToSpeech tts = fragment.getTextToSpeech();
        FragmentPlayTtBinding binding = fragment.getPlayBinding();
        if (status != TextToSpeech.ERROR) {
            Sound_Model sound = AppConstants.Companion.getSelectedSound();
            tts.setLanguage(new Locale("en", "en-US"));
            tts.setPitch(sound.getSoundPitch());
            tts.setSpeechRate(sound.getSoundSpeed());
            // QUEUE_FLUSH drops any earlier utterance. The id is the same one the sound settings
            // screen uses.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, fragment.getUtteranceArgs(), "vtabc");
            // Only kind 0 swaps the spinner for the play button here. Other kinds leave the
            // button's and spinner's visibility as they were.
            if (kind == 0) {
                binding.play.setVisibility(View.VISIBLE);
                binding.ttProgress.setVisibility(View.INVISIBLE);
            }
            // The icon turns to pause for every kind, since speech has just been requested.
            binding.play.setImageResource(R.drawable.ic_pause);
            fragment.setPlaying(true);
        } else {
            // On ERROR the UI goes back to idle: playing false, play icon, button shown and
            // spinner hidden.
            fragment.setPlaying(false);
            Toast.makeText(fragment.requireContext(), "Language not supported", Toast.LENGTH_SHORT).show();
            binding.play.setVisibility(View.VISIBLE);
            binding.play.setImageResource(R.drawable.ic_speak);
            binding.ttProgress.setVisibility(View.INVISIBLE);
        }
    }
}
