package com.example.voicetranslator.models;

/**
 * A saved voice preset. Stored as a sounds_table row and, when selected, as Gson JSON under
 * "saved_sound", whose keys are these field names.
 */
public class Sound_Model {
    private String soundName;
    private String dateTime;
    private float soundPitch;
    private float soundSpeed;
    private int selected;

    public Sound_Model(String soundName, String dateTime, float soundPitch, float soundSpeed, int selected) {
        this.soundName = soundName;
        this.dateTime = dateTime;
        this.soundPitch = soundPitch;
        this.soundSpeed = soundSpeed;
        this.selected = selected;
    }

    public String getSoundName() {
        return soundName;
    }

    public String getDateTime() {
        return dateTime;
    }

    public float getSoundPitch() {
        return soundPitch;
    }

    public float getSoundSpeed() {
        return soundSpeed;
    }

    public int isSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
