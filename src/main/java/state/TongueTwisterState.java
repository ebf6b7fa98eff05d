package state;

import com.example.voicetranslator.models.Sound_Model;
import com.example.voicetranslator.models.TT_Model;

import java.util.ArrayList;

/**
 * What the tongue-twister screens share: the selected sound preset, the open category, the listed
 * twisters (with their ad markers), the favourites, and whether the player was left. The older
 * version's AppConstants keeps its selectedSound, category, ttList, favTtList and fromTTPlay here.
 */
public final class TongueTwisterState {
    public static Sound_Model selectedSound;
    public static int category = -1;
    public static ArrayList<Object> savedItems;
    public static ArrayList<TT_Model> cachedItems;
    public static boolean reloadNeeded;

    private TongueTwisterState() {
    }
}
