/*
 * Maps SpecialModel objects to the SPECIAL_MODEL table for greenDAO; the table has three nullable
 * TEXT columns and no primary key. The bindValues overloads write specialId, specialPic and
 * specialTitle to statement indices 1 to 3. The readEntity overloads read them from cursor columns
 * offset to offset+2. createTable, those indices and the Properties ordinals must stay in the same
 * order.
 */
package com.melretec.basecommonlib.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import com.melretec.basecommonlib.model.SpecialModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class SpecialModelDao extends AbstractDao<SpecialModel, Void> {

    /**
     * Must equal the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "SPECIAL_MODEL";


    public SpecialModelDao(DaoConfig config) {
        super(config);
    }

    public SpecialModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * No column is a primary or unique key, so nothing stops the same special being stored twice.
     * ifNotExists decides whether an existing table is an error or silently kept.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SPECIAL_MODEL\" (" +
                "\"SPECIAL_ID\" TEXT," + // 0: specialId
                "\"SPECIAL_PIC\" TEXT," + // 1: specialPic
                "\"SPECIAL_TITLE\" TEXT);"); // 2: specialTitle
    }


    /**
     * With ifExists false a missing table makes execSQL fail; with true nothing happens.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPECIAL_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * Statement indices are 1-based, so specialTitle at ordinal 2 binds at index 3. clearBindings
     * comes first because null fields are skipped; a reused statement would otherwise insert the
     * previous entity's value rather than NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SpecialModel entity) {
        stmt.clearBindings();

        String specialId = entity.getSpecialId();
        if (specialId != null) {
            stmt.bindString(1, specialId);
        }

        String specialPic = entity.getSpecialPic();
        if (specialPic != null) {
            stmt.bindString(2, specialPic);
        }

        String specialTitle = entity.getSpecialTitle();
        if (specialTitle != null) {
            stmt.bindString(3, specialTitle);
        }
    }

    /**
     * Keep this in step with the DatabaseStatement overload; both must bind the same indices in
     * the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SpecialModel entity) {
        stmt.clearBindings();

        String specialId = entity.getSpecialId();
        if (specialId != null) {
            stmt.bindString(1, specialId);
        }

        String specialPic = entity.getSpecialPic();
        if (specialPic != null) {
            stmt.bindString(2, specialPic);
        }

        String specialTitle = entity.getSpecialTitle();
        if (specialTitle != null) {
            stmt.bindString(3, specialTitle);
        }
    }

    /**
     * No key column exists, so there is never a key to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * Reads three columns from offset on. With offset 0, a row of (id, NULL, title) yields a
     * specialPic of null, not an empty string.
     */
    @Override
    public SpecialModel readEntity(Cursor cursor, int offset) {
        SpecialModel entity = new SpecialModel
                (
                        cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // specialId
                        cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // specialPic
                        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // specialTitle
                );
        return entity;
    }

    /**
     * Refreshes an existing instance in place, setting every field, nulls included, from the same
     * columns as the constructing variant.
     */
    @Override
    public void readEntity(Cursor cursor, SpecialModel entity, int offset) {
        entity.setSpecialId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSpecialPic(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSpecialTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * The SQLite rowId is not stored anywhere because the entity has no key field.
     */
    @Override
    protected final Void updateKeyAfterInsert(SpecialModel entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(SpecialModel entity) {
        return null;
    }

    /**
     * Always false, matching getKey returning null for every entity.
     */
    @Override
    public boolean hasKey(SpecialModel entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }


    /**
     * Ordinals 0 to 2 match the cursor offsets and the column order in createTable; the false
     * argument marks none as the primary key.
     */
    public static class Properties {
        public static final Property SpecialId = new Property(0, String.class, "specialId", false, "SPECIAL_ID");
        public static final Property SpecialPic = new Property(1, String.class, "specialPic", false, "SPECIAL_PIC");
        public static final Property SpecialTitle = new Property(2, String.class, "specialTitle", false, "SPECIAL_TITLE");
    }

}
