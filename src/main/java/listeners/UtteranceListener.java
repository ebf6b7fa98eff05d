/*
 * Utterance callbacks for the sound settings' sample that update the spinner and play icon as
 * speech starts and ends. The engine calls them off the main thread, so onUi posts each change to
 * the activity's UI thread. It skips the change when the fragment is detached.
 */
package listeners;

import android.app.Activity;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.SoundSetting;

/** The sound settings' sample started (spinner off, pause icon) or ended (play icon); reported off the main thread. */
public final class UtteranceListener extends UtteranceProgressListener {
    private final SoundSetting fragment;

    public UtteranceListener(SoundSetting fragment, int kind) {
        this.fragment = fragment;
    }

    private void onUi(Runnable action) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(action);
        }
    }

    @Override
    public void onStart(String utteranceId) {
        onUi(() -> {
            // Start hides the spinner. End only resets the icon and leaves the spinner as start
            // left it.
            fragment.progressBar.setVisibility(View.GONE);
            fragment.playButton.setImageResource(R.drawable.ic_pause);
        });
    }

    @Override
    public void onDone(String utteranceId) {
        onUi(() -> fragment.playButton.setImageResource(R.drawable.ic_speak));
    }

    @Override
    public void onError(String utteranceId) {
    }
}
