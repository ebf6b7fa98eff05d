package models;

import com.example.voicetranslator.models.Sound_Model;

/** A saved TTS sound preset: the older version's Sound_Model, under the name the screens use. */
public class SoundItem extends Sound_Model {
    public SoundItem(String soundName, String dateTime, float soundPitch, float soundSpeed, int selected) {
        super(soundName, dateTime, soundPitch, soundSpeed, selected);
    }
}
