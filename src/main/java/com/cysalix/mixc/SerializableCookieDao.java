/*
 * Lazily created singleton DAO that stores okgo SerializableCookie objects in the "cookie" table.
 * Cookies are converted to ContentValues and back from cursors by SerializableCookie's own
 * helpers. init must be called with a context before the first getInstance, because the
 * constructor builds its DatabaseHelper from the stored appContext.
 */
package com.cysalix.mixc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lzy.okgo.cookie.SerializableCookie;

public class SerializableCookieDao extends BaseDao<SerializableCookie> {

    public volatile static SerializableCookieDao instance = null;
    public static Context appContext;

    public static void init(Context context) {
        SerializableCookieDao.appContext = context;
    }

    public SerializableCookieDao() {
        super(new DatabaseHelper(appContext));
    }


    public static SerializableCookieDao getInstance() {
        // Double-checked locking: the volatile field makes the fully built instance visible to
        // other threads, and the inner check stops two threads that both saw null from each
        // creating a DAO.
        if (instance == null) {
            synchronized (SerializableCookieDao.class) {
                if (instance == null) {
                    instance = new SerializableCookieDao();
                }
            }
        }
        return instance;
    }


    @Override
    public ContentValues toContentValues(SerializableCookie serializableCookie) {
        return SerializableCookie.getContentValues(serializableCookie);
    }

    @Override
    public SerializableCookie fromCursor(Cursor cursor) {
        return SerializableCookie.parseCursorToBean(cursor);
    }

    @Override
    public void onCreateTable() {

    }

    @Override
    public String getTableName() {
        return "cookie";
    }
}
