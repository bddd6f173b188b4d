/*
 * Carries one sales feed card: its ids, title, prices, images, mall and shop names, the number of
 * shops it applies to, a start time and a link. All prices are strings that nothing here parses or
 * checks. Getters and setters pass values through unchanged.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class FeedsSalesModel implements Serializable {
    private String saleId; // 营销id
    private String marketTittle; // 营销标题
    private String marketPrice; // 原价
    /**
     * Group price as a string, paired with marketPrice; no relation between the two is enforced
     * here.
     */
    private String gbPrice;
    /**
     * A string, unlike the int sale-type constants in FeedsInfoModel, so it cannot be compared
     * with them directly.
     */
    private String feedType; // 营销类型
    private String imageUrl;// 图片url地址
    private String mallNo; // 商场号
    private String mallName; // 商场名称
    private String shopName; // 店铺名
    private String shopPic; // 店铺图片
    /**
     * Defaults to 0 when the count is never set.
     */
    private int applyShopCount;// 涉及店铺个数
    /**
     * Stored as a long with no unit conversion in this class.
     */
    private long createTime;  // feed生效时间
    private String url;
    /**
     * A single String although it names a group of images; any splitting is left to whoever reads
     * the value.
     */
    private String imageUrls;//营销图组

    public int getApplyShopCount() {
        return applyShopCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFeedType() {
        return feedType;
    }

    public String getGbPrice() {
        return gbPrice;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public String getMallName() {
        return mallName;
    }

    public String getMallNo() {
        return mallNo;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getMarketTittle() {
        return marketTittle;
    }

    public String getSaleId() {
        return saleId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopPic() {
        return shopPic;
    }

    public String getUrl() {
        return url;
    }

    public void setApplyShopCount(int applyShopCount) {
        this.applyShopCount = applyShopCount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public void setGbPrice(String gbPrice) {
        this.gbPrice = gbPrice;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public void setMallNo(String mallNo) {
        this.mallNo = mallNo;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMarketTittle(String marketTittle) {
        this.marketTittle = marketTittle;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopPic(String shopPic) {
        this.shopPic = shopPic;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
