package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.worker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.app.text_extract_ai.SuccessFunctionListener;
import com.app.text_extract_ai.room.entity.OcrMainEntity;
import com.app.text_extract_ai.utils.OcrUtils;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.ExecutionException;

import callbacks.SuccessListener;

import listeners.ProgressListener;


/**
 * Uploads the image named by "fileUri" as a JPEG to Firebase Storage, stored under the current OCR
 * entity's key.
 */
public final class UploadBitmapWorker extends Worker {
    public UploadBitmapWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override // androidx.work.Worker
    public final Result doWork() {
        String fileUri = getInputData().getString("fileUri");
        Uri uri = null;
        if (fileUri != null) {
            uri = Uri.parse(fileUri);
        }
        // A missing fileUri, or a URI without a path, passes null to decodeFile, which then
        // returns null.
        Bitmap bitmap = BitmapFactory.decodeFile((uri == null || uri.getPath() == null) ? null : new File(uri.getPath()).getAbsolutePath());
        OcrMainEntity ocrMainEntity = OcrUtils.Companion.getOcrMainEntity();
        if (ocrMainEntity != null) {
            // A missing or unreadable file ends in the worker's failure. With no entity, the
            // bitmap is never used.
            if (bitmap == null) {
                return Result.failure();
            }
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
                // The bucket is the app's default one; the object is named by the row's key.
                StorageReference storageReference = FirebaseStorage.getInstance().getReference().child(ocrMainEntity.getKey());
                UploadTask uploadTask = storageReference.putBytes(bytes);
                // The listeners are attached after the upload task has been created and possibly
                // scheduled.
                ProgressListener progressListener = new ProgressListener();
                uploadTask.addOnProgressListener(progressListener);
                SuccessListener successListener = new SuccessListener(8, ocrMainEntity, this);
                SuccessFunctionListener uploadSuccessListener = new SuccessFunctionListener(4, successListener);
                uploadTask.addOnSuccessListener(uploadSuccessListener);
                // The work ends with the upload: it succeeds once the image is stored, and a
                // failed upload is tried again.
                try {
                    Tasks.await(uploadTask);
                    return Result.success();
                } catch (ExecutionException | InterruptedException e) {
                    return Result.retry();
                }
            }
        }
        // Nothing was uploaded: no entity exists, or the image could not be compressed.
        return Result.failure();
    }
}
