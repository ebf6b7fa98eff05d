// Stand-in for the app's lost ads SDK (where the screens fetch the native-ad loader from).
package jd;

public final class AdLoaderHolder {
    public static final AdLoader instance = new AdLoader();

    private AdLoaderHolder() {
    }
}
