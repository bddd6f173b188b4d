/*
 * Captures, when built, the current mall name, obtained from the service registered as
 * "mallService" through ARouter, and the mall number, read from stored preferences. It is
 * serializable and has plain getters and setters for both values.
 */
package com.melretec.mixcflutter.model;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.MallService;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;

import java.io.Serializable;

/**
 * 获取商场信息Model
 */
public class FlutterMallInfoModel implements Serializable {

    /**
     * 获取商场名称
     */
    private String mallName = ((MallService)ARouter.newInstance().findServiceByName("mallService")).getMallName();

    /**
     * 获取商场编号
     */
    private String mallNo = BasePrefs.getString(BaseCommonLibApplication.getApp(), "mallNo", "");

    public String getMallName() {
        return mallName;
    }

    /**
     * Holds the empty string when no mall number has been stored, because that is the fallback
     * passed to BasePrefs.
     */
    public String getMallNo() {
        return mallNo;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public void setMallNo(String mallNo) {
        this.mallNo = mallNo;
    }
}
