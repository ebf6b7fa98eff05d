/*
 * Room DAO implementation for the Image_File table. insertImageFile writes one row in a
 * transaction. getAllImagesWithDataSets loads each image together with its image_data_set rows.
 * The load reads image_file in one transaction and, in a first pass, collects the distinct ids
 * into a LongSparseArray of empty lists. A relation fetch then fills those lists through IN
 * queries, split into chunks when there are more than 999 keys. A second pass over the rewound
 * cursor pairs each row with its list. The map is the only link between the passes, so the fetch
 * must run between them.
 */
package com.app.text_extract_ai.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;



public final class ImageFileDao_Impl implements ImageFileDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ImageFile> __insertionAdapterOfImageFile;

    public ImageFileDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfImageFile = new EntityInsertionAdapter<ImageFile>(database) {
            @Override
            public String createQuery() {
                // An image id of 0 is stored as NULL so the database can assign one. A duplicate
                // key aborts the statement with an exception.
                return "INSERT OR ABORT INTO `Image_File` (`image_file_id`,`imageName`,`imageLink`) VALUES (nullif(?, 0),?,?)";
            }

            public void bind(SupportSQLiteStatement statement, ImageFile imageFile) {
                statement.bindLong(1, imageFile.getImageId());
                if (imageFile.getImageName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, imageFile.getImageName());
                }
                if (imageFile.getImageLink() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, imageFile.getImageLink());
                }
            }
        };
    }

    @Override
    public Object insertImageFile(final ImageFile imageFile, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If the insert throws, the transaction ends without being marked successful, so
                // nothing is written.
                ImageFileDao_Impl.this.__db.beginTransaction();
                try {
                    ImageFileDao_Impl.this.__insertionAdapterOfImageFile.insert(imageFile);
                    ImageFileDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ImageFileDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllImagesWithDataSets(Continuation<? super List<ImageFileWithDataSet>> continuation) {
        try {
            // The query takes no arguments. The statement is released in the inner finally only
            // after the cursor is closed.
            final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM image_file", 0);
            // The signal is handed to Room so that cancelling the coroutine can cancel the running
            // query.
            final CancellationSignal cancellationSignal = new CancellationSignal();
            RoomDatabase database = this.__db;
            Callable<List<ImageFileWithDataSet>> callable = new Callable<List<ImageFileWithDataSet>>() {
                @Override
                public List<ImageFileWithDataSet> call() throws Exception {
                    ImageFileDao_Impl.this.__db.beginTransaction();
                    ArrayList<ImageFileWithDataSet> result;
                    try {
                        Cursor query = DBUtil.query(ImageFileDao_Impl.this.__db, statement, true);
                        try {
                            // These lookups throw when a column is missing, unlike the relation
                            // fetch, which quietly returns on a missing column.
                            int imageIdIndex = CursorUtil.getColumnIndexOrThrow(query, "image_file_id");
                            int imageNameIndex = CursorUtil.getColumnIndexOrThrow(query, "imageName");
                            int imageLinkIndex = CursorUtil.getColumnIndexOrThrow(query, "imageLink");
                            LongSparseArray<ArrayList<ImageDataSet>> dataSetsByImageId = new LongSparseArray<>();
                            while (query.moveToNext()) {
                                long imageId = query.getLong(imageIdIndex);
                                // Key lookup: adds each image id once
                                if (!dataSetsByImageId.containsKey(imageId)) {
                                    dataSetsByImageId.put(imageId, new ArrayList<>());
                                }
                            }
                            // Rewinds to before the first row. Without this, the second loop would
                            // start at the end and build an empty list.
                            query.moveToPosition(-1);
                            ImageFileDao_Impl.this.__fetchRelationshipimageDataSetAscomAppTextExtractAiDbImageDataSet(dataSetsByImageId);
                            result = new ArrayList<>(query.getCount());
                            while (query.moveToNext()) {
                                long imageId = query.getLong(imageIdIndex);
                                String imageName = query.isNull(imageNameIndex) ? null : query.getString(imageNameIndex);
                                String imageLink = query.isNull(imageLinkIndex) ? null : query.getString(imageLinkIndex);
                                ImageFile imageFile = new ImageFile(imageId, imageName, imageLink);
                                // Each id was put into the map in the first pass, so this lookup
                                // finds a list for every row. Rows sharing an id would share the
                                // same list object.
                                ArrayList<ImageDataSet> dataSets = dataSetsByImageId.get(query.getLong(imageIdIndex), null);
                                result.add(new ImageFileWithDataSet(imageFile, dataSets));
                            }
                            ImageFileDao_Impl.this.__db.setTransactionSuccessful();
                        } finally {
                            query.close();
                            statement.release();
                        }
                    } finally {
                        ImageFileDao_Impl.this.__db.endTransaction();
                    }
                    // Reached only when no exception was thrown, so result is assigned by this
                    // point.
                    return result;
                }
            };
            Object value;
            // Run directly inside an open transaction, otherwise on the transaction dispatcher
            if (database.isOpenInternal() && database.inTransaction()) {
                // Here value is the finished list itself, returned without suspending.
                value = callable.call();
            } else {
                // Room runs the callable on its transaction dispatcher (reusing the caller's
                // transaction if there is one) and cancels the query if the coroutine is cancelled.
                value = CoroutinesRoom.execute(database, true, cancellationSignal, callable, continuation);
            }
            return value;
        } catch (Throwable throwable) {
            // Any exception from the callable, checked or not, escapes unchanged.
            throw rethrowUnchecked(throwable);
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Wraps the recursive call so each chunk reuses the same fetch logic.
     */
    private Unit fetchImageDataSetChunk(LongSparseArray<ArrayList<ImageDataSet>> map) {
        __fetchRelationshipimageDataSetAscomAppTextExtractAiDbImageDataSet(map);
        return Unit.INSTANCE;
    }


    /**
     * Fills the lists already in the map, in place, and returns nothing. An empty map issues no
     * query.
     */
    private void __fetchRelationshipimageDataSetAscomAppTextExtractAiDbImageDataSet(LongSparseArray<ArrayList<ImageDataSet>> map) {
        if (map.size() == 0) {
            return;
        }
        // SQLite limits bound variables, so large key sets are fetched in chunks of 999
        if (map.size() > 999) {
            // The chunk holds the same list objects as map, so rows added during a chunk's fetch
            // show up in the caller's map.
            LongSparseArray<ArrayList<ImageDataSet>> chunk = new LongSparseArray<>(999);
            int size = map.size();
            int index = 0;
            loop0:
            while (true) {
                int chunkSize = 0;
                while (index < size) {
                    chunk.put(map.keyAt(index), map.valueAt(index));
                    index++;
                    chunkSize++;
                    // A full chunk is fetched, then cleared, and the labelled continue restarts
                    // the count at 0. With 2500 keys the fetches have 999, 999 and 502 keys. Each
                    // fetch has at most 999 keys, so the recursive call takes the single-query
                    // path below.
                    if (chunkSize == 999) {
                        fetchImageDataSetChunk(chunk);
                        chunk.clear();
                        continue loop0;
                    }
                }
                // Fetches the final partial chunk. With exactly 1998 keys, the second full chunk
                // already fired, so chunkSize is 0 here and no extra query runs.
                if (chunkSize > 0) {
                    fetchImageDataSetChunk(chunk);
                }
                return;
            }
        }
        // One placeholder per key; for 3 keys the clause becomes IN (?,?,?).
        StringBuilder queryBuilder = new StringBuilder("SELECT `data_set_id`,`dataSet`,`image_file_id` FROM `image_data_set` WHERE `image_file_id` IN (");
        int inputSize = map.size();
        for (int i = 0; i < inputSize; i++) {
            queryBuilder.append("?");
            if (i < inputSize - 1) {
                queryBuilder.append(",");
            }
        }
        queryBuilder.append(")");
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(queryBuilder.toString(), inputSize + 0);
        // SQLite bind indexes start at 1, so key i goes to placeholder i + 1.
        int argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            statement.bindLong(argIndex, map.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.__db, statement, false);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursor, "image_file_id");
            // When the id column is absent, the method returns and the lists stay empty.
            if (columnIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                ArrayList<ImageDataSet> dataSets = map.get(cursor.getLong(columnIndex), null);
                // Skips any row whose image id has no entry in the map.
                if (dataSets != null) {
                    // Columns are read by position, matching the SELECT order: data_set_id,
                    // dataSet, image_file_id.
                    dataSets.add(new ImageDataSet(cursor.getLong(0), cursor.isNull(1) ? null : cursor.getString(1), cursor.getLong(2)));
                }
            }
        } finally {
            cursor.close();
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw; the method never returns
        // normally.
        throw (T) thrown;
    }
}
