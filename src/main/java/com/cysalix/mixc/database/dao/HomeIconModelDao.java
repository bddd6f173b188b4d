/*
 * Persists HomeIconModel objects in a three-column SQLite table with no primary key, through
 * greenDAO's AbstractDao. Every column is nullable text. Each field is bound only when it is
 * non-null and read back as null when its column is NULL. The field order iconName, iconImageUrl,
 * iconUrl is shared by the Properties ordinals, the CREATE TABLE columns, bind indexes 1 to 3 and
 * cursor indexes offset to offset + 2.
 */
package com.cysalix.mixc.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cysalix.mixc.SqlDatabase;
import com.cysalix.mixc.SqlStatement;
import com.cysalix.mixc.DaoConfig;
import com.cysalix.mixc.model.HomeIconModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "HOME_ICON_MODEL".
 */
public class HomeIconModelDao extends AbstractDao<HomeIconModel, Void> {

    public static final String TABLENAME = "HOME_ICON_MODEL";

    /**
     * Properties of entity HomeIconModel.
     */
    public static class Properties {
        /**
         * Here ICON_NAME comes first and ICON_IMAGE_URL second, the reverse of
         * HomeRecommendModelDao, so positions cannot be copied between the two DAOs.
         */
        public final static Property IconName = new Property(0, String.class, "iconName", false, "ICON_NAME");
        public final static Property IconImageUrl = new Property(1, String.class, "iconImageUrl", false, "ICON_IMAGE_URL");
        public final static Property IconUrl = new Property(2, String.class, "iconUrl", false, "ICON_URL");
    }


    public HomeIconModelDao(DaoConfig config) {
        super(config);
    }

    public HomeIconModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SqlDatabase db, boolean ifNotExists) {
        // With ifNotExists false, the CREATE fails on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_ICON_MODEL\" (" +
                "\"ICON_NAME\" TEXT," + // 0: iconName
                "\"ICON_IMAGE_URL\" TEXT," + // 1: iconImageUrl
                "\"ICON_URL\" TEXT);"); // 2: iconUrl
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SqlDatabase db, boolean ifExists) {
        // Without ifExists, the DROP fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_ICON_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SqlStatement stmt, HomeIconModel entity) {
        // Clearing first lets a skipped null field stay NULL instead of reusing a value bound for
        // a previous entity.
        stmt.clearBindings();
 
        String iconName = entity.getIconName();
        if (iconName != null) {
            stmt.bindString(1, iconName);
        }
 
        String iconImageUrl = entity.getIconImageUrl();
        if (iconImageUrl != null) {
            stmt.bindString(2, iconImageUrl);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeIconModel entity) {
        // Same bindings as the SqlStatement overload above, and the two must change together.
        stmt.clearBindings();
 
        String iconName = entity.getIconName();
        if (iconName != null) {
            stmt.bindString(1, iconName);
        }
 
        String iconImageUrl = entity.getIconImageUrl();
        if (iconImageUrl != null) {
            stmt.bindString(2, iconImageUrl);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so null is returned.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HomeIconModel readEntity(Cursor cursor, int offset) {
        // With offset 3, iconName is read from index 3, iconImageUrl from 4 and iconUrl from 5,
        // and SQL NULL becomes null.
        HomeIconModel entity = new HomeIconModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // iconName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // iconImageUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // iconUrl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HomeIconModel entity, int offset) {
        // Overwrites the three fields of an existing instance in place, in the same column order.
        entity.setIconName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIconImageUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIconUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /**
     * The insert's rowId is dropped, because the entity has no key field.
     */
    @Override
    protected final Void updateKeyAfterInsert(HomeIconModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(HomeIconModel entity) {
        return null;
    }

    @Override
    public boolean hasKey(HomeIconModel entity) {
        // Always false, in line with getKey returning null.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
