package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.model.DownloadConditions;

import java.io.Closeable;

/** Stand-in for ML Kit's Translator (com.google.mlkit:translate): translates one language pair. */
public interface Translator extends Closeable {
    Task<String> translate(String input);

    Task<Void> downloadModelIfNeeded();

    Task<Void> downloadModelIfNeeded(DownloadConditions conditions);

    @Override
    void close();
}
