/*
 * Persists HomeRecommendModel objects in a four-column SQLite table with no primary key, through
 * greenDAO's AbstractDao. All four columns are nullable text, so each field is bound only when
 * non-null and read as null from a NULL column. The order iconImageUrl, iconName, iconTip, iconUrl
 * is shared by the Properties ordinals, the CREATE TABLE columns, bind indexes 1 to 4 and cursor
 * indexes offset to offset + 3. The key methods report that no key exists.
 */
package com.cysalix.mixc.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cysalix.mixc.SqlDatabase;
import com.cysalix.mixc.SqlStatement;
import com.cysalix.mixc.DaoConfig;
import com.cysalix.mixc.model.HomeRecommendModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "HOME_RECOMMEND_MODEL".
 */
public class HomeRecommendModelDao extends AbstractDao<HomeRecommendModel, Void> {

    public static final String TABLENAME = "HOME_RECOMMEND_MODEL";

    /**
     * Properties of entity HomeRecommendModel.
     */
    public static class Properties {
        /**
         * ICON_IMAGE_URL is first here, ahead of ICON_NAME, and every bind and cursor position in
         * this class follows this order rather than HomeIconModelDao's.
         */
        public final static Property IconImageUrl = new Property(0, String.class, "iconImageUrl", false, "ICON_IMAGE_URL");
        public final static Property IconName = new Property(1, String.class, "iconName", false, "ICON_NAME");
        /**
         * ICON_TIP sits at ordinal 2, so it binds to parameter 3 and is read from offset + 2.
         */
        public final static Property IconTip = new Property(2, String.class, "iconTip", false, "ICON_TIP");
        public final static Property IconUrl = new Property(3, String.class, "iconUrl", false, "ICON_URL");
    }


    public HomeRecommendModelDao(DaoConfig config) {
        super(config);
    }

    public HomeRecommendModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SqlDatabase db, boolean ifNotExists) {
        // With ifNotExists false, the CREATE fails when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_RECOMMEND_MODEL\" (" +
                "\"ICON_IMAGE_URL\" TEXT," + // 0: iconImageUrl
                "\"ICON_NAME\" TEXT," + // 1: iconName
                "\"ICON_TIP\" TEXT," + // 2: iconTip
                "\"ICON_URL\" TEXT);"); // 3: iconUrl
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SqlDatabase db, boolean ifExists) {
        // Without ifExists, the DROP fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_RECOMMEND_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SqlStatement stmt, HomeRecommendModel entity) {
        // Clearing first means any null field skipped below is written as SQL NULL instead of a
        // value left from an earlier bind.
        stmt.clearBindings();
 
        String iconImageUrl = entity.getIconImageUrl();
        if (iconImageUrl != null) {
            stmt.bindString(1, iconImageUrl);
        }
 
        String iconName = entity.getIconName();
        if (iconName != null) {
            stmt.bindString(2, iconName);
        }
 
        String iconTip = entity.getIconTip();
        if (iconTip != null) {
            stmt.bindString(3, iconTip);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            // iconUrl is ordinal 3, so it takes the last parameter, index 4.
            stmt.bindString(4, iconUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeRecommendModel entity) {
        // This overload mirrors the SqlStatement overload above, so a column change must be made
        // in both.
        stmt.clearBindings();
 
        String iconImageUrl = entity.getIconImageUrl();
        if (iconImageUrl != null) {
            stmt.bindString(1, iconImageUrl);
        }
 
        String iconName = entity.getIconName();
        if (iconName != null) {
            stmt.bindString(2, iconName);
        }
 
        String iconTip = entity.getIconTip();
        if (iconTip != null) {
            stmt.bindString(3, iconTip);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(4, iconUrl);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so the key is null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HomeRecommendModel readEntity(Cursor cursor, int offset) {
        // With offset 1, iconImageUrl comes from index 1, iconName from 2, iconTip from 3 and
        // iconUrl from 4.
        HomeRecommendModel entity = new HomeRecommendModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // iconImageUrl
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // iconName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // iconTip
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // iconUrl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HomeRecommendModel entity, int offset) {
        // Refreshes all four fields of an existing instance in place, with the same mapping as the
        // constructor path.
        entity.setIconImageUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIconName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIconTip(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIconUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /**
     * The rowId is ignored, because the entity has no key field to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(HomeRecommendModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(HomeRecommendModel entity) {
        return null;
    }

    @Override
    public boolean hasKey(HomeRecommendModel entity) {
        // Always false, matching getKey's null.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
