package interfaces;

/** What the splash screen offers the ads SDK: leave the splash once its ad is done. */
public interface SplashNavigator {
    void navigateToAppLanguage();
}
