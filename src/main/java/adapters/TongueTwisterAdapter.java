package adapters;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.example.voicetranslator.adapters.TT_Adapter_New;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;

import java.util.ArrayList;

/**
 * The tongue-twister list (rows and ad markers): the older version's TT_Adapter_New, with its
 * static engine and last position; a row opens the player screen of the list fragment.
 */
public class TongueTwisterAdapter extends TT_Adapter_New {
    private final Fragment fragment;

    public TongueTwisterAdapter(Activity activity, Fragment fragment, ArrayList<Object> data) {
        super(activity, activity, data);
        this.fragment = fragment;
        prevPos = -1; // the last played row was another list's
    }

    @Override
    protected void openPlayer() {
        NavHostFragment.findNavController(fragment).navigate(R.id.action_tongueTwisterPlay_to_playTT);
    }
}
