/*
 * Fetches update data through UpdateChecker, stores it as an AppUpdateInfoModel and passes it to
 * two listeners: one held weakly for each call and one global listener held strongly.
 * processUpdate and installOrDownload then use that cached info in one of two ways: they install
 * an APK that UpgradeService reports as already downloaded, or they start a download. To download
 * they reuse a bound DownloadBinder, or they start and bind UpgradeService so that
 * serviceConnection begins the download once the binder arrives. The methods share the fields
 * updateInfo, bound, serviceBinder and downloadListener. checkUpdate must deliver a result before
 * processUpdate or cancelDownload do anything.
 */
package com.melretec.basecommonlib.utils.appupgrade;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.cysalix.lib.utils.NetTools;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.melretec.basecommonlib.BaseCommonLibApplication;

import java.lang.ref.WeakReference;

/**
 * app 升级
 */
public class AppUpgradeManager {

    /**
     * volatile is needed for the double-checked locking in getInstance, so that other threads
     * never see a partly constructed instance.
     */
    public static volatile AppUpgradeManager instance;

    /**
     * Stays null until the first non-null update result arrives; processUpdate, installOrDownload
     * and cancelDownload all return early while it is null.
     */
    public AppUpdateInfoModel updateInfo;

    public AppUpgradeManager.UpgradeListener upgradeListener;
    /**
     * Decides whether installOrDownload reuses serviceBinder or starts and binds the service
     * again.
     */
    public boolean bound;
    public UpgradeService.DownloadBinder serviceBinder;
    public FileDownloadListener downloadListener;

    public static final String TAG = "b";

    public static AppUpgradeManager getInstance() {

        if (instance == null) {
            synchronized (AppUpgradeManager.class) {
                // Checked a second time inside the lock, because two threads may both pass the
                // first check before either creates the instance.
                if (instance == null) {
                    instance = new AppUpgradeManager();
                }
            }
        }
        return instance;
    }

    /**
     * 取消本次下载并解除服务绑定
     */
    public void cancelDownload() {
        if (updateInfo == null) {
            return;
        }
        if (serviceBinder != null) {
            serviceBinder.cancelDownload("取消下载");
        }
        // 解除服务绑定
        if (!bound || serviceConnection == null) {
            return;
        }
        // Clearing bound after unbinding makes the next installOrDownload call bind again instead
        // of using the old binder.
        BaseCommonLibApplication.getInstance().unbindService(serviceConnection);
        bound = false;
    }

    /**
     * 检查版本更新内容，如果没有特殊情况，调用此方法即可
     *
     * @param listener    UpgradeListener 更新之后通知调用者，用来updateUI，可以为null
     * @param userTrigger 是否由用户触发
     */
    public void checkUpdate(UpgradeListener listener, boolean userTrigger) {
        // Holding the caller's listener weakly means a pending request does not keep it alive; if
        // it is collected before the reply comes, it is skipped.
        WeakReference<UpgradeListener> upListener = null;
        if (listener != null) {
            upListener = new WeakReference<>(listener);
        }
        requestUpdateInfo(upListener, userTrigger);
    }

    /**
     * 对外提供 获取更新实体
     */
    public AppUpdateInfoModel getCachedUpdateInfo() {
        return updateInfo;
    }

    /**
     * 本地对比版本号
     */
    public final boolean isUpdateRequired(int isNeedUpdate, int versionCode) {
        // For example, update type 1 with a server version 12 against an installed version 11
        // gives true, while any other type, or 12 against 12, gives false.
        if (isNeedUpdate == UPDATE_TYPE_NORMAL && versionCode > NetTools.getVersionCode(BaseCommonLibApplication.getInstance())) {
            return true;
        }
        return false;
    }

    public static final int UPDATE_TYPE_NORMAL = 1;

    public final void requestUpdateInfo(WeakReference<UpgradeListener> listener, boolean userTrigger) {
        UpdateChecker.getInstance().checkUpdate(new UpdateChecker.UpdateInfoListener() {
            @Override
            public void onUpdateInfo(UpdateResultData updateResultData) {
                // A null result leaves the earlier cached updateInfo in place and notifies no
                // listener.
                if (null != updateResultData) {
                    updateInfo = new AppUpdateInfoModel();
                    updateInfo.setDownloadUrl(updateResultData.getApkUrl());
                    updateInfo.setVersionCode(updateResultData.getVersionCode());
                    updateInfo.setHasUpdate(isUpdateRequired(updateResultData.getUpdateType(), updateResultData.getVersionCode()));

                    /**
                     * 调用listener去更新UI
                     */
                    if (listener != null) {
                        UpgradeListener upListener = listener.get();
                        if (upListener != null) {
                            upListener.onUpdateInfo(updateInfo);
                        }
                    }

                    // The per-call listener is notified first and the global one second, and both
                    // receive the same model.
                    if (upgradeListener != null) {
                        upgradeListener.onUpdateInfo(updateInfo);
                    }
                }

            }

        });
    }

    public interface UpgradeListener {
        void onUpdateInfo(AppUpdateInfoModel appUpdateInfoModel);
    }

    public void setUpgradeListener(UpgradeListener upgradeListener) {
        this.upgradeListener = upgradeListener;
    }

    public void setDownloadListener(FileDownloadListener onFileDownloadListener) {
        this.downloadListener = onFileDownloadListener;
    }

    /**
     * 启动下载
     *
     * @param binder The binder.
     * @param updateEntity  The update entity.
     * @param downloadListener    The download listener.
     */
    public final void startDownload(UpgradeService.DownloadBinder binder, @NonNull AppUpdateInfoModel updateEntity, @Nullable FileDownloadListener downloadListener) {
        // The binder is kept so that cancelDownload and later installOrDownload calls can reach
        // the running download.
        this.serviceBinder = binder;
        binder.startDownload(updateEntity, downloadListener);
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // 绑定成功，开始下载
            bound = true;
            /**
             * 开启下载
             */
            startDownload((UpgradeService.DownloadBinder) service, updateInfo, downloadListener);

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // 服务销毁的时候，置空引用
            bound = false;
            // Clearing the binder makes installOrDownload fall back to startUpgradeService.
            serviceBinder = null;
        }
    };


    /**
     * 有更新时安装已下载的安装包，否则开始下载
     *
     * @return false, 没有更新信息或下载地址为空；
     * true, 其他情况
     */
    public boolean processUpdate(boolean silent) {

        // Returns false only when no info has been fetched; when info exists but no update is
        // needed, it does nothing and returns true.
        if (null == updateInfo) {
            return false;
        } else if (updateInfo.isHasUpdate()) {
            return installOrDownload();
        }
        return true;
    }

    public final boolean installOrDownload() {
        if ( updateInfo == null) {
            return false;
        }
        //已经有最新安装包了
        Pair<Boolean, String> apkPath = UpgradeService.checkApkExists(updateInfo);


        boolean hasInstallApk = apkPath.first;
        if (hasInstallApk) {
            /**
             * 已经下载完成，安装即可
             */
            UpgradeService.installApk(apkPath.second);
        } else {
            // With no download URL there is nothing to fetch, so this reports false.
            if (TextUtils.isEmpty(updateInfo.getDownloadUrl())) {
                return false;
            }
            /**
             * 没有下载过，则启动从网络下载
             */

            if (bound && serviceBinder != null) {
                serviceBinder.startDownload(updateInfo, downloadListener);
            } else {
                startUpgradeService();
            }
        }
        return true;
    }


    public final void startUpgradeService() {
        Intent intent = new Intent(BaseCommonLibApplication.getInstance(), UpgradeService.class);

        // Starting the service before binding keeps it running even after it is unbound, as
        // Android does for started services.
        BaseCommonLibApplication.getInstance().startService(intent);
        // This only records whether the bind request was accepted; the binder itself comes later
        // in onServiceConnected.
        bound = BaseCommonLibApplication.getInstance().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

}
