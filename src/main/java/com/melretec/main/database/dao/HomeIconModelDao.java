/*
 * Maps HomeIconModel objects to rows of HOME_ICON_MODEL, a table of three nullable text columns
 * with no key column. createTable and dropTable build DDL strings and run them through ewd.a. The
 * two bindValues overloads copy an entity's fields into statement parameters 1 to 3, and the two
 * readEntity methods copy cursor columns offset to offset+2 into a new or existing entity. The
 * column order in Properties, the CREATE statement, the bind indices and the cursor offsets is the
 * same, so a change to one needs the same change in all four.
 */
package com.melretec.main.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cysalix.mixc.euz;
import com.cysalix.mixc.evg;
import com.cysalix.mixc.ewd;
import com.cysalix.mixc.ewf;
import com.cysalix.mixc.ewo;
import com.melretec.main.model.HomeIconModel;

/**
 * 首页iconmodeldao
 */
public class HomeIconModelDao extends euz<HomeIconModel, Void> {

    public static final String TABLENAME = "HOME_ICON_MODEL";

    /**
     * Properties of entity HomeIconModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first evg argument is this column's position, which equals its readEntity cursor
         * offset and is one less than its bind index; the last string is the name createTable
         * gives the column.
         */
        public final static evg IconName = new evg(0, String.class, "iconName", false, "ICON_NAME");
        public final static evg IconImageUrl = new evg(1, String.class, "iconImageUrl", false, "ICON_IMAGE_URL");
        public final static evg IconUrl = new evg(2, String.class, "iconUrl", false, "ICON_URL");
    }


    public HomeIconModelDao(ewo config) {
        super(config);
    }

    public HomeIconModelDao(ewo config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(ewd db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "HOME_ICON_MODEL", so
        // running it again does nothing; no primary key or unique constraint is declared, so
        // identical rows can coexist.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.a("CREATE TABLE " + constraint + "\"HOME_ICON_MODEL\" (" +
                "\"ICON_NAME\" TEXT," + // 0: iconName
                "\"ICON_IMAGE_URL\" TEXT," + // 1: iconImageUrl
                "\"ICON_URL\" TEXT);"); // 2: iconUrl
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(ewd db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_ICON_MODEL\"";
        db.a(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(ewf stmt, HomeIconModel entity) {
        stmt.d();

        String iconName = entity.getIconName();
        if (iconName != null) {
            stmt.a(1, iconName);
        }

        String iconImageUrl = entity.getIconImageUrl();
        if (iconImageUrl != null) {
            stmt.a(2, iconImageUrl);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.a(3, iconUrl);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeIconModel entity) {
        // Clearing first matters when the statement is reused: a field that is null now would
        // otherwise keep the previous entity's value, while an unbound parameter is written as
        // NULL.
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
        // Void has no value other than null, so there is no key to read from the cursor.
        return null;
    }    

    /**
     * @inheritdoc
     */
    @Override
    public HomeIconModel readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull before getString; with offset 0, iconUrl comes from
        // column 2, and with offset 3 it comes from column 5.
        HomeIconModel entity = new HomeIconModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // iconName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // iconImageUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // iconUrl
        );
        return entity;
    }
     
    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, HomeIconModel entity, int offset) {
        entity.setIconName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIconImageUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIconUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /**
     * @inheritdoc
     */
    @Override
    protected final Void updateKeyAfterInsert(HomeIconModel entity, long rowId) {
        return null;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(HomeIconModel entity) {
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(HomeIconModel entity) {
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
