/*
 * Maps BaseShopModel entities to rows of the BASE_SHOP_MODEL table for greenDAO's AbstractDao,
 * with the string shopId as primary key. The nine columns appear in one fixed order throughout:
 * the Property ordinals 0–8, the column list in createTable, the 1-based bind indexes in both
 * bindValues methods (ordinal + 1), and the cursor offsets read back by readKey and both
 * readEntity methods. Adding or moving a column means changing all of these together, or values
 * land in the wrong field. A null field is left unbound on write, and a NULL column comes back as
 * null on read.
 */
package com.cysalix.mixc.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cysalix.mixc.DaoConfig;
import com.cysalix.mixc.SqlDatabase;
import com.cysalix.mixc.SqlStatement;
import com.cysalix.mixc.model.BaseShopModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "BASE_SHOP_MODEL".
*/
public class BaseShopModelDao extends AbstractDao<BaseShopModel, String> {

    public static final String TABLENAME = "BASE_SHOP_MODEL";

    /**
     * Properties of entity BaseShopModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. Only ShopId (ordinal 2) is flagged as key, matching the PRIMARY KEY column and the
         * offset + 2 read in readKey.
         */
        public final static Property MallNo = new Property(0, String.class, "mallNo", false, "MALL_NO");
        public final static Property ShopFloor = new Property(1, String.class, "shopFloor", false, "SHOP_FLOOR");
        public final static Property ShopId = new Property(2, String.class, "shopId", true, "SHOP_ID");
        public final static Property ShopName = new Property(3, String.class, "shopName", false, "SHOP_NAME");
        public final static Property ShopPicture = new Property(4, String.class, "shopPicture", false, "SHOP_PICTURE");
        public final static Property ShopCode = new Property(5, String.class, "shopCode", false, "SHOP_CODE");
        public final static Property DisCountInfoString = new Property(6, String.class, "disCountInfoString", false, "DIS_COUNT_INFO_STRING");
        public final static Property ShopTypeName = new Property(7, String.class, "shopTypeName", false, "SHOP_TYPE_NAME");
        public final static Property ShopPhoneNumber = new Property(8, String.class, "shopPhoneNumber", false, "SHOP_PHONE_NUMBER");
    }


    public BaseShopModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor used by DaoSession, which passes itself so that the DAO belongs to that session.
     */
    public BaseShopModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SqlDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "BASE_SHOP_MODEL"
        // (...), so running it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_SHOP_MODEL\" (" +
                "\"MALL_NO\" TEXT," + // 0: mallNo
                "\"SHOP_FLOOR\" TEXT," + // 1: shopFloor
                "\"SHOP_ID\" TEXT PRIMARY KEY NOT NULL ," + // 2: shopId
                "\"SHOP_NAME\" TEXT," + // 3: shopName
                "\"SHOP_PICTURE\" TEXT," + // 4: shopPicture
                "\"SHOP_CODE\" TEXT," + // 5: shopCode
                "\"DIS_COUNT_INFO_STRING\" TEXT," + // 6: disCountInfoString
                "\"SHOP_TYPE_NAME\" TEXT," + // 7: shopTypeName
                "\"SHOP_PHONE_NUMBER\" TEXT);"); // 8: shopPhoneNumber
    }

    /** Drops the underlying database table. */
    public static void dropTable(SqlDatabase db, boolean ifExists) {
        // With ifExists false, the SQL fails when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_SHOP_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SqlStatement stmt, BaseShopModel entity) {
        // Clearing first matters because a null field is skipped below. Without the clear, its
        // parameter would keep whatever was bound for the previous entity when the statement is
        // reused.
        stmt.clearBindings();
 
        String mallNo = entity.getMallNo();
        if (mallNo != null) {
            stmt.bindString(1, mallNo);
        }
 
        String shopFloor = entity.getShopFloor();
        if (shopFloor != null) {
            stmt.bindString(2, shopFloor);
        }
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            // Parameter 3 is SHOP_ID. A null shopId leaves it unbound, which the NOT NULL
            // primary-key column will not accept.
            stmt.bindString(3, shopId);
        }
 
        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(4, shopName);
        }
 
        String shopPicture = entity.getShopPicture();
        if (shopPicture != null) {
            stmt.bindString(5, shopPicture);
        }
 
        String shopCode = entity.getShopCode();
        if (shopCode != null) {
            stmt.bindString(6, shopCode);
        }
 
        String disCountInfoString = entity.getDisCountInfoString();
        if (disCountInfoString != null) {
            stmt.bindString(7, disCountInfoString);
        }
 
        String shopTypeName = entity.getShopTypeName();
        if (shopTypeName != null) {
            stmt.bindString(8, shopTypeName);
        }
 
        String shopPhoneNumber = entity.getShopPhoneNumber();
        if (shopPhoneNumber != null) {
            stmt.bindString(9, shopPhoneNumber);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseShopModel entity) {
        // Same binding as the SqlStatement version, but for Android's SQLiteStatement; the two
        // must stay in step.
        stmt.clearBindings();
 
        String mallNo = entity.getMallNo();
        if (mallNo != null) {
            stmt.bindString(1, mallNo);
        }
 
        String shopFloor = entity.getShopFloor();
        if (shopFloor != null) {
            stmt.bindString(2, shopFloor);
        }
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(3, shopId);
        }
 
        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(4, shopName);
        }
 
        String shopPicture = entity.getShopPicture();
        if (shopPicture != null) {
            stmt.bindString(5, shopPicture);
        }
 
        String shopCode = entity.getShopCode();
        if (shopCode != null) {
            stmt.bindString(6, shopCode);
        }
 
        String disCountInfoString = entity.getDisCountInfoString();
        if (disCountInfoString != null) {
            stmt.bindString(7, disCountInfoString);
        }
 
        String shopTypeName = entity.getShopTypeName();
        if (shopTypeName != null) {
            stmt.bindString(8, shopTypeName);
        }
 
        String shopPhoneNumber = entity.getShopPhoneNumber();
        if (shopPhoneNumber != null) {
            stmt.bindString(9, shopPhoneNumber);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key sits at offset
        // + 2. With offset 0 that is column 2, SHOP_ID.
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public BaseShopModel readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must match column order 0–8.
        // Each isNull check maps a NULL column to a null field.
        BaseShopModel entity = new BaseShopModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // mallNo
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // shopFloor
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // shopId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // shopName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // shopPicture
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // shopCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // disCountInfoString
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // shopTypeName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // shopPhoneNumber
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BaseShopModel entity, int offset) {
        // Refreshes an existing instance in place from the same column positions, overwriting
        // every field including the key.
        entity.setMallNo(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setShopFloor(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShopId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShopName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShopPicture(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShopCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDisCountInfoString(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShopTypeName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShopPhoneNumber(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(BaseShopModel entity, long rowId) {
        // The key is the entity's own shopId string, so the SQLite rowId passed in is not used.
        return entity.getShopId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BaseShopModel entity) {
        // Tolerates a null entity and returns null, unlike hasKey below.
        if(entity != null) {
            return entity.getShopId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BaseShopModel entity) {
        // Calls getShopId directly, so a null entity throws NullPointerException.
        return entity.getShopId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class this entity type can be changed in place, which the
        // setter-based readEntity above supports.
        return true;
    }
    
}
