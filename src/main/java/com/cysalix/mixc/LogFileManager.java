/*
 * Uploads the text of the newest finished daily log file and deletes older log files, keeping
 * today's file. Names come from todayLogFileName as yyyyMMdd.log, so sorting them as strings also
 * sorts them by day. start runs the work on a new thread through SafeTaskRunnable, and
 * uploadAndCleanLogs is synchronized so two runs on one instance never overlap.
 */
package com.cysalix.mixc;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志文件处理类
 * */
public class LogFileManager {
    public File logDir = null;
    // log上传工具
    public LogUploader uploader = null;

    public LogFileManager(String logDir, LogUploader uploader) {
        this.logDir = new File(logDir);
        this.uploader =uploader;
    }

    public static String buildErrorJson(String errorContent) {
        JSONObject errorJsonObject = new JSONObject();
        // Any failure while building the object yields an empty string rather than an exception.
        try {
            errorJsonObject.put("type", "id");
            errorJsonObject.put("error", errorContent);
            return errorJsonObject.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static void uploadOldLogs(LogFileManager instance) throws JSONException {
        instance.uploadAndCleanLogs();
    }

    @SuppressLint("SimpleDateFormat")
    public static String todayLogFileName() {
        Date today = Calendar.getInstance().getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(today) + ".log";
    }

    public final synchronized void uploadAndCleanLogs() throws JSONException {
        // log目录不存在，不做上传、并清除日志操作
        if (logDir == null) {
            return;
        }
        // A missing, non-directory or empty log folder means nothing to upload or delete.
        if (!logDir.exists() || !logDir.isDirectory() || logDir.list().length == 0) {
            return;
        }
        // 上传log文件
        List<String> logFileNames = new ArrayList<>();
        for (String nameString : logDir.list()) {
            logFileNames.add(nameString);
        }
        Collections.sort(logFileNames);
        // 最后一个 log文件
        String lastFile = logFileNames.get(logFileNames.size() - 1);

        int fileSize = logFileNames.size();
        // Today's file is skipped: with files A, B and today's T, B is uploaded and fileSize
        // becomes 2; if T is the only file, the method returns.
        if ((lastFile).equals(todayLogFileName())) {
            if (logFileNames.size() < 2) {
                return;
            } else {
                lastFile = logFileNames.get(logFileNames.size() - 2);
                fileSize -= 1;
            }
        }
        String errorJson = buildErrorJson(FileTextReader.readFileLines(logDir.getAbsolutePath(), lastFile));
        boolean logCollect = uploader.logCollect(errorJson);
        // A failed upload spares the uploaded file: in that example only A is deleted, while
        // success deletes A and B; today's file is never in the deleted range.
        if (!logCollect) {
            fileSize -= 1;
        }
        for (int i = 0; i < fileSize; i++) {
            String name = logFileNames.get(i);
            new File(logDir, name).delete();
        }
    }

    /**
     * 开启一个后台线程异步执行log文件的上传和清理
     * */
    public void start(final Context context) {
        new Thread(new SafeTaskRunnable(this)).start();
    }
}
