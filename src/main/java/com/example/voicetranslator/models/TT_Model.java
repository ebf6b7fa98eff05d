package com.example.voicetranslator.models;

/**
 * A tongue twister row: title, text, the fav column of its table, and whether a list row is
 * speaking it now.
 */
public class TT_Model {
    private String title;
    private String text;
    private int isFav;
    private boolean playing;

    public TT_Model(String title, String text, int isFav, boolean playing) {
        this.title = title;
        this.text = text;
        this.isFav = isFav;
        this.playing = playing;
    }

    public TT_Model(String title, String text, int isFav) {
        this(title, text, isFav, false);
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public int getIsFav() {
        return isFav;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
