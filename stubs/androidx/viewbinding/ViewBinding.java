// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding, not on Maven
// Central), which the image cropper's generated bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
