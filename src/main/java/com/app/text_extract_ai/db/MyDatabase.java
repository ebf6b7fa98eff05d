/*
 * Abstract Room database that hands out the data-set DAO and the image-file DAO.
 */
package com.app.text_extract_ai.db;

import androidx.room.RoomDatabase;

public abstract class MyDatabase extends RoomDatabase {
    public abstract DataSetDao dataSetDao();

    public abstract ImageFileDao imageFileDao();
}
