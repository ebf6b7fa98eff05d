/*
 * Room database with two tables, Image_File and image_data_set, at schema version 1.
 * createOpenHelper wraps a delegate that creates the tables, stores an identity hash in
 * room_master_table and, when the database is opened, checks that the existing columns match the
 * expected ones. The resulting helper is built by the configuration's own factory. The
 * invalidation tracker watches the same two tables, and clearAllTables empties both in one
 * transaction. The two DAOs are created lazily, at most once per database instance, through
 * double-checked locking on this object.
 */
package com.app.text_extract_ai.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class MyDatabase_Impl extends MyDatabase {
  // Cached DAO; volatile so that the unlocked null check in dataSetDao sees an instance fully
  // published by another thread.
  private volatile DataSetDao _dataSetDao;

  private volatile ImageFileDao _imageFileDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 1 passed to Delegate is the schema version. The two hashes at the end of the call are
    // the identity hash, which RoomOpenHelper compares with the one stored in room_master_table,
    // and a legacy hash it also accepts.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Image_File` (`image_file_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imageName` TEXT NOT NULL, `imageLink` TEXT NOT NULL)");
        // image_file_id here refers to Image_File only by value; no foreign key is declared, so
        // SQLite does not check it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `image_data_set` (`data_set_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dataSet` TEXT NOT NULL, `image_file_id` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps exactly one row holding the identity hash,
        // so a rerun overwrites it instead of adding a row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '422503311e6c2adbe78cce97dc2403be')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Drops only the entity tables; room_master_table is left in place.
        db.execSQL("DROP TABLE IF EXISTS `Image_File`");
        db.execSQL("DROP TABLE IF EXISTS `image_data_set`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.getClass();
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.getClass();
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is assigned before the tracker is initialised because the tracker works on
        // this open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes any FTS content-sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Column arguments are name, type, NOT NULL, primary key position (1 for the key column, 0
        // otherwise), default value and the source of the definition. equals compares these
        // against the table as read back from SQLite, and any difference returns a failed result
        // whose message shows the expected and found forms.
        final HashMap<String, TableInfo.Column> _columnsImageFile = new HashMap<String, TableInfo.Column>(3);
        _columnsImageFile.put("image_file_id", new TableInfo.Column("image_file_id", "INTEGER", true, 1, null, 1));
        _columnsImageFile.put("imageName", new TableInfo.Column("imageName", "TEXT", true, 0, null, 1));
        _columnsImageFile.put("imageLink", new TableInfo.Column("imageLink", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysImageFile = new HashSet(0);
        final HashSet _indicesImageFile = new HashSet(0);
        final TableInfo _infoImageFile = new TableInfo("Image_File", _columnsImageFile, _foreignKeysImageFile, _indicesImageFile);
        final TableInfo _existingImageFile = TableInfo.read(db, "Image_File");
        if (!_infoImageFile.equals(_existingImageFile)) {
          return new RoomOpenHelper.ValidationResult(false, "Image_File(com.app.text_extract_ai.db.ImageFile).\n"
                  + " Expected:\n" + _infoImageFile + "\n"
                  + " Found:\n" + _existingImageFile);
        }
        // The same check for image_data_set runs only if Image_File passed, so at most one
        // mismatched table is reported.
        final HashMap<String, TableInfo.Column> _columnsDataSet = new HashMap<String, TableInfo.Column>(3);
        _columnsDataSet.put("data_set_id", new TableInfo.Column("data_set_id", "INTEGER", true, 1, null, 1));
        _columnsDataSet.put("dataSet", new TableInfo.Column("dataSet", "TEXT", true, 0, null, 1));
        _columnsDataSet.put("image_file_id", new TableInfo.Column("image_file_id", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysDataSet = new HashSet(0);
        final HashSet _indicesDataSet = new HashSet(0);
        final TableInfo _infoDataSet = new TableInfo("image_data_set", _columnsDataSet, _foreignKeysDataSet, _indicesDataSet);
        final TableInfo _existingDataSet = TableInfo.read(db, "image_data_set");
        if (!_infoDataSet.equals(_existingDataSet)) {
          return new RoomOpenHelper.ValidationResult(false, "image_data_set(com.app.text_extract_ai.db.ImageDataSet).\n"
                  + " Expected:\n" + _infoDataSet + "\n"
                  + " Found:\n" + _existingDataSet);
        }
        // Both tables match, so opening continues.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "422503311e6c2adbe78cce97dc2403be", "3e2578b76290e1f8c76f97f2bc502e97");
    final Context _context = config.context;
    // The name comes from the Room configuration; both false flags turn off the no-backup
    // directory and data loss on recovery.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, config.name, _openCallback, false, false);
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables or views, so only the two named
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Image_File","image_data_set");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Image_File`");
      _db.execSQL("DELETE FROM `image_data_set`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, after the transaction ends, so write-ahead log contents are copied into
      // the main file before compaction; closing the cursor releases it at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // Compact the file only when no transaction is still open
      if (!_db.inTransaction()) {
        // SQLite rejects VACUUM inside a transaction, and a transaction opened by the caller is
        // still active after endTransaction.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // For each DAO, the list of type converter classes its implementation needs, which Room checks
    // against the converters it was given.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ImageFileDao.class, ImageFileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DataSetDao.class, DataSetDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, because no automatic migrations are declared.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ImageFileDao imageFileDao() {
    // The fast path reads the volatile field without locking. Inside the lock the field is checked
    // again, so two racing threads still create only one instance. The lock is this database
    // object, which dataSetDao also uses.
    if (_imageFileDao != null) {
      return _imageFileDao;
    } else {
      synchronized(this) {
        if(_imageFileDao == null) {
          _imageFileDao = new ImageFileDao_Impl(this);
        }
        return _imageFileDao;
      }
    }
  }

  @Override
  public DataSetDao dataSetDao() {
    // Same double-checked pattern as imageFileDao, sharing the same lock.
    if (_dataSetDao != null) {
      return _dataSetDao;
    } else {
      synchronized(this) {
        if(_dataSetDao == null) {
          _dataSetDao = new DataSetDao_Impl(this);
        }
        return _dataSetDao;
      }
    }
  }
}
