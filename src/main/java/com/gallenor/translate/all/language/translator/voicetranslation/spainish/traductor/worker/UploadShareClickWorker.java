/*
 * Background work that reports a share-link click to the server for the current OCR entity,
 * identified by its key.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.worker;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.app.text_extract_ai.image_upload.ServerApiCalls;
import com.app.text_extract_ai.image_upload.ServerHost;
import com.app.text_extract_ai.room.entity.OcrMainEntity;
import com.app.text_extract_ai.utils.OcrUtils;

import sharing.ShareLinkCallback;

public final class UploadShareClickWorker extends Worker {
    public UploadShareClickWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override // androidx.work.Worker
    public final Result doWork() {
        OcrMainEntity ocrMainEntity = OcrUtils.Companion.getOcrMainEntity();
        if (ocrMainEntity != null) {
            String key = ocrMainEntity.getKey();
            // The call is enqueued, not awaited, so its outcome reaches only the callback and
            // never the work result.
            ServerHost.INSTANCE.getInstance().create(ServerApiCalls.class).onShareLinkClick("0", key).enqueue(new ShareLinkCallback());
        }
        // This also returns success when no entity exists, so the work is never retried.
        return Result.success();
    }
}
