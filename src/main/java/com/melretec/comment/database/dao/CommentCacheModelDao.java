/*
 * Maps CommentCacheModel objects to rows of the four-column COMMENT_CACHE_MODEL table, using
 * timestamp as the Long key stored in the _id primary-key column. createTable and dropTable build
 * the schema SQL. The two bindValues overloads write an entity's fields to statement positions 1
 * to 4, and the two readEntity methods read them back from cursor offsets 0 to 3 in the same
 * order. After an insert, the new row id is written back into the entity's timestamp.
 */
package com.melretec.comment.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cysalix.mixc.euz;
import com.cysalix.mixc.evg;
import com.cysalix.mixc.ewd;
import com.cysalix.mixc.ewf;
import com.cysalix.mixc.ewo;
import com.melretec.comment.model.CommentCacheModel;

public class CommentCacheModelDao extends euz<CommentCacheModel, Long> {

    public static final String TABLENAME = "COMMENT_CACHE_MODEL";

    /**
     * Properties of entity CommentCacheModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 match the column order in createTable and the cursor offsets in
         * readEntity. Statement positions are the ordinal plus one, so Type, at ordinal 2, binds
         * at position 3.
         */
        public final static evg Content = new evg(0, String.class, "content", false, "CONTENT");
        public final static evg BizId = new evg(1, String.class, "bizId", false, "BIZ_ID");
        public final static evg Type = new evg(2, String.class, "type", false, "TYPE");
        /**
         * Timestamp is the only entry flagged true, and it is backed by the _id column, which
         * createTable declares INTEGER PRIMARY KEY.
         */
        public final static evg Timestamp = new evg(3, Long.class, "timestamp", true, "_id");
    }


    public CommentCacheModelDao(ewo config) {
        super(config);
    }
    
    public CommentCacheModelDao(ewo config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(ewd db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS
        // "COMMENT_CACHE_MODEL" (...; with false the clause is left out.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.a("CREATE TABLE " + constraint + "\"COMMENT_CACHE_MODEL\" (" +
                "\"CONTENT\" TEXT," + // 0: content
                "\"BIZ_ID\" TEXT," + // 1: bizId
                "\"TYPE\" TEXT," + // 2: type
                "\"_id\" INTEGER PRIMARY KEY );"); // 3: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(ewd db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMENT_CACHE_MODEL\"";
        db.a(sql);
    }

    @Override
    protected final void bindValues(ewf stmt, CommentCacheModel entity) {
        // Uses the same positions and the same skipping of null fields as the SQLiteStatement
        // overload below.
        stmt.d();
 
        String content = entity.getContent();
        if (content != null) {
            stmt.a(1, content);
        }
 
        String bizId = entity.getBizId();
        if (bizId != null) {
            stmt.a(2, bizId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.a(3, type);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.a(4, timestamp.longValue());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CommentCacheModel entity) {
        // Null fields are skipped, not bound, so clearing first stops a reused statement from
        // keeping a previous entity's value at that position; after clearing, a skipped position
        // is NULL.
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
            // A null timestamp leaves position 4 unbound, so _id is NULL on insert and SQLite
            // assigns a new row id to the INTEGER PRIMARY KEY column.
            stmt.bindLong(4, timestamp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the fourth column, so with offset 0 it is read from column 3; a NULL value
        // gives a null key.
        return cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }    

    /** @inheritdoc */
    @Override
    public CommentCacheModel readEntity(Cursor cursor, int offset) {
        CommentCacheModel entity = new CommentCacheModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // content
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bizId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // timestamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CommentCacheModel entity, int offset) {
        entity.setContent(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBizId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimestamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CommentCacheModel entity, long rowId) {
        // The _id column is an INTEGER PRIMARY KEY and so holds the row id; copying rowId into
        // timestamp keeps the entity's key in step with its row.
        entity.setTimestamp(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CommentCacheModel entity) {
        if(entity != null) {
            return entity.getTimestamp();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CommentCacheModel entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getTimestamp() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    

}
