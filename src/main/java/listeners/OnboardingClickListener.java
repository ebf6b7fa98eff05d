/*
 * Handles the onboarding screen's two buttons. Both act on a fragment that holds a ViewPager2 in
 * its binding and tracks currentPage itself. Next compares currentPage with the pager adapter's
 * last index, then either turns the pager one page on or calls navigateToNextFragment. Skip always
 * navigates.
 */
package listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.OnBoardingScreen;

/**
 * Onboarding's buttons, told apart by index: 0 next turns to the following slide, and on the last
 * one leaves onboarding; 1 skip leaves at once.
 */
public final class OnboardingClickListener implements View.OnClickListener {
    private final OnBoardingScreen fragment;
    private final int index;

    public OnboardingClickListener(OnBoardingScreen fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0: {
                ViewPager2 pager = (ViewPager2) fragment.binding.j;
                RecyclerView.Adapter<?> adapter = pager.getAdapter();
                // With no adapter, last is 0, so any page leaves onboarding. With three slides
                // last is 2, so pages 0 and 1 advance and page 2 leaves.
                int last = adapter == null ? 0 : adapter.getItemCount() - 1;
                if (fragment.currentPage < last) {
                    pager.setCurrentItem(fragment.currentPage + 1);
                } else {
                    fragment.navigateToNextFragment();
                }
                break;
            }
            case 1:
                fragment.navigateToNextFragment();
                break;
            default:
                // Any other index fails loudly at the first tap rather than doing nothing.
                throw new IllegalArgumentException("OnboardingClickListener index " + index);
        }
    }
}
