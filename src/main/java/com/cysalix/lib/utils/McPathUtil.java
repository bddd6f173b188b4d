/*
 * Returns absolute paths of this app's directories through Utils.getApp(). External paths return
 * "" when isSDCardEnable reports storage unavailable. getAbsolutePath also turns a null File into
 * "", so callers get an empty string instead of null and should check for it. Nothing here creates
 * directories itself.
 */
package com.cysalix.lib.utils;

import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class McPathUtil {

    private static String getAbsolutePath(final File file) {
        // getExternalFilesDir and getExternalCacheDir can return null when storage is not
        // available; that case maps to "".
        if (file == null) {
            return "";
        }
        return file.getAbsolutePath();
    }

    /**
     * 获取当前应用外部存储路径（手机存储）/storage/sdcard/Android/data/packagename/files/Alarms
     *
     * @return 当前应用外部存储路径
     */
    public static String getExternalAppAlarmsPath() {
        // Each external getter checks storage first, then asks for a typed subdirectory of the
        // app's external files directory.
        if (!isSDCardEnable()) {
            return "";
        }
        return getAbsolutePath(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_ALARMS));
    }

    /**
     * 获取当前应用外部存储路径（手机存储） /storage/sdcard/Android/data/packagename/cache
     *
     * @return
     */
    public static String getExternalAppCachePath() {
        if (!isSDCardEnable()) {
            return "";
        }
        // The external cache directory itself, not a subdirectory of the files directory.
        return getAbsolutePath(Utils.getApp().getExternalCacheDir());
    }

    /**
     * 获取当前应用外部存储路径（手机存储)-data文件
     *
     * @return 当前应用外部存储路径
     */
    public static String getExternalAppDataPath() {
        if (!isSDCardEnable()) {
            return "";
        }
        // Parent of the external cache directory; for example, ".../Android/data/<package>/cache"
        // gives ".../Android/data/<package>". A missing cache directory returns "" before
        // getParentFile is reached.
        final File externalCacheDir = Utils.getApp().getExternalCacheDir();
        if (externalCacheDir == null) {
            return "";
        }
        return getAbsolutePath(externalCacheDir.getParentFile());
    }

    /**
     * 获取当前应用外部存储路径（手机存储） /storage/sdcard/Android/data/packagename/files/DCIM
     *
     * @return 当前应用外部存储路径
     */
    public static String getExternalAppDcimPath() {
        if (!isSDCardEnable()) {
            return "";
        }
        return getAbsolutePath(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DCIM));
    }

    /**
     * 获取当前应用外部存储路径（手机存储） /storage/sdcard/Android/data/packagename/files/Documents
     *
     * @return 当前应用外部存储路径
     */
    public static String getExternalAppDocumentsPath() {
        if (!isSDCardEnable()) {
            return "";
        }
        return getAbsolutePath(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS));
    }

    /**
     * 获取当前应用外部存储路径（手机存储） /storage/sdcard/Android/data/packagename/files/Download
     *
     * @return 当前应用外部存储路径
     */
    public static String getExternalAppDownloadPath() {
        if (!isSDCardEnable()) {
            return "";
        }
        return getAbsolutePath(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
    }

    /**
     * 获取当前应用外部存储路径（手机存储） /storage/sdcard/Android/data/packagename/files
     *
     * @return 当前应用外部存储路径
     */
    public static String getExternalAppFilesPath() {
        if (!isSDCardEnable()) {
            return "";
        }
        // A null type returns the root of the app's external files directory rather than a
        // subdirectory.
        return getAbsolutePath(Utils.getApp().getExternalFilesDir(null));
    }

    /**
     * 获取当前应用外部存储路径（手机存储） /storage/sdcard/Android/data/packagename/files/Movies
     *
     * @return 当前应用外部存储路径
     */
    public static String getExternalAppMoviesPath() {
        if (!isSDCardEnable()) {
            return "";
        }
        return getAbsolutePath(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_MOVIES));
    }

    /**
     * 获取当前应用外部存储路径（手机存储） /storage/sdcard/Android/data/packagename/files/Music
     *
     * @return 当前应用外部存储路径
     */
    public static String getExternalAppMusicPath() {
        if (!isSDCardEnable()) {
            return "";
        }
        return getAbsolutePath(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_MUSIC));
    }


    /**
     * 获取当前应用外部存储路径（手机存储） /storage/sdcard/Android/data/packagename/files/Notifications
     *
     * @return 当前应用外部存储路径
     */
    public static String getExternalAppNotificationsPath() {
        if (!isSDCardEnable()) {
            return "";
        }
        return getAbsolutePath(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_NOTIFICATIONS));
    }

    /**
     * 获取当前应用外部存储路径（手机存储） /storage/sdcard/Android/data/packagename/files/Pictures
     *
     * @return 当前应用外部存储路径
     */
    public static String getExternalAppPicturesPath() {
        if (!isSDCardEnable()) {
            return "";
        }
        return getAbsolutePath(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    /**
     * 获取当前应用外部存储路径（手机存储） /storage/sdcard/Android/data/packagename/files/Podcasts
     *
     * @return 当前应用外部存储路径
     */
    public static String getExternalAppPodcastsPath() {
        if (!isSDCardEnable()) {
            return "";
        }
        return getAbsolutePath(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PODCASTS));
    }

    /**
     * 获取当前应用外部存储路径（手机存储） /storage/sdcard/Android/data/packagename/files/Ringtones
     *
     * @return 当前应用外部存储路径
     */
    public static String getExternalAppRingtonesPath() {
        if (!isSDCardEnable()) {
            return "";
        }
        return getAbsolutePath(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_RINGTONES));
    }

    /**
     * 获取外部存储根目录（手机存储）
     *
     * @return 外部存储根目录
     */
    @Deprecated
    public static String getExternalStoragePath() {
        if (!isSDCardEnable()) {
            return "";
        }
        // Root of shared external storage, not the app-specific directory; the platform method is
        // deprecated from Android 10.
        return getAbsolutePath(Environment.getExternalStorageDirectory());
    }

    /**
     * 获取当前应用内部存储路径（系统存储）
     *
     * @return 当前应用内部存储路径
     */
    public static String getInternalAppCachePath() {
        // Internal directories skip the storage check, since they live in the app's private
        // storage.
        return getAbsolutePath(Utils.getApp().getCacheDir());
    }

    /**
     * 获取当前应用内部存储路径（系统存储）
     *
     * @return
     */
    public static String getInternalAppCodeCacheDir() {
        return getAbsolutePath(Utils.getApp().getCodeCacheDir());
    }

    /**
     * 获取当前应用内部存储路径（系统存储）
     *
     * @return 当前应用内部存储路径
     */
    public static String getInternalAppDataPath() {
        // Context.getDataDir exists only from API 24, so older versions read
        // ApplicationInfo.dataDir directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Utils.getApp().getApplicationInfo().dataDir;
        } else {
            return getAbsolutePath(Utils.getApp().getDataDir());
        }
    }

    /**
     * 获取当前应用内部存储路径（系统存储）
     *
     * @return 当前应用内部存储路径
     */
    public static String getInternalAppFilesPath() {
        return getAbsolutePath(Utils.getApp().getFilesDir());
    }

    /**
     * 判断SD卡是否可用
     *
     * @return true : 可用<br>false : 不可用
     */
    private static boolean isSDCardEnable() {
        // True when storage is mounted, or whenever it is built in (not removable), regardless of
        // its mount state.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable();
    }
}
