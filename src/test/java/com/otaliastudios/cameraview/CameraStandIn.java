package com.otaliastudios.cameraview;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.size.Size;

/** The device's camera under Robolectric: hands a JPEG to the view as its engine does when a picture is taken. */
public final class CameraStandIn {
    private CameraStandIn() {
    }

    public static void takePicture(CameraView view, byte[] jpeg, int width, int height) {
        PictureResult.Stub stub = new PictureResult.Stub();
        stub.data = jpeg;
        stub.size = new Size(width, height);
        stub.format = PictureFormat.JPEG;
        stub.facing = Facing.BACK;
        view.mCameraCallbacks.dispatchOnPictureTaken(stub);
    }
}
