/*
 * Stores the gallery screen's root and three child views as untyped final fields, so users cast
 * them to the widget types they need.
 */
package databinding;

import android.view.View;

/** The app's hand-built view binding for fragment_gallery. */
public final class FragmentGalleryBinding {
    public final View root;
    public final View adholder;
    public final View galleryCollapsableBanner;
    public final View rvGallery;

    public FragmentGalleryBinding(View root, View adholder, View galleryCollapsableBanner, View rvGallery) {
        this.root = root;
        this.adholder = adholder;
        this.galleryCollapsableBanner = galleryCollapsableBanner;
        this.rvGallery = rvGallery;
    }
}
