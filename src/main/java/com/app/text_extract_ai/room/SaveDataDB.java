package com.app.text_extract_ai.room;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.z_2;

import builders.DatabaseBuilders;

import com.app.text_extract_ai.room.dao.Dao;

import kotlinsupport.KotlinIntrinsics;

import markers.ConstructorMarker;

public abstract class SaveDataDB extends RoomDatabase {
    public static final Companion Companion = new Companion(null);
    /**
     * Volatile so a thread that skips the lock in invoke sees a fully built instance.
     */
    private static volatile SaveDataDB INSTANCE;
    private static final Object LOCK = new Object();

    public abstract Dao Dao();

    public static final class Companion {
        public Companion(ConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Double-checked: the first read avoids locking once an instance exists, and the second
         * read inside the lock stops two threads each building one.
         */
        public final SaveDataDB invoke(Context context) {
            KotlinIntrinsics.checkNotNullParameter(context, "context");
            SaveDataDB saveDataDB = SaveDataDB.INSTANCE;
            if (saveDataDB == null) {
                synchronized (SaveDataDB.LOCK) {
                    saveDataDB = SaveDataDB.INSTANCE;
                    if (saveDataDB == null) {
                        saveDataDB = SaveDataDB.Companion.getDatabase(context);
                        SaveDataDB.INSTANCE = saveDataDB;
                    }
                }
            }
            return saveDataDB;
        }

        /**
         * Locks on the Companion object, not on LOCK, so it does not exclude callers that are
         * inside invoke.
         */
        public final SaveDataDB getDatabase(Context context) {
            KotlinIntrinsics.checkNotNullParameter(context, "context");
            SaveDataDB saveDataDB = SaveDataDB.INSTANCE;
            if (saveDataDB == null) {
                synchronized (this) {
                    // Uses the application context so the process-wide database does not hold on
                    // to an Activity or other short-lived context.
                    Context applicationContext = context.getApplicationContext();
                    KotlinIntrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    // "SaveAppData" is the database file name; changing it opens a new, empty
                    // database.
                    z_2 builder = DatabaseBuilders.databaseBuilder(applicationContext, SaveDataDB.class, "SaveAppData");
                    builder.j = true;
                    builder.l = false;
                    builder.m_3 = true;
                    saveDataDB = (SaveDataDB) builder.b();
                    SaveDataDB.INSTANCE = saveDataDB;
                }
            }
            return saveDataDB;
        }
    }
}
