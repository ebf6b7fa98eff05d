package fragmentsupport;

import androidx.activity.OnBackPressedCallback;
import androidx.viewpager2.widget.ViewPager2;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.OnBoardingScreen;

/** Back on onboarding turns to the previous slide; on the first one it closes the app. */
public final class OnboardingBackCallback extends OnBackPressedCallback {
    private final OnBoardingScreen fragment;

    public OnboardingBackCallback(OnBoardingScreen fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        if (fragment.currentPage > 0) {
            ((ViewPager2) fragment.binding.j).setCurrentItem(fragment.currentPage - 1);
        } else {
            fragment.requireActivity().finish();
        }
    }
}
