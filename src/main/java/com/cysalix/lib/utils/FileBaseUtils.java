/*
 * File and URI helpers that treat any string starting with "content:" as a content URI and
 * everything else as a file path. deleteFile, isContentUri and processImageUrl branch on that
 * test, and isOwnContentUri narrows it to this app's FileProvider authority from BaseConfig. The
 * read and save methods work on plain paths and use the platform default charset.
 */
package com.cysalix.lib.utils;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.R;
import com.cysalix.lib.constant.BaseConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileBaseUtils {

    /**
     * Matches URIs issued under this app's FileProvider authority.
     */
    private static final String CONTENT_OWN_URI_PREF = "content://" + BaseConfig.getFileProviderName();
    private static final String CONTENT_URI_PREF = "content:";
    private static String LOG_DIR = "logs";

    public static void deleteFile(String path) {
        // Content URIs cannot be deleted through File, so they are left untouched.
        if (isContentUri(path)) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    public static String getLogFilePath(Context context) {
        if (context == null) {
            return null;
        }
        // Only builds the path under the cache directory; the directory is not created here.
        return context.getCacheDir().getAbsolutePath() + File.separator + LOG_DIR;
    }

    /**
     * 传入的是处理完的uri  是content开头的uri
     *
     * @param path
     * @return
     */
    public static boolean isContentUri(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (path.startsWith(CONTENT_URI_PREF)) {
            return true;
        }
        return false;
    }

    public static boolean isContentUriExist(Uri promotionUri) {
        ParcelFileDescriptor fd = null;
        try {
            // Tests existence by opening a read descriptor. FileNotFoundException means false,
            // while other exceptions reach the caller; the descriptor is closed at once.
            fd = Utils.getApp().getContentResolver().openFileDescriptor(promotionUri, "r");
        } catch (FileNotFoundException e) {

        }
        if (fd != null) {
            try {
                fd.close();
            } catch (IOException e) {

            }
            return true;
        }
        return false;
    }

    /**
     * 传入的是处理完的uri  是content开头的uri
     *
     * @param path
     * @return
     */
    public static boolean isOwnContentUri(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (path.startsWith(CONTENT_OWN_URI_PREF)) {
            return true;
        }
        return false;
    }

    public static String processImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (url.startsWith(CONTENT_URI_PREF)) {
            return url;
        }

        // Covers both http and https.
        if (url.startsWith("http")) {
            return url;
        }
        // Any other value is treated as a local path and formatted into the sd_image_url string
        // resource.
        return BaseLibApplication.getInstance().getResources().getString(R.string.sd_image_url, url);
    }

    // 读取sd卡上文件
    public static String readFromSD(String path) throws IOException {
        File f = new File(path);
        if (!f.exists()) {
            // A missing file reads as empty text rather than throwing.
            return "";
        }
        StringBuilder sb = new StringBuilder();
        FileInputStream fis = new FileInputStream(path);
        InputStreamReader reader = new InputStreamReader(fis);
        char[] temp = new char[1024];

        int len = 0;
        // 读取文件内容:
        while ((len = reader.read(temp)) > 0) {
            // Appends only the chars filled by this read, up to 1024; the loop ends when read
            // returns -1 at end of stream.
            sb.append(temp, 0, len);
        }

        // 关闭输入流
        fis.close();

        return sb.toString();
    }

    public static void saveFileToSD(String path, String data) throws Exception {
        File file = new File(path);
        // Any existing file is replaced, not appended to.
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        FileOutputStream fileOut = new FileOutputStream(path);
        try {
            fileOut.write(data.getBytes());
        } finally {
            fileOut.close();
        }
    }
}
