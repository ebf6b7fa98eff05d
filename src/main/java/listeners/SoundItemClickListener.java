/*
 * Adapter callbacks for the saved presets list. They work on the same ArrayList the adapter shows,
 * so a position indexes both. Deleting touches only that list and the adapter. Playback uses the
 * row's own speed and pitch, not the bars' values.
 */
package listeners;

import com.example.voicetranslator.interfaces.SavedSoundCallbacks;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.SoundSetting;

import java.util.ArrayList;

import models.SoundItem;

/** The saved presets' row actions: a selection redraws the list, a deletion drops the row, play speaks the sample with it. */
public final class SoundItemClickListener implements SavedSoundCallbacks {
    private final SoundSetting fragment;
    private final ArrayList<SoundItem> sounds;

    public SoundItemClickListener(SoundSetting fragment, ArrayList<SoundItem> sounds, int kind) {
        this.fragment = fragment;
        this.sounds = sounds;
    }

    @Override
    public void onSoundSeleted(int position) {
        // Redraws every row. No list entry or value changes here.
        fragment.soundAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSoundDelete(int position) {
        // The list shrinks before the adapter is told, so afterwards the removed position points
        // at the next row.
        sounds.remove(position);
        fragment.soundAdapter.notifyItemRemoved(position);
        fragment.soundAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSoundPlayed(int position) {
        SoundItem sound = sounds.get(position);
        fragment.speakText(fragment.titleText.getText().toString(), sound.getSoundSpeed(), sound.getSoundPitch());
    }
}
