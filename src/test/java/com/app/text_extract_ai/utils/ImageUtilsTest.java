/*
 * Checks that encodeToBase64 yields standard Base64 of a JPEG that decodes back to the same 40x20
 * size. The first two bytes, 0xFF 0xD8, are the JPEG start-of-image marker.
 */
package com.app.text_extract_ai.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilsTest {
    @Test
    public void encodesBitmapAsBase64Jpeg() {
        Bitmap image = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        byte[] jpeg = Base64.getDecoder().decode(ImageUtils.Companion.encodeToBase64(image));
        Bitmap back = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(40, back.getWidth());
        assertEquals(20, back.getHeight());
        // Masking with 0xFF turns the signed byte into 0–255 before comparing.
        assertEquals(0xFF, jpeg[0] & 0xFF);
        assertEquals(0xD8, jpeg[1] & 0xFF);
    }
}
