/*
 * Logs under the AdLoaded tag whether the dashboard's collapsible banner loaded. The constructor
 * is private, so the one stateless INSTANCE handles every report, and each report returns Unit.
 */
package l5;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The dashboard's collapsible banner reports whether it loaded. */
public final class BannerCallback implements Function1<Boolean, Unit> {
    public static final BannerCallback INSTANCE = new BannerCallback();

    private BannerCallback() {
    }

    @Override
    public Unit invoke(Boolean loaded) {
        Log.d("AdLoaded", "Dashboard banner loaded: " + loaded);
        return Unit.INSTANCE;
    }
}
