// Stand-in for Firebase Storage (com.google.firebase.storage.FirebaseStorage): the bucket is the
// folder `<app files>/firebase-storage`, an object a file under its path.
package com.google.firebase.storage;

import android.app.ActivityThread;

import java.io.File;

public final class FirebaseStorage {
    final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static FirebaseStorage getInstance() {
        return new FirebaseStorage(new File(ActivityThread.currentApplication().getFilesDir(), "firebase-storage"));
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
