/*
 * Callbacks that report play, delete or selection of a saved sound by its list position.
 */
package com.example.voicetranslator.interfaces;

public interface SavedSoundCallbacks {

    public void onSoundPlayed(int position);
    public void onSoundDelete(int position);
    public void onSoundSeleted(int position);
}
