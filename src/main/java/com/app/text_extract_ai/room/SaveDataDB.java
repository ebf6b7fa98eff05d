/*
 * Room database base class whose single instance is kept in the volatile INSTANCE field. The
 * static getDatabase forwards to the companion's getDatabase. When INSTANCE is null, that method
 * builds the database from the application context and stores it, and later calls that find it set
 * return it. invoke adds a double-checked lock on LOCK around the same builder. The generated
 * subclass supplies the abstract Dao accessor.
 */
package com.app.text_extract_ai.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.app.text_extract_ai.room.dao.Dao;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SaveDataDB extends RoomDatabase {
    public static final Companion Companion = new Companion(null);
    /**
     * Volatile, so a value written inside either lock is visible to threads that read it without
     * taking a lock.
     */
    private static volatile SaveDataDB INSTANCE;
    private static final Object LOCK = new Object();

    public abstract Dao Dao();

    /** Kotlin callers reach the companion's builder as SaveDataDB.getDatabase(context). */
    public static SaveDataDB getDatabase(Context context) {
        return Companion.getDatabase(context);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final SaveDataDB invoke(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            SaveDataDB saveDataDB = SaveDataDB.INSTANCE;
            if (saveDataDB == null) {
                synchronized (SaveDataDB.LOCK) {
                    saveDataDB = SaveDataDB.INSTANCE;
                    if (saveDataDB == null) {
                        // This nested call also locks, on the companion object itself, while LOCK
                        // is still held. The two locks are distinct objects.
                        saveDataDB = SaveDataDB.Companion.getDatabase(context);
                        SaveDataDB.INSTANCE = saveDataDB;
                    }
                }
            }
            return saveDataDB;
        }

        public final SaveDataDB getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            SaveDataDB saveDataDB = SaveDataDB.INSTANCE;
            if (saveDataDB == null) {
                synchronized (this) {
                    // The application context lives as long as the process, so the database never
                    // keeps the caller's own context alive.
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    // "SaveAppData" is the database file name that Room opens or creates.
                    RoomDatabase.Builder<SaveDataDB> builder = Room.databaseBuilder(applicationContext, SaveDataDB.class, "SaveAppData");
                    // main-thread queries allowed; no migrations, so a schema change recreates the tables
                    builder.allowMainThreadQueries().fallbackToDestructiveMigration();
                    saveDataDB = (SaveDataDB) builder.build();
                    SaveDataDB.INSTANCE = saveDataDB;
                }
            }
            return saveDataDB;
        }
    }
}
