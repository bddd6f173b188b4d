package com.melretec.main.model;

import com.melretec.basecommonlib.model.BaseCollectionModel;

/**
 * A collected gift (v2/favorite/gifts).
 */
public class CollectionGiftModel extends BaseCollectionModel {
    private String giftId;
    private String giftName;
    private String giftPictureUrl;
    private String mixcCoin;
    private String status;
    private String leftCount;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftPictureUrl() {
        return giftPictureUrl;
    }

    public void setGiftPictureUrl(String giftPictureUrl) {
        this.giftPictureUrl = giftPictureUrl;
    }

    public String getMixcCoin() {
        return mixcCoin;
    }

    public void setMixcCoin(String mixcCoin) {
        this.mixcCoin = mixcCoin;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLeftCount() {
        return leftCount;
    }

    public void setLeftCount(String leftCount) {
        this.leftCount = leftCount;
    }
}
