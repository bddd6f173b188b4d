package com.melretec.main.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 首页礼品，存于表 MixcMarketHomeGiftModel，按 type 分组读写。
 */
@Entity(tableName = "MixcMarketHomeGiftModel")
public class MixcMarketHomeGiftModel {
    @PrimaryKey(autoGenerate = true)
    public long autoDBid;

    public String giftId;
    public String giftName;// 礼品名称
    public String giftPictureUrl;// 礼品图片地址
    public String mixcCoin;
    public String status; // 上下线状态
    public String desc; // 描述
    public String point;// 积分
    public int type;// 礼品类型
    public int stockNumb;// 总库存数
    public int leftCount;// 剩余数量
    public int minPoint;
    public int maxPoint;
    public String url;

    public int getMinPoint() {
        return minPoint;
    }

    public int getMaxPoint() {
        return maxPoint;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftPictureUrl() {
        return giftPictureUrl;
    }

    public String getPoint() {
        return point;
    }
}
