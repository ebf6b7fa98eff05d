/*
 * Room DAO implementation that inserts ImageDataSet rows into image_data_set. A single insertion
 * adapter built in the constructor holds the SQL and binds each entity's fields. insertStudents
 * runs the batch as a suspending transaction on the shared RoomDatabase.
 */
package com.app.text_extract_ai.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.CoroutinesRoom;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DataSetDao_Impl implements DataSetDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ImageDataSet> __insertionAdapterOfImageDataSet;

    public DataSetDao_Impl(RoomDatabase database) {
        this.__db = database;
        // The adapter compiles its statement once and rebinds it for each entity passed to insert.
        this.__insertionAdapterOfImageDataSet = new EntityInsertionAdapter<ImageDataSet>(database) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL so the database can generate the key. OR ABORT
                // makes a constraint violation throw instead of silently skipping the row.
                return "INSERT OR ABORT INTO `image_data_set` (`data_set_id`,`dataSet`,`image_file_id`) VALUES (nullif(?, 0),?,?)";
            }

            public void bind(SupportSQLiteStatement statement, ImageDataSet imageDataSet) {
                statement.bindLong(1, imageDataSet.getDataSetId());
                if (imageDataSet.getDataSet() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, imageDataSet.getDataSet());
                }
                statement.bindLong(3, imageDataSet.getImageFileId());
            }
        };
    }

    @Override
    public Object insertStudents(final ImageDataSet[] imageDataSets, Continuation<? super Unit> continuation) {
        // The compiled form of a suspend function returns either the result or a suspension
        // marker, which is why the return type is Object. The true flag asks Room to run the block
        // on its transaction dispatcher.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Every entity goes in one transaction. If any insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back all rows in
                // the batch.
                DataSetDao_Impl.this.__db.beginTransaction();
                try {
                    DataSetDao_Impl.this.__insertionAdapterOfImageDataSet.insert(imageDataSets);
                    DataSetDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DataSetDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * No type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
