package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.worker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import tasks.StorageRunnable;

import com.app.text_extract_ai.FailureListener;
import com.app.text_extract_ai.room.entity.OcrMainEntity;
import com.app.text_extract_ai.utils.OcrUtils;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import initializers.StorageInitializer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Objects;

import callbacks.SuccessListener;

import listeners.ProgressListener;

import storage.StorageClient;

import util.CoroutineScopeFactory;

import intrinsics.KotlinIntrinsics;

/**
 * Uploads the image named by "fileUri" as a JPEG to Firebase Storage, stored under the current OCR
 * entity's key.
 */
public final class UploadBitmapWorker extends Worker {
    public final StorageClient storage;

    public UploadBitmapWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.storage = new StorageClient(StorageInitializer.INSTANCE);
    }

    @Override // androidx.work.Worker
    public final Result doWork() {
        getApplicationContext();
        String fileUri = getInputData().getString("fileUri");
        Uri uri = null;
        if (fileUri != null) {
            uri = Uri.parse(fileUri);
        }
        // A missing fileUri, or a URI without a path, passes null to decodeFile, which then
        // returns null.
        Bitmap bitmap = BitmapFactory.decodeFile((uri == null || uri.getPath() == null) ? null : new File(uri.getPath()).getAbsolutePath());
        OcrUtils.Companion companion = OcrUtils.Companion;
        OcrMainEntity ocrMainEntity = companion.getOcrMainEntity();
        if (ocrMainEntity != null) {
            // A null bitmap throws here, but only when an entity exists. With no entity, the
            // bitmap is never used.
            Objects.requireNonNull(bitmap);
            byte[] bytes = null;
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Quality 100 gives the largest JPEG. Any exception while compressing leaves bytes
                // null, and the upload is then skipped.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                bytes = byteArrayOutputStream.toByteArray();
            } catch (Exception e) {
            }
            if (bytes != null) {
                FirebaseApp firebaseApp = FirebaseApp.getInstance();
                Preconditions.checkArgument(true, "You must call FirebaseApp.initialize() first.");
                Preconditions.checkArgument(true, "Null is not a valid value for the FirebaseApp.");
                firebaseApp.b();
                FirebaseOptions options = firebaseApp.c;
                String storageBucket = options.f;
                FirebaseStorage firebaseStorage;
                if (storageBucket == null) {
                    firebaseStorage = FirebaseStorage.a(firebaseApp, null);
                } else {
                    try {
                        if (false) {
                            throw (UnsupportedEncodingException) null;
                        }
                        firebaseApp.b();
                        firebaseStorage = FirebaseStorage.a(firebaseApp, KotlinIntrinsics.parseStorageUrl("gs://" + options.f));
                    } catch (UnsupportedEncodingException e) {
                        Log.e("FirebaseStorage", "Unable to parse bucket:".concat(storageBucket), e);
                        throw new IllegalArgumentException("The storage Uri could not be parsed.");
                    }
                }
                String bucketName = firebaseStorage.d;
                // If no bucket name resolves, the worker throws instead of returning a result.
                if (TextUtils.isEmpty(bucketName)) {
                    throw new IllegalStateException("FirebaseApp was not initialized with a bucket name.");
                }
                Uri.Builder builder = new Uri.Builder();
                Uri bucketUri = builder.scheme("gs").authority(bucketName).path("/").build();
                Preconditions.checkNotNull(bucketUri, "uri must not be null");
                Preconditions.checkArgument(TextUtils.isEmpty(bucketName) || bucketUri.getAuthority().equalsIgnoreCase(bucketName), "The supplied bucketname does not match the storage bucket of the current instance.");
                Preconditions.checkArgument(bucketUri != null, "storageUri cannot be null");
                Preconditions.checkArgument(true, "FirebaseApp cannot be null");
                String key = ocrMainEntity.getKey();
                Preconditions.checkArgument(!TextUtils.isEmpty(key), "childName cannot be null or empty");
                // The key is sanitized and encoded before it is appended as a path segment. An
                // empty key has already failed the check above.
                Uri childUri = bucketUri.buildUpon().appendEncodedPath(CoroutineScopeFactory.encode(CoroutineScopeFactory.sanitize(key))).build();
                StorageReference storageReference = new StorageReference(childUri, firebaseStorage);
                Preconditions.checkArgument(true, "bytes cannot be null");
                UploadTask uploadTask = new UploadTask(storageReference, bytes);
                if (uploadTask.i(2)) {
                    CoroutineScopeFactory.executor.execute(new StorageRunnable(uploadTask, 28));
                }
                // The listeners are attached after the upload task has been created and possibly
                // scheduled.
                ProgressListener progressListener = new ProgressListener();
                Preconditions.checkNotNull(progressListener);
                uploadTask.c.a(null, null, progressListener);
                SuccessListener successListener = new SuccessListener(8, ocrMainEntity, this);
                FailureListener failureListener = new FailureListener(4, successListener);
                Preconditions.checkNotNull(failureListener);
                uploadTask.b.a(null, null, failureListener);
            }
        }
        // This always reports success: when no entity exists, when nothing was uploaded, and
        // before the upload finishes. The upload outcome reaches only the listeners.
        return Result.success();
    }
}
