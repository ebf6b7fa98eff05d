package com.app.text_extract_ai.db;

import a2.a_2;

import android.content.Context;

import androidx.room.e0_2;
import androidx.room.e_2;
import androidx.room.f0_2;
import androidx.room.g0_2;
import androidx.room.p_2;

import c2.b_2;
import c2.d_2;
import c2.f_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import t7.c0_2;

@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class MyDatabase_Impl extends MyDatabase {
  private volatile DataSetDao _dataSetDao;

  private volatile ImageFileDao _imageFileDao;

  @Override
  public f_2 createOpenHelper(final e_2 config) {
    // The hash written to room_master_table must equal the first hash passed with this callback,
    // or Room rejects the stored schema on open.
    final g0_2 _openCallback = new g0_2(config, new e0_2(1) {
      @Override
      public void createAllTables(final b_2 db) {
        db.i("CREATE TABLE IF NOT EXISTS `Image_File` (`image_file_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imageName` TEXT NOT NULL, `imageLink` TEXT NOT NULL)");
        // image_file_id here has no foreign key, so deleting an Image_File row leaves its data
        // sets in place.
        db.i("CREATE TABLE IF NOT EXISTS `image_data_set` (`data_set_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dataSet` TEXT NOT NULL, `image_file_id` INTEGER NOT NULL)");
        db.i("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id keeps room_master_table at one row, because REPLACE overwrites it on every
        // create.
        db.i("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '422503311e6c2adbe78cce97dc2403be')");
      }

      @Override
      public void dropAllTables(final b_2 db) {
        db.i("DROP TABLE IF EXISTS `Image_File`");
        db.i("DROP TABLE IF EXISTS `image_data_set`");
        final List<? extends o2.b_2> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (o2.b_2 _callback : _callbacks) {
            _callback.getClass();
          }
        }
      }

      @Override
      public void onCreate(final b_2 db) {
        final List<? extends o2.b_2> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (o2.b_2 _callback : _callbacks) {
            _callback.getClass();
          }
        }
      }

      @Override
      public void onOpen(final b_2 db) {
        // Set before tracker init and callbacks so both see the opened database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends o2.b_2> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (o2.b_2 _callback : _callbacks) {
            _callback.a(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final b_2 db) {
        c0_2.u(db);
      }

      @Override
      public void onPostMigrate(final b_2 db) {
      }

      @Override
      public f0_2 onValidateSchema(final b_2 db) {
        // These expected columns must match the CREATE statements above one for one, or validation
        // fails with an Expected/Found message.
        final HashMap<String, a_2> _columnsImageFile = new HashMap<String, a_2>(3);
        _columnsImageFile.put("image_file_id", new a_2(1, "image_file_id", "INTEGER", null, true, 1));
        _columnsImageFile.put("imageName", new a_2(0, "imageName", "TEXT", null, true, 1));
        _columnsImageFile.put("imageLink", new a_2(0, "imageLink", "TEXT", null, true, 1));
        final HashSet _foreignKeysImageFile = new HashSet(0);
        final HashSet _indicesImageFile = new HashSet(0);
        final a2.e_2 _infoImageFile = new a2.e_2("Image_File", _columnsImageFile, _foreignKeysImageFile, _indicesImageFile);
        final a2.e_2 _existingImageFile = a2.e_2.a(db, "Image_File");
        // The first mismatched table returns at once, so image_data_set is not checked in that
        // case.
        if (!_infoImageFile.equals(_existingImageFile)) {
          return new f0_2(false, "Image_File(com.app.text_extract_ai.db.ImageFile).\n"
                  + " Expected:\n" + _infoImageFile + "\n"
                  + " Found:\n" + _existingImageFile);
        }
        final HashMap<String, a_2> _columnsDataSet = new HashMap<String, a_2>(3);
        _columnsDataSet.put("data_set_id", new a_2(1, "data_set_id", "INTEGER", null, true, 1));
        _columnsDataSet.put("dataSet", new a_2(0, "dataSet", "TEXT", null, true, 1));
        _columnsDataSet.put("image_file_id", new a_2(0, "image_file_id", "INTEGER", null, true, 1));
        final HashSet _foreignKeysDataSet = new HashSet(0);
        final HashSet _indicesDataSet = new HashSet(0);
        final a2.e_2 _infoDataSet = new a2.e_2("image_data_set", _columnsDataSet, _foreignKeysDataSet, _indicesDataSet);
        final a2.e_2 _existingDataSet = a2.e_2.a(db, "image_data_set");
        if (!_infoDataSet.equals(_existingDataSet)) {
          return new f0_2(false, "image_data_set(com.app.text_extract_ai.db.ImageDataSet).\n"
                  + " Expected:\n" + _infoDataSet + "\n"
                  + " Found:\n" + _existingDataSet);
        }
        return new f0_2(true, null);
      }
    }, "422503311e6c2adbe78cce97dc2403be", "3e2578b76290e1f8c76f97f2bc502e97");
    final Context _context = config.a;
    final d_2 _sqliteConfig = new d_2(_context, config.b, _openCallback, false, false);
    return config.c.e(_sqliteConfig);
  }

  @Override
  public p_2 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables report changes; there are no views or shadow tables to map.
    return new p_2(this, _shadowTablesMap, _viewTables, "Image_File","image_data_set");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread because the deletes and VACUUM block.
    super.assertNotMainThread();
    final b_2 _db = super.getOpenHelper().H();
    try {
      // Both deletes share one transaction, so either both tables empty or neither does.
      // AUTOINCREMENT counters in sqlite_sequence survive DELETE, so new ids continue past the old
      // ones.
      super.beginTransaction();
      _db.i("DELETE FROM `Image_File`");
      _db.i("DELETE FROM `image_data_set`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoint runs after the transaction ends, and its cursor is closed at once.
      _db.I("PRAGMA wal_checkpoint(FULL)").close();
      // Compact the file only when no transaction is still open
      if (!_db.b0()) {
        _db.i("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ImageFileDao.class, ImageFileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DataSetDao.class, DataSetDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends z1.a_2>> getRequiredAutoMigrationSpecs() {
    // Empty, so no auto-migrations run.
    final HashSet<Class<? extends z1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends z1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<z1.b_2> getAutoMigrations(
      final Map<Class<? extends z1.a_2>, z1.a_2> autoMigrationSpecsMap) {
    final List<z1.b_2> _autoMigrations = new ArrayList<z1.b_2>();
    return _autoMigrations;
  }

  @Override
  public ImageFileDao imageFileDao() {
    // Double-checked locking builds at most one DAO per database.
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
