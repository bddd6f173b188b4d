/*
 * Both public calls go through one synchronized method that checks the switch before doing
 * anything. Before init, lines reach logcat only, and nothing is written to the file.
 */
package com.jalrovan.wxh.tdscanlibrary.utils;

import android.content.Context;
import android.util.Log;

import com.jalrovan.wxh.tdscanlibrary.other.Constant;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The scan library's log: with Constant.LogSwitch on, each line goes to logcat and is appended to
 * filesDir/TDScan/TDScanLog.txt once init has named the file.
 */
public class LogToFileUtils {
    private static File logFile;

    public static void init(Context context) {
        File dir = new File(context.getFilesDir(), "TDScan");
        // The result of mkdirs is ignored; if the folder cannot be made, each later append fails
        // and is reported to logcat instead.
        dir.mkdirs();
        logFile = new File(dir, "TDScanLog.txt");
    }

    public static void write(String msg) {
        log("I", msg);
    }

    public static void crash(String msg) {
        log("E", msg);
    }

    /**
     * Synchronized on the class, so lines from several threads are appended one at a time.
     */
    private static synchronized void log(String level, String msg) {
        if (!Constant.LogSwitch) {
            return;
        }
        // Any level other than "E" is printed at INFO.
        Log.println("E".equals(level) ? Log.ERROR : Log.INFO, "TDScan", msg);
        if (logFile == null) {
            return;
        }
        // The file is opened in append mode and closed after each line, so it grows across runs;
        // each line reads "<millis> <level> <msg>".
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(System.currentTimeMillis() + " " + level + " " + msg + "\n");
        } catch (IOException e) {
            // A failed write is only printed to logcat and never reaches the caller.
            Log.e("TDScan", "log file: " + e);
        }
    }
}
