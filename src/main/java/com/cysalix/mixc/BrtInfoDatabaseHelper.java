/*
 * Keeps one row of text fields per MAC address in the TAB_BRTINFO SQLite table. saveRecord inserts
 * or replaces rows by that key, and queryAllRecords maps every row into a RecodeInfo object. The
 * two single-column queries each look up one field for a given address, and clearRecords empties
 * the table. The schema comes only from buildCreateTableSql, which runs both on first creation and
 * after an upgrade, so its column list must stay in step with the projection and indexes in
 * queryAllRecords.
 */
package com.cysalix.mixc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * TAB_BRTINFO 表的数据库帮助类
 */
public class BrtInfoDatabaseHelper extends SQLiteOpenHelper {
    private static final String TABLE_NAME = "TAB_BRTINFO";
    /**
     * Passed to SQLiteOpenHelper in place of the constructor's version argument; raising it makes
     * onUpgrade run on existing databases.
     */
    private static final int DATABASE_VERSION = 2;

    public BrtInfoDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(buildCreateTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table and rebuilds it empty, so every stored record is lost; DROP
        // TABLE without IF EXISTS expects the table to be present.
        db.execSQL("DROP TABLE " + TABLE_NAME);
        db.execSQL(buildCreateTableSql());
    }

    /**
     * 保存记录
     */
    public boolean saveRecord(ContentValues contentValues) {
        SQLiteDatabase db = getWritableDatabase();
        // replace() inserts a new row or overwrites the one with the same macaddr primary key; it
        // returns the row id, or -1 on error, hence the > 0 test.
        long insert = db.replace(TABLE_NAME, null, contentValues);
        return insert > 0;
    }

    /**
     * 查询所有记录
     */
    public List<RecodeInfo> queryAllRecords() {
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.query(TABLE_NAME, new String[]{
                        "macaddr",
                        "stime",
                        "etime",
                        "utime",
                        "distances",
                        "temperature",
                        "electricity",
                        "hardwareType"},
                null, null, null, null, null);

        List<RecodeInfo> recodeInfoList = new ArrayList<>();
        // Column indexes 0 to 7 follow the projection order above; an empty table yields an empty
        // list.
        while (cursor.moveToNext()) {
            RecodeInfo recodeInfo = new RecodeInfo();
            recodeInfo.setMacAddr(cursor.getString(0));
            recodeInfo.setStartTime(cursor.getString(1));
            recodeInfo.setEndTime(cursor.getString(2));
            recodeInfo.setUseTime(cursor.getString(3));
            recodeInfo.setDistances(cursor.getString(4));
            recodeInfo.setTemperature(cursor.getString(5));
            recodeInfo.setElectricity(cursor.getString(6));
            recodeInfo.setHardwareType(cursor.getString(7));
            recodeInfoList.add(recodeInfo);
        }

        cursor.close();
        db.close();
        return recodeInfoList;
    }

    /**
     * 查询起始时间
     */
    public String queryStartTime(String macaddr) {
        SQLiteDatabase db = getReadableDatabase();

        // macaddr is the primary key, so at most one row matches; SQLite column names are
        // case-insensitive, so MACADDR refers to macaddr.
        Cursor cursor = db.query(TABLE_NAME, new String[]{"stime"}, "MACADDR =?", new String[]{macaddr}, null, null, null);
        if (cursor.moveToNext()) {
            String startTime = cursor.getString(0);
            cursor.close();
            return startTime;
        } else {
            cursor.close();
        }
        db.close();
        // An empty string, not null, tells the caller that no row exists for the address.
        return "";
    }

    /**
     * 查询距离信息
     */
    public String queryDistances(String macaddr) {
        SQLiteDatabase db = getReadableDatabase();

        if (db.isOpen()) {
            Cursor cursor = db.query(TABLE_NAME, new String[]{"distances"}, "MACADDR =?", new String[]{macaddr}, null, null, null);
            if (cursor.moveToNext()) {
                String distances = cursor.getString(0);
                cursor.close();
                return distances;
            } else {
                cursor.close();
            }
        }

        db.close();
        return "";
    }

    /**
     * 清空记录
     */
    public boolean clearRecords() {
        SQLiteDatabase db = getWritableDatabase();
        // A null where clause deletes all rows and returns their count; the result is true only
        // when at least one row was removed, so an already empty table gives false.
        if (db.delete(TABLE_NAME, null, null) > 0) {
            return true;
        }
        db.close();
        return false;
    }

    /**
     * Every column is TEXT, including times, distances and readings; macaddr is the primary key
     * that replace() in saveRecord relies on.
     */
    public final String buildCreateTableSql() {
        StringBuffer sb_shop_info = new StringBuffer();
        sb_shop_info.append("CREATE TABLE ")
                .append(TABLE_NAME).append("(")
                .append("macaddr").append(" TEXT PRIMARY KEY ,")
                .append("stime").append(" TEXT,")
                .append("etime").append(" TEXT,")
                .append("utime").append(" TEXT,")
                .append("distances").append(" TEXT,")
                .append("temperature").append(" TEXT,")
                .append("electricity").append(" TEXT,")
                .append("hardwareType").append(" TEXT);");
        return sb_shop_info.toString();
    }
}
