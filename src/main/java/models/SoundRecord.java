package models;

import com.example.voicetranslator.models.TT_Model;

/** A tongue-twister row (title, text, fav): the older version's TT_Model, under the list screen's name. */
public class SoundRecord extends TT_Model {
    public SoundRecord(String title, String text, int isFav) {
        super(title, text, isFav);
    }
}
