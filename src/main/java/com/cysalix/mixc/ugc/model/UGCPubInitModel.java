/*
 * Holds the publish-init flag needToSign from the server, and shouldSign reports true exactly when
 * that flag equals 0.
 */
package com.cysalix.mixc.ugc.model;

import java.io.Serializable;

/**
 * @desc : ugc，发布初始化数据
 */
public class UGCPubInitModel implements Serializable {

    /**
     * 0需要签约
     */
    private int needToSign;

    public int getNeedToSign() {
        return needToSign;
    }

    public void setNeedToSign(int needToSign) {
        this.needToSign = needToSign;
    }

    public boolean shouldSign() {
        return needToSign == 0;
    }
}
