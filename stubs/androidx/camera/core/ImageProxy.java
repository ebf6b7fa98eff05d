package androidx.camera.core;

import android.graphics.Bitmap;

/**
 * Stand-in for CameraX's ImageProxy (androidx.camera:camera-core, not on Maven Central): a camera
 * frame, with the members the OCR library calls.
 */
public interface ImageProxy extends AutoCloseable {
    ImageInfo getImageInfo();

    Bitmap toBitmap();

    @Override
    void close();
}
