/*
 * Read-only update-check response on the shared base: two int type codes, the package address and
 * its version code. There are no setters, and unset ints read 0.
 */
package com.melretec.basecommonlib.utils.appupgrade;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * v1/member/gray/strategy 的结果：更新类型、升级方式、安装包地址和版本号
 */
public class UpdateResultData extends BaseRestfulResultData {

    private int updateType;
    private int upgradeType;
    private String apkUrl;
    private int versionCode;

    public int getUpdateType() {
        return updateType;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
