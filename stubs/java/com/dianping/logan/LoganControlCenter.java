// Stand-in for the Logan logging library, which no registry serves (see README, stubs/).
package com.dianping.logan;

import com.cysalix.mixc.LoganConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The log store behind LoganManager: lines are kept in memory until flush, then appended to one
 * plain-text file a day in the configured folder, named by that day's local midnight in epoch
 * milliseconds. Files older than the configured days are deleted when the store starts, and a
 * day file stops growing at the configured size. File work and uploads run on one worker thread.
 * A plain stand-in under the name of the Logan library's engine (no registry serves that library):
 * no mmap cache and no encryption.
 */
public class LoganControlCenter {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static LoganControlCenter sInstance;

    private final File dir;
    private final long maxFileSize;
    private final long saveDays;
    private final StringBuilder buffer = new StringBuilder();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static synchronized LoganControlCenter instance(LoganConfig config) {
        if (sInstance == null) {
            sInstance = new LoganControlCenter(config);
        }
        return sInstance;
    }

    private LoganControlCenter(LoganConfig config) {
        dir = new File(config.pathDir);
        maxFileSize = config.maxFileSize;
        saveDays = config.saveDays;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                deleteExpiredFiles();
            }
        });
    }

    public void write(String log, int type) {
        if (log == null) {
            return;
        }
        synchronized (buffer) {
            buffer.append(log).append('\n');
        }
    }

    public void flush() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                writeBuffer();
            }
        });
    }

    /**
     * Flushes, then runs the upload for each yyyy-MM-dd date whose file exists.
     */
    public void send(final String[] dates, final SendLogRunnable runnable) {
        flush();
        if (dates == null || runnable == null) {
            return;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                for (String date : dates) {
                    try {
                        File file = new File(dir, String.valueOf(format.parse(date).getTime()));
                        if (file.isFile()) {
                            runnable.sendLog(file);
                        }
                    } catch (ParseException e) {
                        // not a date: nothing to send
                    }
                }
            }
        });
    }

    public File getDir() {
        return dir;
    }

    private void writeBuffer() {
        String text;
        synchronized (buffer) {
            if (buffer.length() == 0) {
                return;
            }
            text = buffer.toString();
            buffer.setLength(0);
        }
        File file = new File(dir, String.valueOf(todayMidnight()));
        if (maxFileSize > 0 && file.length() >= maxFileSize) {
            return;
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // the lines are lost, as when the disk is full
        }
    }

    private void deleteExpiredFiles() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long oldestKept = todayMidnight() - saveDays * DAY_MILLIS;
        for (File file : files) {
            try {
                if (Long.parseLong(file.getName()) < oldestKept) {
                    file.delete();
                }
            } catch (NumberFormatException e) {
                // not a day file
            }
        }
    }

    private static long todayMidnight() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
