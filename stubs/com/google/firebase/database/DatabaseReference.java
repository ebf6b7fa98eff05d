// Stand-in for Firebase Realtime Database's com.google.firebase.database.DatabaseReference: a path in the local folder.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import java.io.File;

public final class DatabaseReference {
    private final File file;

    DatabaseReference(File file) {
        this.file = file;
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(new File(file, path));
    }

    /** Reads the node once and answers on the main thread, as Firebase does. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (file.exists() && !file.canRead()) {
                listener.onCancelled(new DatabaseError("Permission denied: " + file));
            } else {
                listener.onDataChange(new DataSnapshot(file));
            }
        });
    }
}
