/*
 * Static helpers that clear the app's data locations. Most return the boolean from l.u applied to
 * one target: a path, the cache or files directory, or a databases or shared_prefs folder next to
 * the files directory. clearAppData and deleteDatabaseByName use Android calls instead.
 */
package com.cysalix.mixc;

import android.app.ActivityManager;
import android.os.Environment;

import com.blankj.utilcode.util.j;
import com.blankj.utilcode.util.l;

import java.io.File;

public final class CacheCleaner {
    /**
     * Always throws, so the class is used only through its static methods.
     */
    public CacheCleaner() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    @RequiresApi(api = 19)
    public static void clearAppData() {
        ((ActivityManager) j.a().getSystemService("activity")).clearApplicationUserData();
    }

    public static boolean deleteFileByPath(String filePath) {
        return l.u(l.P(filePath));
    }

    public static boolean deleteExternalCache() {
        // Returns false without calling l.u when external storage is not mounted, because && stops
        // at the first false operand.
        return "mounted".equals(Environment.getExternalStorageState()) && l.u(j.a().getExternalCacheDir());
    }

    public static boolean deleteInternalCache() {
        return l.u(j.a().getCacheDir());
    }

    public static boolean deleteDatabaseByName(String name) {
        return j.a().deleteDatabase(name);
    }

    public static boolean deleteDatabaseDir() {
        // The folder sits beside the files directory: for a files dir of /data/data/app/files the
        // target is /data/data/app/databases.
        return l.u(new File(j.a().getFilesDir().getParent(), "databases"));
    }

    public static boolean deleteFilesDir() {
        return l.u(j.a().getFilesDir());
    }

    public static boolean deleteSharedPrefs() {
        return l.u(new File(j.a().getFilesDir().getParent(), "shared_prefs"));
    }
}
