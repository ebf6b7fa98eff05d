/*
 * Turns a Bitmap into a Base64 string of its JPEG encoding at quality 50, with a static shortcut
 * that forwards to the companion.
 */
package com.app.text_extract_ai.utils;

import android.graphics.Bitmap;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.util.Base64;

public final class ImageUtils {
    public static final Companion Companion = new Companion();

    // Kotlin callers reach the companion's member as ImageUtils.encodeToBase64(...).
    public static String encodeToBase64(Bitmap image) {
        return Companion.encodeToBase64(image);
    }
    
    public static final class Companion {
        
        private Companion() {
            super();
        }
        
        public final String encodeToBase64(Bitmap image) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 50 trades image detail for a shorter string; the compressed bytes are
            // collected in memory before encoding.
            image.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            // The two encoders give different output: android.util.Base64 with DEFAULT inserts
            // line breaks, while the java.util encoder produces one unbroken line.
            byte[] bytes = stream.toByteArray();
            // java.util.Base64 is only available from API 26 on.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Base64.getEncoder().encodeToString(bytes)
                    : android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
        }
    }
}
