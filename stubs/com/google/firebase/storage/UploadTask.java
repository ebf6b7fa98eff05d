// Stand-in for Firebase Storage's UploadTask: writes the bytes to the reference's file in the
// local bucket folder when made, so the task is complete from the start (Tasks.await answers at
// once); each listener added hears the outcome on the main thread, or on the executor it names.
package com.google.firebase.storage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public final class UploadTask extends Task<UploadTask.TaskSnapshot> {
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

    @Override
    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        if (failure == null) main.post(() -> listener.onSuccess(snapshot));
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(OnFailureListener listener) {
        if (failure != null) main.post(() -> listener.onFailure(failure));
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Activity activity, OnSuccessListener<? super TaskSnapshot> listener) {
        // The activity is ignored, so the listener is not removed when the activity stops, as the
        // SDK would remove it.
        return addOnSuccessListener(listener);
    }

    @Override
    public UploadTask addOnSuccessListener(Executor executor, OnSuccessListener<? super TaskSnapshot> listener) {
        if (failure == null) executor.execute(() -> listener.onSuccess(snapshot));
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Activity activity, OnFailureListener listener) {
        return addOnFailureListener(listener);
    }

    @Override
    public UploadTask addOnFailureListener(Executor executor, OnFailureListener listener) {
        if (failure != null) executor.execute(() -> listener.onFailure(failure));
        return this;
    }

    @Override
    public boolean isComplete() {
        return true;
    }

    @Override
    public boolean isSuccessful() {
        return failure == null;
    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public Exception getException() {
        return failure;
    }

    @Override
    public TaskSnapshot getResult() {
        if (failure != null) throw new RuntimeExecutionException(failure);
        return snapshot;
    }

    @Override
    public <X extends Throwable> TaskSnapshot getResult(Class<X> type) throws X {
        if (type.isInstance(failure)) throw type.cast(failure);
        return getResult();
    }

    /**
     * Posts one event with the final counts, while the SDK reports progress several times during
     * an upload.
     */
    public UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        main.post(() -> listener.onProgress(snapshot));
        return this;
    }
}
