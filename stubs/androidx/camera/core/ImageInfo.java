package androidx.camera.core;

/** Stand-in for CameraX's ImageInfo (androidx.camera:camera-core): how a frame is turned. */
public interface ImageInfo {
    int getRotationDegrees();
}
