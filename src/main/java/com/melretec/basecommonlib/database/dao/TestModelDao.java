/*
 * Maps TestModel objects, each holding only a name, to the single-column TEST_MODEL table for
 * greenDAO. The table has no primary key, so every key method returns null or false. The name
 * binds at statement index 1 and is read back from cursor column offset, with SQL NULL and Java
 * null mapped to each other.
 */
package com.melretec.basecommonlib.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import com.melretec.basecommonlib.model.TestModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * 测试Dao类
 */

public class TestModelDao extends AbstractDao<TestModel, Void> {

    /**
     * Must equal the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "TEST_MODEL";


    public TestModelDao(DaoConfig config) {
        super(config);
    }

    public TestModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The only column, NAME, is plain TEXT with no constraint, so duplicate names are kept as
     * separate rows.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEST_MODEL\" (" +
                "\"NAME\" TEXT);"); // 0: name
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false a missing table makes execSQL fail; with true that case does
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEST_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings is needed because a null name is skipped; without it, a reused statement would
     * insert the previous entity's name instead of NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TestModel entity) {
        stmt.clearBindings();

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TestModel entity) {
        stmt.clearBindings();

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
    }

    /**
     * Always null because there is no key column.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * With offset 0 the name comes from column 0; a NULL column gives a TestModel whose name is
     * null.
     */
    @Override
    public TestModel readEntity(Cursor cursor, int offset) {
        TestModel entity = new TestModel(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TestModel entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    @Override
    protected final Void updateKeyAfterInsert(TestModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * Always null, since no TestModel has a key.
     */
    @Override
    public Void getKey(TestModel entity) {
        return null;
    }

    /**
     * Always false, consistent with getKey.
     */
    @Override
    public boolean hasKey(TestModel entity) {
        return false;
    }

    /**
     * 必须实现这个方法为true因为没有primary key
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity.
     */
    public static class Properties {
        /**
         * "NAME" TEXT
         */
        public static final Property Name = new Property(0, String.class, "name", false, "NAME");
    }

}
