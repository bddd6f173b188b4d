/*
 * Implements the comment database for Room with one table, CommentCacheModel. Room calls
 * createOpenHelper while the database is built. The delegate's callbacks create, drop, open and
 * validate that table, and the identity hash stored in room_master_table is what lets Room check
 * that the file's schema matches version 1. The invalidation tracker watches only this table, and
 * the DAO is created lazily and reused. clearAllTables empties the table and then compacts the
 * file.
 */
package com.melretec.comment.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.melretec.comment.database.dao2.CommentCacheModelDao;
import com.melretec.comment.database.dao2.CommentCacheModelDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CommentDBStore_Impl extends CommentDBStore {
  /**
   * Volatile so that the lazy creation in getCommentCacheModelDao publishes one fully built DAO to
   * every thread.
   */
  private volatile CommentCacheModelDao _commentCacheModelDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // _id is the INTEGER primary key, and the other three columns are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CommentCacheModel` (`content` TEXT, `bizId` TEXT, `type` TEXT, `_id` INTEGER, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row, which holds the identity hash that Room compares
        // when the database is opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3be6eb6c281ad7db7bc5ec8501a6220f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used by the destructive fallback set in CommentDBStore.create. Registered callbacks are
        // then told through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `CommentCacheModel`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and invalidation tracking is started before user callbacks run,
        // so those callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room removes full-text sync triggers before a migration. This schema has no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected columns: each is nullable, and _id has primary-key position 1. The table
        // has no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsCommentCacheModel = new HashMap<String, TableInfo.Column>(4);
        _columnsCommentCacheModel.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsCommentCacheModel.put("bizId", new TableInfo.Column("bizId", "TEXT", false, 0, null, 1));
        _columnsCommentCacheModel.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsCommentCacheModel.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommentCacheModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommentCacheModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommentCacheModel = new TableInfo("CommentCacheModel", _columnsCommentCacheModel, _foreignKeysCommentCacheModel, _indicesCommentCacheModel);
        final TableInfo _existingCommentCacheModel = TableInfo.read(_db, "CommentCacheModel");
        // If the columns on disk differ, this returns a failure with the expected and found
        // descriptions, and Room refuses to open the database.
        if (! _infoCommentCacheModel.equals(_existingCommentCacheModel)) {
          return new RoomOpenHelper.ValidationResult(false, "CommentCacheModel(com.melretec.comment.model.CommentCacheModel).\n"
                  + " Expected:\n" + _infoCommentCacheModel + "\n"
                  + " Found:\n" + _existingCommentCacheModel);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3be6eb6c281ad7db7bc5ec8501a6220f", "94b9d518d633ac2363ed60f5f67b38bf");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the actual SQLite helper from the database name and the
    // callback above.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow or view tables, so writes to CommentCacheModel are the only thing that
    // triggers invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CommentCacheModel");
  }

  @Override
  public void clearAllTables() {
    // Must be called off the main thread, even though the builder allows main-thread queries. The
    // delete runs in a transaction. Afterwards the WAL is checkpointed, and VACUUM runs only when
    // no outer transaction is open, because it can't run inside one.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CommentCacheModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the type converters it needs, as the DAO itself reports them.
    _typeConvertersMap.put(CommentCacheModelDao.class, CommentCacheModelDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations exist, so a version change falls back to dropping the table.
    return Arrays.asList();
  }

  @Override
  public CommentCacheModelDao getCommentCacheModelDao() {
    // Double-checked creation: the first caller builds the DAO under the lock, and later calls
    // return the stored instance.
    if (_commentCacheModelDao != null) {
      return _commentCacheModelDao;
    } else {
      synchronized(this) {
        if(_commentCacheModelDao == null) {
          _commentCacheModelDao = new CommentCacheModelDao_Impl(this);
        }
        return _commentCacheModelDao;
      }
    }
  }
}
