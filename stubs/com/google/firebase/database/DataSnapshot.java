// Stand-in for Firebase Realtime Database's com.google.firebase.database.DataSnapshot, read from the local folder.
package com.google.firebase.database;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DataSnapshot {
    private final File file;

    DataSnapshot(File file) {
        this.file = file;
    }

    public boolean exists() {
        return file.exists();
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(new File(file, path));
    }

    /** A leaf's string, a node's children as a map, or null where nothing is stored. */
    public Object getValue() {
        if (file.isFile()) {
            try {
                return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
            } catch (IOException e) {
                throw new DatabaseException(e.getMessage());
            }
        }
        File[] children = file.listFiles();
        if (children == null) {
            return null;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (File c : children) {
            map.put(c.getName(), new DataSnapshot(c).getValue());
        }
        return map;
    }

    public <T> T getValue(Class<T> type) {
        return type.cast(getValue());
    }
}
