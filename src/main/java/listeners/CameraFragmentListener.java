/*
 * Receives pictures captured by the CameraView and saves each one in the app cache under a
 * time-stamped name. Once the file is written, its path goes to the crop screen under the key
 * result. Writing is asynchronous, so navigation happens inside the toFile callback rather than
 * right after the call.
 */
package listeners;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.CameraFragment;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;

import java.io.File;

/** The camera's events: a picture taken is written to a file and opened in the crop screen. */
public final class CameraFragmentListener extends CameraListener {
    private final CameraFragment fragment;

    public CameraFragmentListener(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPictureTaken(PictureResult result) {
        // Millisecond timestamps give successive captures distinct names.
        File file = new File(fragment.requireContext().getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        result.toFile(file, saved -> {
            // saved is null when writing failed. isAdded skips navigation if the user left the
            // camera screen in the meantime.
            if (saved != null && fragment.isAdded()) {
                Bundle args = new Bundle();
                args.putString("result", saved.getPath());
                NavHostFragment.findNavController(fragment).navigate(R.id.action_camera_to_crop, args);
            }
        });
    }
}
