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
}
