/*
 * Maps MixcMarketHomeGiftModel objects to MIXC_MARKET_HOME_GIFT_MODEL, a 13-column table with no
 * key: seven text columns, then five integer columns that may not be NULL, then a final text URL
 * column. createTable and dropTable run their DDL through ewd.a. bindValues writes an entity into
 * parameters 1 to 13, and readEntity reads cursor columns offset to offset+12 into a new or
 * existing object. All of these rely on the column order in Properties, so the integer block
 * starting at position 7 has to stay in the same place in every method.
 */
package com.melretec.main.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cysalix.mixc.euz;
import com.cysalix.mixc.evg;
import com.cysalix.mixc.ewd;
import com.cysalix.mixc.ewf;
import com.cysalix.mixc.ewo;
import com.melretec.main.model.MixcMarketHomeGiftModel;

/**
 * The second type argument, Void, leaves this DAO without a key value; each key method below
 * returns null or false accordingly.
 */
public class MixcMarketHomeGiftModelDao extends euz<MixcMarketHomeGiftModel, Void> {

    public static final String TABLENAME = "MIXC_MARKET_HOME_GIFT_MODEL";

    /**
     * Properties of entity MixcMarketHomeGiftModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Positions 0 to 12 here match createTable's column list and the readEntity offsets, and
         * each plus one gives the bind parameter number.
         */
        public final static evg GiftId = new evg(0, String.class, "giftId", false, "GIFT_ID");
        public final static evg GiftName = new evg(1, String.class, "giftName", false, "GIFT_NAME");
        public final static evg GiftPictureUrl = new evg(2, String.class, "giftPictureUrl", false, "GIFT_PICTURE_URL");
        /**
         * MIXC_COIN and POINT are text, while MIN_POINT and MAX_POINT are integers, so they are
         * bound and read with different calls despite their similar names.
         */
        public final static evg MixcCoin = new evg(3, String.class, "mixcCoin", false, "MIXC_COIN");
        public final static evg Status = new evg(4, String.class, "status", false, "STATUS");
        public final static evg Desc = new evg(5, String.class, "desc", false, "DESC");
        public final static evg Point = new evg(6, String.class, "point", false, "POINT");
        /**
         * From TYPE through MAX_POINT, positions 7 to 11, the fields are int and their columns are
         * NOT NULL.
         */
        public final static evg Type = new evg(7, int.class, "type", false, "TYPE");
        public final static evg StockNumb = new evg(8, int.class, "stockNumb", false, "STOCK_NUMB");
        public final static evg LeftCount = new evg(9, int.class, "leftCount", false, "LEFT_COUNT");
        public final static evg MinPoint = new evg(10, int.class, "minPoint", false, "MIN_POINT");
        public final static evg MaxPoint = new evg(11, int.class, "maxPoint", false, "MAX_POINT");
        public final static evg Url = new evg(12, String.class, "url", false, "URL");
    }


    public MixcMarketHomeGiftModelDao(ewo config) {
        super(config);
    }

    public MixcMarketHomeGiftModelDao(ewo config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(ewd db, boolean ifNotExists) {
        // With ifNotExists false the statement is a plain CREATE TABLE and fails if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column names are double-quoted, which lets DESC, an SQL keyword, serve as a column name;
        // without the quotes the statement would not parse.
        db.a("CREATE TABLE " + constraint + "\"MIXC_MARKET_HOME_GIFT_MODEL\" (" +
                "\"GIFT_ID\" TEXT," + // 0: giftId
                "\"GIFT_NAME\" TEXT," + // 1: giftName
                "\"GIFT_PICTURE_URL\" TEXT," + // 2: giftPictureUrl
                "\"MIXC_COIN\" TEXT," + // 3: mixcCoin
                "\"STATUS\" TEXT," + // 4: status
                "\"DESC\" TEXT," + // 5: desc
                "\"POINT\" TEXT," + // 6: point
                "\"TYPE\" INTEGER NOT NULL ," + // 7: type
                "\"STOCK_NUMB\" INTEGER NOT NULL ," + // 8: stockNumb
                "\"LEFT_COUNT\" INTEGER NOT NULL ," + // 9: leftCount
                "\"MIN_POINT\" INTEGER NOT NULL ," + // 10: minPoint
                "\"MAX_POINT\" INTEGER NOT NULL ," + // 11: maxPoint
                "\"URL\" TEXT);"); // 12: url
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(ewd db, boolean ifExists) {
        // Dropping removes every stored gift row along with the table; with ifExists true a
        // missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MIXC_MARKET_HOME_GIFT_MODEL\"";
        db.a(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(ewf stmt, MixcMarketHomeGiftModel entity) {
        // d() runs before anything is bound; then the seven text fields are bound only when
        // non-null, each int field is always bound, and url comes last at 13.
        stmt.d();

        String giftId = entity.getGiftId();
        if (giftId != null) {
            stmt.a(1, giftId);
        }

        String giftName = entity.getGiftName();
        if (giftName != null) {
            stmt.a(2, giftName);
        }

        String giftPictureUrl = entity.getGiftPictureUrl();
        if (giftPictureUrl != null) {
            stmt.a(3, giftPictureUrl);
        }

        String mixcCoin = entity.getMixcCoin();
        if (mixcCoin != null) {
            stmt.a(4, mixcCoin);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.a(5, status);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.a(6, desc);
        }

        String point = entity.getPoint();
        if (point != null) {
            stmt.a(7, point);
        }
        // Parameters 8 to 12 take the five int fields without a null check, since primitives
        // cannot be null; this keeps the NOT NULL columns satisfied.
        stmt.a(8, entity.getType());
        stmt.a(9, entity.getStockNumb());
        stmt.a(10, entity.getLeftCount());
        stmt.a(11, entity.getMinPoint());
        stmt.a(12, entity.getMaxPoint());

        // url is column 12 but parameter 13, after the integer block; adding a column before it
        // would shift both numbers.
        String url = entity.getUrl();
        if (url != null) {
            stmt.a(13, url);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MixcMarketHomeGiftModel entity) {
        // Clears bindings left by the previous entity, so each skipped null text field is stored
        // as NULL rather than as an older value.
        stmt.clearBindings();

        String giftId = entity.getGiftId();
        if (giftId != null) {
            stmt.bindString(1, giftId);
        }

        String giftName = entity.getGiftName();
        if (giftName != null) {
            stmt.bindString(2, giftName);
        }

        String giftPictureUrl = entity.getGiftPictureUrl();
        if (giftPictureUrl != null) {
            stmt.bindString(3, giftPictureUrl);
        }

        String mixcCoin = entity.getMixcCoin();
        if (mixcCoin != null) {
            stmt.bindString(4, mixcCoin);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(6, desc);
        }

        String point = entity.getPoint();
        if (point != null) {
            stmt.bindString(7, point);
        }
        // bindLong receives the int values widened to long, so a stockNumb of 5 is stored as
        // integer 5 in STOCK_NUMB.
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getStockNumb());
        stmt.bindLong(10, entity.getLeftCount());
        stmt.bindLong(11, entity.getMinPoint());
        stmt.bindLong(12, entity.getMaxPoint());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(13, url);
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
    public MixcMarketHomeGiftModel readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, which matches column order; with offset 0,
        // getInt reads type at column 7 through maxPoint at 11, and url comes from 12.
        MixcMarketHomeGiftModel entity = new MixcMarketHomeGiftModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // giftId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // giftName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // giftPictureUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mixcCoin
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // desc
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // point
            cursor.getInt(offset + 7), // type
            cursor.getInt(offset + 8), // stockNumb
            cursor.getInt(offset + 9), // leftCount
            cursor.getInt(offset + 10), // minPoint
            cursor.getInt(offset + 11), // maxPoint
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // url
        );
        return entity;
    }
     
    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, MixcMarketHomeGiftModel entity, int offset) {
        // Refreshes an existing object in place, setting all thirteen fields, so none keeps its
        // previous value.
        entity.setGiftId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGiftName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGiftPictureUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMixcCoin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDesc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPoint(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // The integer columns are read with getInt without an isNull test, relying on their NOT
        // NULL declaration.
        entity.setType(cursor.getInt(offset + 7));
        entity.setStockNumb(cursor.getInt(offset + 8));
        entity.setLeftCount(cursor.getInt(offset + 9));
        entity.setMinPoint(cursor.getInt(offset + 10));
        entity.setMaxPoint(cursor.getInt(offset + 11));
        entity.setUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /**
     * @inheritdoc
     */
    @Override
    protected final Void updateKeyAfterInsert(MixcMarketHomeGiftModel entity, long rowId) {
        // No key field exists to take the SQLite row id, so rowId is discarded.
        return null;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(MixcMarketHomeGiftModel entity) {
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(MixcMarketHomeGiftModel entity) {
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
