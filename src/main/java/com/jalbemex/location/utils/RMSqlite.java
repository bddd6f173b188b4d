/*
 * Keeps the locating service's device data in one SQLite file through a single process-wide
 * helper. A build_info table keyed by building id holds each building's name and map angle, and a
 * user table holds an lbsid and a delay time. addInfo writes or replaces one building row,
 * getBuildInfo reads it back, and getUser reads the first user row.
 */
package com.jalbemex.location.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalbemex.common.model.BuildingInfo;
import com.jalbemex.location.entity.RMUser;

/** The locating service's device store: each building's map angle, and the locating user. */
public class RMSqlite extends SQLiteOpenHelper {
    private static RMSqlite instance;

    private RMSqlite(Context context) {
        super(context, "rtmap_location.db", null, 1);
    }

    public static synchronized RMSqlite getInstance(Context context) {
        // Keeping the application context rather than the caller's means the singleton does not
        // hold on to an Activity; synchronized stops two threads from each creating a helper.
        if (instance == null) instance = new RMSqlite(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE build_info (build_id TEXT PRIMARY KEY, build_name TEXT, map_angle REAL)");
        // The user table has no key, so several rows can exist; getUser reads only the first.
        db.execSQL("CREATE TABLE user (lbsid TEXT, delaylocate_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addInfo(BuildingInfo info) {
        ContentValues values = new ContentValues();
        values.put("build_id", info.getBuildId());
        values.put("build_name", info.getBuildName());
        values.put("map_angle", info.getMapAngle());
        // CONFLICT_REPLACE makes a second addInfo for the same build_id overwrite the earlier name
        // and angle instead of failing.
        getWritableDatabase().insertWithOnConflict("build_info", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The building kept under buildId, or null. */
    public BuildingInfo getBuildInfo(String buildId) {
        // try-with-resources closes the cursor on every path, including the early null return.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT build_name, map_angle FROM build_info WHERE build_id = ?", new String[]{buildId})) {
            if (!c.moveToFirst()) return null;
            BuildingInfo info = new BuildingInfo();
            info.setBuildId(buildId);
            info.setBuildName(c.getString(0));
            info.setMapAngle(c.getFloat(1));
            return info;
        }
    }

    /** The locating user, or null when none is kept. */
    public RMUser getUser() {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT lbsid, delaylocate_time FROM user LIMIT 1", null)) {
            return c.moveToFirst() ? new RMUser(c.getString(0), c.getInt(1)) : null;
        }
    }
}
