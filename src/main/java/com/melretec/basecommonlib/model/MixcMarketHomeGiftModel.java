/*
 * Bean for one gift row, stored and queried by MixcMarketHomeGiftModelDaoHepler, which filters
 * rows on the type field. Prices, coin and point values are kept as strings, while the stock and
 * remaining counts are ints. Both constructors leave the member price fields unset.
 */
package com.melretec.basecommonlib.model;

import java.util.List;

public class MixcMarketHomeGiftModel {
    /**
     * Values for type. getGiftsByType and deleteGiftsByType in the DAO helper take one of these to
     * read or remove a whole group of rows at once.
     */
    public static final int TYPE_SYLE = 1;// 礼品分类
    public static final int TYPE_RECOMMEND = 2;  // 推荐上线的礼品

    private String giftId;
    private String giftName;// 礼品名称
    private String giftPictureUrl;// 礼品图片地址
    private String mixcCoin;// 融聚币
    private String status; // 上下线状态
    private String desc; // 描述
    private String point;// 积分
    /**
     * Defaults to 0 when never set. That matches neither TYPE_SYLE nor TYPE_RECOMMEND, so such
     * rows are not returned when querying by either constant.
     */
    private int type;// 礼品类型 1,礼品分类，2，礼品推荐
    private int stockNumb;//总库存平数
    /**
     * Stored apart from stockNumb; nothing in this class ties leftCount to stockNumb or checks one
     * against the other.
     */
    private int leftCount;//剩余数量
    private String memeberPrice;// 会员价
    /**
     * Neither constructor sets this, so it stays null until setMemeberPriceCardNames is called.
     */
    private List<String> memeberPriceCardNames;

    public List<String> getMemeberPriceCardNames() {
        return memeberPriceCardNames;
    }

    public void setMemeberPriceCardNames(List<String> memeberPriceCardNames) {
        this.memeberPriceCardNames = memeberPriceCardNames;
    }

    public String getMemeberPrice() {
        return memeberPrice;
    }

    public void setMemeberPrice(String memeberPrice) {
        this.memeberPrice = memeberPrice;
    }

    public int getLeftCount() {
        return leftCount;
    }

    public void setLeftCount(int leftCount) {
        this.leftCount = leftCount;
    }

    public int getStockNumb() {
        return stockNumb;
    }

    public void setStockNumb(int stockNumb) {
        this.stockNumb = stockNumb;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMixcCoin() {
        return mixcCoin;
    }

    public void setMixcCoin(String mixcCoin) {
        this.mixcCoin = mixcCoin;
    }

    public String getGiftPictureUrl() {
        return giftPictureUrl;
    }

    public void setGiftPictureUrl(String giftPictureUrl) {
        this.giftPictureUrl = giftPictureUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    /**
     * Fills ten fields in the declared order. memeberPrice and memeberPriceCardNames stay null and
     * must be set separately.
     */
    public MixcMarketHomeGiftModel(String giftId, String giftName, String giftPictureUrl, String mixcCoin, String status, String desc, String point, int type, int stockNumb, int leftCount) {
        super();
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftPictureUrl = giftPictureUrl;
        this.mixcCoin = mixcCoin;
        this.status = status;
        this.desc = desc;
        this.point = point;
        this.type = type;
        this.stockNumb = stockNumb;
        this.leftCount = leftCount;
    }

    /**
     * Leaves type, stockNumb and leftCount at 0 and every reference field null until setters run.
     */
    public MixcMarketHomeGiftModel() {

    }


}
