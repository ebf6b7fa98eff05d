/*
 * On click, writes the crop view's current cropped bitmap as a PNG over the given file, then
 * navigates to the OCR screen with the file's path under the key "photo". The write finishes
 * before navigation starts, so the next screen gets a complete file.
 */
package adapter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.canhub.cropper.CropImageView;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.CropFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The crop screen's Next (index 1): the cropped image goes to the cache file, which opens in the OCR screen. */
public final class SaveClickListener implements View.OnClickListener {
    private final CropFragment fragment;
    private final File file;

    public SaveClickListener(int index, CropFragment fragment, File file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        Bitmap cropped = ((CropImageView) fragment.binding.g).getCroppedImage();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed write ends the click with an unchecked exception, so navigation never
            // happens.
            throw new IllegalStateException(e);
        }
        Bundle args = new Bundle();
        args.putString("photo", file.getPath());
        NavHostFragment.findNavController(fragment).navigate(R.id.action_crop_to_OcrFragment, args);
    }
}
