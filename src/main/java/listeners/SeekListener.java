/*
 * Keeps the sound settings' speed or pitch value in step with its bar. It also switches the reset
 * and save buttons from the state of both bars together. Each callback writes its own value, then
 * reads the other bar's progress, so the buttons follow the pair rather than only the bar that
 * moved.
 */
package listeners;

import android.view.View;
import android.widget.SeekBar;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.SoundSetting;

/**
 * The sound settings' bars: 0 speed, 1 pitch, each 5 x progress / 100 (progress 20 gives 1.0).
 * With both bars at 20 there is nothing to reset or save.
 */
public final class SeekListener implements SeekBar.OnSeekBarChangeListener {
    private final SoundSetting fragment;
    private final int index;

    public SeekListener(SoundSetting fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SeekBar other;
        if (index == 0) {
            // Progress 40 gives 5 x 40 / 100 = 2.0. The float cast keeps the fraction, so progress
            // 30 gives 1.5 rather than 1.
            fragment.speedValue = 5 * (float) progress / 100;
            other = fragment.pitchSeekBar;
        } else {
            fragment.pitchValue = 5 * (float) progress / 100;
            other = fragment.speedSeekBar;
        }
        // Both bars must sit at 20 to count as default. Moving either one elsewhere shows reset
        // and enables save.
        boolean atDefault = progress == 20 && other.getProgress() == 20;
        fragment.resetButton.setVisibility(atDefault ? View.GONE : View.VISIBLE);
        fragment.saveButton.setEnabled(!atDefault);
        // Half alpha makes the disabled save button look greyed out.
        fragment.saveButton.setAlpha(atDefault ? 0.5f : 1f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
