// Stand-in for Firebase Storage's StorageReference: a path in the local bucket folder.
package com.google.firebase.storage;

import java.io.File;

public final class StorageReference {
    final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        if (pathString == null || pathString.isEmpty()) {
            throw new IllegalArgumentException("childName cannot be null or empty");
        }
        return new StorageReference(storage, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public String getPath() {
        return "/" + path;
    }

    File file() {
        return new File(storage.root, path);
    }

    /**
     * The bytes are written to disk synchronously, before this returns, while the SDK uploads them
     * in the background.
     */
    public UploadTask putBytes(byte[] bytes) {
        return new UploadTask(this, bytes);
    }
}
