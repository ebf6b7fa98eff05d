package placements;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The screens' ad callbacks, passed to the ad manager (each placement hears whether its ad loaded). */
public final class AdPlacements implements Function1<Boolean, Unit> {
    public static final AdPlacements EXIT = new AdPlacements("ExitDialog");
    public static final AdPlacements CROP = new AdPlacements("Crop");
    public static final AdPlacements GALLERY = new AdPlacements("GalleryFragment");

    private final String placement;

    private AdPlacements(String placement) {
        this.placement = placement;
    }

    @Override
    public Unit invoke(Boolean loaded) {
        Log.d("nativeadtracking", placement + " loaded: " + loaded);
        return Unit.INSTANCE;
    }
}
