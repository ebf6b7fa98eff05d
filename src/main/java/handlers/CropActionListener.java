package handlers;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.canhub.cropper.CropImageView;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.CropFragment;

import ref.ValueHolder;

/** The crop screen's picture tools: 0 flips it left to right, 1 turns it a quarter clockwise. */
public final class CropActionListener implements View.OnClickListener {
    private final CropFragment fragment;
    private final ValueHolder bitmap;
    private final int index;

    public CropActionListener(CropFragment fragment, ValueHolder bitmap, int index) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        Bitmap current = (Bitmap) bitmap.value;
        if (index == 0) {
            Matrix mirror = new Matrix();
            mirror.preScale(-1f, 1f);
            bitmap.value = Bitmap.createBitmap(current, 0, 0, current.getWidth(), current.getHeight(), mirror, true);
        } else {
            bitmap.value = CropFragment.rotateBitmap(current, 90f);
        }
        ((CropImageView) fragment.binding.g).setImageBitmap((Bitmap) bitmap.value);
    }
}
