/*
 * Page-change callback that copies the pager's selected position into the onboarding fragment's
 * currentPage field, so the fragment can read the current page without asking the pager.
 */
package pagers;

import androidx.viewpager2.widget.ViewPager2;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.OnBoardingScreen;

/** The app's page-change callbacks, told apart by index: 1 keeps onboarding's current page. */
public final class OnboardingPageCallback extends ViewPager2.OnPageChangeCallback {
    private final OnBoardingScreen fragment;
    private final int index;

    public OnboardingPageCallback(OnBoardingScreen fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onPageSelected(int position) {
        // Only index 1 has a behavior, and any other index fails on the first page change rather
        // than when the callback is built.
        if (index != 1) {
            throw new IllegalArgumentException("OnboardingPageCallback index " + index);
        }
        fragment.currentPage = position;
    }
}
