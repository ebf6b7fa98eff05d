/*
 * Holds a source and a target language code plus an optional executor that Translation runs
 * translate calls on; build throws NullPointerException when either language is unset.
 */
package com.google.mlkit.nl.translate;

import java.util.Objects;
import java.util.concurrent.Executor;

/** Stand-in for ML Kit's TranslatorOptions (com.google.mlkit:translate): a language pair. */
public class TranslatorOptions {
    private final String sourceLanguage;
    private final String targetLanguage;
    private final Executor executor;

    private TranslatorOptions(String sourceLanguage, String targetLanguage, Executor executor) {
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.executor = executor;
    }

    public String getSourceLanguage() {
        return sourceLanguage;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }

    Executor getExecutor() {
        return executor;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TranslatorOptions)) {
            return false;
        }
        TranslatorOptions that = (TranslatorOptions) other;
        return sourceLanguage.equals(that.sourceLanguage) && targetLanguage.equals(that.targetLanguage)
                && Objects.equals(executor, that.executor);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sourceLanguage, targetLanguage, executor);
    }

    public static class Builder {
        private String source;
        private String target;
        private Executor executor;

        public Builder setSourceLanguage(String language) {
            source = language;
            return this;
        }

        public Builder setTargetLanguage(String language) {
            target = language;
            return this;
        }

        public Builder setExecutor(Executor executor) {
            this.executor = executor;
            return this;
        }

        public TranslatorOptions build() {
            return new TranslatorOptions(Objects.requireNonNull(source), Objects.requireNonNull(target), executor);
        }
    }
}
