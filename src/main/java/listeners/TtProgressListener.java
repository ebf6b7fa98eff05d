/*
 * Utterance callbacks that switch the player's button between pause and play as speech starts and
 * ends. The engine calls them off the main thread, so show posts each change to the activity's UI
 * thread. A change is dropped when the fragment has no activity. Errors leave the UI as it is.
 */
package listeners;

import android.app.Activity;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.PlayTT;

import databinding.FragmentPlayTtBinding;

/** The player's speech started (pause button) or ended (play button); the engine reports off the main thread. */
public final class TtProgressListener extends UtteranceProgressListener {
    private final PlayTT fragment;

    public TtProgressListener(PlayTT fragment, int kind) {
        this.fragment = fragment;
    }

    private void show(boolean playing) {
        Activity activity = fragment.getActivity();
        // A detached fragment has no activity to post to, so the update is skipped.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            FragmentPlayTtBinding binding = fragment.getPlayBinding();
            // The playing flag is set on the UI thread together with the views, so the flag and
            // the icon change at the same moment.
            fragment.setPlaying(playing);
            binding.play.setVisibility(View.VISIBLE);
            binding.ttProgress.setVisibility(View.INVISIBLE);
            binding.play.setImageResource(playing ? R.drawable.ic_pause : R.drawable.ic_speak);
        });
    }

    @Override
    public void onStart(String utteranceId) {
        show(true);
    }

    @Override
    public void onDone(String utteranceId) {
        show(false);
    }

    @Override
    public void onError(String utteranceId) {
    }
}
