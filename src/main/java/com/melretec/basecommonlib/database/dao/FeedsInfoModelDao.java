/*
 * Maps FeedsInfoModel entities to the FEEDS_INFO_MODEL table through greenDAO, with nine columns:
 * three plain text fields, a float ratio, and five card fields stored as text. Writes go through
 * bindValues, which binds each non-null field at its Property ordinal plus one and turns the five
 * card objects into strings through their converter fields. Reads go through readEntity, which
 * takes the same columns from a cursor position and rebuilds the card objects with the same
 * converters. The table has no primary key, so every key method returns null or false.
 */
package com.melretec.basecommonlib.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cysalix.mixc.bpb;
import com.cysalix.mixc.bpc;
import com.cysalix.mixc.bpd;
import com.cysalix.mixc.bpe;
import com.cysalix.mixc.bpf;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import com.melretec.basecommonlib.model.FeedsBannersModel;
import com.melretec.basecommonlib.model.FeedsEventModel;
import com.melretec.basecommonlib.model.FeedsInfoModel;
import com.melretec.basecommonlib.model.FeedsResourceModel;
import com.melretec.basecommonlib.model.FeedsSalesModel;
import com.melretec.basecommonlib.model.FeedsUgcModel;

/**
 * DAO for table "FEEDS_INFO_MODEL".
*/
public class FeedsInfoModelDao extends AbstractDao<FeedsInfoModel, Void> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "FEEDS_INFO_MODEL";

    /**
     * Properties of entity FeedsInfoModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals fix each column's position: cursor offset plus ordinal when reading, ordinal
         * plus one as the bind index when writing. Reordering one entry therefore means changing
         * createTable, both bindValues overloads and both readEntity forms as well. No property
         * here is marked as a primary key.
         */
        public final static Property TabType = new Property(0, String.class, "tabType", false, "TAB_TYPE");
        public final static Property MallNo = new Property(1, String.class, "mallNo", false, "MALL_NO");
        public final static Property FeedType = new Property(2, String.class, "feedType", false, "FEED_TYPE");
        /**
         * Ratio is the only primitive field, and so the only column that createTable declares NOT
         * NULL.
         */
        public final static Property Ratio = new Property(3, float.class, "ratio", false, "RATIO");
        public final static Property EventCard = new Property(4, String.class, "eventCard", false, "EVENT_CARD");
        public final static Property SalesCard = new Property(5, String.class, "salesCard", false, "SALES_CARD");
        public final static Property OperatingCard = new Property(6, String.class, "operatingCard", false, "OPERATING_CARD");
        public final static Property PostCard = new Property(7, String.class, "postCard", false, "POST_CARD");
        public final static Property BannersModel = new Property(8, String.class, "bannersModel", false, "BANNERS_MODEL");
    }

    /**
     * One converter per card column, each used in both directions. In bindValues its a method
     * receives the card object and the String it returns is bound; in readEntity it receives the
     * stored String and its result is set on the entity. Changing a converter changes the stored
     * text, so rows written earlier must still read back.
     */
    private final bpc eventCardConverter = new bpc();
    private final bpe salesCardConverter = new bpe();
    private final bpd operatingCardConverter = new bpd();
    private final bpf postCardConverter = new bpf();
    private final bpb bannersModelConverter = new bpb();


    /**
     * Builds the DAO without an owning session, unlike the DaoSession path, which uses the second
     * constructor.
     */
    public FeedsInfoModelDao(DaoConfig config) {
        super(config);
    }
    
    public FeedsInfoModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the call can run on every database open and skip a table that already exists;
        // with false, SQLite rejects a second CREATE for the same table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FEEDS_INFO_MODEL\" (" +
                "\"TAB_TYPE\" TEXT," + // 0: tabType
                "\"MALL_NO\" TEXT," + // 1: mallNo
                "\"FEED_TYPE\" TEXT," + // 2: feedType
                "\"RATIO\" REAL NOT NULL ," + // 3: ratio
                "\"EVENT_CARD\" TEXT," + // 4: eventCard
                "\"SALES_CARD\" TEXT," + // 5: salesCard
                "\"OPERATING_CARD\" TEXT," + // 6: operatingCard
                "\"POST_CARD\" TEXT," + // 7: postCard
                "\"BANNERS_MODEL\" TEXT);"); // 8: bannersModel
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With false, SQLite raises an error if the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEEDS_INFO_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FeedsInfoModel entity) {
        // clearBindings resets every parameter to NULL first. greenDAO reuses prepared statements
        // across entities, so without this reset a field that is null here would keep the previous
        // entity's value.
        stmt.clearBindings();
 
        String tabType = entity.getTabType();
        if (tabType != null) {
            stmt.bindString(1, tabType);
        }
 
        String mallNo = entity.getMallNo();
        if (mallNo != null) {
            stmt.bindString(2, mallNo);
        }
 
        String feedType = entity.getFeedType();
        if (feedType != null) {
            stmt.bindString(3, feedType);
        }
        // Ratio is bound unconditionally and widened from float to double; its bind index is 4
        // because its Property ordinal is 3.
        stmt.bindDouble(4, entity.getRatio());
 
        FeedsEventModel eventCard = entity.getEventCard();
        if (eventCard != null) {
            // A null card skips this bind and leaves the parameter NULL, which readEntity turns
            // back into a null card.
            stmt.bindString(5, eventCardConverter.a(eventCard));
        }
 
        FeedsSalesModel salesCard = entity.getSalesCard();
        if (salesCard != null) {
            stmt.bindString(6, salesCardConverter.a(salesCard));
        }
 
        FeedsResourceModel operatingCard = entity.getOperatingCard();
        if (operatingCard != null) {
            stmt.bindString(7, operatingCardConverter.a(operatingCard));
        }
 
        FeedsUgcModel postCard = entity.getPostCard();
        if (postCard != null) {
            stmt.bindString(8, postCardConverter.a(postCard));
        }
 
        FeedsBannersModel bannersModel = entity.getBannersModel();
        if (bannersModel != null) {
            stmt.bindString(9, bannersModelConverter.a(bannersModel));
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's own statement type; the two
     * overloads must stay identical, index for index, or stored rows would depend on which
     * statement type greenDAO uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FeedsInfoModel entity) {
        stmt.clearBindings();
 
        String tabType = entity.getTabType();
        if (tabType != null) {
            stmt.bindString(1, tabType);
        }
 
        String mallNo = entity.getMallNo();
        if (mallNo != null) {
            stmt.bindString(2, mallNo);
        }
 
        String feedType = entity.getFeedType();
        if (feedType != null) {
            stmt.bindString(3, feedType);
        }
        stmt.bindDouble(4, entity.getRatio());
 
        FeedsEventModel eventCard = entity.getEventCard();
        if (eventCard != null) {
            stmt.bindString(5, eventCardConverter.a(eventCard));
        }
 
        FeedsSalesModel salesCard = entity.getSalesCard();
        if (salesCard != null) {
            stmt.bindString(6, salesCardConverter.a(salesCard));
        }
 
        FeedsResourceModel operatingCard = entity.getOperatingCard();
        if (operatingCard != null) {
            stmt.bindString(7, operatingCardConverter.a(operatingCard));
        }
 
        FeedsUgcModel postCard = entity.getPostCard();
        if (postCard != null) {
            stmt.bindString(8, postCardConverter.a(postCard));
        }
 
        FeedsBannersModel bannersModel = entity.getBannersModel();
        if (bannersModel != null) {
            stmt.bindString(9, bannersModelConverter.a(bannersModel));
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so no key can be read from any row.
        return null;
    }    

    @Override
    public FeedsInfoModel readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor, which is non-zero when
        // its columns follow another entity's columns in a joined query. Every nullable column is
        // checked with isNull, so converters are never handed a NULL column. Example: with offset
        // 2, tabType comes from column 2 and ratio from column 5.
        FeedsInfoModel entity = new FeedsInfoModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // tabType
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mallNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // feedType
            cursor.getFloat(offset + 3), // ratio
            cursor.isNull(offset + 4) ? null : eventCardConverter.a(cursor.getString(offset + 4)), // eventCard
            cursor.isNull(offset + 5) ? null : salesCardConverter.a(cursor.getString(offset + 5)), // salesCard
            cursor.isNull(offset + 6) ? null : operatingCardConverter.a(cursor.getString(offset + 6)), // operatingCard
            cursor.isNull(offset + 7) ? null : postCardConverter.a(cursor.getString(offset + 7)), // postCard
            cursor.isNull(offset + 8) ? null : bannersModelConverter.a(cursor.getString(offset + 8)) // bannersModel
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FeedsInfoModel entity, int offset) {
        // Refills an existing entity in place, using the same columns and null checks as the
        // constructing form; the two forms must keep the same column order.
        entity.setTabType(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMallNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFeedType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRatio(cursor.getFloat(offset + 3));
        entity.setEventCard(cursor.isNull(offset + 4) ? null : eventCardConverter.a(cursor.getString(offset + 4)));
        entity.setSalesCard(cursor.isNull(offset + 5) ? null : salesCardConverter.a(cursor.getString(offset + 5)));
        entity.setOperatingCard(cursor.isNull(offset + 6) ? null : operatingCardConverter.a(cursor.getString(offset + 6)));
        entity.setPostCard(cursor.isNull(offset + 7) ? null : postCardConverter.a(cursor.getString(offset + 7)));
        entity.setBannersModel(cursor.isNull(offset + 8) ? null : bannersModelConverter.a(cursor.getString(offset + 8)));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(FeedsInfoModel entity, long rowId) {
        // Rows have no key to copy back onto the entity, so the rowId from the insert is ignored.
        return null;
    }
    
    @Override
    public Void getKey(FeedsInfoModel entity) {
        return null;
    }

    @Override
    public boolean hasKey(FeedsInfoModel entity) {
        // Returns false for every entity, so greenDAO's save always inserts a new row instead of
        // updating an existing one.
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
