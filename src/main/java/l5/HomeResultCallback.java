package l5;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.HomeFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The dashboard's four launcher results, told apart by index: 0 a picked image and 2 a picked
 * document (a content Uri, null when cancelled) are copied to the cache and opened for cropping;
 * 1 the camera permission opens the camera when granted; 3 the notification permission.
 */
public final class HomeResultCallback implements ActivityResultCallback {
    private final HomeFragment fragment;
    private final int index;

    public HomeResultCallback(HomeFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (index) {
            case 0:
            case 2:
                if (result != null) {
                    crop((Uri) result);
                }
                break;
            case 1:
                if (Boolean.TRUE.equals(result)) {
                    HomeFragment.getNavController(fragment).navigate(R.id.action_home_to_camera);
                }
                break;
            case 3:
                Log.d("HomeFragment", "notification permission granted: " + result);
                break;
            default:
                throw new IllegalArgumentException("HomeResultCallback index " + index);
        }
    }

    /** The crop screen takes a file path. */
    private void crop(Uri uri) {
        Context context = fragment.requireContext();
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e("HomeFragment", "could not read " + uri, e);
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putString("result", file.getPath());
        HomeFragment.getNavController(fragment).navigate(R.id.action_home_to_crop, arguments);
    }
}
