/*
 * Dispatches the camera screen's buttons by index to the fragment's CameraView and binding views.
 * Capture checks the camera permission first and, if it is missing, asks for it through the
 * fragment's launcher. CameraResultCallback handles that answer, and a taken picture arrives in
 * CameraFragmentListener. Any index other than 0, 1 or 2 opens the gallery.
 */
package listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.CameraFragment;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;

import translation.LanguagePicker;

/** The camera screen's buttons: 0 capture, 1 target language, 2 flash, 3 gallery. */
public final class CameraClickListener implements View.OnClickListener {
    private final CameraFragment fragment;
    private final int index;

    public CameraClickListener(CameraFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The binding fields are cast to view types here and below, so the layout must supply a
        // CameraView, a TextView and an ImageView for them.
        CameraView camera = (CameraView) fragment.binding.camera;
        switch (index) {
            case 0:
                // The picture arrives in CameraFragmentListener.onPictureTaken.
                if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    camera.takePicture();
                } else {
                    // No picture is taken on this tap. A granted answer only opens the camera, and
                    // the user then taps capture again.
                    fragment.resultLauncher.launch(Manifest.permission.CAMERA);
                }
                break;
            case 1:
                // The app's language picker saves the pick as the target language (Tar_Lang_name/code).
                LanguagePicker.show(fragment, false, (name, code, voiceCode) -> ((TextView) fragment.binding.tarLang).setText(name));
                break;
            case 2:
                // Any mode other than torch, auto for example, counts as off, so the next tap
                // turns the torch on.
                boolean on = camera.getFlash() != Flash.TORCH;
                camera.setFlash(on ? Flash.TORCH : Flash.OFF);
                ((ImageView) fragment.binding.flashBtn).setImageResource(on ? R.drawable.ic_photo_flash_on : R.drawable.ic_photo_flash_off);
                break;
            default:
                NavHostFragment.findNavController(fragment).navigate(R.id.action_camera_to_gallery);
                break;
        }
    }
}
