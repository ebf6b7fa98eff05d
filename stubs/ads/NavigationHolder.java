// Stand-in for the app's lost ads SDK (the splash screen it hands over to after placement "A").
package ads;

import interfaces.SplashNavigator;

public final class NavigationHolder {
    public static SplashNavigator splashFragment;

    private NavigationHolder() {
    }
}
