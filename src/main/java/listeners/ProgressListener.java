/*
 * Firebase Storage progress callback with no state of its own, logging the upload percent for each
 * snapshot.
 */
package listeners;

import android.util.Log;

import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;

/** UploadBitmapWorker's upload progress: logs the share of bytes sent. */
public final class ProgressListener implements OnProgressListener<UploadTask.TaskSnapshot> {
    @Override
    public void onProgress(UploadTask.TaskSnapshot snapshot) {
        // Math.max stops a total of zero or less from dividing by zero. For example, 512 of 2048
        // bytes logs 25%.
        Log.d("UploadBitmapWorker", "progress " + (100 * snapshot.getBytesTransferred() / Math.max(1, snapshot.getTotalByteCount())) + "%");
    }
}
