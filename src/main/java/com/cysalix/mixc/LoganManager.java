/*
 * Static wrapper around a Logan log engine. init must run first: write, upload, flush and
 * file-size calls throw a RuntimeException until it has. Daily reports build a header map and go
 * through uploadFileWithParams, which bundles the URL, headers and listener into one request for a
 * single file date. The debug flag and callback are static fields shared across the process.
 */
package com.cysalix.mixc;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 日志管理类
 *
 * <p>提供日志的初始化、写入、上传等功能
 */
public class LoganManager {
    public static com.dianping.logan.LoganControlCenter loganInstance;
    public static boolean debugMode;
    /**
     * Optional. While it is null, notifyCallback does nothing.
     */
    public static LogWriteListener logCallback;

    /**
     * 初始化日志系统
     *
     * @param builder 日志配置
     */
    public static void init(LoganConfig builder) {
        // Calling init again replaces the held instance with whatever instance() returns for the
        // new config.
        loganInstance = com.dianping.logan.LoganControlCenter.instance(builder);
    }

    /**
     * 设置调试模式
     *
     * @param debug 是否开启调试模式
     */
    public static void setDebug(boolean debug) {
        LoganManager.debugMode = debug;
    }

    /** 设置日志回调 */
    public static void setCallback(LogWriteListener callback) {
        LoganManager.logCallback = callback;
    }

    /**
     * 写入日志
     *
     * @param log 日志内容
     * @param level 日志级别
     */
    public static void writeLog(String log, int level) {
        if (loganInstance == null) {
            throw new RuntimeException("Please initialize Logan first");
        }
        loganInstance.write(log, level);
    }

    /** 通知日志回调 */
    public static void notifyCallback(String log, int type) {
        if (logCallback != null) {
            logCallback.onLog(log, type);
        }
    }

    /** 发送日志 */
    public static void uploadFiles(String[] dates, com.dianping.logan.SendLogRunnable sendLogCallback) {
        if (loganInstance == null) {
            throw new RuntimeException("Please initialize Logan first");
        }
        loganInstance.send(dates, sendLogCallback);
    }

    /**
     * 上传日志文件
     *
     * @param sendUrl 上传地址
     * @param fileDate 日志文件时间
     * @param headers 请求头
     * @param callback 上传回调
     */
    public static void uploadFileWithParams(
            String sendUrl,
            String fileDate,
            Map<String, String> headers,
            LogSendListener callback) {
        if (loganInstance == null) {
            throw new RuntimeException("Please initialize Logan first");
        }
        LogUploadRequest request = new LogUploadRequest();
        request.setUrl(sendUrl);
        request.setSendListener(callback);
        request.setHeaders(headers);

        // Each request sends one date only. To upload several dates, call this once per date or
        // use uploadFiles.
        loganInstance.send(new String[] {fileDate}, request);
    }


    /**
     * 发送日报
     *
     * @param fileDate 日志文件时间
     * @param callback 上传回调
     */
    public static void sendDailyReport(
            String sendUrl,
            String fileDate,
            String appId,
            String unionId,
            String uniqueId,
            String buildVersion,
            String appVersion,
            LogSendListener callback) {
        Map<String, String> dailyReportHeaders = new HashMap<>();
        dailyReportHeaders.put("fileDate", fileDate);
        dailyReportHeaders.put("appId", appId);
        dailyReportHeaders.put("unionId", unionId);
        dailyReportHeaders.put("deviceId", uniqueId);
        dailyReportHeaders.put("buildVersion", buildVersion);
        dailyReportHeaders.put("appVersion", appVersion);
        // platform is always sent as "1", and the deviceId header is filled from uniqueId.
        dailyReportHeaders.put("platform", "1");
        // There is no init check here; when Logan is not initialised, the RuntimeException comes
        // from uploadFileWithParams.
        uploadFileWithParams(sendUrl, fileDate, dailyReportHeaders, callback);
    }

    /** 刷新缓存 */
    public static void flush() {
        if (loganInstance == null) {
            throw new RuntimeException("Please initialize Logan first");
        }
        loganInstance.flush();
    }

    /**
     * 获取日志文件大小列表
     *
     * @return Map<日期, 文件大小>
     */
    public static Map<String, Long> getLogFileSizes() {
        if (loganInstance == null) {
            throw new RuntimeException("Please initialize Logan first");
        }

        // 获取日志目录
        File logDir = loganInstance.getDir();
        // Returns null, not an empty map, when the directory is missing or cannot be listed. An
        // empty map means the directory exists but holds no file with a numeric name.
        if (!logDir.exists()) {
            return null;
        }

        // 扫描所有日志文件
        File[] files = logDir.listFiles();
        if (files == null) {
            return null;
        }

        // 构建文件列表
        Map<String, Long> fileSizes = new HashMap<>();
        String fileName;
        for (File file : files) {
            try {
                // Only files named by a long number are counted; that number is formatted into the
                // date key. Non-numeric names such as temporary files are skipped.
                fileName = LogDateUtil.formatDate(Long.parseLong(file.getName()));
            } catch (NumberFormatException e) {
                continue;
            }
            Long fileLength = Long.valueOf(file.length());
            // Two files that format to the same date key collide, and the one later in listing
            // order overwrites the earlier size.
            fileSizes.put(fileName, fileLength);
        }
        return fileSizes;
    }
}
