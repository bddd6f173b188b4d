/*
 * Maps BannerModel objects to rows of BANNER_MODEL, keyed by the text column BANNER_ID at position
 * 8 of twelve columns. Strings are written only when non-null and read back as null when the
 * column is NULL. The three int color fields are always written and are read with getInt.
 * bindValues fills parameters 1 to 12 in Properties order, and readEntity reads the same positions
 * from a cursor starting at offset. Moving a column therefore means changing Properties, the
 * CREATE TABLE text, both bind overloads and both readers together.
 */
package com.melretec.basecommonlib.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import com.melretec.basecommonlib.model.BannerModel;

public class BannerModelDao extends AbstractDao<BannerModel, String> {

    public static final String TABLENAME = "BANNER_MODEL";

    /**
     * Properties of entity BannerModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is table column n, cursor offset n and bind parameter n+1; BannerId at ordinal
         * 8 is the only primary-key property.
         */
        public final static Property Title = new Property(0, String.class, "title", false, "TITLE");
        public final static Property ShareMessage = new Property(1, String.class, "shareMessage", false, "SHARE_MESSAGE");
        public final static Property PictureUrl = new Property(2, String.class, "pictureUrl", false, "PICTURE_URL");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Location = new Property(4, String.class, "location", false, "LOCATION");
        public final static Property Subtitle = new Property(5, String.class, "subtitle", false, "SUBTITLE");
        public final static Property LargeBgColor = new Property(6, String.class, "largeBgColor", false, "LARGE_BG_COLOR");
        public final static Property LargePictureUrl = new Property(7, String.class, "largePictureUrl", false, "LARGE_PICTURE_URL");
        public final static Property BannerId = new Property(8, String.class, "bannerId", true, "BANNER_ID");
        public final static Property MatchBgColor = new Property(9, int.class, "matchBgColor", false, "MATCH_BG_COLOR");
        public final static Property TextColor = new Property(10, int.class, "textColor", false, "TEXT_COLOR");
        public final static Property BgCoverColor = new Property(11, int.class, "bgCoverColor", false, "BG_COVER_COLOR");
    }


    public BannerModelDao(DaoConfig config) {
        super(config);
    }
    
    public BannerModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // BANNER_ID is TEXT PRIMARY KEY NOT NULL, so a row needs a non-null id, and a second row
        // with an id already stored conflicts with the existing one; LARGE_BG_COLOR is TEXT while
        // the other three colors are INTEGER NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BANNER_MODEL\" (" + //
                "\"TITLE\" TEXT," + // 0: title
                "\"SHARE_MESSAGE\" TEXT," + // 1: shareMessage
                "\"PICTURE_URL\" TEXT," + // 2: pictureUrl
                "\"URL\" TEXT," + // 3: url
                "\"LOCATION\" TEXT," + // 4: location
                "\"SUBTITLE\" TEXT," + // 5: subtitle
                "\"LARGE_BG_COLOR\" TEXT," + // 6: largeBgColor
                "\"LARGE_PICTURE_URL\" TEXT," + // 7: largePictureUrl
                "\"BANNER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 8: bannerId
                "\"MATCH_BG_COLOR\" INTEGER NOT NULL ," + // 9: matchBgColor
                "\"TEXT_COLOR\" INTEGER NOT NULL ," + // 10: textColor
                "\"BG_COVER_COLOR\" INTEGER NOT NULL );"); // 11: bgCoverColor
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BANNER_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BannerModel entity) {
        // Clearing resets all twelve parameters to NULL, so each string skipped by a null check
        // below is stored as SQL NULL and not as a value left over from an earlier bind on the
        // same statement.
        stmt.clearBindings();
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(1, title);
        }
 
        String shareMessage = entity.getShareMessage();
        if (shareMessage != null) {
            stmt.bindString(2, shareMessage);
        }
 
        String pictureUrl = entity.getPictureUrl();
        if (pictureUrl != null) {
            stmt.bindString(3, pictureUrl);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(5, location);
        }
 
        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(6, subtitle);
        }
 
        String largeBgColor = entity.getLargeBgColor();
        if (largeBgColor != null) {
            stmt.bindString(7, largeBgColor);
        }
 
        String largePictureUrl = entity.getLargePictureUrl();
        if (largePictureUrl != null) {
            stmt.bindString(8, largePictureUrl);
        }
 
        // A null bannerId leaves parameter 9 as NULL, which the NOT NULL primary key rejects on
        // insert.
        String bannerId = entity.getBannerId();
        if (bannerId != null) {
            stmt.bindString(9, bannerId);
        }
        // The three colors are ints and are bound every time, never left NULL, which matches their
        // NOT NULL columns.
        stmt.bindLong(10, entity.getMatchBgColor());
        stmt.bindLong(11, entity.getTextColor());
        stmt.bindLong(12, entity.getBgCoverColor());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BannerModel entity) {
        stmt.clearBindings();
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(1, title);
        }
 
        String shareMessage = entity.getShareMessage();
        if (shareMessage != null) {
            stmt.bindString(2, shareMessage);
        }
 
        String pictureUrl = entity.getPictureUrl();
        if (pictureUrl != null) {
            stmt.bindString(3, pictureUrl);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(5, location);
        }
 
        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(6, subtitle);
        }
 
        String largeBgColor = entity.getLargeBgColor();
        if (largeBgColor != null) {
            stmt.bindString(7, largeBgColor);
        }
 
        String largePictureUrl = entity.getLargePictureUrl();
        if (largePictureUrl != null) {
            stmt.bindString(8, largePictureUrl);
        }
 
        String bannerId = entity.getBannerId();
        if (bannerId != null) {
            stmt.bindString(9, bannerId);
        }
        stmt.bindLong(10, entity.getMatchBgColor());
        stmt.bindLong(11, entity.getTextColor());
        stmt.bindLong(12, entity.getBgCoverColor());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from offset + 8, the BANNER_ID position. For a plain query with offset 0
        // that is the ninth column, and a NULL there yields a null key.
        return cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
    }    

    /** @inheritdoc */
    @Override
    public BannerModel readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all twelve columns to the constructor in column order, so
        // the constructor's parameter order must match positions 0 to 11.
        BannerModel entity = new BannerModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // title
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // shareMessage
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pictureUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // location
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // subtitle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // largeBgColor
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // largePictureUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bannerId
            cursor.getInt(offset + 9), // matchBgColor
            cursor.getInt(offset + 10), // textColor
            cursor.getInt(offset + 11) // bgCoverColor
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BannerModel entity, int offset) {
        // Refills an existing entity in place from the same positions and overwrites every field,
        // the key included, so a NULL in the row replaces an earlier non-null value.
        entity.setTitle(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setShareMessage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPictureUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocation(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSubtitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLargeBgColor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLargePictureUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBannerId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Integer columns are read with getInt and no null check, since their NOT NULL declaration
        // keeps NULL out of them.
        entity.setMatchBgColor(cursor.getInt(offset + 9));
        entity.setTextColor(cursor.getInt(offset + 10));
        entity.setBgCoverColor(cursor.getInt(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(BannerModel entity, long rowId) {
        // The insert's rowId is ignored, because the key is the bannerId string the entity already
        // carries and not the SQLite rowid.
        return entity.getBannerId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BannerModel entity) {
        if(entity != null) {
            return entity.getBannerId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BannerModel entity) {
        // An entity has a key only when bannerId is non-null; unlike getKey, this reads from
        // entity without a null check, so entity must be non-null.
        return entity.getBannerId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
