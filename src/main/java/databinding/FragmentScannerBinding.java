package databinding;

import android.view.View;

/**
 * The app's hand-built view binding for fragment_camera (kind 1): root, banner container, camera
 * view, capture and flash buttons, gallery thumbnail, control row and the two language labels.
 */
public final class FragmentScannerBinding {
    /** Which of the merged bindings this is. */
    public final int kind;
    public final View root;
    public final View bannerContainerCollapsable;
    public final View camera;
    public final View captureBtn;
    public final View flashBtn;
    public final View gallery;
    public final View relativeControl;
    public final View srcLang;
    public final View tarLang;

    public FragmentScannerBinding(View root, View bannerContainerCollapsable, View camera, View captureBtn, View flashBtn,
                                  View gallery, View relativeControl, View srcLang, View tarLang, int kind) {
        this.kind = kind;
        this.root = root;
        this.bannerContainerCollapsable = bannerContainerCollapsable;
        this.camera = camera;
        this.captureBtn = captureBtn;
        this.flashBtn = flashBtn;
        this.gallery = gallery;
        this.relativeControl = relativeControl;
        this.srcLang = srcLang;
        this.tarLang = tarLang;
    }

    /** Of the tongue-twister menu (kind 3, fragment_tongue_twister): guidelines, the five cards, the native-ad slot. */
    public View bottomGuidline, centerGuidline, favTt, longTt, mediumTt, shortTt, topTt;
    public Object adWrapper;

    public FragmentScannerBinding(View root, View bottomGuidline, View centerGuidline, View favTt, View longTt,
                                  View mediumTt, Object adWrapper, View shortTt, View topTt, int kind) {
        this(root, null, null, null, null, null, null, null, null, kind);
        this.bottomGuidline = bottomGuidline;
        this.centerGuidline = centerGuidline;
        this.favTt = favTt;
        this.longTt = longTt;
        this.mediumTt = mediumTt;
        this.adWrapper = adWrapper;
        this.shortTt = shortTt;
        this.topTt = topTt;
    }
}
