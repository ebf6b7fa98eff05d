/*
 * Wraps a bitmap or an NV21 frame; toPng decodes a frame through JPEG, turns it upright and
 * encodes it as PNG.
 */
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common): a bitmap or an NV21 frame
 * with its rotation. {@link #toPng()} is the stand-in's own: the upright image for Tesseract.
 */
public class InputImage {
    public static final int IMAGE_FORMAT_NV21 = 17;

    private final Bitmap bitmap;
    private final ByteBuffer buffer;
    private final int width;
    private final int height;
    private final int rotationDegrees;

    private InputImage(Bitmap bitmap, ByteBuffer buffer, int width, int height, int rotationDegrees) {
        // ML Kit accepts only 0, 90, 180 and 270; this check also lets through other multiples of
        // 90, such as 360 or -90.
        if (rotationDegrees % 90 != 0) {
            throw new IllegalArgumentException("Invalid rotation. Only 0, 90, 180 or 270 is supported.");
        }
        this.bitmap = bitmap;
        this.buffer = buffer;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap, null, bitmap.getWidth(), bitmap.getHeight(), rotationDegrees);
    }

    public static InputImage fromByteBuffer(ByteBuffer byteBuffer, int width, int height, int rotationDegrees, int format) {
        if (format != IMAGE_FORMAT_NV21) {
            throw new IllegalArgumentException("Only IMAGE_FORMAT_NV21 is supported here");
        }
        return new InputImage(null, byteBuffer, width, height, rotationDegrees);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    /** The image turned upright, as PNG. */
    public byte[] toPng() {
        Bitmap image = bitmap;
        if (image == null) {
            byte[] nv21 = new byte[buffer.remaining()];
            buffer.duplicate().get(nv21);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            new YuvImage(nv21, android.graphics.ImageFormat.NV21, width, height, null)
                    .compressToJpeg(new Rect(0, 0, width, height), 95, jpeg);
            image = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
        }
        if (rotationDegrees != 0) {
            Matrix turn = new Matrix();
            turn.postRotate(rotationDegrees);
            image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), turn, true);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }
}
