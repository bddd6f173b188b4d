/*
 * Defines the schema of nine SQLite tables on top of Room's database base class and hands out one
 * data access object per table. The open helper built in createOpenHelper lets Room create the
 * tables on first use. It drops and rebuilds them on a destructive migration and checks the column
 * layout after migrations. The same nine table names recur in the create, drop, validate,
 * invalidation-tracking and clear steps, so adding, removing or renaming a table means editing
 * each of those places together. Every DAO is created lazily on first request and shares this
 * database instance.
 */
package com.melretec.main.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;
import androidx.room.util.DBUtil;
import androidx.annotation.NonNull;
import com.melretec.main.database.dao2.CardModelDao;
import com.melretec.main.database.dao2.CardModelDao_Impl;
import com.melretec.main.database.dao2.FunctionModuleModelDao;
import com.melretec.main.database.dao2.FunctionModuleModelDao_Impl;
import com.melretec.main.database.dao2.HomeCardModelDao;
import com.melretec.main.database.dao2.HomeCardModelDao_Impl;
import com.melretec.main.database.dao2.HomeEventModelDao;
import com.melretec.main.database.dao2.HomeEventModelDao_Impl;
import com.melretec.main.database.dao2.HomeIconModelDao;
import com.melretec.main.database.dao2.HomeIconModelDao_Impl;
import com.melretec.main.database.dao2.HomeRecommendModelDao;
import com.melretec.main.database.dao2.HomeRecommendModelDao_Impl;
import com.melretec.main.database.dao2.HomeSpecialModelDao;
import com.melretec.main.database.dao2.HomeSpecialModelDao_Impl;
import com.melretec.main.database.dao2.MixcMarketHomeGiftModelDao;
import com.melretec.main.database.dao2.MixcMarketHomeGiftModelDao_Impl;
import com.melretec.main.database.dao2.PromotionModelDao;
import com.melretec.main.database.dao2.PromotionModelDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database object: it answers Room's setup calls (open helper, invalidation tracker,
 * converters, migrations) and caches each DAO in one of the volatile fields below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MainDBStore_Impl extends MainDBStore {
  // Each DAO field starts null and is set at most once, inside its getter's lock on this instance;
  // volatile lets threads that skip the lock see a fully constructed object rather than a
  // half-published one.
  private volatile HomeIconModelDao _homeIconModelDao;

  private volatile HomeSpecialModelDao _homeSpecialModelDao;

  private volatile PromotionModelDao _promotionModelDao;

  private volatile HomeRecommendModelDao _homeRecommendModelDao;

  private volatile MixcMarketHomeGiftModelDao _mixcMarketHomeGiftModelDao;

  private volatile CardModelDao _cardModelDao;

  private volatile FunctionModuleModelDao _functionModuleModelDao;

  private volatile HomeCardModelDao _homeCardModelDao;

  // The last of the nine cached DAOs; like the others, it lives as long as this database instance
  // and is never reset.
  private volatile HomeEventModelDao _homeEventModelDao;

  // Builds the helper Room uses to open the file: a RoomOpenHelper carrying the schema callbacks
  // below, wrapped in a configuration with the database name and created through the configured
  // factory. Opening happens later, when a readable or writable database is first requested.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate declares schema version 3. The two strings passed after it are the identity
    // hash and legacy hash that Room compares with the hash stored in room_master_table on open.
    // If the schema changes without a version change, the hashes differ and the open fails.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // CardModel is keyed by its text code, so two rows with the same code cannot coexist; how
        // a clash is resolved depends on the DAO's insert strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CardModel` (`code` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`code`))");
        // AUTOINCREMENT makes SQLite hand out ever-increasing ids and never reuse the id of a
        // deleted row, unlike a plain INTEGER PRIMARY KEY.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FunctionModuleModel` (`autoDBid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `moduleId` INTEGER NOT NULL, `functionName` TEXT, `functionUrl` TEXT)");
        // mallNo is the only key here, so the table holds at most one row per mallNo; homeType and
        // listContent may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HomeCardModel` (`homeType` TEXT, `mallNo` TEXT NOT NULL, `listContent` TEXT, PRIMARY KEY(`mallNo`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HomeEventModel` (`autoDBid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `beginTime` TEXT, `endTime` TEXT, `eventId` TEXT, `eventPicture` TEXT, `eventSubject` TEXT, `remark` TEXT, `status` TEXT, `type` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HomeIconModel` (`autoDBid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `iconName` TEXT, `iconImageUrl` TEXT, `iconUrl` TEXT, `lastTimeStamp` TEXT, `CCParmClickLastTimeStamp` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HomeRecommendModel` (`autoDBid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `iconImageUrl` TEXT, `iconName` TEXT, `iconTip` TEXT, `iconUrl` TEXT)");
        // pageNum, pages and total are NOT NULL integers stored alongside each row, so every
        // inserted row must carry paging values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HomeSpecialModel` (`autoDBid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `specialId` TEXT, `specialPic` TEXT, `specialTitle` TEXT, `pageType` INTEGER NOT NULL, `content` TEXT, `timestamp` INTEGER NOT NULL, `pageNum` INTEGER NOT NULL, `pages` INTEGER NOT NULL, `total` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MixcMarketHomeGiftModel` (`autoDBid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `giftId` TEXT, `giftName` TEXT, `giftPictureUrl` TEXT, `mixcCoin` TEXT, `status` TEXT, `desc` TEXT, `point` TEXT, `type` INTEGER NOT NULL, `stockNumb` INTEGER NOT NULL, `leftCount` INTEGER NOT NULL, `minPoint` INTEGER NOT NULL, `maxPoint` INTEGER NOT NULL, `url` TEXT)");
        // Same paging columns as HomeSpecialModel; promotionBrowseCount is declared first, which
        // is harmless because validation compares columns by name, not by position.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PromotionModel` (`promotionBrowseCount` TEXT, `autoDBid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `promotionId` TEXT, `promotionPic` TEXT, `promotionSubtitle` TEXT, `promotionTitle` TEXT, `promotionUrl` TEXT, `content` TEXT, `timestamp` INTEGER NOT NULL, `pageNum` INTEGER NOT NULL, `pages` INTEGER NOT NULL, `total` INTEGER NOT NULL)");
        // Room's bookkeeping table for the identity hash; it is not one of the nine data tables
        // and is never dropped or cleared by this class.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id, so re-running table creation
        // after a destructive migration overwrites the hash instead of failing on a duplicate key.
        // The value must match the identity hash passed with the delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a2a3b8855c02de71854c07b2d338af2a')");
      }

      // Runs during a destructive migration, before Room calls createAllTables again; every row in
      // the nine tables is lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CardModel`");
        _db.execSQL("DROP TABLE IF EXISTS `FunctionModuleModel`");
        _db.execSQL("DROP TABLE IF EXISTS `HomeCardModel`");
        _db.execSQL("DROP TABLE IF EXISTS `HomeEventModel`");
        _db.execSQL("DROP TABLE IF EXISTS `HomeIconModel`");
        _db.execSQL("DROP TABLE IF EXISTS `HomeRecommendModel`");
        _db.execSQL("DROP TABLE IF EXISTS `HomeSpecialModel`");
        _db.execSQL("DROP TABLE IF EXISTS `MixcMarketHomeGiftModel`");
        _db.execSQL("DROP TABLE IF EXISTS `PromotionModel`");
        // mCallbacks is null when no callbacks were registered. Each registered callback is told
        // after all drops have run, so it sees the emptied schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Room calls this after createAllTables on a brand-new database, so callbacks can seed data
      // into tables that already exist.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Called each time the file is opened, after creation or migration.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and the invalidation tracker must be set up before user callbacks
        // run, so a callback that queries or observes tables works against a ready instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes full-text-search sync triggers before migrations run, so migration SQL is not
      // blocked by triggers on tables it alters.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is restored after migration: the invalidation tracker lists no shadow tables, so
      // no sync triggers need recreating.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Rebuilds the expected description of each table and compares it with what TableInfo.read
      // finds in the file. It stops at the first mismatch, so only one bad table is reported per
      // open; the failure text carries both layouts for diagnosis.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCardModel = new HashMap<String, TableInfo.Column>(2);
        // Column arguments are name, SQLite type, NOT NULL flag, position in the primary key (1
        // for the sole key column, 0 for non-key), default value (none here) and origin marker.
        _columnsCardModel.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
        _columnsCardModel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        // Empty foreign-key and index sets are part of the comparison: adding an index or foreign
        // key in the CREATE statement without listing it here makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCardModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCardModel = new TableInfo("CardModel", _columnsCardModel, _foreignKeysCardModel, _indicesCardModel);
        final TableInfo _existingCardModel = TableInfo.read(_db, "CardModel");
        // TableInfo equality compares table name, the column map by name, foreign keys and
        // indices. A column whose type, nullability or key position differs from the CREATE
        // statement is a mismatch.
        if (!_infoCardModel.equals(_existingCardModel)) {
          // The text in parentheses names the entity class mapped to the table; it is only used in
          // the failure message.
          return new RoomOpenHelper.ValidationResult(false, "CardModel(com.melretec.main.model.CardModel).\n"
                  + " Expected:\n" + _infoCardModel + "\n"
                  + " Found:\n" + _existingCardModel);
        }
        final HashMap<String, TableInfo.Column> _columnsFunctionModuleModel = new HashMap<String, TableInfo.Column>(4);
        _columnsFunctionModuleModel.put("autoDBid", new TableInfo.Column("autoDBid", "INTEGER", true, 1, null, 1));
        _columnsFunctionModuleModel.put("moduleId", new TableInfo.Column("moduleId", "INTEGER", true, 0, null, 1));
        _columnsFunctionModuleModel.put("functionName", new TableInfo.Column("functionName", "TEXT", false, 0, null, 1));
        _columnsFunctionModuleModel.put("functionUrl", new TableInfo.Column("functionUrl", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFunctionModuleModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFunctionModuleModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFunctionModuleModel = new TableInfo("FunctionModuleModel", _columnsFunctionModuleModel, _foreignKeysFunctionModuleModel, _indicesFunctionModuleModel);
        final TableInfo _existingFunctionModuleModel = TableInfo.read(_db, "FunctionModuleModel");
        if (!_infoFunctionModuleModel.equals(_existingFunctionModuleModel)) {
          return new RoomOpenHelper.ValidationResult(false, "FunctionModuleModel(com.melretec.main.model.FunctionModuleModel).\n"
                  + " Expected:\n" + _infoFunctionModuleModel + "\n"
                  + " Found:\n" + _existingFunctionModuleModel);
        }
        final HashMap<String, TableInfo.Column> _columnsHomeCardModel = new HashMap<String, TableInfo.Column>(3);
        _columnsHomeCardModel.put("homeType", new TableInfo.Column("homeType", "TEXT", false, 0, null, 1));
        _columnsHomeCardModel.put("mallNo", new TableInfo.Column("mallNo", "TEXT", true, 1, null, 1));
        _columnsHomeCardModel.put("listContent", new TableInfo.Column("listContent", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeCardModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeCardModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeCardModel = new TableInfo("HomeCardModel", _columnsHomeCardModel, _foreignKeysHomeCardModel, _indicesHomeCardModel);
        final TableInfo _existingHomeCardModel = TableInfo.read(_db, "HomeCardModel");
        if (!_infoHomeCardModel.equals(_existingHomeCardModel)) {
          // This table's message names a class under the bean package whose name differs from the
          // table name, so renaming that class need not rename the table.
          return new RoomOpenHelper.ValidationResult(false, "HomeCardModel(com.melretec.main.database.bean.HomeCardModelDB).\n"
                  + " Expected:\n" + _infoHomeCardModel + "\n"
                  + " Found:\n" + _existingHomeCardModel);
        }
        final HashMap<String, TableInfo.Column> _columnsHomeEventModel = new HashMap<String, TableInfo.Column>(9);
        _columnsHomeEventModel.put("autoDBid", new TableInfo.Column("autoDBid", "INTEGER", true, 1, null, 1));
        _columnsHomeEventModel.put("beginTime", new TableInfo.Column("beginTime", "TEXT", false, 0, null, 1));
        _columnsHomeEventModel.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, 1));
        _columnsHomeEventModel.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0, null, 1));
        _columnsHomeEventModel.put("eventPicture", new TableInfo.Column("eventPicture", "TEXT", false, 0, null, 1));
        _columnsHomeEventModel.put("eventSubject", new TableInfo.Column("eventSubject", "TEXT", false, 0, null, 1));
        _columnsHomeEventModel.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsHomeEventModel.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        // type is marked NOT NULL here to match the INTEGER NOT NULL column in the create
        // statement; the two must change together.
        _columnsHomeEventModel.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeEventModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeEventModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeEventModel = new TableInfo("HomeEventModel", _columnsHomeEventModel, _foreignKeysHomeEventModel, _indicesHomeEventModel);
        final TableInfo _existingHomeEventModel = TableInfo.read(_db, "HomeEventModel");
        if (!_infoHomeEventModel.equals(_existingHomeEventModel)) {
          return new RoomOpenHelper.ValidationResult(false, "HomeEventModel(com.melretec.main.model.HomeEventModel).\n"
                  + " Expected:\n" + _infoHomeEventModel + "\n"
                  + " Found:\n" + _existingHomeEventModel);
        }
        final HashMap<String, TableInfo.Column> _columnsHomeIconModel = new HashMap<String, TableInfo.Column>(6);
        _columnsHomeIconModel.put("autoDBid", new TableInfo.Column("autoDBid", "INTEGER", true, 1, null, 1));
        _columnsHomeIconModel.put("iconName", new TableInfo.Column("iconName", "TEXT", false, 0, null, 1));
        _columnsHomeIconModel.put("iconImageUrl", new TableInfo.Column("iconImageUrl", "TEXT", false, 0, null, 1));
        _columnsHomeIconModel.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, 1));
        _columnsHomeIconModel.put("lastTimeStamp", new TableInfo.Column("lastTimeStamp", "TEXT", false, 0, null, 1));
        _columnsHomeIconModel.put("CCParmClickLastTimeStamp", new TableInfo.Column("CCParmClickLastTimeStamp", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeIconModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeIconModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeIconModel = new TableInfo("HomeIconModel", _columnsHomeIconModel, _foreignKeysHomeIconModel, _indicesHomeIconModel);
        final TableInfo _existingHomeIconModel = TableInfo.read(_db, "HomeIconModel");
        if (!_infoHomeIconModel.equals(_existingHomeIconModel)) {
          return new RoomOpenHelper.ValidationResult(false, "HomeIconModel(com.melretec.main.model.HomeIconModel).\n"
                  + " Expected:\n" + _infoHomeIconModel + "\n"
                  + " Found:\n" + _existingHomeIconModel);
        }
        final HashMap<String, TableInfo.Column> _columnsHomeRecommendModel = new HashMap<String, TableInfo.Column>(5);
        _columnsHomeRecommendModel.put("autoDBid", new TableInfo.Column("autoDBid", "INTEGER", true, 1, null, 1));
        _columnsHomeRecommendModel.put("iconImageUrl", new TableInfo.Column("iconImageUrl", "TEXT", false, 0, null, 1));
        _columnsHomeRecommendModel.put("iconName", new TableInfo.Column("iconName", "TEXT", false, 0, null, 1));
        _columnsHomeRecommendModel.put("iconTip", new TableInfo.Column("iconTip", "TEXT", false, 0, null, 1));
        _columnsHomeRecommendModel.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeRecommendModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeRecommendModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeRecommendModel = new TableInfo("HomeRecommendModel", _columnsHomeRecommendModel, _foreignKeysHomeRecommendModel, _indicesHomeRecommendModel);
        final TableInfo _existingHomeRecommendModel = TableInfo.read(_db, "HomeRecommendModel");
        if (!_infoHomeRecommendModel.equals(_existingHomeRecommendModel)) {
          return new RoomOpenHelper.ValidationResult(false, "HomeRecommendModel(com.melretec.main.model.HomeRecommendModel).\n"
                  + " Expected:\n" + _infoHomeRecommendModel + "\n"
                  + " Found:\n" + _existingHomeRecommendModel);
        }
        final HashMap<String, TableInfo.Column> _columnsHomeSpecialModel = new HashMap<String, TableInfo.Column>(10);
        // autoDBid is the sole primary key column (position 1); every other column here has
        // position 0.
        _columnsHomeSpecialModel.put("autoDBid", new TableInfo.Column("autoDBid", "INTEGER", true, 1, null, 1));
        _columnsHomeSpecialModel.put("specialId", new TableInfo.Column("specialId", "TEXT", false, 0, null, 1));
        _columnsHomeSpecialModel.put("specialPic", new TableInfo.Column("specialPic", "TEXT", false, 0, null, 1));
        _columnsHomeSpecialModel.put("specialTitle", new TableInfo.Column("specialTitle", "TEXT", false, 0, null, 1));
        _columnsHomeSpecialModel.put("pageType", new TableInfo.Column("pageType", "INTEGER", true, 0, null, 1));
        _columnsHomeSpecialModel.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsHomeSpecialModel.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsHomeSpecialModel.put("pageNum", new TableInfo.Column("pageNum", "INTEGER", true, 0, null, 1));
        _columnsHomeSpecialModel.put("pages", new TableInfo.Column("pages", "INTEGER", true, 0, null, 1));
        _columnsHomeSpecialModel.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeSpecialModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeSpecialModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeSpecialModel = new TableInfo("HomeSpecialModel", _columnsHomeSpecialModel, _foreignKeysHomeSpecialModel, _indicesHomeSpecialModel);
        final TableInfo _existingHomeSpecialModel = TableInfo.read(_db, "HomeSpecialModel");
        if (!_infoHomeSpecialModel.equals(_existingHomeSpecialModel)) {
          return new RoomOpenHelper.ValidationResult(false, "HomeSpecialModel(com.melretec.main.model.HomeSpecialModel).\n"
                  + " Expected:\n" + _infoHomeSpecialModel + "\n"
                  + " Found:\n" + _existingHomeSpecialModel);
        }
        // Fourteen columns; the map's initial capacity equals the column count, as in the other
        // tables, and has no effect on the comparison.
        final HashMap<String, TableInfo.Column> _columnsMixcMarketHomeGiftModel = new HashMap<String, TableInfo.Column>(14);
        _columnsMixcMarketHomeGiftModel.put("autoDBid", new TableInfo.Column("autoDBid", "INTEGER", true, 1, null, 1));
        _columnsMixcMarketHomeGiftModel.put("giftId", new TableInfo.Column("giftId", "TEXT", false, 0, null, 1));
        _columnsMixcMarketHomeGiftModel.put("giftName", new TableInfo.Column("giftName", "TEXT", false, 0, null, 1));
        _columnsMixcMarketHomeGiftModel.put("giftPictureUrl", new TableInfo.Column("giftPictureUrl", "TEXT", false, 0, null, 1));
        _columnsMixcMarketHomeGiftModel.put("mixcCoin", new TableInfo.Column("mixcCoin", "TEXT", false, 0, null, 1));
        _columnsMixcMarketHomeGiftModel.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsMixcMarketHomeGiftModel.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, 1));
        _columnsMixcMarketHomeGiftModel.put("point", new TableInfo.Column("point", "TEXT", false, 0, null, 1));
        _columnsMixcMarketHomeGiftModel.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsMixcMarketHomeGiftModel.put("stockNumb", new TableInfo.Column("stockNumb", "INTEGER", true, 0, null, 1));
        _columnsMixcMarketHomeGiftModel.put("leftCount", new TableInfo.Column("leftCount", "INTEGER", true, 0, null, 1));
        _columnsMixcMarketHomeGiftModel.put("minPoint", new TableInfo.Column("minPoint", "INTEGER", true, 0, null, 1));
        _columnsMixcMarketHomeGiftModel.put("maxPoint", new TableInfo.Column("maxPoint", "INTEGER", true, 0, null, 1));
        _columnsMixcMarketHomeGiftModel.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMixcMarketHomeGiftModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMixcMarketHomeGiftModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMixcMarketHomeGiftModel = new TableInfo("MixcMarketHomeGiftModel", _columnsMixcMarketHomeGiftModel, _foreignKeysMixcMarketHomeGiftModel, _indicesMixcMarketHomeGiftModel);
        final TableInfo _existingMixcMarketHomeGiftModel = TableInfo.read(_db, "MixcMarketHomeGiftModel");
        if (!_infoMixcMarketHomeGiftModel.equals(_existingMixcMarketHomeGiftModel)) {
          return new RoomOpenHelper.ValidationResult(false, "MixcMarketHomeGiftModel(com.melretec.main.model.MixcMarketHomeGiftModel).\n"
                  + " Expected:\n" + _infoMixcMarketHomeGiftModel + "\n"
                  + " Found:\n" + _existingMixcMarketHomeGiftModel);
        }
        final HashMap<String, TableInfo.Column> _columnsPromotionModel = new HashMap<String, TableInfo.Column>(12);
        // Insertion order into the map does not matter, because the map is compared by key; the
        // same holds for every table above.
        _columnsPromotionModel.put("promotionBrowseCount", new TableInfo.Column("promotionBrowseCount", "TEXT", false, 0, null, 1));
        _columnsPromotionModel.put("autoDBid", new TableInfo.Column("autoDBid", "INTEGER", true, 1, null, 1));
        _columnsPromotionModel.put("promotionId", new TableInfo.Column("promotionId", "TEXT", false, 0, null, 1));
        _columnsPromotionModel.put("promotionPic", new TableInfo.Column("promotionPic", "TEXT", false, 0, null, 1));
        _columnsPromotionModel.put("promotionSubtitle", new TableInfo.Column("promotionSubtitle", "TEXT", false, 0, null, 1));
        _columnsPromotionModel.put("promotionTitle", new TableInfo.Column("promotionTitle", "TEXT", false, 0, null, 1));
        _columnsPromotionModel.put("promotionUrl", new TableInfo.Column("promotionUrl", "TEXT", false, 0, null, 1));
        _columnsPromotionModel.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsPromotionModel.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsPromotionModel.put("pageNum", new TableInfo.Column("pageNum", "INTEGER", true, 0, null, 1));
        _columnsPromotionModel.put("pages", new TableInfo.Column("pages", "INTEGER", true, 0, null, 1));
        _columnsPromotionModel.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPromotionModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPromotionModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPromotionModel = new TableInfo("PromotionModel", _columnsPromotionModel, _foreignKeysPromotionModel, _indicesPromotionModel);
        final TableInfo _existingPromotionModel = TableInfo.read(_db, "PromotionModel");
        if (!_infoPromotionModel.equals(_existingPromotionModel)) {
          return new RoomOpenHelper.ValidationResult(false, "PromotionModel(com.melretec.main.model.PromotionModel).\n"
                  + " Expected:\n" + _infoPromotionModel + "\n"
                  + " Found:\n" + _existingPromotionModel);
        }
        // Reached only when all nine tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a2a3b8855c02de71854c07b2d338af2a", "7d907cc70b3fee124b8a431652d1436b");
    // A null name would give an in-memory database; otherwise the name is the file opened through
    // the configured factory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the Room configuration decides the concrete SQLite implementation; this class
    // only supplies the name and callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tells Room which tables to watch, so observable queries on any of them re-run after a write to
  // that table.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No table has a full-text-search shadow table, and no view depends on these tables, so both
    // maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The list must match the tables created above; a table left out here would not notify
    // observers when it changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CardModel","FunctionModuleModel","HomeCardModel","HomeEventModel","HomeIconModel","HomeRecommendModel","HomeSpecialModel","MixcMarketHomeGiftModel","PromotionModel");
  }

  // Empties all nine tables in one transaction, then tries to give the freed space back to the
  // file system.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed in the
    // configuration.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Running all deletes in one transaction means either every table is emptied or, if a
      // statement fails, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CardModel`");
      _db.execSQL("DELETE FROM `FunctionModuleModel`");
      _db.execSQL("DELETE FROM `HomeCardModel`");
      _db.execSQL("DELETE FROM `HomeEventModel`");
      _db.execSQL("DELETE FROM `HomeIconModel`");
      _db.execSQL("DELETE FROM `HomeRecommendModel`");
      _db.execSQL("DELETE FROM `HomeSpecialModel`");
      _db.execSQL("DELETE FROM `MixcMarketHomeGiftModel`");
      _db.execSQL("DELETE FROM `PromotionModel`");
      // Without this mark, endTransaction in the finally block rolls back all the deletes.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction even when a delete throws; the cleanup below then still runs.
      super.endTransaction();
      // A full checkpoint copies pending write-ahead-log pages into the main file, so VACUUM sees
      // the deletions; the returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. If the caller wrapped this call in an outer
      // transaction, the rows are still gone but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports, so Room can check
  // at build time that every needed converter was supplied.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The DAO order here is unrelated to the table order elsewhere and does not matter to a map.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HomeIconModelDao.class, HomeIconModelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HomeSpecialModelDao.class, HomeSpecialModelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PromotionModelDao.class, PromotionModelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HomeRecommendModelDao.class, HomeRecommendModelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MixcMarketHomeGiftModelDao.class, MixcMarketHomeGiftModelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CardModelDao.class, CardModelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FunctionModuleModelDao.class, FunctionModuleModelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HomeCardModelDao.class, HomeCardModelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HomeEventModelDao.class, HomeEventModelDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No automatic migration needs a spec class, so Room is given an empty set.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs(
      ) {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No automatic migrations are declared; any upgrade between versions relies on migrations added
  // to the builder or on destructive fallback.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns an empty, fixed-size list.
    return Arrays.asList();
  }

  // Double-checked lazy creation: the unlocked read serves the common case, and the locked
  // re-check stops two threads that both saw null from creating two instances.
  @Override
  public HomeIconModelDao getHomeIconModelDao() {
    // Once set, the field is never changed, so this unlocked return is the path taken on every
    // call after the first.
    if (_homeIconModelDao != null) {
      return _homeIconModelDao;
    } else {
      // Locking on this instance serializes first-time creation of all nine DAOs, so a slow
      // constructor in one getter briefly blocks the others.
      synchronized(this) {
        if(_homeIconModelDao == null) {
          _homeIconModelDao = new HomeIconModelDao_Impl(this);
        }
        // Returning inside the lock covers both the thread that created the object and one that
        // waited and found it already set.
        return _homeIconModelDao;
      }
    }
  }

  // Same lazy creation as getHomeIconModelDao; the implementation receives this database so its
  // queries run through this open helper.
  @Override
  public HomeSpecialModelDao getHomeSpecialModelDao() {
    if (_homeSpecialModelDao != null) {
      return _homeSpecialModelDao;
    } else {
      synchronized(this) {
        if(_homeSpecialModelDao == null) {
          _homeSpecialModelDao = new HomeSpecialModelDao_Impl(this);
        }
        return _homeSpecialModelDao;
      }
    }
  }

  // Lazily creates the promotion DAO once per database instance, guarded by the shared lock.
  @Override
  public PromotionModelDao getPromotionModelDao() {
    if (_promotionModelDao != null) {
      return _promotionModelDao;
    } else {
      synchronized(this) {
        if(_promotionModelDao == null) {
          _promotionModelDao = new PromotionModelDao_Impl(this);
        }
        return _promotionModelDao;
      }
    }
  }

  // Lazily creates the recommendation DAO; repeated calls return the same object.
  @Override
  public HomeRecommendModelDao getHomeRecommendModelDao() {
    if (_homeRecommendModelDao != null) {
      return _homeRecommendModelDao;
    } else {
      synchronized(this) {
        if(_homeRecommendModelDao == null) {
          _homeRecommendModelDao = new HomeRecommendModelDao_Impl(this);
        }
        return _homeRecommendModelDao;
      }
    }
  }

  // Lazily creates the gift DAO under the same double-checked scheme.
  @Override
  public MixcMarketHomeGiftModelDao getMixcMarketHomeGiftModelDao() {
    if (_mixcMarketHomeGiftModelDao != null) {
      return _mixcMarketHomeGiftModelDao;
    } else {
      synchronized(this) {
        if(_mixcMarketHomeGiftModelDao == null) {
          _mixcMarketHomeGiftModelDao = new MixcMarketHomeGiftModelDao_Impl(this);
        }
        return _mixcMarketHomeGiftModelDao;
      }
    }
  }

  @Override
  public CardModelDao getCardModelDao() {
    if (_cardModelDao != null) {
      return _cardModelDao;
    } else {
      synchronized(this) {
        if(_cardModelDao == null) {
          _cardModelDao = new CardModelDao_Impl(this);
        }
        return _cardModelDao;
      }
    }
  }

  // Lazily creates the function module DAO under the shared instance lock.
  @Override
  public FunctionModuleModelDao getFunctionModuleModelDao() {
    if (_functionModuleModelDao != null) {
      return _functionModuleModelDao;
    } else {
      synchronized(this) {
        if(_functionModuleModelDao == null) {
          _functionModuleModelDao = new FunctionModuleModelDao_Impl(this);
        }
        return _functionModuleModelDao;
      }
    }
  }

  // Lazily creates the DAO for the table keyed by mallNo.
  @Override
  public HomeCardModelDao getHomeCardModelDao() {
    if (_homeCardModelDao != null) {
      return _homeCardModelDao;
    } else {
      synchronized(this) {
        if(_homeCardModelDao == null) {
          _homeCardModelDao = new HomeCardModelDao_Impl(this);
        }
        return _homeCardModelDao;
      }
    }
  }

  // Lazily creates the event DAO; like the others, it is never cleared, so it lives as long as
  // this database object.
  @Override
  public HomeEventModelDao getHomeEventModelDao() {
    if (_homeEventModelDao != null) {
      return _homeEventModelDao;
    } else {
      synchronized(this) {
        if(_homeEventModelDao == null) {
          _homeEventModelDao = new HomeEventModelDao_Impl(this);
        }
        return _homeEventModelDao;
      }
    }
  }
}
