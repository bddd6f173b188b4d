/*
 * Maps BaseShopModel objects to rows of BASE_SHOP_MODEL, a table of nine text columns keyed by
 * SHOP_ID at position 2. Every field is a nullable string: bindValues binds each one only when it
 * is non-null, and readEntity turns a NULL column back into a null field. Properties, the CREATE
 * TABLE text, both bindValues overloads and both readEntity methods address columns by the same
 * positions, so they must keep the same order.
 */
package com.melretec.basecommonlib.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import com.melretec.basecommonlib.model.BaseShopModel;

public class BaseShopModelDao extends AbstractDao<BaseShopModel, String> {

    public static final String TABLENAME = "BASE_SHOP_MODEL";

    /**
     * Properties of entity BaseShopModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is table column n, cursor offset n and bind parameter n+1; ShopId at ordinal 2
         * is the only key property.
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
    
    public BaseShopModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SHOP_ID is the only column with a constraint: it is TEXT PRIMARY KEY NOT NULL, and every
        // other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_SHOP_MODEL\" (" + //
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
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_SHOP_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseShopModel entity) {
        // clearBindings first resets every parameter to NULL, so a field skipped below because it
        // is null is stored as NULL and does not keep a value bound for an earlier entity on the
        // same statement.
        stmt.clearBindings();
 
        String mallNo = entity.getMallNo();
        if (mallNo != null) {
            stmt.bindString(1, mallNo);
        }
 
        String shopFloor = entity.getShopFloor();
        if (shopFloor != null) {
            stmt.bindString(2, shopFloor);
        }
 
        // A null shopId leaves parameter 3 as NULL, which the NOT NULL primary key rejects on
        // insert.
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

    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseShopModel entity) {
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

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from offset + 2. With offset 0 that is the third column, SHOP_ID, and a
        // NULL there gives a null key.
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public BaseShopModel readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order 0 to 8, so the constructor's parameter
        // order has to match the table layout.
        BaseShopModel entity = new BaseShopModel( //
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
        // Overwrites every field of the given entity, shopId included, from the row at offset; a
        // NULL column sets the field to null instead of leaving its old value.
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
        // The insert's rowId is not used, because the key is the shopId string the entity already
        // holds.
        return entity.getShopId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BaseShopModel entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getShopId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BaseShopModel entity) {
        // Reads from entity with no null check, unlike getKey, so the argument must be non-null; a
        // shop with a null shopId counts as having no key.
        return entity.getShopId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
