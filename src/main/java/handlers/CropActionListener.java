/*
 * Edits the crop screen's picture by replacing it: each click reads the bitmap held in the shared
 * reference, puts a mirrored copy (index 0) or a quarter-turned copy (any other index) back in its
 * place, and shows that in the crop view. Because the reference is shared, clicks build on one
 * another, and anything else holding it sees the latest edit.
 */
package handlers;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.canhub.cropper.CropImageView;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.CropFragment;

import kotlin.jvm.internal.Ref;

/** The crop screen's picture tools: 0 flips it left to right, 1 turns it a quarter clockwise. */
public final class CropActionListener implements View.OnClickListener {
    private final CropFragment fragment;
    private final Ref.ObjectRef<Bitmap> bitmap;
    private final int index;

    public CropActionListener(CropFragment fragment, Ref.ObjectRef<Bitmap> bitmap, int index) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        Bitmap current = bitmap.element;
        if (index == 0) {
            Matrix mirror = new Matrix();
            // A scale of -1 on x and 1 on y mirrors the width and leaves the height as it is.
            mirror.preScale(-1f, 1f);
            bitmap.element = Bitmap.createBitmap(current, 0, 0, current.getWidth(), current.getHeight(), mirror, true);
        } else {
            bitmap.element = CropFragment.rotateBitmap(current, 90f);
        }
        ((CropImageView) fragment.binding.g).setImageBitmap(bitmap.element);
    }
}
