package bindings;

import android.widget.FrameLayout;
import android.widget.ImageButton;

import wrappers.ViewWrapper;

/** The app's hand-built view binding of fragment_sound__setting: back button, banner container, native-ad slot. */
public final class FragmentSoundBinding {
    public final ImageButton backButton;
    public final FrameLayout bannerContainer;
    public final ViewWrapper nativeAdView;

    public FragmentSoundBinding(ImageButton backButton, FrameLayout bannerContainer, ViewWrapper nativeAdView) {
        this.backButton = backButton;
        this.bannerContainer = bannerContainer;
        this.nativeAdView = nativeAdView;
    }
}
