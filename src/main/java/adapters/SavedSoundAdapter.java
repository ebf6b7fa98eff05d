/*
 * Lets callers pass a list of any Sound_Model subtype to the parent adapter.
 */
package adapters;

import android.content.Context;

import com.example.voicetranslator.adapters.Saved_Sounds_Adapter;
import com.example.voicetranslator.interfaces.SavedSoundCallbacks;
import com.example.voicetranslator.models.Sound_Model;

import java.util.ArrayList;

/** The saved sound presets (select, play, delete): the older version's Saved_Sounds_Adapter. */
public class SavedSoundAdapter extends Saved_Sounds_Adapter {
    @SuppressWarnings("unchecked")
    public SavedSoundAdapter(Context context, ArrayList<? extends Sound_Model> sounds, SavedSoundCallbacks callbacks) {
        // The cast hands over the same list object, not a copy, so the caller and the parent share
        // it.
        super(context, (ArrayList<Sound_Model>) sounds, callbacks);
    }
}
