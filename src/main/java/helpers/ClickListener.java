package helpers;

import android.os.Bundle;
import android.view.View;

import com.example.voicetranslator.AppConstants;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.TongueTwisterFragment;

/**
 * The tongue-twister menu's cards: 0 short, 1 medium, 2 long, 3 favourites, 4 top. Each reads the
 * favourites (the list and the player check them) and opens the list with its category: short 1,
 * medium 2, long 3, top 4, favourites 5.
 */
public final class ClickListener implements View.OnClickListener {
    private static final int[] CATEGORIES = {1, 2, 3, 5, 4};
    private final TongueTwisterFragment fragment;
    private final int index;

    public ClickListener(TongueTwisterFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        AppConstants.Companion.getAllFav(fragment.requireContext());
        Bundle args = new Bundle();
        args.putInt("category", CATEGORIES[index]);
        fragment.navController.navigate(R.id.action_tongueTwister_to_tongueTwisterPlay, args);
    }
}
