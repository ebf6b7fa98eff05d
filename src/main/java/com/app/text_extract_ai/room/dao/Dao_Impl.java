/*
 * Stores and reads back three kinds of records in a Room database: OCR results in OcrMainTbl,
 * translated OCR text lists in OcrTranslatedTbl and text-to-text translations in
 * TextTranslationTbl. The constructor builds one insert adapter per table and one reusable
 * statement per fixed update or delete. The write methods acquire a statement, bind arguments, run
 * it inside a transaction of its own and then release it. Read methods bind into a pooled
 * RoomSQLiteQuery, walk the cursor, map columns by name into entities, and close the cursor and
 * release the query in finally blocks. Structured fields cross the database boundary as strings
 * through the converter singletons, and the two LiveData queries re-run whenever their table
 * changes.
 */
package com.app.text_extract_ai.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.app.text_extract_ai.ExtractedData;
import com.app.text_extract_ai.data_objs.TextContent;
import com.app.text_extract_ai.room.CLanguageModel;
import com.app.text_extract_ai.room.converter.TypeConvertersForLanguageModel;
import com.app.text_extract_ai.room.converter.TypeConvertersForList;
import com.app.text_extract_ai.room.converter.TypeConvertersForObject;
import com.app.text_extract_ai.room.entity.OcrMainEntity;
import com.app.text_extract_ai.room.entity.OcrTranslatedEntity;
import com.app.text_extract_ai.room.entity.TextTranslationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements Dao against one RoomDatabase. Every field below is built once in the constructor and
 * then shared by all calls on this instance; write statements are borrowed through acquire and
 * handed back through release.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Dao_Impl implements Dao {
    // Database handle used for every query, for the beginTransaction/endTransaction pair around
    // each write, and for the invalidation tracker behind the two LiveData methods.
    private final RoomDatabase __db;

    // Insert adapter for OcrMainTbl; its SQL and its column binding are defined in the
    // constructor, and insertOcrExtractedData is its only user.
    private final EntityInsertionAdapter<OcrMainEntity> __insertionAdapterOfOcrMainEntity;

    // Insert adapter for OcrTranslatedTbl, used only by insertOcrTranslatedData.
    private final EntityInsertionAdapter<OcrTranslatedEntity> __insertionAdapterOfOcrTranslatedEntity;

    // Insert adapter for TextTranslationTbl, used only by insertTextTranslationData.
    private final EntityInsertionAdapter<TextTranslationEntity> __insertionAdapterOfTextTranslationEntity;

    // Reusable UPDATE of the Image column by key. Like each SharedSQLiteStatement field here, a
    // method takes it with acquire, binds fresh arguments, runs it and gives it back with release
    // so the next call can reuse it.
    private final SharedSQLiteStatement __preparedStmtOfUpdateImageInOcrMain;

    // Deletes OcrMainTbl rows by key; used by deleteOcrExtractedWithKey.
    private final SharedSQLiteStatement __preparedStmtOfDeleteOcrExtractedWithKey;

    // Deletes OcrTranslatedTbl rows by key; used by deleteOcrTranslatedWithKey.
    private final SharedSQLiteStatement __preparedStmtOfDeleteOcrTranslatedWithKey;

    // Sets isFav and favTimeStamp on OcrMainTbl rows matched by key.
    private final SharedSQLiteStatement __preparedStmtOfUpdateOcrFav;

    // The same favorite update for TextTranslationTbl, matched by id instead of key.
    private final SharedSQLiteStatement __preparedStmtOfUpdateTextTranslationFav;

    // This statement and the two after it take no arguments and empty a whole table; each one
    // names a single table, so clearing one table leaves the other two as they are.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllOcrExtractedData;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllOcrTranslatedData;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllTextTranslationData;

    // Only builds objects: each anonymous class supplies its SQL through createQuery and, for
    // inserts, a bind method that a later insert call invokes, so no SQL runs during construction.
    public Dao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // OcrMainTbl adapter. The column list in createQuery and the index numbers in bind must
        // stay in step, so adding or reordering a column means changing both, and the readers'
        // column names as well.
        this.__insertionAdapterOfOcrMainEntity = new EntityInsertionAdapter<OcrMainEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT makes a constraint conflict fail the statement with an exception
                // instead of replacing the row. nullif(?, 0) stores an id of 0 as NULL, which
                // SQLite replaces with a fresh rowid when id is the integer primary key. An id of
                // 7 is written as 7 and conflicts if row 7 already exists.
                return "INSERT OR ABORT INTO `OcrMainTbl` (`id`,`cTimeStamp`,`favTimeStamp`,`dimensionOld`,`dimensionNew`,`key`,`sourceLanguage`,`targetLanguage`,`Image`,`detectedText`,`source`,`extractedData`,`share`,`isFav`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OcrMainEntity value) {
                // The id is a primitive, so it is always bound as a number; a value of 0 is then
                // turned into NULL by nullif in the SQL.
                stmt.bindLong(1, value.getId());
                // Each nullable string gets bindNull when absent, because Android's bindString
                // does not accept a null value; the same pattern fills positions 2 through 11.
                if (value.getCTimeStamp() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCTimeStamp());
                }
                if (value.getFavTimeStamp() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFavTimeStamp());
                }
                if (value.getDimensionOld() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDimensionOld());
                }
                if (value.getDimensionNew() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDimensionNew());
                }
                if (value.getKey() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getKey());
                }
                if (value.getSourceLanguage() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getSourceLanguage());
                }
                if (value.getTargetLanguage() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTargetLanguage());
                }
                if (value.getImage() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getImage());
                }
                if (value.getDText() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDText());
                }
                if (value.getSource() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getSource());
                }
                // extractedData is stored as the string that the object converter produces, and is
                // bound as NULL when the converter returns null.
                final String _tmp = TypeConvertersForObject.INSTANCE.toJson(value.getExtractedData());
                if (_tmp == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp);
                }
                // Booleans are stored as 1 or 0; the readers below turn any nonzero value back
                // into true.
                final int _tmp_1 = value.getShare() ? 1 : 0;
                stmt.bindLong(13, _tmp_1);
                final int _tmp_2 = value.isFav() ? 1 : 0;
                stmt.bindLong(14, _tmp_2);
            }
        };
        // OcrTranslatedTbl adapter: three positions, with the whole resulted list kept in the
        // single TextContent column.
        this.__insertionAdapterOfOcrTranslatedEntity = new EntityInsertionAdapter<OcrTranslatedEntity>(__db) {
            @Override
            public String createQuery() {
                // Uses the same OR ABORT conflict rule and the same nullif(?, 0) id handling as
                // the OcrMainTbl insert.
                return "INSERT OR ABORT INTO `OcrTranslatedTbl` (`id`,`key`,`TextContent`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OcrTranslatedEntity value) {
                stmt.bindLong(1, value.getId());
                if (value.getKey() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getKey());
                }
                // The TextContent list is flattened to one string by the list converter;
                // toTextContentList is the matching call when rows are read back.
                final String _tmp = TypeConvertersForList.INSTANCE.fromTextContentList(value.getResultedList());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
            }
        };
        // TextTranslationTbl adapter: ten positions. The two language-model objects go through the
        // language-model converter; the rest are plain strings plus the isFav flag.
        this.__insertionAdapterOfTextTranslationEntity = new EntityInsertionAdapter<TextTranslationEntity>(__db) {
            @Override
            public String createQuery() {
                // Same conflict and id rules as the other two inserts; column order here fixes the
                // bind positions 1 to 10 below.
                return "INSERT OR ABORT INTO `TextTranslationTbl` (`id`,`sourceLang`,`sourceLangModel`,`sourceText`,`targetLang`,`targetLangModel`,`targetText`,`cTimeStamp`,`favTimeStamp`,`isFav`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TextTranslationEntity value) {
                stmt.bindLong(1, value.getId());
                if (value.getSourceLang() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSourceLang());
                }
                // Source and target language models are serialized separately, into positions 3
                // and 6, and each becomes NULL when its converter returns null.
                final String _tmp = TypeConvertersForLanguageModel.INSTANCE.toJson(value.getSourceLangModel());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                if (value.getSourceText() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSourceText());
                }
                if (value.getTargetLang() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTargetLang());
                }
                final String _tmp_1 = TypeConvertersForLanguageModel.INSTANCE.toJson(value.getTargetLangModel());
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_1);
                }
                if (value.getTargetText() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTargetText());
                }
                if (value.getCTimeStamp() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCTimeStamp());
                }
                if (value.getFavTimeStamp() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getFavTimeStamp());
                }
                // isFav takes the last position, stored as 1 or 0.
                final int _tmp_2 = value.isFav() ? 1 : 0;
                stmt.bindLong(10, _tmp_2);
            }
        };
        // Each shared statement below holds one fixed SQL string whose ? placeholders the calling
        // method fills, strictly left to right.
        this.__preparedStmtOfUpdateImageInOcrMain = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Changes every row whose key equals the bound key, not just one, and the caller
                // gets back the count of changed rows.
                final String _query = "UPDATE OcrMainTbl SET Image=? WHERE `key`=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteOcrExtractedWithKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Names only OcrMainTbl; clearing OcrTranslatedTbl for the same key is done by the
                // separate statement below.
                final String _query = "DELETE FROM OcrMainTbl WHERE `key` = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteOcrTranslatedWithKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM OcrTranslatedTbl WHERE `key` = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateOcrFav = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder order is isFav, favTimeStamp, key, which differs from updateOcrFav's
                // parameter order (key first); the method binds by placeholder position, not by
                // parameter order.
                final String _query = "UPDATE OcrMainTbl SET isFav=?, favTimeStamp=? WHERE `key`=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateTextTranslationFav = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on id, yet the id arrives as a string. If the id column has integer
                // affinity, SQLite converts a numeric string such as "5" to 5 before comparing, so
                // it matches row 5.
                final String _query = "UPDATE TextTranslationTbl SET isFav=?, favTimeStamp=? WHERE `id`=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllOcrExtractedData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row goes.
                final String _query = "DELETE FROM OcrMainTbl";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllOcrTranslatedData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM OcrTranslatedTbl";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllTextTranslationData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM TextTranslationTbl";
                return _query;
            }
        };
    }

    // Runs one insert inside its own transaction. setTransactionSuccessful is reached only if
    // insert returns; a conflict under OR ABORT throws, endTransaction in finally rolls back, and
    // the exception reaches the caller. No row id is returned.
    @Override
    public void insertOcrExtractedData(final OcrMainEntity ocrItem) {
        // Room's guard against running this blocking call from a coroutine context taken over from
        // a suspending transaction; it throws instead of touching the database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfOcrMainEntity.insert(ocrItem);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction commits when the transaction was marked successful and rolls back
            // otherwise, so it must stay in finally.
            __db.endTransaction();
        }
    }

    // Same single-insert transaction as insertOcrExtractedData, writing to OcrTranslatedTbl.
    @Override
    public void insertOcrTranslatedData(final OcrTranslatedEntity ocrItem) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfOcrTranslatedEntity.insert(ocrItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Same single-insert transaction, writing to TextTranslationTbl.
    @Override
    public void insertTextTranslationData(final TextTranslationEntity ocrItem) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTextTranslationEntity.insert(ocrItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Acquires the shared UPDATE, binds image then key, and returns executeUpdateDelete's count of
    // changed rows. With a null key the test `key`=NULL is never true in SQL, so nothing changes
    // and 0 is returned. Two rows sharing a key both change, and 2 is returned.
    @Override
    public int updateImageInOcrMain(final String image, final String key) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateImageInOcrMain.acquire();
        int _argIndex = 1;
        // A null image binds NULL and so clears the Image column on the matched rows.
        if (image == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, image);
        }
        _argIndex = 2;
        if (key == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, key);
        }
        // The outer finally releases the statement even if the update throws. The inner finally
        // ends the transaction first, so the statement is handed back only after the transaction
        // closes.
        try {
            __db.beginTransaction();
            try {
                final int _result = _stmt.executeUpdateDelete();
                // Marked successful before return; the inner finally still runs endTransaction and
                // commits before the value reaches the caller.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateImageInOcrMain.release(_stmt);
        }
    }

    // Deletes the rows with this key in one transaction. The count of deleted rows is dropped, so
    // a caller cannot tell from this call whether anything matched; checkIfKeyExistInOcrExtracted
    // answers that.
    @Override
    public void deleteOcrExtractedWithKey(final String key) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOcrExtractedWithKey.acquire();
        int _argIndex = 1;
        // A null key binds NULL, which no row's key equals, so nothing is deleted.
        if (key == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, key);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteOcrExtractedWithKey.release(_stmt);
        }
    }

    // Same keyed delete and transaction handling as deleteOcrExtractedWithKey, applied to
    // OcrTranslatedTbl.
    @Override
    public void deleteOcrTranslatedWithKey(final String key) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOcrTranslatedWithKey.acquire();
        int _argIndex = 1;
        if (key == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, key);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteOcrTranslatedWithKey.release(_stmt);
        }
    }

    // Sets isFav and favTimeStamp together on every OcrMainTbl row with the key. Example:
    // updateOcrFav("k1", true, "t") binds 1, "t", "k1"; updateOcrFav("k1", false, null) binds 0,
    // NULL, "k1", which clears the timestamp as well.
    @Override
    public void updateOcrFav(final String key, final boolean isFav, final String timeStamp) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOcrFav.acquire();
        int _argIndex = 1;
        // The boolean is bound as 1 or 0, which is how the insert adapter stores isFav.
        final int _tmp = isFav ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (timeStamp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, timeStamp);
        }
        // The key goes last because the WHERE clause follows the SET list in the SQL.
        _argIndex = 3;
        if (key == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, key);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateOcrFav.release(_stmt);
        }
    }

    // Same two-column update on TextTranslationTbl, matched by id; a null id binds NULL and
    // changes nothing.
    @Override
    public void updateTextTranslationFav(final String id, final boolean isFav,
            final String timeStamp) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTextTranslationFav.acquire();
        int _argIndex = 1;
        final int _tmp = isFav ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (timeStamp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, timeStamp);
        }
        _argIndex = 3;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateTextTranslationFav.release(_stmt);
        }
    }

    // Asks whether some OcrMainTbl row has this key and this exact favorite state. EXISTS yields a
    // single 1 or 0: with a row ("k1", isFav 0), the call ("k1", false) returns true and ("k1",
    // true) returns false.
    @Override
    public boolean checkIfExistOcrFav(final String key, final boolean isFav) {
        final String _sql = "SELECT EXISTS(SELECT * FROM OcrMainTbl WHERE `key`=? AND `isFav`=?)";
        // Takes a pooled query object sized for two arguments. The release in finally returns it
        // to the pool, so it must not be used once the method returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        _argIndex = 2;
        final int _tmp = isFav ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        // Checked after binding but before the cursor opens, so a rejected call never reaches the
        // database.
        __db.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the cursor into memory, and null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // A SELECT EXISTS(...) with no FROM always yields one row; the false branch only
            // guards against reading from an empty cursor.
            if(_cursor.moveToFirst()) {
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(0);
                return _tmp_1 != 0;
            }else{
                return false;
            }
        } finally {
            // The cursor is closed before the query is released, on success and on exception
            // alike.
            _cursor.close();
            _statement.release();
        }
    }

    // Same existence test against TextTranslationTbl, with the id bound as a string under the same
    // affinity rule as the id-based update.
    @Override
    public boolean checkIfExistTextTranslateFav(final String id, final boolean isFav) {
        final String _sql = "SELECT EXISTS(SELECT * FROM TextTranslationTbl WHERE `id`=? AND `isFav`=?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        _argIndex = 2;
        final int _tmp = isFav ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(0);
                return _tmp_1 != 0;
            } else {
                return false;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Ignores favorite state: true when at least one OcrMainTbl row has the key. A null key binds
    // NULL and always yields false.
    @Override
    public boolean checkIfKeyExistInOcrExtracted(final String key) {
        final String _sql = "SELECT EXISTS(SELECT * FROM OcrMainTbl WHERE `key`=?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                return _tmp != 0;
            } else {
                return false;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Same key-only existence test against OcrTranslatedTbl.
    @Override
    public boolean checkIfKeyExistInOcrTranslated(final String key) {
        final String _sql = "SELECT EXISTS(SELECT * FROM OcrTranslatedTbl WHERE `key`=?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                return _tmp != 0;
            } else {
                return false;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Empties OcrMainTbl in one transaction; the rows removed are not counted or returned.
    @Override
    public void deleteAllOcrExtractedData() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOcrExtractedData.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAllOcrExtractedData.release(_stmt);
        }
    }

    // Empties OcrTranslatedTbl in one transaction.
    @Override
    public void deleteAllOcrTranslatedData() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOcrTranslatedData.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAllOcrTranslatedData.release(_stmt);
        }
    }

    // Empties TextTranslationTbl in one transaction.
    @Override
    public void deleteAllTextTranslationData() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTextTranslationData.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAllTextTranslationData.release(_stmt);
        }
    }

    // Returns the first row with this key as an OcrMainEntity, or null when none exists. The query
    // has no ORDER BY, so if several rows share the key, which one comes first is up to SQLite.
    @Override
    public OcrMainEntity getOcrExtractedDataWithKey(final String key) {
        final String _sql = "SELECT * FROM OcrMainTbl WHERE `key`=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are located by name, so the order of SELECT * does not matter. A column
            // missing from the table makes getColumnIndexOrThrow throw before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "cTimeStamp");
            final int _cursorIndexOfFavTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "favTimeStamp");
            final int _cursorIndexOfDimensionOld = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensionOld");
            final int _cursorIndexOfDimensionNew = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensionNew");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfSourceLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLanguage");
            final int _cursorIndexOfTargetLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "targetLanguage");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Image");
            final int _cursorIndexOfDText = CursorUtil.getColumnIndexOrThrow(_cursor, "detectedText");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfExtractedData = CursorUtil.getColumnIndexOrThrow(_cursor, "extractedData");
            final int _cursorIndexOfShare = CursorUtil.getColumnIndexOrThrow(_cursor, "share");
            final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
            final OcrMainEntity _result;
            // Reads only the first row; on an empty result moveToFirst is false and the method
            // returns null.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpCTimeStamp;
                // Every text column is checked with isNull first so that SQL NULL becomes Java
                // null; the same pattern repeats for each string field below.
                if (_cursor.isNull(_cursorIndexOfCTimeStamp)) {
                    _tmpCTimeStamp = null;
                } else {
                    _tmpCTimeStamp = _cursor.getString(_cursorIndexOfCTimeStamp);
                }
                final String _tmpFavTimeStamp;
                if (_cursor.isNull(_cursorIndexOfFavTimeStamp)) {
                    _tmpFavTimeStamp = null;
                } else {
                    _tmpFavTimeStamp = _cursor.getString(_cursorIndexOfFavTimeStamp);
                }
                final String _tmpDimensionOld;
                if (_cursor.isNull(_cursorIndexOfDimensionOld)) {
                    _tmpDimensionOld = null;
                } else {
                    _tmpDimensionOld = _cursor.getString(_cursorIndexOfDimensionOld);
                }
                final String _tmpDimensionNew;
                if (_cursor.isNull(_cursorIndexOfDimensionNew)) {
                    _tmpDimensionNew = null;
                } else {
                    _tmpDimensionNew = _cursor.getString(_cursorIndexOfDimensionNew);
                }
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                final String _tmpSourceLanguage;
                if (_cursor.isNull(_cursorIndexOfSourceLanguage)) {
                    _tmpSourceLanguage = null;
                } else {
                    _tmpSourceLanguage = _cursor.getString(_cursorIndexOfSourceLanguage);
                }
                final String _tmpTargetLanguage;
                if (_cursor.isNull(_cursorIndexOfTargetLanguage)) {
                    _tmpTargetLanguage = null;
                } else {
                    _tmpTargetLanguage = _cursor.getString(_cursorIndexOfTargetLanguage);
                }
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                final String _tmpDText;
                if (_cursor.isNull(_cursorIndexOfDText)) {
                    _tmpDText = null;
                } else {
                    _tmpDText = _cursor.getString(_cursorIndexOfDText);
                }
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                final ExtractedData _tmpExtractedData;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfExtractedData)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfExtractedData);
                }
                // The stored string, or null for a NULL column, goes to the object converter to
                // rebuild ExtractedData; what comes back for null is up to the converter.
                _tmpExtractedData = TypeConvertersForObject.INSTANCE.fromJson(_tmp);
                final boolean _tmpShare;
                final int _tmp_1;
                // share is read as an int and any nonzero value means true: 1 gives true, 0 gives
                // false.
                _tmp_1 = _cursor.getInt(_cursorIndexOfShare);
                _tmpShare = _tmp_1 != 0;
                final boolean _tmpIsFav;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFav);
                _tmpIsFav = _tmp_2 != 0;
                // Argument order must match OcrMainEntity's constructor; it follows the same
                // column order as the insert.
                _result = new OcrMainEntity(_tmpId,_tmpCTimeStamp,_tmpFavTimeStamp,_tmpDimensionOld,_tmpDimensionNew,_tmpKey,_tmpSourceLanguage,_tmpTargetLanguage,_tmpImage,_tmpDText,_tmpSource,_tmpExtractedData,_tmpShare,_tmpIsFav);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on every path, including an exception while mapping, so neither the cursor nor
            // the pooled query leaks.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns all OcrMainTbl rows, latest cTimeStamp first. Timestamps are bound as strings, so
    // unless the column's affinity converts them they order as text: "9" sorts ahead of "10" in
    // descending order, while fixed-width values like "0010" and "0009" order as numbers would.
    @Override
    public List<OcrMainEntity> getOcrExtractedData() {
        final String _sql = "SELECT * FROM OcrMainTbl ORDER BY cTimeStamp DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "cTimeStamp");
            final int _cursorIndexOfFavTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "favTimeStamp");
            final int _cursorIndexOfDimensionOld = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensionOld");
            final int _cursorIndexOfDimensionNew = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensionNew");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfSourceLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLanguage");
            final int _cursorIndexOfTargetLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "targetLanguage");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Image");
            final int _cursorIndexOfDText = CursorUtil.getColumnIndexOrThrow(_cursor, "detectedText");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfExtractedData = CursorUtil.getColumnIndexOrThrow(_cursor, "extractedData");
            final int _cursorIndexOfShare = CursorUtil.getColumnIndexOrThrow(_cursor, "share");
            final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
            // Pre-sized to the row count. An empty table gives an empty list, never null.
            final List<OcrMainEntity> _result = new ArrayList<>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one and
            // the loop stops after the last row.
            while (_cursor.moveToNext()) {
                final OcrMainEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpCTimeStamp;
                if (_cursor.isNull(_cursorIndexOfCTimeStamp)) {
                    _tmpCTimeStamp = null;
                } else {
                    _tmpCTimeStamp = _cursor.getString(_cursorIndexOfCTimeStamp);
                }
                final String _tmpFavTimeStamp;
                if (_cursor.isNull(_cursorIndexOfFavTimeStamp)) {
                    _tmpFavTimeStamp = null;
                } else {
                    _tmpFavTimeStamp = _cursor.getString(_cursorIndexOfFavTimeStamp);
                }
                final String _tmpDimensionOld;
                if (_cursor.isNull(_cursorIndexOfDimensionOld)) {
                    _tmpDimensionOld = null;
                } else {
                    _tmpDimensionOld = _cursor.getString(_cursorIndexOfDimensionOld);
                }
                final String _tmpDimensionNew;
                if (_cursor.isNull(_cursorIndexOfDimensionNew)) {
                    _tmpDimensionNew = null;
                } else {
                    _tmpDimensionNew = _cursor.getString(_cursorIndexOfDimensionNew);
                }
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                final String _tmpSourceLanguage;
                if (_cursor.isNull(_cursorIndexOfSourceLanguage)) {
                    _tmpSourceLanguage = null;
                } else {
                    _tmpSourceLanguage = _cursor.getString(_cursorIndexOfSourceLanguage);
                }
                final String _tmpTargetLanguage;
                if (_cursor.isNull(_cursorIndexOfTargetLanguage)) {
                    _tmpTargetLanguage = null;
                } else {
                    _tmpTargetLanguage = _cursor.getString(_cursorIndexOfTargetLanguage);
                }
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                final String _tmpDText;
                if (_cursor.isNull(_cursorIndexOfDText)) {
                    _tmpDText = null;
                } else {
                    _tmpDText = _cursor.getString(_cursorIndexOfDText);
                }
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                final ExtractedData _tmpExtractedData;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfExtractedData)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfExtractedData);
                }
                _tmpExtractedData = TypeConvertersForObject.INSTANCE.fromJson(_tmp);
                final boolean _tmpShare;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfShare);
                _tmpShare = _tmp_1 != 0;
                final boolean _tmpIsFav;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFav);
                _tmpIsFav = _tmp_2 != 0;
                // Each row becomes a new entity built from the same fourteen fields, in the same
                // order as in getOcrExtractedDataWithKey.
                _item = new OcrMainEntity(_tmpId,_tmpCTimeStamp,_tmpFavTimeStamp,_tmpDimensionOld,_tmpDimensionNew,_tmpKey,_tmpSourceLanguage,_tmpTargetLanguage,_tmpImage,_tmpDText,_tmpSource,_tmpExtractedData,_tmpShare,_tmpIsFav);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the rows whose isFav equals the flag, highest id first. Passing false returns the
    // non-favorite rows, not every row.
    @Override
    public List<OcrMainEntity> getAllOcrFavData(final boolean isFav) {
        final String _sql = "SELECT * FROM OcrMainTbl WHERE isFav = ? ORDER BY id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The flag is bound as 1 or 0 to match how isFav is stored.
        final int _tmp = isFav ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "cTimeStamp");
            final int _cursorIndexOfFavTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "favTimeStamp");
            final int _cursorIndexOfDimensionOld = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensionOld");
            final int _cursorIndexOfDimensionNew = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensionNew");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfSourceLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLanguage");
            final int _cursorIndexOfTargetLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "targetLanguage");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Image");
            final int _cursorIndexOfDText = CursorUtil.getColumnIndexOrThrow(_cursor, "detectedText");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfExtractedData = CursorUtil.getColumnIndexOrThrow(_cursor, "extractedData");
            final int _cursorIndexOfShare = CursorUtil.getColumnIndexOrThrow(_cursor, "share");
            final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
            final List<OcrMainEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OcrMainEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpCTimeStamp;
                if (_cursor.isNull(_cursorIndexOfCTimeStamp)) {
                    _tmpCTimeStamp = null;
                } else {
                    _tmpCTimeStamp = _cursor.getString(_cursorIndexOfCTimeStamp);
                }
                final String _tmpFavTimeStamp;
                if (_cursor.isNull(_cursorIndexOfFavTimeStamp)) {
                    _tmpFavTimeStamp = null;
                } else {
                    _tmpFavTimeStamp = _cursor.getString(_cursorIndexOfFavTimeStamp);
                }
                final String _tmpDimensionOld;
                if (_cursor.isNull(_cursorIndexOfDimensionOld)) {
                    _tmpDimensionOld = null;
                } else {
                    _tmpDimensionOld = _cursor.getString(_cursorIndexOfDimensionOld);
                }
                final String _tmpDimensionNew;
                if (_cursor.isNull(_cursorIndexOfDimensionNew)) {
                    _tmpDimensionNew = null;
                } else {
                    _tmpDimensionNew = _cursor.getString(_cursorIndexOfDimensionNew);
                }
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                final String _tmpSourceLanguage;
                if (_cursor.isNull(_cursorIndexOfSourceLanguage)) {
                    _tmpSourceLanguage = null;
                } else {
                    _tmpSourceLanguage = _cursor.getString(_cursorIndexOfSourceLanguage);
                }
                final String _tmpTargetLanguage;
                if (_cursor.isNull(_cursorIndexOfTargetLanguage)) {
                    _tmpTargetLanguage = null;
                } else {
                    _tmpTargetLanguage = _cursor.getString(_cursorIndexOfTargetLanguage);
                }
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                final String _tmpDText;
                if (_cursor.isNull(_cursorIndexOfDText)) {
                    _tmpDText = null;
                } else {
                    _tmpDText = _cursor.getString(_cursorIndexOfDText);
                }
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                final ExtractedData _tmpExtractedData;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfExtractedData)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfExtractedData);
                }
                _tmpExtractedData = TypeConvertersForObject.INSTANCE.fromJson(_tmp_1);
                final boolean _tmpShare;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfShare);
                _tmpShare = _tmp_2 != 0;
                final boolean _tmpIsFav;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsFav);
                _tmpIsFav = _tmp_3 != 0;
                _item = new OcrMainEntity(_tmpId,_tmpCTimeStamp,_tmpFavTimeStamp,_tmpDimensionOld,_tmpDimensionNew,_tmpKey,_tmpSourceLanguage,_tmpTargetLanguage,_tmpImage,_tmpDText,_tmpSource,_tmpExtractedData,_tmpShare,_tmpIsFav);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns LiveData that re-runs the query whenever the invalidation tracker reports a change
    // to OcrMainTbl, such as an insert, update or delete through this database. The SQL has no
    // ORDER BY, so unlike getOcrExtractedData the row order is whatever SQLite returns.
    @Override
    public LiveData<List<OcrMainEntity>> getOcrExtractedDataLive() {
        final String _sql = "SELECT * FROM OcrMainTbl";
        // The query object is acquired once here and reused by every re-run of call(); it is
        // released only in finalize, not after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Only tables listed in this array trigger a re-run; writes to the other two tables do not
        // refresh this LiveData.
        return __db.getInvalidationTracker().createLiveData(new String[]{"OcrMainTbl"}, new Callable<List<OcrMainEntity>>() {
            @Override
            public List<OcrMainEntity> call() throws Exception {
                // call runs on a Room executor each time the result is needed, not on the thread
                // that called getOcrExtractedDataLive.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "cTimeStamp");
                    final int _cursorIndexOfFavTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "favTimeStamp");
                    final int _cursorIndexOfDimensionOld = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensionOld");
                    final int _cursorIndexOfDimensionNew = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensionNew");
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfSourceLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLanguage");
                    final int _cursorIndexOfTargetLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "targetLanguage");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Image");
                    final int _cursorIndexOfDText = CursorUtil.getColumnIndexOrThrow(_cursor, "detectedText");
                    final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
                    final int _cursorIndexOfExtractedData = CursorUtil.getColumnIndexOrThrow(_cursor, "extractedData");
                    final int _cursorIndexOfShare = CursorUtil.getColumnIndexOrThrow(_cursor, "share");
                    final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
                    final List<OcrMainEntity> _result = new ArrayList<OcrMainEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final OcrMainEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpCTimeStamp;
                        if (_cursor.isNull(_cursorIndexOfCTimeStamp)) {
                            _tmpCTimeStamp = null;
                        } else {
                            _tmpCTimeStamp = _cursor.getString(_cursorIndexOfCTimeStamp);
                        }
                        final String _tmpFavTimeStamp;
                        if (_cursor.isNull(_cursorIndexOfFavTimeStamp)) {
                            _tmpFavTimeStamp = null;
                        } else {
                            _tmpFavTimeStamp = _cursor.getString(_cursorIndexOfFavTimeStamp);
                        }
                        final String _tmpDimensionOld;
                        if (_cursor.isNull(_cursorIndexOfDimensionOld)) {
                            _tmpDimensionOld = null;
                        } else {
                            _tmpDimensionOld = _cursor.getString(_cursorIndexOfDimensionOld);
                        }
                        final String _tmpDimensionNew;
                        if (_cursor.isNull(_cursorIndexOfDimensionNew)) {
                            _tmpDimensionNew = null;
                        } else {
                            _tmpDimensionNew = _cursor.getString(_cursorIndexOfDimensionNew);
                        }
                        final String _tmpKey;
                        if (_cursor.isNull(_cursorIndexOfKey)) {
                            _tmpKey = null;
                        } else {
                            _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        }
                        final String _tmpSourceLanguage;
                        if (_cursor.isNull(_cursorIndexOfSourceLanguage)) {
                            _tmpSourceLanguage = null;
                        } else {
                            _tmpSourceLanguage = _cursor.getString(_cursorIndexOfSourceLanguage);
                        }
                        final String _tmpTargetLanguage;
                        if (_cursor.isNull(_cursorIndexOfTargetLanguage)) {
                            _tmpTargetLanguage = null;
                        } else {
                            _tmpTargetLanguage = _cursor.getString(_cursorIndexOfTargetLanguage);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final String _tmpDText;
                        if (_cursor.isNull(_cursorIndexOfDText)) {
                            _tmpDText = null;
                        } else {
                            _tmpDText = _cursor.getString(_cursorIndexOfDText);
                        }
                        final String _tmpSource;
                        if (_cursor.isNull(_cursorIndexOfSource)) {
                            _tmpSource = null;
                        } else {
                            _tmpSource = _cursor.getString(_cursorIndexOfSource);
                        }
                        final ExtractedData _tmpExtractedData;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfExtractedData)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfExtractedData);
                        }
                        _tmpExtractedData = TypeConvertersForObject.INSTANCE.fromJson(_tmp);
                        final boolean _tmpShare;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfShare);
                        _tmpShare = _tmp_1 != 0;
                        final boolean _tmpIsFav;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFav);
                        _tmpIsFav = _tmp_2 != 0;
                        _item = new OcrMainEntity(_tmpId,_tmpCTimeStamp,_tmpFavTimeStamp,_tmpDimensionOld,_tmpDimensionNew,_tmpKey,_tmpSourceLanguage,_tmpTargetLanguage,_tmpImage,_tmpDText,_tmpSource,_tmpExtractedData,_tmpShare,_tmpIsFav);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run; the statement stays acquired for the next
                    // invalidation.
                    _cursor.close();
                }
            }

            // Releases the shared query when the callable is garbage collected; when that happens
            // depends on the collector.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Returns the first OcrTranslatedTbl row with this key, or null when none exists; with several
    // matches and no ORDER BY, which row is first is up to SQLite.
    @Override
    public OcrTranslatedEntity getOcrTranslatedDataWithKey(final String key) {
        final String _sql = "SELECT * FROM OcrTranslatedTbl WHERE `key`=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            // The list lives in the TextContent column and is mapped to the entity's resulted
            // list.
            final int _cursorIndexOfResultedList = CursorUtil.getColumnIndexOrThrow(_cursor, "TextContent");
            final OcrTranslatedEntity _result;
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                final List<TextContent> _tmpResultedList;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfResultedList)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfResultedList);
                }
                // The list converter rebuilds the TextContent list from the stored string, or from
                // null when the column is NULL.
                _tmpResultedList = TypeConvertersForList.INSTANCE.toTextContentList(_tmp);
                // Constructor order is id, key, list, matching the insert columns.
                _result = new OcrTranslatedEntity(_tmpId,_tmpKey,_tmpResultedList);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every OcrTranslatedTbl row with no ORDER BY, so the order is not fixed; an empty
    // table gives an empty list.
    @Override
    public List<OcrTranslatedEntity> getOcrTranslatedData() {
        final String _sql = "SELECT * FROM OcrTranslatedTbl";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfResultedList = CursorUtil.getColumnIndexOrThrow(_cursor, "TextContent");
            final List<OcrTranslatedEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OcrTranslatedEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                final List<TextContent> _tmpResultedList;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfResultedList)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfResultedList);
                }
                _tmpResultedList = TypeConvertersForList.INSTANCE.toTextContentList(_tmp);
                _item = new OcrTranslatedEntity(_tmpId,_tmpKey,_tmpResultedList);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // LiveData counterpart of getOcrTranslatedData. It watches OcrTranslatedTbl only, reuses one
    // query object across runs and releases it in finalize.
    @Override
    public LiveData<List<OcrTranslatedEntity>> getOcrTranslatedDataLive() {
        final String _sql = "SELECT * FROM OcrTranslatedTbl";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"OcrTranslatedTbl"}, new Callable<List<OcrTranslatedEntity>>() {
            @Override
            public List<OcrTranslatedEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfResultedList = CursorUtil.getColumnIndexOrThrow(_cursor, "TextContent");
                    final List<OcrTranslatedEntity> _result = new ArrayList<OcrTranslatedEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final OcrTranslatedEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpKey;
                        if (_cursor.isNull(_cursorIndexOfKey)) {
                            _tmpKey = null;
                        } else {
                            _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        }
                        final List<TextContent> _tmpResultedList;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfResultedList)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfResultedList);
                        }
                        _tmpResultedList = TypeConvertersForList.INSTANCE.toTextContentList(_tmp);
                        _item = new OcrTranslatedEntity(_tmpId,_tmpKey,_tmpResultedList);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Returns all text translations, latest cTimeStamp first, with the same text-ordering behavior
    // for string timestamps as getOcrExtractedData.
    @Override
    public List<TextTranslationEntity> getAllTextTranslationData() {
        final String _sql = "SELECT * FROM TextTranslationTbl ORDER BY cTimeStamp DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSourceLang = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLang");
            final int _cursorIndexOfSourceLangModel = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLangModel");
            final int _cursorIndexOfSourceText = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceText");
            final int _cursorIndexOfTargetLang = CursorUtil.getColumnIndexOrThrow(_cursor, "targetLang");
            final int _cursorIndexOfTargetLangModel = CursorUtil.getColumnIndexOrThrow(_cursor, "targetLangModel");
            final int _cursorIndexOfTargetText = CursorUtil.getColumnIndexOrThrow(_cursor, "targetText");
            final int _cursorIndexOfCTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "cTimeStamp");
            final int _cursorIndexOfFavTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "favTimeStamp");
            final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
            // An empty table gives an empty list, never null.
            final List<TextTranslationEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TextTranslationEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpSourceLang;
                if (_cursor.isNull(_cursorIndexOfSourceLang)) {
                    _tmpSourceLang = null;
                } else {
                    _tmpSourceLang = _cursor.getString(_cursorIndexOfSourceLang);
                }
                final CLanguageModel _tmpSourceLangModel;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfSourceLangModel)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfSourceLangModel);
                }
                // The language-model converter rebuilds CLanguageModel from the stored string; the
                // target model below goes through the same call on its own column.
                _tmpSourceLangModel = TypeConvertersForLanguageModel.INSTANCE.fromJson(_tmp);
                final String _tmpSourceText;
                if (_cursor.isNull(_cursorIndexOfSourceText)) {
                    _tmpSourceText = null;
                } else {
                    _tmpSourceText = _cursor.getString(_cursorIndexOfSourceText);
                }
                final String _tmpTargetLang;
                if (_cursor.isNull(_cursorIndexOfTargetLang)) {
                    _tmpTargetLang = null;
                } else {
                    _tmpTargetLang = _cursor.getString(_cursorIndexOfTargetLang);
                }
                final CLanguageModel _tmpTargetLangModel;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTargetLangModel)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfTargetLangModel);
                }
                _tmpTargetLangModel = TypeConvertersForLanguageModel.INSTANCE.fromJson(_tmp_1);
                final String _tmpTargetText;
                if (_cursor.isNull(_cursorIndexOfTargetText)) {
                    _tmpTargetText = null;
                } else {
                    _tmpTargetText = _cursor.getString(_cursorIndexOfTargetText);
                }
                final String _tmpCTimeStamp;
                if (_cursor.isNull(_cursorIndexOfCTimeStamp)) {
                    _tmpCTimeStamp = null;
                } else {
                    _tmpCTimeStamp = _cursor.getString(_cursorIndexOfCTimeStamp);
                }
                final String _tmpFavTimeStamp;
                if (_cursor.isNull(_cursorIndexOfFavTimeStamp)) {
                    _tmpFavTimeStamp = null;
                } else {
                    _tmpFavTimeStamp = _cursor.getString(_cursorIndexOfFavTimeStamp);
                }
                final boolean _tmpIsFav;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFav);
                _tmpIsFav = _tmp_2 != 0;
                // Argument order must match TextTranslationEntity's ten-field constructor and the
                // insert column order.
                _item = new TextTranslationEntity(_tmpId,_tmpSourceLang,_tmpSourceLangModel,_tmpSourceText,_tmpTargetLang,_tmpTargetLangModel,_tmpTargetText,_tmpCTimeStamp,_tmpFavTimeStamp,_tmpIsFav);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the text translations whose isFav equals the flag, highest id first; passing false
    // returns the non-favorites.
    @Override
    public List<TextTranslationEntity> getAllTextTranslationFavData(final boolean isFav) {
        final String _sql = "SELECT * FROM TextTranslationTbl WHERE isFav = ? ORDER BY id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The flag is bound as 1 or 0, matching the stored isFav values.
        final int _tmp = isFav ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSourceLang = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLang");
            final int _cursorIndexOfSourceLangModel = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLangModel");
            final int _cursorIndexOfSourceText = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceText");
            final int _cursorIndexOfTargetLang = CursorUtil.getColumnIndexOrThrow(_cursor, "targetLang");
            final int _cursorIndexOfTargetLangModel = CursorUtil.getColumnIndexOrThrow(_cursor, "targetLangModel");
            final int _cursorIndexOfTargetText = CursorUtil.getColumnIndexOrThrow(_cursor, "targetText");
            final int _cursorIndexOfCTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "cTimeStamp");
            final int _cursorIndexOfFavTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "favTimeStamp");
            final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
            final List<TextTranslationEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TextTranslationEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpSourceLang;
                if (_cursor.isNull(_cursorIndexOfSourceLang)) {
                    _tmpSourceLang = null;
                } else {
                    _tmpSourceLang = _cursor.getString(_cursorIndexOfSourceLang);
                }
                final CLanguageModel _tmpSourceLangModel;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSourceLangModel)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfSourceLangModel);
                }
                _tmpSourceLangModel = TypeConvertersForLanguageModel.INSTANCE.fromJson(_tmp_1);
                final String _tmpSourceText;
                if (_cursor.isNull(_cursorIndexOfSourceText)) {
                    _tmpSourceText = null;
                } else {
                    _tmpSourceText = _cursor.getString(_cursorIndexOfSourceText);
                }
                final String _tmpTargetLang;
                if (_cursor.isNull(_cursorIndexOfTargetLang)) {
                    _tmpTargetLang = null;
                } else {
                    _tmpTargetLang = _cursor.getString(_cursorIndexOfTargetLang);
                }
                final CLanguageModel _tmpTargetLangModel;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTargetLangModel)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfTargetLangModel);
                }
                _tmpTargetLangModel = TypeConvertersForLanguageModel.INSTANCE.fromJson(_tmp_2);
                final String _tmpTargetText;
                if (_cursor.isNull(_cursorIndexOfTargetText)) {
                    _tmpTargetText = null;
                } else {
                    _tmpTargetText = _cursor.getString(_cursorIndexOfTargetText);
                }
                final String _tmpCTimeStamp;
                if (_cursor.isNull(_cursorIndexOfCTimeStamp)) {
                    _tmpCTimeStamp = null;
                } else {
                    _tmpCTimeStamp = _cursor.getString(_cursorIndexOfCTimeStamp);
                }
                final String _tmpFavTimeStamp;
                if (_cursor.isNull(_cursorIndexOfFavTimeStamp)) {
                    _tmpFavTimeStamp = null;
                } else {
                    _tmpFavTimeStamp = _cursor.getString(_cursorIndexOfFavTimeStamp);
                }
                final boolean _tmpIsFav;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsFav);
                _tmpIsFav = _tmp_3 != 0;
                _item = new TextTranslationEntity(_tmpId,_tmpSourceLang,_tmpSourceLangModel,_tmpSourceText,_tmpTargetLang,_tmpTargetLangModel,_tmpTargetText,_tmpCTimeStamp,_tmpFavTimeStamp,_tmpIsFav);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Reports no converter classes. Every converter this class uses is reached through a static
    // INSTANCE field rather than an instance supplied at runtime.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
