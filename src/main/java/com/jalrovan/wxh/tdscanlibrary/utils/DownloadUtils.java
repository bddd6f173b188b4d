/*
 * Downloads a file over HTTP GET on a new background thread and saves it in a TDScan folder under
 * the app's files directory. downLoad must store the Context in a static field first, because the
 * nested FileUtils constructor reads it to build that folder. Success and failure are logged with
 * LogToFileUtils.crash. Those messages always name the building CSV built from Constant, whatever
 * path was passed in. A non-200 response writes no file.
 */
package com.jalrovan.wxh.tdscanlibrary.utils;

import android.content.Context;

import com.jalrovan.wxh.tdscanlibrary.other.Constant;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadUtils {
    /**
     * Set by every downLoad call and read by FileUtils, so a later call replaces the Context an
     * earlier thread may still use.
     */
    public static Context mContext;

    public static void downLoad(Context context, final String path, final String FileName) {
        mContext = context;
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                File outFile = null;
                try {
                    URL url = new URL(path);
                    conn = (HttpURLConnection) url.openConnection();
                    // Both timeouts are 5000 ms, so a stalled connect or read throws and lands in
                    // the catch block.
                    conn.setReadTimeout(5000);//读取超时
                    conn.setConnectTimeout(5000);//连接超时
                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.setRequestMethod("GET");
                    // Only status 200 counts as success; any other code, including redirects that
                    // are not followed, goes to the error log.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        inputStream = conn.getInputStream();
                        if (inputStream != null) {
                            FileUtils fileUtils = new FileUtils();
                            File file = fileUtils.createFile(FileName);
                            fileOutputStream = new FileOutputStream(file);
                            outFile = file;
                            // Copies in 1 KB chunks, writing only the count that read filled; e.g.
                            // a 2500-byte body writes 1024, 1024, then 452 bytes.
                            byte[] buf = new byte[1024];
                            int ch;
                            while ((ch = inputStream.read(buf)) != -1) {
                                fileOutputStream.write(buf, 0, ch);
                            }
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        }
                        // Clearing outFile marks the file as complete, so if a later step throws,
                        // the catch block will not delete it.
                        outFile = null;
                        LogToFileUtils.crash(String.format("下载Building CSV文件成功 ，url = %s/building_%s.csv", Constant.CSVDownloadUrl, Constant.BuildingId));
                    } else {
                        LogToFileUtils.crash(String.format("下载Building CSV文件出错 ，url = %s/building_%s.csv", Constant.CSVDownloadUrl, Constant.BuildingId));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Closes the stream before deleting, so the partial file is no longer held
                    // open when delete runs.
                    closeQuietly(fileOutputStream);
                    if (outFile != null) {
                        outFile.delete();
                    }
                    LogToFileUtils.crash(String.format("下载Building CSV文件出错 ，url = %s/building_%s.csv, %s", Constant.CSVDownloadUrl, Constant.BuildingId, e));
                } finally {
                    // Repeats the close that success or catch may already have done; closing a
                    // FileOutputStream a second time has no effect.
                    closeQuietly(fileOutputStream);
                    closeQuietly(inputStream);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Swallows IOException so that cleanup in catch and finally cannot throw over the original
     * error.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static class FileUtils {
        private String path;

        public FileUtils() {
            // Requires DownloadUtils.mContext to be set before construction; the folder path ends
            // with a slash, and mkdirs creates any missing parent directories.
            this.path = mContext.getFilesDir().getPath() + "/TDScan/";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        }

        public File createFile(String FileName) {
            // Only builds the File object; the file is created on disk when FileOutputStream opens
            // it.
            return new File(path, FileName);
        }


    }
}
