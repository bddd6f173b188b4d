/*
 * Holds one flag for the mall's grey component; it reads true until setShopDetail changes it.
 */
package com.melretec.basecommonlib.grey;

import java.io.Serializable;

public class MallGreyInfoModel implements Serializable {
    /**
     * 是否商户详情页
     */
    private boolean shopDetail = true;

    public boolean isShopDetail() {
        return shopDetail;
    }

    public void setShopDetail(boolean shopDetail) {
        this.shopDetail = shopDetail;
    }
}
