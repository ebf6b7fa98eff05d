/*
 * Builds translators that run Apertium on a background thread once both languages' marker files
 * exist, going through English when Apertium lacks the direct pair.
 */
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import localservice.Apertium;

/**
 * Stand-in for ML Kit's on-device translation (com.google.mlkit:translate): hands the text to
 * Apertium once both languages' models are on the device (RemoteModelManager), going through
 * English where Apertium has no direct pair, as ML Kit does.
 */
public final class Translation {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "mlkit-translate");
        thread.setDaemon(true);
        return thread;
    });

    private Translation() {
    }

    public static Translator getClient(TranslatorOptions options) {
        String source = options.getSourceLanguage();
        String target = options.getTargetLanguage();
        return new Translator() {
            private volatile boolean closed;

            @Override
            public Task<String> translate(String input) {
                if (closed) {
                    return Tasks.forException(new MlKitException("Translator has been closed", MlKitException.UNAVAILABLE));
                }
                return Tasks.call(options.getExecutor() != null ? options.getExecutor() : WORKER, () -> {
                    if (!RemoteModelManager.isStored(source) || !RemoteModelManager.isStored(target)) {
                        throw new MlKitException("Translation model for " + source + "-" + target + " is not downloaded",
                                MlKitException.NOT_FOUND);
                    }
                    if (source.equals(target)) {
                        return input;
                    }
                    if (Apertium.supports(source, target)) {
                        return Apertium.translate(input, source, target);
                    }
                    String english = Apertium.translate(input, source, TranslateLanguage.ENGLISH);
                    return Apertium.translate(english, TranslateLanguage.ENGLISH, target);
                });
            }

            @Override
            public Task<Void> downloadModelIfNeeded() {
                return downloadModelIfNeeded(new DownloadConditions.Builder().build());
            }

            @Override
            public Task<Void> downloadModelIfNeeded(DownloadConditions conditions) {
                RemoteModelManager manager = RemoteModelManager.getInstance();
                return manager.download(new TranslateRemoteModel.Builder(source).build(), conditions)
                        .onSuccessTask(ignored -> manager.download(new TranslateRemoteModel.Builder(target).build(), conditions));
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }
}
