// Stand-in for Firebase Realtime Database's com.google.firebase.database.FirebaseDatabase: the database is the
// local folder <app files>/firebase-database, where a node is a folder and a leaf is a file holding its string value.
package com.google.firebase.database;

import android.app.ActivityThread;
import java.io.File;

public final class FirebaseDatabase {
    private final File root;

    private FirebaseDatabase(File root) {
        this.root = root;
    }

    /** The data lives on disk, so every instance sees the same database. */
    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase(new File(ActivityThread.currentApplication().getFilesDir(), "firebase-database"));
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(root);
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(new File(root, path));
    }
}
