/*
 * Maps CommentCacheModel objects to the COMMENT_CACHE_MODEL table, where the Long timestamp
 * property is stored in the last column, _id, as the INTEGER PRIMARY KEY. bindValues writes
 * content, bizId, type and timestamp into statement parameters 1 to 4, and readEntity reads the
 * same four columns at cursor offsets 0 to 3. updateKeyAfterInsert copies the SQLite row id back
 * into the entity. Because the key sits last, readKey reads offset + 3 rather than the first
 * column.
 */
package com.melretec.basecommonlib.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import com.melretec.basecommonlib.model.CommentCacheModel;

import org.greenrobot.greendao.a;
import org.greenrobot.greendao.h;

public class CommentCacheModelDao extends a<CommentCacheModel, Long> {
    public static final String TABLENAME = "COMMENT_CACHE_MODEL";

    public CommentCacheModelDao(DaoConfig config) {
        super(config);
    }

    public CommentCacheModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // In SQLite an INTEGER PRIMARY KEY column aliases the row id, so an insert that leaves _id
        // NULL gets an id assigned by the database.
        db.execSQL("CREATE TABLE " + constraint + "\"COMMENT_CACHE_MODEL\" (" + //
                "\"CONTENT\" TEXT," + // 0: content
                "\"BIZ_ID\" TEXT," + // 1: bizId
                "\"TYPE\" TEXT," + // 2: type
                "\"_id\" INTEGER PRIMARY KEY );"); // 3: timestamp
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMENT_CACHE_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CommentCacheModel entity) {
        // Clearing first leaves every skipped null field as NULL instead of carrying over the
        // previous entity's value.
        stmt.clearBindings();

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(1, content);
        }

        String bizId = entity.getBizId();
        if (bizId != null) {
            stmt.bindString(2, bizId);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        // A null timestamp leaves parameter 4 unbound so SQLite picks the id; a set timestamp is
        // stored as given, and a duplicate one violates the primary key.
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(4, timestamp.longValue());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CommentCacheModel entity) {
        stmt.clearBindings();

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(1, content);
        }

        String bizId = entity.getBizId();
        if (bizId != null) {
            stmt.bindString(2, bizId);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(4, timestamp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset + 3 is the _id column, the fourth in table order.
        return cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }

    /**
     * @inheritdoc
     */
    @Override
    public CommentCacheModel readEntity(Cursor cursor, int offset) {
        // The arguments follow the column order used in createTable, with the key last.
        CommentCacheModel entity = new CommentCacheModel( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // content
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bizId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // timestamp
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, CommentCacheModel entity, int offset) {
        entity.setContent(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBizId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimestamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(CommentCacheModel entity, long rowId) {
        // Writes the row id into the entity; for example, an insert with a null timestamp that
        // SQLite stores as row 42 leaves getTimestamp() and getKey returning 42.
        entity.setTimestamp(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(CommentCacheModel entity) {
        if (entity != null) {
            // Returns null for a null entity, and also for an entity whose timestamp is not yet
            // set.
            return entity.getTimestamp();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(CommentCacheModel entity) {
        // Only a non-null timestamp counts as a key, so an entity still waiting for a
        // database-assigned id has none.
        return entity.getTimestamp() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity CommentCacheModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static h Content = new h(0, String.class, "content", false, "CONTENT");
        public final static h BizId = new h(1, String.class, "bizId", false, "BIZ_ID");
        public final static h Type = new h(2, String.class, "type", false, "TYPE");
        public final static h Timestamp = new h(3, Long.class, "timestamp", true, "_id");
    }

}
