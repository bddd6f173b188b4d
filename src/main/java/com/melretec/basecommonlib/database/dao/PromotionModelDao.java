/*
 * Maps PromotionModel objects to the PROMOTION_MODEL table for greenDAO. The table has six
 * nullable TEXT columns and no primary key, so the key type is Void. createTable and dropTable
 * manage the schema. The two bindValues overloads write an entity's fields into a statement at
 * indices 1 to 6, and the readEntity overloads read them back from cursor columns offset+0 to
 * offset+5. The column order in createTable, the bind indices, the read offsets and the Properties
 * ordinals must all agree, so adding or reordering a field means changing all four together.
 */
package com.melretec.basecommonlib.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import com.melretec.basecommonlib.model.PromotionModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class PromotionModelDao extends AbstractDao<PromotionModel, Void> {

    /**
     * Must match the quoted table name hard-coded in createTable and dropTable; changing one
     * without the others points them at different tables.
     */
    public static final String TABLENAME = "PROMOTION_MODEL";


    public PromotionModelDao(DaoConfig config) {
        super(config);
    }

    public PromotionModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false this fails when the table already exists; with true an existing table
     * is kept as is. No column is declared PRIMARY KEY or UNIQUE, so identical promotions can be
     * stored more than once.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PROMOTION_MODEL\" (" +
                "\"PROMOTION_BROWSE_COUNT\" TEXT," + // 0: promotionBrowseCount
                "\"PROMOTION_ID\" TEXT," + // 1: promotionId
                "\"PROMOTION_PIC\" TEXT," + // 2: promotionPic
                "\"PROMOTION_SUBTITLE\" TEXT," + // 3: promotionSubtitle
                "\"PROMOTION_TITLE\" TEXT," + // 4: promotionTitle
                "\"PROMOTION_URL\" TEXT);"); // 5: promotionUrl
    }


    /**
     * With ifExists false, dropping a missing table makes execSQL fail; with true that case does
     * nothing. Either way every stored promotion is lost.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROMOTION_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings comes first because a null field is skipped rather than bound. Without it, a
     * reused statement would keep the previous entity's value at that index instead of writing
     * NULL. Statement indices are 1-based, one above the read offsets, so promotionId binds at
     * index 2 and is read back from offset + 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PromotionModel entity) {
        stmt.clearBindings();

        String promotionBrowseCount = entity.getPromotionBrowseCount();
        if (promotionBrowseCount != null) {
            stmt.bindString(1, promotionBrowseCount);
        }

        String promotionId = entity.getPromotionId();
        if (promotionId != null) {
            stmt.bindString(2, promotionId);
        }

        String promotionPic = entity.getPromotionPic();
        if (promotionPic != null) {
            stmt.bindString(3, promotionPic);
        }

        String promotionSubtitle = entity.getPromotionSubtitle();
        if (promotionSubtitle != null) {
            stmt.bindString(4, promotionSubtitle);
        }

        String promotionTitle = entity.getPromotionTitle();
        if (promotionTitle != null) {
            stmt.bindString(5, promotionTitle);
        }

        String promotionUrl = entity.getPromotionUrl();
        if (promotionUrl != null) {
            stmt.bindString(6, promotionUrl);
        }
    }

    /**
     * Must bind exactly the same indices as the DatabaseStatement overload above; which overload
     * runs depends only on the statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PromotionModel entity) {
        stmt.clearBindings();

        String promotionBrowseCount = entity.getPromotionBrowseCount();
        if (promotionBrowseCount != null) {
            stmt.bindString(1, promotionBrowseCount);
        }

        String promotionId = entity.getPromotionId();
        if (promotionId != null) {
            stmt.bindString(2, promotionId);
        }

        String promotionPic = entity.getPromotionPic();
        if (promotionPic != null) {
            stmt.bindString(3, promotionPic);
        }

        String promotionSubtitle = entity.getPromotionSubtitle();
        if (promotionSubtitle != null) {
            stmt.bindString(4, promotionSubtitle);
        }

        String promotionTitle = entity.getPromotionTitle();
        if (promotionTitle != null) {
            stmt.bindString(5, promotionTitle);
        }

        String promotionUrl = entity.getPromotionUrl();
        if (promotionUrl != null) {
            stmt.bindString(6, promotionUrl);
        }
    }

    /**
     * The table has no key column, so there is never a key to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * Builds a new entity from six consecutive columns starting at offset, so the caller can read
     * rows where these columns do not begin at index 0; with offset 2, promotionTitle comes from
     * column 6. Each SQL NULL becomes a Java null, not an empty string, which matches bindValues
     * skipping null fields.
     */
    @Override
    public PromotionModel readEntity(Cursor cursor, int offset) {
        PromotionModel entity = new PromotionModel
                (
                        cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // promotionBrowseCount
                        cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // promotionId
                        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // promotionPic
                        cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // promotionSubtitle
                        cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // promotionTitle
                        cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // promotionUrl
                );
        return entity;
    }

    /**
     * Overwrites every field of an existing instance from the same columns as the other
     * readEntity, setting a field to null where its column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, PromotionModel entity, int offset) {
        entity.setPromotionBrowseCount(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPromotionId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPromotionPic(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPromotionSubtitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPromotionTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPromotionUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /**
     * The SQLite rowId is discarded because the entity has no key field to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(PromotionModel entity, long rowId) {
        return null;
    }

    /**
     * Always null, since no PromotionModel carries a key.
     */
    @Override
    public Void getKey(PromotionModel entity) {
        return null;
    }

    /**
     * Always false, consistent with getKey returning null for every entity.
     */
    @Override
    public boolean hasKey(PromotionModel entity) {
        return false;
    }

    /**
     * Returns true so the base DAO treats these entities as updatable even though they have no
     * key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }


    /**
     * Ordinals 0 to 5 are the positions readEntity reads at offset plus ordinal, and the last
     * argument is the column name used in createTable. The false argument marks none of them as
     * the primary key.
     */
    public static class Properties {
        public static final Property PromotionBrowseCount = new Property(0, String.class, "promotionBrowseCount", false, "PROMOTION_BROWSE_COUNT");
        public static final Property PromotionId = new Property(1, String.class, "promotionId", false, "PROMOTION_ID");
        public static final Property PromotionPic = new Property(2, String.class, "promotionPic", false, "PROMOTION_PIC");
        public static final Property PromotionSubtitle = new Property(3, String.class, "promotionSubtitle", false, "PROMOTION_SUBTITLE");
        public static final Property PromotionTitle = new Property(4, String.class, "promotionTitle", false, "PROMOTION_TITLE");
        public static final Property PromotionUrl = new Property(5, String.class, "promotionUrl", false, "PROMOTION_URL");
    }

}
