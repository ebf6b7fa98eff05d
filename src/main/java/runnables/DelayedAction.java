package runnables;

import android.content.Context;

import com.example.voicetranslator.AppConstants;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.TongueTwisterPlay;

/** 16: half a second after the tongue-twister list starts, it reads the favourites again, if still shown. */
public final class DelayedAction implements Runnable {
    private final TongueTwisterPlay fragment;
    private final int index;

    public DelayedAction(TongueTwisterPlay fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void run() {
        Context context = fragment.getContext();
        if (index == 16 && context != null) {
            AppConstants.Companion.getAllFav(context);
        }
    }
}
