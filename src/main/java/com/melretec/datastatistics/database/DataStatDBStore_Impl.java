/*
 * Implements the database class on top of Room's open helper. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, opens and validates the single EventModel table.
 * The remaining methods give Room its invalidation tracker, converter lists and migration lists.
 * The DAO is built once per database object and reused, sharing this object's open helper and
 * transaction methods. Room calls createOpenHelper and createInvalidationTracker itself while
 * building the database, so their contents must stay in step with the EventModel entity and the
 * DAO queries.
 */
package com.melretec.datastatistics.database;

import androidx.room.RoomDatabase;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.TableInfo;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.migration.Migration;
import androidx.annotation.NonNull;
import com.melretec.datastatistics.database.dao2.EventModelDao;
import com.melretec.datastatistics.database.dao2.EventModelDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class DataStatDBStore_Impl extends DataStatDBStore {
  /**
   * Cached DAO. It is volatile so the double-checked lock in getEventModelDao publishes a fully
   * built instance to other threads.
   */
  private volatile EventModelDao _eventModelDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is constructed with schema version 1, which must match the version in the
    // @Database annotation. The two hashes passed at the end let Room detect a stored schema that
    // no longer matches this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column order, types and not-null flags here must agree with onValidateSchema and with
        // the DAO's insert statement. autoDBid is the autoincrement key, while id is an ordinary
        // required integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EventModel` (`autoDBid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `eventId` TEXT, `eventType` TEXT, `pageId` TEXT, `pageBizId` TEXT, `pageBizType` TEXT, `bizType` TEXT, `bizId` TEXT, `mallNo` TEXT, `timestamp` INTEGER NOT NULL, `params` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema hash in row 42 of the master table. It equals the first hash passed
        // to RoomOpenHelper, so a later open compares the two to decide whether the file matches
        // this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '74756045f35b09547f4cd5171efe6453')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on the destructive fallback, so every stored event is lost; registered callbacks
        // are told only after the drop.
        _db.execSQL("DROP TABLE IF EXISTS `EventModel`");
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
        // Stores the open database before initializing the tracker and notifying callbacks, since
        // those steps may issue queries through this object.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before any migration step runs; onPostMigrate has
        // nothing to restore afterwards.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected table description. Each Column takes a name, SQL type, not-null
        // flag, primary-key position (1 only for autoDBid, 0 for the rest), no default value and a
        // creation marker. There are no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsEventModel = new HashMap<String, TableInfo.Column>(12);
        _columnsEventModel.put("autoDBid", new TableInfo.Column("autoDBid", "INTEGER", true, 1, null, 1));
        _columnsEventModel.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsEventModel.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0, null, 1));
        _columnsEventModel.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0, null, 1));
        _columnsEventModel.put("pageId", new TableInfo.Column("pageId", "TEXT", false, 0, null, 1));
        _columnsEventModel.put("pageBizId", new TableInfo.Column("pageBizId", "TEXT", false, 0, null, 1));
        _columnsEventModel.put("pageBizType", new TableInfo.Column("pageBizType", "TEXT", false, 0, null, 1));
        _columnsEventModel.put("bizType", new TableInfo.Column("bizType", "TEXT", false, 0, null, 1));
        _columnsEventModel.put("bizId", new TableInfo.Column("bizId", "TEXT", false, 0, null, 1));
        _columnsEventModel.put("mallNo", new TableInfo.Column("mallNo", "TEXT", false, 0, null, 1));
        _columnsEventModel.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsEventModel.put("params", new TableInfo.Column("params", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventModel = new TableInfo("EventModel", _columnsEventModel, _foreignKeysEventModel, _indicesEventModel);
        final TableInfo _existingEventModel = TableInfo.read(_db, "EventModel");
        // Any difference, such as a missing column or a changed not-null flag, yields a failed
        // result carrying both descriptions. This makes Room fail the open instead of reading rows
        // into mismatched fields.
        if (! _infoEventModel.equals(_existingEventModel)) {
          return new RoomOpenHelper.ValidationResult(false, "EventModel(com.melretec.datastatistics.model.EventModel).\n"
                  + " Expected:\n" + _infoEventModel + "\n"
                  + " Found:\n" + _existingEventModel);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "74756045f35b09547f4cd5171efe6453", "a27346a18ca11ad448073f53b5d31d75");
    // Hands the callback to whatever SQLite helper factory the configuration carries, under the
    // configured file name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only EventModel is observed for changes; with no shadow tables or views, both maps stay
    // empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EventModel");
  }

  @Override
  public void clearAllTables() {
    // Deletes all rows in one transaction, then forces a full WAL checkpoint and compacts the
    // file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `EventModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside an open transaction. It is therefore skipped when this thread
      // still holds the database lock, for example when called from within an outer transaction.
      if (!_db.isDbLockedByCurrentThread()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, so its entry maps to an empty list.
    _typeConvertersMap.put(EventModelDao.class, EventModelDao_Impl.getRequiredConverters());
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
    // No automatic migrations exist for version 1; upgrades rely on the destructive fallback set
    // when the database is built.
    return Arrays.asList();
  }

  @Override
  public EventModelDao getEventModelDao() {
    // Fast path without locking once the DAO exists. The synchronized block re-checks, so
    // concurrent first calls still build only one instance.
    if (_eventModelDao != null) {
      return _eventModelDao;
    } else {
      synchronized(this) {
        if(_eventModelDao == null) {
          _eventModelDao = new EventModelDao_Impl(this);
        }
        return _eventModelDao;
      }
    }
  }
}
