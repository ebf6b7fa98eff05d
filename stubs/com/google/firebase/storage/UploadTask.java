// Stand-in for Firebase Storage's UploadTask: writes the bytes to the reference's file in the
// local bucket folder when made; each listener added hears the outcome on the main thread.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class UploadTask {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Exception failure;
    private final TaskSnapshot snapshot;

    public final class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }

    UploadTask(StorageReference reference, byte[] bytes) {
        Exception error = null;
        File file = reference.file();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            error = e;
        }
        failure = error;
        snapshot = new TaskSnapshot(failure == null ? bytes.length : 0, bytes.length);
    }

    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        if (failure == null) main.post(() -> listener.onSuccess(snapshot));
        return this;
    }

    public UploadTask addOnFailureListener(OnFailureListener listener) {
        if (failure != null) main.post(() -> listener.onFailure(failure));
        return this;
    }

    public UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        main.post(() -> listener.onProgress(snapshot));
        return this;
    }
}
