/*
 * Looks up area records (id, code, parent id, name, zip) in a read-only SQLite file that ships as
 * an app asset and is copied into the app's private files directory on first use. getInstance
 * hands out one shared object. Each query method opens the database through initDatabase when the
 * handle is missing or closed, runs a SELECT, maps columns by position into AreaModel, and gives
 * back its extra reference in a finally block. saveFileFromAsset does the copy, and isExists lets
 * callers check whether the copied file is already present.
 */
package com.melretec.basecommonlib.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cysalix.lib.utils.LogUtil;
import com.cysalix.mixc.FileUtil;
import com.melretec.basecommonlib.model.AreaModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库 dao
 */
public class DaoExternalDB {
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a half-built object.
     */
    private static volatile DaoExternalDB instance;
    /**
     * Kept so the query methods can open the database lazily; getInstance stores only the context
     * from its first successful call.
     */
    private Context context;
    private SQLiteDatabase db;
    /**
     * Absolute path of the copied database, set at construction as the files directory plus
     * PATH_SQL; a files directory D gives D/evaluation.
     */
    private String sqlPath = "";
    /**
     * Used as the file name under the files directory and, through File.getName(), as the asset
     * name "evaluation".
     */
    private static final String PATH_SQL = "/evaluation";

    /**
     * Later calls ignore their context argument and return the object built with the first one.
     */
    public static DaoExternalDB getInstance(Context context) {
        if (instance == null) {
            synchronized (DaoExternalDB.class) {
                if (instance == null) {
                    instance = new DaoExternalDB(context);
                }
            }
        }
        return instance;
    }

    /**
     * Because the constructor is public, callers can also build separate objects, and each one
     * computes its own sqlPath.
     */
    public DaoExternalDB(Context context) {
        this.context = context;
        sqlPath = context.getFilesDir() + PATH_SQL;
    }

    /**
     * The asset is copied only when the target file is absent, so an existing copy is reused as
     * is. The file is then opened read-only, and opening fails if the file still does not exist
     * after the copy.
     */
    private void initDatabase(Context context) {
        File f = new File(sqlPath);
        if (!f.exists()) {
            f.delete();
            saveFileFromAsset(context);
        }
        db = SQLiteDatabase.openDatabase(sqlPath, null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * Returns an empty AreaModel with default field values when no row has the code. If several
     * rows match, each one overwrites the last, so the final row wins. Query errors are logged,
     * and whatever was filled in by then is returned.
     */
    public AreaModel getCityAreaModelByCode(int code) {
        if (db == null || !db.isOpen()) {
            initDatabase(context);
        }
        // Paired with db.close() in the finally block. close() on SQLiteDatabase releases one
        // reference, so the pair balances and the handle opened by initDatabase stays open for the
        // next call.
        db.acquireReference();
        AreaModel cityModel = new AreaModel();
        String sql = "select * from AREA_MODEL where code = " + code;
        Cursor c = null;
        try {
            c = db.rawQuery(sql, null);
            while (c.moveToNext()) {
                // Columns are read by position, so the table must keep the order id, code, pid,
                // name, zip.
                cityModel.setId(c.getInt(0));
                cityModel.setCode(c.getInt(1));
                cityModel.setPid(c.getInt(2));
                cityModel.setName(c.getString(3));
                cityModel.setZip(c.getInt(4));
            }
        } catch (Exception e) {
            LogUtil.e("area db", "error");
        } finally {
            if (c != null) {
                c.close();
            }
            db.close();
        }
        return cityModel;
    }

    public AreaModel getCityAreaModelByName(String name) {
        if (db == null || !db.isOpen()) {
            initDatabase(context);
        }
        db.acquireReference();
        AreaModel cityModel = new AreaModel();
        String sql = "select * from AREA_MODEL where name = ?";
        Cursor c = null;
        try {
            // String.valueOf turns a null name into the text "null", which is then matched
            // literally against the name column.
            c = db.rawQuery(sql, new String[]{String.valueOf(name)});
            while (c.moveToNext()) {
                cityModel.setId(c.getInt(0));
                cityModel.setCode(c.getInt(1));
                cityModel.setPid(c.getInt(2));
                cityModel.setName(c.getString(3));
                cityModel.setZip(c.getInt(4));
            }
        } catch (Exception e) {
            LogUtil.e("area db", "error");
        } finally {
            if (c != null) {
                c.close();
            }
            db.close();
        }
        return cityModel;
    }

    /**
     * Builds one new AreaModel per row whose pid equals the argument. The list is empty when
     * nothing matches or the query throws.
     */
    public List<AreaModel> getCityAreaModels(int pid) {
        if (db == null || !db.isOpen()) {
            initDatabase(context);
        }
        db.acquireReference();
        List<AreaModel> cityModels = new ArrayList<>();
        Cursor c = null;
        String sql = "select * from AREA_MODEL where pid = " + pid;
        try {
            c = db.rawQuery(sql, null);
            while (c.moveToNext()) {
                AreaModel cityModel = new AreaModel();
                cityModel.setId(c.getInt(0));
                cityModel.setCode(c.getInt(1));
                cityModel.setPid(c.getInt(2));
                cityModel.setName(c.getString(3));
                cityModel.setZip(c.getInt(4));
                cityModels.add(cityModel);
            }
        } catch (Exception e) {
            LogUtil.e("area db", "error");
        } finally {
            if (c != null) {
                c.close();
            }
            db.close();
        }
        return cityModels;
    }

    /**
     * Logs the path at error level and only checks that the copied file exists; it does not open
     * it.
     */
    public boolean isExists() {
        Log.e("path>", sqlPath);
        File f = new File(sqlPath);
        return f.exists();
    }

    /**
     * Streams the asset to sqlPath in 1024-byte chunks. On an IOException the partial file is
     * deleted, so the next initDatabase sees no file and copies again.
     */
    public void saveFileFromAsset(Context context) {
        InputStream is = null;
        OutputStream os = null;
        try {
            FileUtil.createFile(sqlPath);
            is = context.getAssets().open(new File(PATH_SQL).getName());
            // FileOutputStream truncates any existing file at sqlPath, so the copy always starts
            // from an empty file.
            os = new FileOutputStream(sqlPath);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }

        } catch (IOException e) {
            e.printStackTrace();
            new File(sqlPath).delete();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
