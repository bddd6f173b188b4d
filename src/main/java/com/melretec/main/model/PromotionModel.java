package com.melretec.main.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * 首页优惠推广，存于表 PromotionModel；content、timestamp 与分页字段来自 BaseRestfulResultData。
 */
@Entity(tableName = "PromotionModel")
public class PromotionModel extends BaseRestfulResultData {
    public String promotionBrowseCount;// 浏览次数

    @PrimaryKey(autoGenerate = true)
    public long autoDBid;

    public String promotionId;
    public String promotionPic;
    public String promotionSubtitle;
    public String promotionTitle;
    public String promotionUrl;

    public String getPromotionId() {
        return promotionId;
    }

    public String getPromotionPic() {
        return promotionPic;
    }

    public String getPromotionUrl() {
        return promotionUrl;
    }

    public void setPromotionUrl(String promotionUrl) {
        this.promotionUrl = promotionUrl;
    }

    public void setPromotionPic(String promotionPic) {
        this.promotionPic = promotionPic;
    }

    public String getPromotionTitle() {
        return promotionTitle;
    }

    public String getPromotionSubtitle() {
        return promotionSubtitle;
    }
}
