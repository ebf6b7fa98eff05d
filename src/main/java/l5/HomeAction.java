package l5;

import android.widget.FrameLayout;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.HomeFragment;

import h.AdWrapper;

import j5.HomeContentBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import o4.Prefs;

/**
 * The dashboard's actions, told apart by index: 1 the camera card and 10 the OCR scanner ask for
 * the camera permission (HomeResultCallback 1 then opens the camera); 9 takes the ads SDK's
 * updates: once the user is subscribed, the ad slots go.
 */
public final class HomeAction implements Function0<Unit>, Function1<Object, Unit> {
    private final HomeFragment fragment;
    private final int index;

    public HomeAction(HomeFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public Unit invoke() {
        switch (index) {
            case 1:
            case 10:
                fragment.cameraLauncher.launch("android.permission.CAMERA");
                break;
            default:
                throw new IllegalArgumentException("HomeAction index " + index);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Unit invoke(Object update) {
        switch (index) {
            case 9:
                if (Prefs.getBoolean("is_subscribed", false)) {
                    HomeContentBinding content = (HomeContentBinding) fragment.binding.content;
                    ((AdWrapper) content.nativeAdView).root.setVisibility(8);
                    ((FrameLayout) content.bannerContainerCollapsable).setVisibility(8);
                }
                break;
            default:
                throw new IllegalArgumentException("HomeAction index " + index);
        }
        return Unit.INSTANCE;
    }
}
