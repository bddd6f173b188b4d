/*
 * Writes text lines to one file at a time through a single static writer shared by every caller.
 * open creates the file if needed and overwrites its contents, write adds a line ending in a
 * newline, and close flushes and releases the file. Calls must go open, write, close; a second
 * open before close is refused.
 */
package com.jaldevex.android.amazinglocator.util;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;

public class FileSaver {
    private static final String TAG = "FileSaver";

    /**
     * Non-null only between a successful open and close, so it also marks a file as busy.
     */
    static private BufferedWriter writer = null;

    public static void open(String filepath) {

        if (writer != null) {
            Log.e(TAG, "file is writing, do not open another file!");
            ToastUtil.error("正在写文件，请勿多次触发！");
            return;
        }

        try {
            File file = new File(filepath);
            if (!file.exists()) {
                file.createNewFile();
            }
            // If anything here throws, writer stays null, so a later open can try again.
            writer = new BufferedWriter(new FileWriter(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtil.error("打开文件失败！");
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.error("打开文件失败！");
        }
    }

    public static void write(String line) {
        if (writer == null) {
            Log.e(TAG, "no file is open, line not written");
            return;
        }
        try {
            // An error is only printed, so the line is lost but later writes still run.
            writer.write(String.format(Locale.getDefault(), "%s\n", line));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void close() {
        if (writer != null) {
            try {
                writer.flush();
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
                // Reached when flush or close throws; if flush was what failed, this closes the
                // file.
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            } finally {
                // Clearing the field lets the next open proceed.
                writer = null;
            }
        }
    }
}
