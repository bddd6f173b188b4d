/*
 * Bound service that downloads an update APK, reports progress in a notification and to an
 * optional listener, and installs the result or offers it for install. A client binds, gets a
 * DownloadBinder and calls startDownload; the file is written under a versioned .tmp name in the
 * cache directory. On success it is renamed to app-<versionCode>.apk and installed at once if the
 * app is in the foreground, or else a completion notification is posted whose tap launches the
 * installer. Listener callbacks are posted to the UI thread, and the cancelled flag set by
 * cancelDownload turns later downloader callbacks into no-ops.
 */
package com.melretec.basecommonlib.utils.appupgrade;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.util.Pair;

import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ToastUtils;

import com.cysalix.mixc.CacheManager;
import com.cysalix.mixc.FileHelper;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.IntentUtils;
import androidx.annotation.Nullable;
import com.cysalix.mixc.FileDownloader;
import androidx.annotation.NonNull;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.R;

import java.io.File;

public class UpgradeService extends Service {
    /**
     * Progress, start and completion notifications share this id, so each notify replaces the last
     * and cancelNotification removes whichever is shown.
     */
    public static final int NOTIFICATION_ID = 1000;
    public static final int MAX_PROGRESS = 100;
    public static final String LOG_TAG = "UpgradeService";
    /**
     * Static, set true in onBind and false in onUnbind and stopService.
     */
    public static boolean bound = false;
    public static String APK_CACHE_DIR_NAME = "appupdate";
    public NotificationManagerCompat notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    public AppUpdateInfoModel updateInfo;
    public FileDownloadListener downloadListener;
    /**
     * Progress last drawn in the notification, used as the baseline for the throttle in
     * isProgressChangedEnough.
     */
    public int lastProgress = 0;
    /**
     * Set by cancelDownload and cleared by startDownload; each downloader callback returns early
     * while it is true.
     */
    public boolean cancelled = false;
    //下载回调
    public FileDownloader.DownloadCallback downloadCallback = new FileDownloader.DownloadCallback() {
        @Override
        public void onFail() {
            if (cancelled) {
                return;
            }
            if (downloadListener != null) {
                ThreadPoolUtil.runOnUiThread(() -> notifyFailure());
            }
            // On failure the notification is removed, a toast is shown and the service stops
            // itself.
            cancelNotification();
            ThreadPoolUtil.runOnUiThread(() -> showFailureToast());
            stopService();
        }

        @Override
        public void onProgress(int progress) {
            if (cancelled) {
                return;
            }
            if (downloadListener != null) {
                ThreadPoolUtil.runOnUiThread(() -> notifyProgress(progress));
            }
            // Throttles redraws: with lastProgress 0, progress 3 is skipped, while progress 4
            // redraws and sets lastProgress to 4.
            if (isProgressChangedEnough(progress)) {
                if (notificationBuilder != null) {
                    // show progress
                    notificationBuilder.setContentTitle("新版本升级")
                            .setContentText("下载中...")
                            .setProgress(MAX_PROGRESS, progress, false)
                            .setWhen(System.currentTimeMillis());
                    Notification notification = notificationBuilder.build();
                    // Assigning flags replaces those the builder set, so the ongoing flag from
                    // createNotificationBuilder is dropped; FLAG_ONLY_ALERT_ONCE keeps repeated
                    // updates from alerting again.
                    notification.flags = Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;

                    showNotification(notification);
                }
                // Updated whenever the threshold is met, even when there is no builder to draw
                // with.
                lastProgress = progress;
            }

        }

        @Override
        public void onSuccess(String filePath) {
            if (cancelled) {
                return;
            }

            // updateInfo supplies the version code for the final file name; without it the service
            // just stops.
            if (updateInfo == null) {
                stopService();
                return;
            }
            String fileName = getApkFileName(updateInfo.getVersionCode());

            // The .tmp file is renamed to the .apk name in the same directory, and the final path
            // is rebuilt from the parent of the downloaded path.
            FileHelper.renameFile(filePath, fileName);
            String finallyFilePath = FileHelper.getParentPath(filePath) + File.separator + fileName;

            if (downloadListener != null) {
                ThreadPoolUtil.runOnUiThread(() -> notifySuccess(finallyFilePath));
            }
            // 满足条件时直接安装，否则发送下载完成通知
            if (AppUtils.isAppForeground()) {
                LogUtil.d(getLogTag(), "onSuccess install");
                cancelNotification();
                installApk(finallyFilePath);
                stopService();
            } else {
                LogUtil.d(getLogTag(), "onSuccess showDownloadCompleteNotification");
                showDownloadCompleteNotification(finallyFilePath);
            }
        }

        private void showFailureToast() {
            ToastUtils.toastLong("升级失败,请检查网络");
        }

        private void notifyProgress(int progress) {
            if (downloadListener != null) {
                // Total is fixed at 100, so listeners receive the percentage as a value out of
                // 100.
                downloadListener.onProgress(progress, 100L);
            }
        }

        private void notifyFailure() {
            if (downloadListener != null) {
                downloadListener.onError(new Throwable("download fail"));
            }
        }

        private void notifySuccess(String finallyFilePath) {
            if (downloadListener != null) {
                downloadListener.onSuccess(new File(finallyFilePath));
            }
        }
    };
    public static final String CHANNEL_ID = "mixc_update_channel_id";
    public static final CharSequence CHANNEL_NAME = "mixc_update_channel_name";

    public static boolean isBound() {
        return bound;
    }

    private void notifyDownloadStart() {
        if (downloadListener != null) {
            downloadListener.onStart();
        }
    }

    /**
     * Returns whether the final APK for the entity's version already exists, paired with its path;
     * the path is empty when the entity is null or building the File throws.
     */
    public static Pair<Boolean, String> checkApkExists(AppUpdateInfoModel updateEntity) {
        if (updateEntity == null) {
            return new Pair<>(false, "");
        }

        String cacheDir = updateEntity.getApkCacheDir();
        if (TextUtils.isEmpty(cacheDir)) {
            cacheDir = getDefaultCacheDir();
        }
        // Resolves the directory the same way startDownload does; for example, versionCode 120
        // gives <cacheDir>/app-120.apk.
        String apkFilePath = cacheDir + File.separator + getApkFileName(updateEntity.getVersionCode());
        try {
            File apkFile = new File(apkFilePath);
            return new Pair<>(apkFile.exists(), apkFilePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Pair<>(false, "");
    }

    public static String getDefaultCacheDir() {
        return CacheManager.getCacheDirPath(BaseCommonLibApplication.getAppContext(), APK_CACHE_DIR_NAME);
    }

    public static String getApkFileName(int versionCode) {
        return "app-" + versionCode + ".apk";
    }

    /**
     * The download is written under this name, so checkApkExists, which looks for the .apk name,
     * does not see an unfinished file.
     */
    public static String getTmpFileName(int versionCode) {
        return "app-" + versionCode + ".tmp";
    }

    public static void installApk(String apkPath) {
        AppUtils.installApp(apkPath);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        bound = true;
        return new DownloadBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = NotificationManagerCompat.from(this);
    }

    @Override
    public void onDestroy() {
        // With these nulled, showNotification and cancelNotification become no-ops, and
        // showDownloadCompleteNotification builds a new builder.
        notificationManager = null;
        notificationBuilder = null;
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        bound = false;
        return super.onUnbind(intent);
    }

    public final void showNotification(Notification notification) {
        if (notificationManager != null) {
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    public final boolean isProgressChangedEnough(int newRate) {
        // Uses the absolute difference, so a drop of 4 or more points also triggers a redraw.
        return Math.abs(newRate - lastProgress) >= 4;
    }

    public final void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    public final void showDownloadCompleteNotification(String apkPath) {
        // Request code 1 with FLAG_UPDATE_CURRENT makes a matching existing PendingIntent carry
        // this install intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(UpgradeService.this, 1, IntentUtils.getInstallAppIntent(apkPath), PendingIntent.FLAG_UPDATE_CURRENT);
        if (notificationBuilder == null) {
            notificationBuilder = createNotificationBuilder();
        }
        notificationBuilder.setContentIntent(pendingIntent)
                .setContentTitle("新版本升级")
                .setContentText("下载完成")
                .setProgress(MAX_PROGRESS, MAX_PROGRESS, false)
                .setDefaults(Notification.DEFAULT_ALL);
        Notification notification = notificationBuilder.build();
        // Only auto-cancel is set, so the completion notification can be dismissed and disappears
        // when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        showNotification(notification);
    }

    public final void stopService() {
        // Clears bound before stopSelf, because the service can stop itself while a client is
        // still bound.
        bound = false;
        stopSelf();
    }

    public final void startDownload(AppUpdateInfoModel updateEntity) {
        String cacheDir;
        cacheDir = updateEntity.getApkCacheDir();
        if (TextUtils.isEmpty(cacheDir)) {
            cacheDir = getDefaultCacheDir();
            // Writes the resolved default directory back onto the entity so that later lookups use
            // the same directory.
            updateEntity.setApkCacheDir(cacheDir);
        }
        // The target directory must exist before the downloader writes into it.
        FileHelper.ensureDir(cacheDir);
        String fileName = getTmpFileName(updateEntity.getVersionCode());
        FileDownloader.getInstance().download(updateEntity.getDownloadUrl(), cacheDir, fileName, downloadCallback);
        if (downloadListener != null) {
            ThreadPoolUtil.runOnUiThread(() -> notifyDownloadStart());
        }
        // Clears any earlier notification and builder so that the new download starts from a fresh
        // notification.
        cancelNotification();

        notificationBuilder = null;
        showDownloadNotification();
    }

    public final NotificationCompat.Builder createNotificationBuilder() {
        // Content is set to the downloading state; onProgress later updates it through this same
        // builder.
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("新版本升级")
                .setContentText("下载中...")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOngoing(true)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis());
    }

    public final void showDownloadNotification() {
        // Notification channels exist only on API 26 and later; this depends on onCreate having
        // set notificationManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            // 禁用声音
            channel.setSound(null, null);
            // 禁用震动
            channel.enableVibration(false);
            // 禁止闪光
            channel.enableLights(false);
            notificationManager.createNotificationChannel(channel);
        }
        this.notificationBuilder = createNotificationBuilder();

        showNotification(notificationBuilder.build());
    }

    public class DownloadBinder extends Binder {

        /**
         * A null entity or an empty download URL stops the service instead of starting; otherwise
         * it stores the entity, clears cancelled and keeps the listener, which may be null.
         */
        public void startDownload(@NonNull AppUpdateInfoModel updateEntity, @Nullable FileDownloadListener downloadListener) {
            if (updateEntity != null && !TextUtils.isEmpty(updateEntity.getDownloadUrl())) {
                updateInfo = updateEntity;
                UpgradeService.this.cancelled = false;
                UpgradeService.this.downloadListener = downloadListener;
                UpgradeService.this.startDownload(updateEntity);
            } else {
                LogUtil.d(getLogTag(), "DownloadBinder start exit,updateEntity info error");
                stopService();
            }
        }

        /**
         * Clears the listener and sets cancelled before cancelling the download by URL, so
         * callbacks arriving afterwards neither notify nor touch the notification.
         */
        public void cancelDownload(String beginMsg) {
            downloadListener = null;
            UpgradeService.this.cancelled = true;
            if (updateInfo != null) {
                FileDownloader.getInstance().cancel(updateInfo.getDownloadUrl());
            }
            cancelNotification();
            stopService();
        }

        public void noop() {

        }
    }

    public static String getLogTag() {
        return LOG_TAG;
    }
}
