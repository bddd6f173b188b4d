/*
 * Writes strings to files and reads bytes from files under the library context's internal files
 * directory. getAppFilesDir returns that directory only while external storage reports mounted and
 * a context is set, and writeStringToFile builds its target path from it. readFileBytes takes any
 * full path. Both methods catch exceptions, log the stack trace and signal failure by returning
 * false or null.
 */
package com.zenvono.library.util;

import android.os.Environment;

import com.zenvono.library.SHQRLib;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    public static String getAppFilesDir() {
        // Returns null when storage is not mounted or the context is missing, even though the
        // directory it returns is internal storage.
        if (isExternalStorageMounted() && SHQRLib.getAppContext() != null) {
            return SHQRLib.getAppContext().getFilesDir().getAbsolutePath();
        }
        return null;
    }


    /**
     * 判断SDCard是否存在 [当没有外挂SD卡时，内置ROM也被识别为存在sd卡]
     *
     * @return true=存在
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static boolean writeStringToFile(String content, String path, String fileName) {
        boolean flag = false;
        // Null or empty content, or unmounted storage, returns false before any directory or file
        // is created.
        if (content == null || content.length() == 0 || !isExternalStorageMounted()) {
            return flag;
        }
        BufferedOutputStream bos = null;
        try {
            String subPath = getAppFilesDir() + File.separator + path;

            File dir = new File(subPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(getAppFilesDir() + File.separator + path + File.separator + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            // The stream is opened without append, so an existing file is replaced; the content is
            // encoded with the platform default charset.
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bos.write(content.getBytes());
            bos.flush();
            // Set only after write and flush succeed; a failure while closing is logged but leaves
            // the result true.
            flag = true;

        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return flag;
    }

    public static byte[] readFileBytes(String filePath) {
        BufferedInputStream bis = null;
        ByteArrayOutputStream outputStream = null;
        byte[] bytes = null;
        // A missing file returns null without opening anything.
        if (!new File(filePath).exists()) {
            return bytes;
        }
        try {
            outputStream = new ByteArrayOutputStream();
            bis = new BufferedInputStream(new FileInputStream(new File(filePath)));
            int len = -1;
            // Copies in 8 KB chunks; a read error is logged and leaves bytes null.
            byte[] temp = new byte[8192];
            while ((len = bis.read(temp)) != -1) {
                outputStream.write(temp, 0, len);
                outputStream.flush();
            }
            bytes = outputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }
}
