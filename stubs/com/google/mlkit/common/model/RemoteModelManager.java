/*
 * Marks a translation model as downloaded by creating an empty marker file once Apertium
 * translates its language both to and from English; unlike ML Kit, nothing is fetched and the
 * download conditions are ignored.
 */
package com.google.mlkit.common.model;

import android.app.ActivityThread;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.nl.translate.TranslateLanguage;
import com.google.mlkit.nl.translate.TranslateRemoteModel;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import localservice.Apertium;

/**
 * Stand-in for ML Kit's RemoteModelManager (com.google.mlkit:common) for translation models: keeps
 * downloaded models as files in the app's no-backup folder, as the real manager does, so they
 * outlive the process. A model "downloads" when Apertium translates its language to and from
 * English (ML Kit translates through English); the English model is always there.
 */
public class RemoteModelManager {
    private static final RemoteModelManager INSTANCE = new RemoteModelManager();
    static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "mlkit-model-manager");
        thread.setDaemon(true);
        return thread;
    });

    public static RemoteModelManager getInstance() {
        return INSTANCE;
    }

    public Task<Void> download(RemoteModel model, DownloadConditions conditions) {
        String language = language(model);
        return Tasks.call(WORKER, () -> {
            if (!isStored(language)) {
                if (!Apertium.supports(language, TranslateLanguage.ENGLISH) || !Apertium.supports(TranslateLanguage.ENGLISH, language)) {
                    throw new MlKitException("Failed to download model for language " + language, MlKitException.NOT_FOUND);
                }
                File file = file(language);
                file.getParentFile().mkdirs();
                if (!file.createNewFile() && !file.exists()) {
                    throw new IOException("Cannot store model " + language);
                }
            }
            return null;
        });
    }

    public Task<Void> deleteDownloadedModel(RemoteModel model) {
        String language = language(model);
        return Tasks.call(WORKER, () -> {
            file(language).delete();
            return null;
        });
    }

    public Task<Boolean> isModelDownloaded(RemoteModel model) {
        String language = language(model);
        return Tasks.call(WORKER, () -> isStored(language));
    }

    @SuppressWarnings("unchecked")
    public <T extends RemoteModel> Task<Set<T>> getDownloadedModels(Class<T> type) {
        return Tasks.call(WORKER, () -> {
            Set<T> models = new HashSet<>();
            for (String language : TranslateLanguage.getAllLanguages()) {
                if (isStored(language)) {
                    models.add((T) new TranslateRemoteModel.Builder(language).build());
                }
            }
            return models;
        });
    }

    /** Whether the model of a language is on the device. */
    public static boolean isStored(String language) {
        return TranslateLanguage.ENGLISH.equals(language) || file(language).exists();
    }

    private static String language(RemoteModel model) {
        // Unlike ML Kit's manager, which also handles other remote model types, this throws for
        // any model that is not a TranslateRemoteModel.
        if (!(model instanceof TranslateRemoteModel)) {
            throw new IllegalArgumentException("Only translation models are managed here");
        }
        return ((TranslateRemoteModel) model).getLanguage();
    }

    private static File file(String language) {
        return new File(ActivityThread.currentApplication().getNoBackupFilesDir(), "mlkit_translate_models/" + language);
    }
}
