/*
 * One language's translation model, keyed for equality and as model name by its language code
 * alone.
 */
package com.google.mlkit.nl.translate;

import com.google.mlkit.common.model.RemoteModel;

/** Stand-in for ML Kit's TranslateRemoteModel (com.google.mlkit:translate): one language's model. */
public class TranslateRemoteModel extends RemoteModel {
    private final String language;

    private TranslateRemoteModel(String language) {
        super(language);
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TranslateRemoteModel && ((TranslateRemoteModel) other).language.equals(language);
    }

    @Override
    public int hashCode() {
        return language.hashCode();
    }

    public static class Builder {
        private final String language;

        public Builder(String language) {
            this.language = language;
        }

        public TranslateRemoteModel build() {
            return new TranslateRemoteModel(language);
        }
    }
}
