package com.google.mlkit.common.model;

/** Stand-in for ML Kit's RemoteModel (com.google.mlkit:common): a model fetched on demand. */
public abstract class RemoteModel {
    private final String modelName;

    protected RemoteModel(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() {
        return modelName;
    }
}
