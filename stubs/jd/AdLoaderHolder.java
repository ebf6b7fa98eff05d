// Stand-in for the app's lost ads SDK (where it keeps its loader).
package jd;

public final class AdLoaderHolder {
    public static final AdLoader instance = new AdLoader();

    private AdLoaderHolder() {
    }
}
