/*
 * Room implementation of SaveDataDB for a three-table schema: OcrMainTbl, OcrTranslatedTbl and
 * TextTranslationTbl. createOpenHelper gives Room a delegate that creates and drops those tables
 * and records the identity hash. On open, the delegate checks that each table's columns match the
 * expected shape, then starts invalidation tracking. Dao() lazily creates one Dao_Impl bound to
 * this database. clearAllTables empties all three tables in one transaction. The remaining
 * overrides report the DAO's type converters and declare no auto-migrations.
 */
package com.app.text_extract_ai.room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.app.text_extract_ai.room.dao.Dao;
import com.app.text_extract_ai.room.dao.Dao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class SaveDataDB_Impl extends SaveDataDB {
    /**
     * Cached DAO. It is volatile so the unlocked fast-path read in Dao() sees a fully constructed
     * instance.
     */
    private volatile Dao _dao;

    @Override
    public com.app.text_extract_ai.room.dao.Dao Dao() {
        Dao dao;
        // Double-checked locking: once the DAO exists, the call returns without locking. The
        // second null check inside the lock stops two racing threads from each creating a
        // Dao_Impl.
        if (this._dao != null) {
            return this._dao;
        }
        synchronized (this) {
            if (this._dao == null) {
                this._dao = new Dao_Impl(this);
            }
            dao = this._dao;
        }
        return dao;
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed when the database was
        // built, and SaveDataDB's builder allows them.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction. If any statement throws, none of the tables
            // is left emptied.
            super.beginTransaction();
            database.execSQL("DELETE FROM `OcrMainTbl`");
            database.execSQL("DELETE FROM `OcrTranslatedTbl`");
            database.execSQL("DELETE FROM `TextTranslationTbl`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even after a failure. It ends the transaction, then a full WAL checkpoint
            // copies logged pages back into the main database file before space is reclaimed.
            super.endTransaction();
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open on this connection.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables or views, so both maps are empty. The tracker watches
        // only the three named tables, and observers of those tables are told when writes change
        // them.
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTables, viewTables, "OcrMainTbl", "OcrTranslatedTbl", "TextTranslationTbl");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 9 is the schema version. No migrations are registered and SaveDataDB sets destructive
        // fallback, so opening a file from another version goes through dropAllTables and then
        // createAllTables.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `OcrMainTbl` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cTimeStamp` TEXT NOT NULL, `favTimeStamp` TEXT NOT NULL, `dimensionOld` TEXT NOT NULL, `dimensionNew` TEXT NOT NULL, `key` TEXT NOT NULL, `sourceLanguage` TEXT NOT NULL, `targetLanguage` TEXT NOT NULL, `Image` TEXT NOT NULL, `detectedText` TEXT NOT NULL, `source` TEXT NOT NULL, `extractedData` TEXT NOT NULL, `share` INTEGER NOT NULL, `isFav` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `OcrTranslatedTbl` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT NOT NULL, `TextContent` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `TextTranslationTbl` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sourceLang` TEXT NOT NULL, `sourceLangModel` TEXT NOT NULL, `sourceText` TEXT NOT NULL, `targetLang` TEXT NOT NULL, `targetLangModel` TEXT NOT NULL, `targetText` TEXT NOT NULL, `cTimeStamp` TEXT NOT NULL, `favTimeStamp` TEXT NOT NULL, `isFav` INTEGER NOT NULL)");
                // room_master_table keeps the identity hash in row id 42. Room compares it with
                // the first hash passed to RoomOpenHelper below to detect an on-disk schema that
                // differs from this code.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f6ad38f06fa8d246844c63dc7776ab08')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops only the three entity tables. room_master_table is left for Room to
                // rewrite when the tables are recreated.
                db.execSQL("DROP TABLE IF EXISTS `OcrMainTbl`");
                db.execSQL("DROP TABLE IF EXISTS `OcrTranslatedTbl`");
                db.execSQL("DROP TABLE IF EXISTS `TextTranslationTbl`");
                List list = SaveDataDB_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).getClass();
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase db) {
                List list = SaveDataDB_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).getClass();
                        Intrinsics.checkNotNullParameter(db, "db");
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // The opened handle is stored before the tracker is initialised, because the
                // tracker sets up its bookkeeping on this same connection. Registered callbacks
                // then receive onOpen.
                SaveDataDB_Impl.this.mDatabase = db;
                SaveDataDB_Impl.this.internalInitInvalidationTracker(db);
                List list = SaveDataDB_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes any Room FTS sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected OcrMainTbl shape: all 14 columns are NOT NULL with no default, and 'id'
                // is the only primary-key column, at position 1. The map capacity matches the
                // column count.
                HashMap map = new HashMap(14);
                map.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map.put("cTimeStamp", new TableInfo.Column("cTimeStamp", "TEXT", true, 0, null, 1));
                map.put("favTimeStamp", new TableInfo.Column("favTimeStamp", "TEXT", true, 0, null, 1));
                map.put("dimensionOld", new TableInfo.Column("dimensionOld", "TEXT", true, 0, null, 1));
                map.put("dimensionNew", new TableInfo.Column("dimensionNew", "TEXT", true, 0, null, 1));
                map.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
                map.put("sourceLanguage", new TableInfo.Column("sourceLanguage", "TEXT", true, 0, null, 1));
                map.put("targetLanguage", new TableInfo.Column("targetLanguage", "TEXT", true, 0, null, 1));
                map.put("Image", new TableInfo.Column("Image", "TEXT", true, 0, null, 1));
                map.put("detectedText", new TableInfo.Column("detectedText", "TEXT", true, 0, null, 1));
                map.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, 1));
                map.put("extractedData", new TableInfo.Column("extractedData", "TEXT", true, 0, null, 1));
                map.put("share", new TableInfo.Column("share", "INTEGER", true, 0, null, 1));
                map.put("isFav", new TableInfo.Column("isFav", "INTEGER", true, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo ocrMainExpected = new TableInfo("OcrMainTbl", map, foreignKeys, indices);
                // Reads the table's actual columns, foreign keys and indices from the open
                // database, so they can be compared with the expected TableInfo.
                TableInfo ocrMainFound = TableInfo.read(db, "OcrMainTbl");
                // The first mismatch returns at once, and its message prints the expected and
                // found shapes. Tables after a mismatch are not checked.
                if (!ocrMainExpected.equals(ocrMainFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "OcrMainTbl(com.app.text_extract_ai.room.entity.OcrMainEntity).\n Expected:\n" + ocrMainExpected + "\n Found:\n" + ocrMainFound);
                }
                // Same check for OcrTranslatedTbl: the primary key id plus the non-null key and
                // TextContent columns.
                HashMap map2 = new HashMap(3);
                map2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map2.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
                map2.put("TextContent", new TableInfo.Column("TextContent", "TEXT", true, 0, null, 1));
                HashSet foreignKeys2 = new HashSet(0);
                HashSet indices2 = new HashSet(0);
                TableInfo ocrTranslatedExpected = new TableInfo("OcrTranslatedTbl", map2, foreignKeys2, indices2);
                TableInfo ocrTranslatedFound = TableInfo.read(db, "OcrTranslatedTbl");
                if (!ocrTranslatedExpected.equals(ocrTranslatedFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "OcrTranslatedTbl(com.app.text_extract_ai.room.entity.OcrTranslatedEntity).\n Expected:\n" + ocrTranslatedExpected + "\n Found:\n" + ocrTranslatedFound);
                }
                // Same check for TextTranslationTbl's ten columns. Only id is a primary key, and
                // every column is NOT NULL.
                HashMap map3 = new HashMap(10);
                map3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map3.put("sourceLang", new TableInfo.Column("sourceLang", "TEXT", true, 0, null, 1));
                map3.put("sourceLangModel", new TableInfo.Column("sourceLangModel", "TEXT", true, 0, null, 1));
                map3.put("sourceText", new TableInfo.Column("sourceText", "TEXT", true, 0, null, 1));
                map3.put("targetLang", new TableInfo.Column("targetLang", "TEXT", true, 0, null, 1));
                map3.put("targetLangModel", new TableInfo.Column("targetLangModel", "TEXT", true, 0, null, 1));
                map3.put("targetText", new TableInfo.Column("targetText", "TEXT", true, 0, null, 1));
                map3.put("cTimeStamp", new TableInfo.Column("cTimeStamp", "TEXT", true, 0, null, 1));
                map3.put("favTimeStamp", new TableInfo.Column("favTimeStamp", "TEXT", true, 0, null, 1));
                map3.put("isFav", new TableInfo.Column("isFav", "INTEGER", true, 0, null, 1));
                HashSet foreignKeys3 = new HashSet(0);
                HashSet indices3 = new HashSet(0);
                TableInfo textTranslationExpected = new TableInfo("TextTranslationTbl", map3, foreignKeys3, indices3);
                TableInfo textTranslationFound = TableInfo.read(db, "TextTranslationTbl");
                if (!textTranslationExpected.equals(textTranslationFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "TextTranslationTbl(com.app.text_extract_ai.room.entity.TextTranslationEntity).\n Expected:\n" + textTranslationExpected + "\n Found:\n" + textTranslationFound);
                }
                // Reached only when all three tables matched their expected shapes.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f6ad38f06fa8d246844c63dc7776ab08", "5439a3af86527d0a827443af7cbcdf6e");
        // The RoomOpenHelper becomes the callback of the real SQLite helper, so the delegate above
        // runs when the file is created, upgraded or opened.
        Context context = configuration.context;
        Intrinsics.checkNotNullParameter(context, "context");
        String name = configuration.name;
        // The two false flags leave useNoBackupDirectory and allowDataLossOnRecovery off.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = new SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false, false);
        // The concrete SQLite helper comes from the factory set in Room's configuration.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps the Dao interface to the converter classes that Dao_Impl needs. Room checks at
        // build time that these converters were supplied.
        HashMap map = new HashMap();
        map.put(com.app.text_extract_ai.room.dao.Dao.class, Dao_Impl.getRequiredConverters());
        return map;
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoAutoMigrationSpecs) {
        // No auto-migrations exist, so a new empty list is returned on each call.
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required, which is consistent with the empty auto-migration
        // list above.
        return new HashSet();
    }
}
