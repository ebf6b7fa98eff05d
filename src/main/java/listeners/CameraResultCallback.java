/*
 * Handles the answer to the camera permission request launched by CameraClickListener's capture
 * button. A grant opens the fragment's CameraView; any other answer shows the fragment's
 * permission dialog.
 */
package listeners;

import androidx.activity.result.ActivityResultCallback;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.CameraFragment;
import com.otaliastudios.cameraview.CameraView;

/** The camera permission's answer: granted opens the camera, refused explains how to grant it. */
public final class CameraResultCallback implements ActivityResultCallback<Boolean> {
    private final CameraFragment fragment;

    public CameraResultCallback(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // Boolean.TRUE.equals treats a null answer as a refusal.
        if (Boolean.TRUE.equals(granted)) {
            ((CameraView) fragment.binding.camera).open();
        } else {
            fragment.showPermissionDialog();
        }
    }
}
