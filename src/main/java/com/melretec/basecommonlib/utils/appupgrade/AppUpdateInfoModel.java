/*
 * Plain holder for one update check: whether an update exists, its version code, the download
 * address and the package cache folder. Nothing is derived here. hasUpdate is stored as given, not
 * worked out from versionCode, and unset ints read 0 and strings null.
 */
package com.melretec.basecommonlib.utils.appupgrade;

/**
 * 本次检查得到的更新信息
 */
public class AppUpdateInfoModel {

    private String downloadUrl;
    private int versionCode;
    private boolean hasUpdate;
    private String apkCacheDir;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public String getApkCacheDir() {
        return apkCacheDir;
    }

    public void setApkCacheDir(String apkCacheDir) {
        this.apkCacheDir = apkCacheDir;
    }
}
