/*
 * Persists HomeRecommendModel objects as rows of HOME_RECOMMEND_MODEL, four nullable text columns
 * and no key. createTable and dropTable run DDL through ewd.a. bindValues writes fields to
 * parameters 1 to 4 and readEntity reads columns offset to offset+3, both in the order image URL,
 * name, tip, URL. That order differs from HomeIconModelDao, where the name comes first, so copying
 * code between the two would swap fields without any error. The methods about keys report that
 * none exists.
 */
package com.melretec.main.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cysalix.mixc.euz;
import com.cysalix.mixc.evg;
import com.cysalix.mixc.ewd;
import com.cysalix.mixc.ewf;
import com.cysalix.mixc.ewo;
import com.melretec.main.model.HomeRecommendModel;

/**
 * 首页推荐位
 */
public class HomeRecommendModelDao extends euz<HomeRecommendModel, Void> {

    public static final String TABLENAME = "HOME_RECOMMEND_MODEL";

    /**
     * Properties of entity HomeRecommendModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 here is ICON_IMAGE_URL, and the same index is that column's cursor offset and
         * one less than its bind parameter.
         */
        public final static evg IconImageUrl = new evg(0, String.class, "iconImageUrl", false, "ICON_IMAGE_URL");
        public final static evg IconName = new evg(1, String.class, "iconName", false, "ICON_NAME");
        public final static evg IconTip = new evg(2, String.class, "iconTip", false, "ICON_TIP");
        public final static evg IconUrl = new evg(3, String.class, "iconUrl", false, "ICON_URL");
    }


    public HomeRecommendModelDao(ewo config) {
        super(config);
    }

    public HomeRecommendModelDao(ewo config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(ewd db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column has NOT NULL, so any field may be stored as NULL; without a primary key,
        // inserting the same entity twice yields two rows.
        db.a("CREATE TABLE " + constraint + "\"HOME_RECOMMEND_MODEL\" (" +
                "\"ICON_IMAGE_URL\" TEXT," + // 0: iconImageUrl
                "\"ICON_NAME\" TEXT," + // 1: iconName
                "\"ICON_TIP\" TEXT," + // 2: iconTip
                "\"ICON_URL\" TEXT);"); // 3: iconUrl
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(ewd db, boolean ifExists) {
        // With ifExists false a missing table makes SQLite reject the statement; true turns that
        // case into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_RECOMMEND_MODEL\"";
        db.a(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(ewf stmt, HomeRecommendModel entity) {
        // Parameters are numbered from 1, so the field at Properties index n goes to parameter
        // n+1: iconTip, at index 2, is bound at 3.
        stmt.d();

        String iconImageUrl = entity.getIconImageUrl();
        if (iconImageUrl != null) {
            stmt.a(1, iconImageUrl);
        }

        String iconName = entity.getIconName();
        if (iconName != null) {
            stmt.a(2, iconName);
        }

        String iconTip = entity.getIconTip();
        if (iconTip != null) {
            stmt.a(3, iconTip);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.a(4, iconUrl);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeRecommendModel entity) {
        // clearBindings drops earlier values, so a null field on this entity reaches the row as
        // NULL instead of a value left from the last bind.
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
        return null;
    }    

    /**
     * @inheritdoc
     */
    @Override
    public HomeRecommendModel readEntity(Cursor cursor, int offset) {
        // Arguments must follow the constructor's parameter order; with offset 4, iconTip is read
        // from cursor column 6 and iconUrl from column 7.
        HomeRecommendModel entity = new HomeRecommendModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // iconImageUrl
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // iconName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // iconTip
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // iconUrl
        );
        return entity;
    }
     
    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, HomeRecommendModel entity, int offset) {
        // Fills an existing object instead of allocating one; all four fields are overwritten, so
        // nothing from its earlier state survives.
        entity.setIconImageUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIconName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIconTip(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIconUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /**
     * @inheritdoc
     */
    @Override
    protected final Void updateKeyAfterInsert(HomeRecommendModel entity, long rowId) {
        // rowId is ignored because the entity has no field to receive it.
        return null;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(HomeRecommendModel entity) {
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(HomeRecommendModel entity) {
        return false;
    }

    /**
     * @inheritdoc
     */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
