package v0;

import android.view.View;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.LearnLanguageFragment;
import com.rw.keyboardlistener.KeyboardUtils;

import o4.Prefs;

/**
 * The app's keyboard-toggle lambdas, told apart by index: 8, the learn screen, hides its native-ad
 * container while the keyboard is up, so the input and the start button keep their room; the
 * container comes back (for non-subscribers, as onCreateView shows it) when the keyboard goes.
 */
public final class FragmentCallback implements KeyboardUtils.SoftKeyboardToggleListener {
    private final LearnLanguageFragment fragment;
    private final int index;

    public FragmentCallback(LearnLanguageFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onToggleSoftKeyboard(boolean isVisible) {
        if (index != 8) {
            throw new IllegalArgumentException("FragmentCallback index " + index);
        }
        boolean showAd = !isVisible && !Prefs.getBoolean("is_subscribed", false);
        fragment.getBinding().nativeAdView.root.setVisibility(showAd ? View.VISIBLE : View.GONE);
    }
}
