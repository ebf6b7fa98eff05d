/*
 * Turns three image sources into one detector call. Each process method builds an ML Kit
 * InputImage and passes it to requestDetectInImage. That method runs the subclass's detectInImage
 * and routes the outcome to the subclass's onSuccess or onFailure. Subclasses supply the detector
 * and the result handling, while this class handles the callback thread and the camera frame's
 * lifetime.
 */
package com.app.text_extract_ai.textdetector;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.camera.core.ImageProxy;

import com.app.text_extract_ai.data_display.GraphicOverlay;
import com.app.text_extract_ai.data_objs.FrameMetadata;
import com.app.text_extract_ai.listener.ImageProcessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;

/**
 * Runs a detector on bitmaps, camera frames and NV21 buffers and hands each result to onSuccess or
 * onFailure on the main thread. After stop(), results still in flight are dropped.
 */
public abstract class VisionProcessorBase<T> implements VisionImageProcessor {
    /**
     * Wraps the main-thread executor; success and failure listeners run through it, and stop()
     * shuts it down.
     */
    private final ScopedExecutor executor;
    /**
     * Set only by stop() and read only by processImageProxy, so bitmaps and buffers are still sent
     * to detection after stop().
     */
    private boolean isShutdown;

    protected VisionProcessorBase(Context context) {
        // Callbacks are posted to the main thread, so subclasses may touch views in onSuccess and
        // onFailure.
        executor = new ScopedExecutor(TaskExecutors.MAIN_THREAD);
    }

    @Override
    public void processBitmap(Bitmap bitmap, ImageProcessListener resultsListener, GraphicOverlay graphicOverlay) {
        // Rotation 0: the bitmap is taken as already upright.
        requestDetectInImage(InputImage.fromBitmap(bitmap, 0), resultsListener, graphicOverlay);
    }

    @Override
    public void processByteBuffer(ByteBuffer data, FrameMetadata frameMetadata, ImageProcessListener resultsListener,
                                  GraphicOverlay graphicOverlay) {
        // The buffer must hold NV21 bytes for the metadata's width and height; the rotation also
        // comes from the metadata.
        requestDetectInImage(InputImage.fromByteBuffer(data, frameMetadata.getWidth(), frameMetadata.getHeight(),
                frameMetadata.getRotation(), InputImage.IMAGE_FORMAT_NV21), resultsListener, graphicOverlay);
    }

    @Override
    public void processImageProxy(ImageProxy image, ImageProcessListener resultsListener, GraphicOverlay graphicOverlay) {
        // After stop() the frame is closed at once without detection, so the camera can deliver
        // the next one.
        if (isShutdown) {
            image.close();
            return;
        }
        // The close is attached with addOnCompleteListener, which fires on success and on failure,
        // so the frame is released either way.
        requestDetectInImage(InputImage.fromBitmap(image.toBitmap(), image.getImageInfo().getRotationDegrees()),
                resultsListener, graphicOverlay)
                // The frame goes back to the camera once it has been read.
                .addOnCompleteListener(task -> image.close());
    }

    /**
     * Returns the detector's own task, so callers such as processImageProxy can chain more
     * listeners on the same outcome.
     */
    private Task<T> requestDetectInImage(InputImage image, ImageProcessListener resultsListener, GraphicOverlay graphicOverlay) {
        return detectInImage(image)
                .addOnSuccessListener(executor, results -> onSuccess(results, resultsListener, graphicOverlay))
                .addOnFailureListener(executor, e -> onFailure(resultsListener, e));
    }

    @Override
    public void stop() {
        executor.shutdown();
        isShutdown = true;
    }

    /**
     * Must return a Task, not null, because listeners are attached to it at once.
     */
    protected abstract Task<T> detectInImage(InputImage image);

    protected abstract void onSuccess(T results, ImageProcessListener resultsListener, GraphicOverlay graphicOverlay);

    protected abstract void onFailure(ImageProcessListener resultsListener, Exception e);
}
