/*
 * Drives the tongue twister player's buttons through shared state in AppConstants: the current
 * list ttList, the position ttPos in it, the in-memory favourites favTtList and the current
 * category. Next and favourite both read the item at ttPos and cast it to TT_Model, so ttPos must
 * point at a twister and not at one of the String rows between them. Favourite changes are written
 * to SoundDatabaseHelper, mirrored in favTtList and shown in the player's binding. Share and
 * play/pause act on the text currently shown and on the fragment's playing flag and speech engine.
 */
package listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.example.voicetranslator.AppConstants;
import com.example.voicetranslator.models.TT_Model;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.PlayTT;

import java.util.ArrayList;

import database.SoundDatabaseHelper;
import databinding.FragmentPlayTtBinding;

/** The player's buttons: 0 next, 1 favourite on/off, 2 share the text, 3 play/pause. */
public final class ButtonClickListener implements View.OnClickListener {
    private final PlayTT fragment;
    private final int index;

    public ButtonClickListener(PlayTT fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Any index other than 0, 1 or 2 falls through to play/pause.
        if (index == 0) {
            next();
        } else if (index == 1) {
            toggleFavourite();
        } else if (index == 2) {
            share();
        } else {
            playPause();
        }
    }

    /**
     * Matches by title, ignoring case. A null favourites list counts as having no favourites.
     */
    private static boolean isFavourite(String title) {
        ArrayList<TT_Model> favourites = AppConstants.Companion.getFavTtList();
        if (favourites != null) {
            for (TT_Model favourite : favourites) {
                if (favourite.getTitle().equalsIgnoreCase(title)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Moves to the next twister, over an ad row; at the last one it only says so. */
    private void next() {
        ArrayList<Object> list = AppConstants.Companion.getTtList();
        int position = AppConstants.Companion.getTtPos();
        // Example: with list [A, "ad", B] and ttPos 0, position becomes 1, lands on the String row
        // and moves on to 2, so B is shown. At most one String row is skipped per step.
        if (position < list.size() - 1) {
            position++;
            if (list.get(position) instanceof String) {
                position++;
            }
            AppConstants.Companion.setTtPos(position);
            TT_Model model = (TT_Model) list.get(position);
            FragmentPlayTtBinding binding = fragment.getPlayBinding();
            binding.ttTitle.setText(model.getTitle());
            binding.ttText.setText(model.getText());
            // The star icon is worked out again for the new title rather than carried over from
            // the previous one.
            binding.addFavBtn.setImageResource(isFavourite(model.getTitle()) ? R.drawable.ic_fav_tt_small : R.drawable.ic_not_fav);
            fragment.speak(binding.ttText.getText().toString());
        } else {
            Toast.makeText(fragment.requireContext(), "Last item reached", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stars the twister (a favourites row; the in-memory favourites too, except in the favourites
     * list) or unstars it. Unstarred in the favourites list, it leaves that list and the player
     * starts again on the first favourite, or closes when none is left.
     */
    private void toggleFavourite() {
        SoundDatabaseHelper db = new SoundDatabaseHelper(fragment.requireContext());
        ArrayList<Object> list = AppConstants.Companion.getTtList();
        // Relies on ttPos pointing at a twister, as next keeps it.
        TT_Model current = (TT_Model) list.get(AppConstants.Companion.getTtPos());
        ArrayList<TT_Model> favourites = AppConstants.Companion.getFavTtList();
        int found = -1;
        if (favourites != null) {
            // The loop has no break, so when titles repeat, the last match is the one removed
            // below.
            for (int k = 0; k < favourites.size(); k++) {
                if (favourites.get(k).getTitle().equalsIgnoreCase(current.getTitle())) {
                    found = k;
                }
            }
        }
        FragmentPlayTtBinding binding = fragment.getPlayBinding();
        // This branch returns early, so the category-5 handling below runs only when a twister is
        // unstarred.
        if (found < 0) {
            binding.addFavBtn.setImageResource(R.drawable.ic_fav_tt_small);
            db.adFavData(new TT_Model(current.getTitle(), current.getText(), 1, false));
            if (AppConstants.Companion.getCategory() != 5) {
                favourites.add(new TT_Model(current.getTitle(), current.getText(), 1, false));
            }
            return;
        }
        binding.addFavBtn.setImageResource(R.drawable.ic_not_fav);
        // The database row is deleted by title, and the in-memory entry by the index found above.
        db.deleteFav(current.getTitle());
        favourites.remove(found);
        // In the favourites list the shown item also leaves ttList and the position resets to 0.
        // Popping and navigating again rebuilds the player from that position.
        if (AppConstants.Companion.getCategory() == 5) {
            list.remove(AppConstants.Companion.getTtPos());
            AppConstants.Companion.setTtPos(0);
            NavController nav = NavHostFragment.findNavController(fragment);
            nav.popBackStack();
            // With no favourites left, the pop alone closes the player.
            if (favourites.size() > 0) {
                nav.navigate(R.id.action_tongueTwisterPlay_to_playTT);
            }
        }
    }

    private void share() {
        FragmentPlayTtBinding binding = fragment.getPlayBinding();
        String text = binding.ttText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(fragment.requireContext(), "No text to share", Toast.LENGTH_SHORT).show();
            return;
        }
        // Playback is marked stopped and the play icon reset before the chooser opens, so the
        // button reads play on return.
        fragment.setPlaying(false);
        binding.play.setImageResource(R.drawable.ic_speak);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        fragment.startActivity(Intent.createChooser(send, "Share via!"));
    }

    /** Pausing ends the engine; playing again starts the text over with a new one. */
    private void playPause() {
        FragmentPlayTtBinding binding = fragment.getPlayBinding();
        // The engine can be null here, so both stop and shutdown sit behind the null check.
        if (fragment.isPlaying()) {
            fragment.setPlaying(false);
            if (fragment.getTextToSpeech() != null) {
                fragment.getTextToSpeech().stop();
                fragment.getTextToSpeech().shutdown();
            }
            binding.play.setImageResource(R.drawable.ic_speak);
        } else {
            fragment.setPlaying(true);
            fragment.speak(binding.ttText.getText().toString());
            binding.play.setImageResource(R.drawable.ic_pause);
        }
    }
}
