/*
 * Records lines, including beacon readings as comma-separated rows, into a single buffered file
 * held in a static field. start opens the file, write appends lines while it is open and drops
 * them otherwise, and stop flushes, closes and clears the field so another start can follow.
 */
package com.jaldevex.android.amazinglocator.util;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FileWriter {

    private static final String TAG = "FileWriter";

    /**
     * Non-null only between a successful start and the next stop, so at most one file is open at a
     * time.
     */
    private static BufferedWriter sWriter = null;

    public static String generateUniqueName() {
        // The timestamp has one-second resolution, so two names made within the same second on one
        // device are equal.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());

        return String.format(Locale.getDefault(), "%s_%s", timeStamp, SystemUtil.getDeviceModelString());
    }

    public static void start(String filename) {
        // A second start without a stop is refused with a toast instead of replacing the writer
        // that is already open.
        if (sWriter != null) {
            Log.e(TAG, "file is writing, do not open another file!");
            ToastUtil.error("正在写文件，请勿多次触发！");
            return;
        }

        try {
            File f = new File(filename);
            if (!f.exists()) {
                f.createNewFile();
            }
            // java.io.FileWriter truncates an existing file, so earlier content is lost. If
            // opening fails, sWriter stays null and later writes are silently dropped.
            sWriter = new BufferedWriter(new java.io.FileWriter(f));
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.error("打开文件失败！");
        }
    }

    public static void stop() {
        if (sWriter != null) {
            try {
                sWriter.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    sWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Cleared in finally, so start works again even when flush or close has failed.
                sWriter = null;
            }
        }
    }

    /**
     * Write a beacon record to the open file.
     * <p>
     * Format: uuid, major, minor, rssi, txPower, battery, createdTimestamp
     *
     * @param beacon data to be written.
     */
    public static void write(Beacon beacon) {
        List<String> info = new ArrayList<>();
        info.add(beacon.uuid);
        // The major and battery columns are both derived from the same major field through
        // Beacon's helpers.
        info.add(String.valueOf(Beacon.getMajor(beacon.major)));
        info.add(String.valueOf(beacon.minor));
        info.add(String.valueOf(beacon.rssi));
        info.add(String.valueOf(beacon.txPower));
        info.add(String.valueOf(Beacon.getBattery(beacon.major)));
        info.add(String.valueOf(beacon.createdTimestamp));

        write(String.join(", ", info));
    }

    public static void write(String line) {
        if (sWriter == null) {
            return;
        }

        try {
            // The writer is buffered, so text reaches the file only when the buffer fills or stop
            // flushes it.
            sWriter.write(String.format(Locale.getDefault(), "%s\n", line));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
