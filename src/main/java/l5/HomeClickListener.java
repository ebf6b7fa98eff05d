/*
 * Routes every dashboard click through one class, using the index fixed at construction to pick
 * the action in onClick. The screen cards go through open, which fetches the fragment's navigation
 * controller and runs one navigation action. The drawer actions look up the host activity's
 * DrawerLayout by id on each click instead of keeping a reference to it. An index outside 0 to 8
 * is not rejected at construction and only fails when that click first arrives.
 */
package l5;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.HomeFragment;

/**
 * The dashboard's click lambdas, told apart by index: the host's 0 back, 1 drawer exit item and
 * 2 menu (opens or closes the drawer); the cards 3 learn language, 4 text translation,
 * 5 voice conversation, 6 history and 7 tongue twisters, each opening its screen; 8 the drawer's
 * favourites item.
 */
public final class HomeClickListener implements View.OnClickListener {
    /**
     * The dashboard fragment that every action reaches through. It must be attached when a click
     * arrives, because requireActivity throws otherwise.
     */
    private final HomeFragment fragment;
    private final int index;

    public HomeClickListener(HomeFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            case 1:
            // Both drawer items close the drawer first, whatever screen is current, so a tap
            // always dismisses it even when no navigation follows.
            case 8: {
                DrawerLayout drawer = fragment.requireActivity().findViewById(R.id.drawer_layout_host);
                drawer.closeDrawer(GravityCompat.START);
                // The drawer is the host's: its items lead on only from the dashboard.
                NavDestination current = HomeFragment.getNavController(fragment).getCurrentDestination();
                // Index 1 takes the exit action and 8 the favourites action. A null current
                // destination skips both.
                if (current != null && current.getId() == R.id.home) {
                    HomeFragment.getNavController(fragment).navigate(index == 1 ? R.id.action_home_to_exit : R.id.action_home_to_favourite);
                }
                break;
            }
            case 2: {
                DrawerLayout drawer = fragment.requireActivity().findViewById(R.id.drawer_layout_host);
                // Works as a toggle on the start-edge drawer: one tap opens it and the next tap
                // closes it.
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    drawer.openDrawer(GravityCompat.START);
                }
                break;
            }
            case 3:
                open(R.id.action_home_to_learnLanguage);
                break;
            case 4:
                open(R.id.action_home_to_text_translation);
                break;
            case 5:
                open(R.id.action_home_to_conversation);
                break;
            case 6:
                open(R.id.action_home_to_history);
                break;
            case 7:
                open(R.id.action_home_to_tongueTwister);
                break;
            default:
                throw new IllegalArgumentException("HomeClickListener index " + index);
        }
    }

    /**
     * Shared by cards 3 to 7. Each action id is resolved from the current destination, so these
     * navigations start from the dashboard itself.
     */
    private void open(int action) {
        NavController navController = HomeFragment.getNavController(fragment);
        navController.navigate(action);
    }
}
