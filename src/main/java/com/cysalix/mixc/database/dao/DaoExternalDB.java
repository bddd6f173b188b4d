/*
 * Copies a read-only SQLite file named evaluation from the app assets into the files directory,
 * then queries its AREA_MODEL table for area rows. Each query opens the database through
 * initDatabase, which copies the asset first if the file is missing. Each query closes the
 * database again in its finally block, so every call reopens it. getInstance shares one object
 * built from the first context given, but the public constructor can still make others.
 */
package com.cysalix.mixc.database.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cysalix.lib.utils.LogUtil;
import com.cysalix.mixc.model.AreaModel;
import com.cysalix.mixc.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 外置数据库
 */

public class DaoExternalDB {
    /**
     * Used both as the suffix under getFilesDir() and, without its leading slash, as the asset
     * name.
     */
    private static final String PATH_SQL = "/evaluation";
    private static DaoExternalDB instance;
    private String sqlPath = "";
    private SQLiteDatabase db;
    private Context context;

    public DaoExternalDB(Context context) {
        this.context = context;
        sqlPath = context.getFilesDir() + PATH_SQL;
    }

    /**
     * Once the instance exists, later calls ignore their context argument.
     */
    public static DaoExternalDB getInstance(Context context) {
        if (instance == null) {
            instance = new DaoExternalDB(context);
        }
        return instance;
    }

    /**
     * 从asset目录下复制文件到files目录
     */
    public void saveFileFromAsset(Context context) {
        InputStream is = null;
        OutputStream fos = null;
        int byteCount = 0;
        FileUtil.checkFileExites(sqlPath);
        try {
            is = context.getAssets().open(PATH_SQL.substring(1));
            fos = new FileOutputStream(sqlPath);
            byte[] buffer = new byte[1024];
            while ((byteCount = is.read(buffer)) != -1) {//循环从输入流读取 buffer字节
                fos.write(buffer, 0, byteCount);//将读取的输入流写入到输出流
            }
        } catch (IOException e) {
            // A failed copy is printed and the partial file removed. The method returns normally,
            // and callers get no signal.
            e.printStackTrace();
            new File(sqlPath).delete();
        } finally {
            try {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isExists() {
        Log.e("path>", sqlPath);
        File file = new File(sqlPath);
        return file.exists();
    }

    /**
     * The asset is copied only when the file is absent; an existing file is opened without being
     * checked or replaced.
     */
    private void initDatabase(Context context) {
        File file = new File(sqlPath);
        if (!file.exists()) {
            file.delete();
            saveFileFromAsset(context);
        }
        db = SQLiteDatabase.openDatabase(sqlPath, null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * Returns every area whose pid equals the argument. The list is empty if nothing matches or if
     * the query throws, since the exception is only logged.
     */
    public List<AreaModel> getCityAreaModels(int pid) {
        if (db == null || !db.isOpen()) {
            initDatabase(context);
        }
        db.acquireReference();
        List<AreaModel> areas = new ArrayList<AreaModel>();
        Cursor cursor = null;
        String sql = "select * from AREA_MODEL where pid = " + pid;
        try {
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                AreaModel areaModel = new AreaModel();
                // Columns are read by position (0 id, 1 code, 2 pid, 3 name, 4 zip), so the
                // table's column order must match.
                areaModel.setId(cursor.getInt(0));
                areaModel.setCode(cursor.getInt(1));
                areaModel.setPid(cursor.getInt(2));
                areaModel.setName(cursor.getString(3));
                areaModel.setZip(cursor.getInt(4));
                areas.add(areaModel);
            }
        } catch (Exception e) {
            LogUtil.e("area db", "error");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Because the database is closed here, the next query finds db closed and goes through
            // initDatabase again.
            db.close();
        }
        return areas;
    }

    /**
     * Fills one AreaModel from the rows whose code matches. With no match the result is a fresh
     * empty AreaModel rather than null; with several matches the last row read wins.
     */
    public AreaModel getCityAreaModelByCode(int code) {
        if (db == null || !db.isOpen()) {
            initDatabase(context);
        }
        db.acquireReference();
        Cursor cursor = null;
        AreaModel areaModel = new AreaModel();
        String sql = "select * from AREA_MODEL where code = " + code;
        try {
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                areaModel.setId(cursor.getInt(0));
                areaModel.setCode(cursor.getInt(1));
                areaModel.setPid(cursor.getInt(2));
                areaModel.setName(cursor.getString(3));
                areaModel.setZip(cursor.getInt(4));
            }
        } catch (Exception e) {
            LogUtil.e("area db", "error");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return areaModel;
    }

}
