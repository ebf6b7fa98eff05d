package com.app.text_extract_ai.textdetector;

import android.graphics.Bitmap;

import androidx.camera.core.ImageProxy;

import com.app.text_extract_ai.data_display.GraphicOverlay;
import com.app.text_extract_ai.data_objs.FrameMetadata;
import com.app.text_extract_ai.listener.ImageProcessListener;
import com.google.mlkit.common.MlKitException;

import java.nio.ByteBuffer;

/**
 * Abstract interface to provide process on images and streaming.
 */
public interface VisionImageProcessor {
    // To process ByteBuffer data
    void processByteBuffer(
            ByteBuffer data,
            FrameMetadata frameMetadata,
            ImageProcessListener resultsListener,
            GraphicOverlay graphicOverlay)
            throws MlKitException;

    // To process camera data captured by the CameraX API
    void processImageProxy(ImageProxy image, ImageProcessListener resultsListener, GraphicOverlay graphicOverlay)
            throws MlKitException;

    // To process Bitmap data
    void processBitmap(Bitmap bitmap, ImageProcessListener resultsListener, GraphicOverlay graphicOverlay);

    // To stop processor
    void stop();
}
