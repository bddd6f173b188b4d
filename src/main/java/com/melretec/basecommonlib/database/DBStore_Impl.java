/*
 * Implements DBStore on Room's runtime: it creates and checks the six tables, tracks them for
 * change notification, builds each DAO on first use and can empty every table. Room calls
 * createOpenHelper with the builder's configuration. The delegate installed there creates tables
 * in a new file, drops them on a destructive migration, validates the schema and records the open
 * database. The DAO getters share this instance as their lock. The table names in createAllTables,
 * dropAllTables, clearAllTables, createInvalidationTracker and onValidateSchema must all agree.
 */
package com.melretec.basecommonlib.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.TableInfo;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.migration.Migration;
import androidx.annotation.NonNull;
import com.melretec.basecommonlib.database.dao2.AreaModelDao;
import com.melretec.basecommonlib.database.dao2.AreaModelDao_Impl;
import com.melretec.basecommonlib.database.dao2.BannerModelDao;
import com.melretec.basecommonlib.database.dao2.BannerModelDao_Impl;
import com.melretec.basecommonlib.database.dao2.BaseShopModelDao;
import com.melretec.basecommonlib.database.dao2.BaseShopModelDao_Impl;
import com.melretec.basecommonlib.database.dao2.FeedsInfoModelDao;
import com.melretec.basecommonlib.database.dao2.FeedsInfoModelDao_Impl;
import com.melretec.basecommonlib.database.dao2.ModuleModelDao;
import com.melretec.basecommonlib.database.dao2.ModuleModelDao_Impl;
import com.melretec.basecommonlib.database.dao2.ScanUrlModelDao;
import com.melretec.basecommonlib.database.dao2.ScanUrlModelDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DBStore_Impl extends DBStore {

	/**
	 * Cached DAOs, each null until its getter first runs; volatile so the unlocked read in a
	 * getter never sees a half-built object.
	 */
	private volatile AreaModelDao _areaModelDao;

	private volatile BannerModelDao _bannerModelDao;

	private volatile BaseShopModelDao _baseShopModelDao;

	private volatile FeedsInfoModelDao _feedsInfoModelDao;

	private volatile ModuleModelDao _moduleModelDao;

	private volatile ScanUrlModelDao _scanUrlModelDao;

	@Override
	public void clearAllTables() {
		// Room skips this check when the builder allowed main-thread queries. DBStore.create
		// allows them, so with that builder the check passes on any thread.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			// All six deletes share one transaction. If any throws, setTransactionSuccessful is
			// never reached and endTransaction rolls the earlier deletes back.
			super.beginTransaction();
			// Rows are deleted but tables are kept, so the schema and the room_master_table row
			// stay valid. No table has a foreign key, so the order of these statements does not
			// matter.
			_db.execSQL("DELETE FROM `AreaModel`");
			_db.execSQL("DELETE FROM `BannerModel`");
			_db.execSQL("DELETE FROM `BaseShopModel`");
			_db.execSQL("DELETE FROM `FeedsInfoModel`");
			_db.execSQL("DELETE FROM `ModuleModel`");
			_db.execSQL("DELETE FROM `ScanUrlModel`");
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
			// The checkpoint and VACUUM come after endTransaction because SQLite refuses VACUUM
			// inside a transaction. They run even when a delete failed. VACUUM is skipped whenever
			// _db.inTransaction() returns true.
			_db.query("PRAGMA wal_checkpoint(FULL)").close();
			if (!_db.inTransaction()) {
				_db.execSQL("VACUUM");
			}
		}
	}

	@Override
	public InvalidationTracker createInvalidationTracker() {
		// Both maps are empty because no table here is an FTS shadow table or backs a view.
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		// These are SQL table names, not class names: FeedsInfoModelDB is stored in
		// FeedsInfoModel, and observers are notified under these names.
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AreaModel","BannerModel","BaseShopModel","FeedsInfoModel","ModuleModel","ScanUrlModel");
	}

	@Override
	public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
		// The 2 must equal the @Database version. When the file holds another version and no
		// migration applies, the destructive fallback set in DBStore.create calls dropAllTables
		// and then createAllTables.
		final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
			@Override
			public void createAllTables(SupportSQLiteDatabase _db) {
				// The key is code, not id, so two areas with the same code map to one row.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `AreaModel` (`id` INTEGER NOT NULL, `code` INTEGER NOT NULL, `name` TEXT, `zip` INTEGER NOT NULL, `pid` INTEGER NOT NULL, PRIMARY KEY(`code`))");
				_db.execSQL("CREATE TABLE IF NOT EXISTS `BannerModel` (`title` TEXT, `shareMessage` TEXT, `pictureUrl` TEXT, `url` TEXT, `location` TEXT, `subtitle` TEXT, `largeBgColor` TEXT, `largePictureUrl` TEXT, `bannerId` TEXT NOT NULL, `matchBgColor` INTEGER NOT NULL, `textColor` INTEGER NOT NULL, `bgCoverColor` INTEGER NOT NULL, `titleColor` TEXT, PRIMARY KEY(`bannerId`))");
				_db.execSQL("CREATE TABLE IF NOT EXISTS `BaseShopModel` (`mallNo` TEXT, `shopFloor` TEXT, `shopId` TEXT NOT NULL, `shopName` TEXT, `shopPicture` TEXT, `shopCode` TEXT, `disCountInfoString` TEXT, `shopTypeName` TEXT, `shopPhoneNumber` TEXT, PRIMARY KEY(`shopId`))");
				// Composite key: one row per mallNo and tabType pair, and both are required.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `FeedsInfoModel` (`mallNo` TEXT NOT NULL, `tabType` TEXT NOT NULL, `feedListContent` TEXT, PRIMARY KEY(`mallNo`, `tabType`))");
				// SQLite assigns increasing autoDBid values. moduldeId has no unique constraint,
				// so it may repeat across rows.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `ModuleModel` (`autoDBid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `moduldeId` INTEGER NOT NULL, `code` TEXT, `name` TEXT)");
				_db.execSQL("CREATE TABLE IF NOT EXISTS `ScanUrlModel` (`url` TEXT NOT NULL, PRIMARY KEY(`url`))");
				// Stores the schema's identity hash in one fixed row. RoomOpenHelper compares it
				// on open with the hashes passed at the end of this constructor call, so changing
				// any CREATE statement without matching hashes makes opening fail.
				_db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				_db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '57cfe8b91a1b4d2ccbc19c4d85e26db7')");
			}

			@Override
			public void dropAllTables(SupportSQLiteDatabase _db) {
				// Drops only the entity tables, keeping room_master_table; createAllTables then
				// rewrites its row. mCallbacks holds any callbacks added to the builder and may be
				// null.
				_db.execSQL("DROP TABLE IF EXISTS `AreaModel`");
				_db.execSQL("DROP TABLE IF EXISTS `BannerModel`");
				_db.execSQL("DROP TABLE IF EXISTS `BaseShopModel`");
				_db.execSQL("DROP TABLE IF EXISTS `FeedsInfoModel`");
				_db.execSQL("DROP TABLE IF EXISTS `ModuleModel`");
				_db.execSQL("DROP TABLE IF EXISTS `ScanUrlModel`");
				if (mCallbacks != null) {
					for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
						mCallbacks.get(_i).onDestructiveMigration(_db);
					}
				}
			}

			@Override
			public void onCreate(SupportSQLiteDatabase _db) {
				// The tables already exist by now because createAllTables runs first; this method
				// only forwards the event.
				if (mCallbacks != null) {
					for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
						mCallbacks.get(_i).onCreate(_db);
					}
				}
			}

			@Override
			public void onOpen(SupportSQLiteDatabase _db) {
				// mDatabase is set before the tracker is initialised and the callbacks run, so
				// both can already use the open database.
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
				// Runs before any migration step and removes Room's FTS content-sync triggers.
				// onPostMigrate has nothing to restore.
				DBUtil.dropFtsSyncTriggers(db);
			}

			@Override
			public void onPostMigrate(SupportSQLiteDatabase db) {
			}

			@Override
			public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
				// Each block builds the expected columns, compares them with what TableInfo.read
				// finds in the file, and returns at the first mismatch with an expected/found
				// message. Column arguments are name, SQL type, NOT NULL, and position in the
				// primary key (0 when not part of it), followed by the default value. Each map's
				// capacity is its column count, here 5.
				final HashMap<String, TableInfo.Column> _columnsAreaModel = new HashMap<String, TableInfo.Column>(5);
				_columnsAreaModel.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
				// Position 1 marks code as the only key column, matching PRIMARY KEY(`code`).
				_columnsAreaModel.put("code", new TableInfo.Column("code", "INTEGER", true, 1, null, 1));
				_columnsAreaModel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
				_columnsAreaModel.put("zip", new TableInfo.Column("zip", "INTEGER", true, 0, null, 1));
				_columnsAreaModel.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0, null, 1));
				final HashSet<TableInfo.ForeignKey> _foreignKeysAreaModel = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesAreaModel = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoAreaModel = new TableInfo("AreaModel", _columnsAreaModel, _foreignKeysAreaModel, _indicesAreaModel);
				final TableInfo _existingAreaModel = TableInfo.read(_db, "AreaModel");
				if (!_infoAreaModel.equals(_existingAreaModel)) {
					// A false result makes Room refuse to open the database and report this text.
					return new RoomOpenHelper.ValidationResult(false, "AreaModel(com.melretec.basecommonlib.model.AreaModel).\n"
							+ " Expected:\n" + _infoAreaModel + "\n"
							+ " Found:\n" + _existingAreaModel);
				}
				final HashMap<String, TableInfo.Column> _columnsBannerModel = new HashMap<String, TableInfo.Column>(13);
				_columnsBannerModel.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
				_columnsBannerModel.put("shareMessage", new TableInfo.Column("shareMessage", "TEXT", false, 0, null, 1));
				_columnsBannerModel.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", false, 0, null, 1));
				_columnsBannerModel.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
				_columnsBannerModel.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
				_columnsBannerModel.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
				_columnsBannerModel.put("largeBgColor", new TableInfo.Column("largeBgColor", "TEXT", false, 0, null, 1));
				_columnsBannerModel.put("largePictureUrl", new TableInfo.Column("largePictureUrl", "TEXT", false, 0, null, 1));
				// bannerId is the only NOT NULL text column and the sole key.
				_columnsBannerModel.put("bannerId", new TableInfo.Column("bannerId", "TEXT", true, 1, null, 1));
				_columnsBannerModel.put("matchBgColor", new TableInfo.Column("matchBgColor", "INTEGER", true, 0, null, 1));
				_columnsBannerModel.put("textColor", new TableInfo.Column("textColor", "INTEGER", true, 0, null, 1));
				_columnsBannerModel.put("bgCoverColor", new TableInfo.Column("bgCoverColor", "INTEGER", true, 0, null, 1));
				_columnsBannerModel.put("titleColor", new TableInfo.Column("titleColor", "TEXT", false, 0, null, 1));
				final HashSet<TableInfo.ForeignKey> _foreignKeysBannerModel = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesBannerModel = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoBannerModel = new TableInfo("BannerModel", _columnsBannerModel, _foreignKeysBannerModel, _indicesBannerModel);
				final TableInfo _existingBannerModel = TableInfo.read(_db, "BannerModel");
				if (!_infoBannerModel.equals(_existingBannerModel)) {
					return new RoomOpenHelper.ValidationResult(false, "BannerModel(com.melretec.basecommonlib.model.BannerModel).\n"
							+ " Expected:\n" + _infoBannerModel + "\n"
							+ " Found:\n" + _existingBannerModel);
				}
				final HashMap<String, TableInfo.Column> _columnsBaseShopModel = new HashMap<String, TableInfo.Column>(9);
				_columnsBaseShopModel.put("mallNo", new TableInfo.Column("mallNo", "TEXT", false, 0, null, 1));
				_columnsBaseShopModel.put("shopFloor", new TableInfo.Column("shopFloor", "TEXT", false, 0, null, 1));
				_columnsBaseShopModel.put("shopId", new TableInfo.Column("shopId", "TEXT", true, 1, null, 1));
				_columnsBaseShopModel.put("shopName", new TableInfo.Column("shopName", "TEXT", false, 0, null, 1));
				_columnsBaseShopModel.put("shopPicture", new TableInfo.Column("shopPicture", "TEXT", false, 0, null, 1));
				_columnsBaseShopModel.put("shopCode", new TableInfo.Column("shopCode", "TEXT", false, 0, null, 1));
				_columnsBaseShopModel.put("disCountInfoString", new TableInfo.Column("disCountInfoString", "TEXT", false, 0, null, 1));
				_columnsBaseShopModel.put("shopTypeName", new TableInfo.Column("shopTypeName", "TEXT", false, 0, null, 1));
				_columnsBaseShopModel.put("shopPhoneNumber", new TableInfo.Column("shopPhoneNumber", "TEXT", false, 0, null, 1));
				final HashSet<TableInfo.ForeignKey> _foreignKeysBaseShopModel = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesBaseShopModel = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoBaseShopModel = new TableInfo("BaseShopModel", _columnsBaseShopModel, _foreignKeysBaseShopModel, _indicesBaseShopModel);
				final TableInfo _existingBaseShopModel = TableInfo.read(_db, "BaseShopModel");
				if (!_infoBaseShopModel.equals(_existingBaseShopModel)) {
					return new RoomOpenHelper.ValidationResult(false, "BaseShopModel(com.melretec.basecommonlib.model.BaseShopModel).\n"
							+ " Expected:\n" + _infoBaseShopModel + "\n"
							+ " Found:\n" + _existingBaseShopModel);
				}
				final HashMap<String, TableInfo.Column> _columnsFeedsInfoModel = new HashMap<String, TableInfo.Column>(3);
				// Positions 1 and 2 record the key order mallNo then tabType, as in PRIMARY
				// KEY(`mallNo`, `tabType`).
				_columnsFeedsInfoModel.put("mallNo", new TableInfo.Column("mallNo", "TEXT", true, 1, null, 1));
				_columnsFeedsInfoModel.put("tabType", new TableInfo.Column("tabType", "TEXT", true, 2, null, 1));
				_columnsFeedsInfoModel.put("feedListContent", new TableInfo.Column("feedListContent", "TEXT", false, 0, null, 1));
				final HashSet<TableInfo.ForeignKey> _foreignKeysFeedsInfoModel = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesFeedsInfoModel = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoFeedsInfoModel = new TableInfo("FeedsInfoModel", _columnsFeedsInfoModel, _foreignKeysFeedsInfoModel, _indicesFeedsInfoModel);
				final TableInfo _existingFeedsInfoModel = TableInfo.read(_db, "FeedsInfoModel");
				if (!_infoFeedsInfoModel.equals(_existingFeedsInfoModel)) {
					// The message names the entity class FeedsInfoModelDB, while the table is
					// FeedsInfoModel.
					return new RoomOpenHelper.ValidationResult(false, "FeedsInfoModel(com.melretec.basecommonlib.database.bean.FeedsInfoModelDB).\n"
							+ " Expected:\n" + _infoFeedsInfoModel + "\n"
							+ " Found:\n" + _existingFeedsInfoModel);
				}
				final HashMap<String, TableInfo.Column> _columnsModuleModel = new HashMap<String, TableInfo.Column>(4);
				// Recorded as NOT NULL with key position 1, matching INTEGER PRIMARY KEY
				// AUTOINCREMENT NOT NULL in createAllTables.
				_columnsModuleModel.put("autoDBid", new TableInfo.Column("autoDBid", "INTEGER", true, 1, null, 1));
				_columnsModuleModel.put("moduldeId", new TableInfo.Column("moduldeId", "INTEGER", true, 0, null, 1));
				_columnsModuleModel.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
				_columnsModuleModel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
				final HashSet<TableInfo.ForeignKey> _foreignKeysModuleModel = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesModuleModel = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoModuleModel = new TableInfo("ModuleModel", _columnsModuleModel, _foreignKeysModuleModel, _indicesModuleModel);
				final TableInfo _existingModuleModel = TableInfo.read(_db, "ModuleModel");
				if (!_infoModuleModel.equals(_existingModuleModel)) {
					return new RoomOpenHelper.ValidationResult(false, "ModuleModel(com.melretec.basecommonlib.model.ModuleModel).\n"
							+ " Expected:\n" + _infoModuleModel + "\n"
							+ " Found:\n" + _existingModuleModel);
				}
				final HashMap<String, TableInfo.Column> _columnsScanUrlModel = new HashMap<String, TableInfo.Column>(1);
				// The single column is also the key, so each url is stored at most once.
				_columnsScanUrlModel.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
				final HashSet<TableInfo.ForeignKey> _foreignKeysScanUrlModel = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesScanUrlModel = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoScanUrlModel = new TableInfo("ScanUrlModel", _columnsScanUrlModel, _foreignKeysScanUrlModel, _indicesScanUrlModel);
				final TableInfo _existingScanUrlModel = TableInfo.read(_db, "ScanUrlModel");
				if (!_infoScanUrlModel.equals(_existingScanUrlModel)) {
					return new RoomOpenHelper.ValidationResult(false, "ScanUrlModel(com.melretec.basecommonlib.model.ScanUrlModel).\n"
							+ " Expected:\n" + _infoScanUrlModel + "\n"
							+ " Found:\n" + _existingScanUrlModel);
				}
				// Reached only when all six tables match.
				return new RoomOpenHelper.ValidationResult(true, null);
			}
		}, "57cfe8b91a1b4d2ccbc19c4d85e26db7", "807236f5d72464146812f49f2a180e5f");
		// The file name comes from the configuration, which is commonv2.db when the database is
		// built by DBStore.create. The factory from the builder turns this into the actual open
		// helper, which calls back into _openCallback.
		final SupportSQLiteOpenHelper.Configuration _sqliteBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
				.name(configuration.name)
				.callback(_openCallback)
				.build();
		final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteBuilder);
		return _helper;
	}

	@Override
	public List<Migration> getAutoMigrations(
			@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
		// There are no automatic migrations, so a version change relies on the destructive
		// fallback.
		return Arrays.asList();
	}

	@Override
	public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
		// Empty because no automatic migration needs a spec class.
		final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
		return _autoMigrationSpecsSet;
	}

	@Override
	public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
		// Maps each DAO interface to the converter classes its implementation reports. Room checks
		// the converters given to the builder against these lists.
		final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
		_typeConvertersMap.put(AreaModelDao.class, AreaModelDao_Impl.getRequiredConverters());
		_typeConvertersMap.put(BannerModelDao.class, BannerModelDao_Impl.getRequiredConverters());
		_typeConvertersMap.put(BaseShopModelDao.class, BaseShopModelDao_Impl.getRequiredConverters());
		_typeConvertersMap.put(FeedsInfoModelDao.class, FeedsInfoModelDao_Impl.getRequiredConverters());
		_typeConvertersMap.put(ModuleModelDao.class, ModuleModelDao_Impl.getRequiredConverters());
		_typeConvertersMap.put(ScanUrlModelDao.class, ScanUrlModelDao_Impl.getRequiredConverters());
		return _typeConvertersMap;
	}

	@Override
	public AreaModelDao getAreaModelDao() {
		// Double-checked lazy creation: the unlocked read serves later calls, and the second check
		// under the lock stops two threads from each building a DAO. Each DAO is created at most
		// once per database.
		if (_areaModelDao != null) {
			return _areaModelDao;
		} else {
			// All six getters lock on this database, so the first creation of one DAO waits for
			// another getter's creation to finish.
			synchronized(this) {
				if(_areaModelDao == null) {
					_areaModelDao = new AreaModelDao_Impl(this);
				}
				return _areaModelDao;
			}
		}
	}

	@Override
	public BannerModelDao getBannerModelDao() {
		if (_bannerModelDao != null) {
			return _bannerModelDao;
		} else {
			synchronized(this) {
				if(_bannerModelDao == null) {
					_bannerModelDao = new BannerModelDao_Impl(this);
				}
				return _bannerModelDao;
			}
		}
	}

	@Override
	public BaseShopModelDao getBaseShopModelDao() {
		if (_baseShopModelDao != null) {
			return _baseShopModelDao;
		} else {
			synchronized(this) {
				if(_baseShopModelDao == null) {
					_baseShopModelDao = new BaseShopModelDao_Impl(this);
				}
				return _baseShopModelDao;
			}
		}
	}

	@Override
	public FeedsInfoModelDao getFeedsInfoModelDao() {
		if (_feedsInfoModelDao != null) {
			return _feedsInfoModelDao;
		} else {
			synchronized(this) {
				if(_feedsInfoModelDao == null) {
					_feedsInfoModelDao = new FeedsInfoModelDao_Impl(this);
				}
				return _feedsInfoModelDao;
			}
		}
	}

	@Override
	public ModuleModelDao getModuleModelDao() {
		if (_moduleModelDao != null) {
			return _moduleModelDao;
		} else {
			synchronized(this) {
				if(_moduleModelDao == null) {
					_moduleModelDao = new ModuleModelDao_Impl(this);
				}
				return _moduleModelDao;
			}
		}
	}

	@Override
	public ScanUrlModelDao getScanUrlModelDao() {
		// Same pattern as the other getters; the DAO is bound to this database instance.
		if (_scanUrlModelDao != null) {
			return _scanUrlModelDao;
		} else {
			synchronized(this) {
				if(_scanUrlModelDao == null) {
					_scanUrlModelDao = new ScanUrlModelDao_Impl(this);
				}
				return _scanUrlModelDao;
			}
		}
	}
}
