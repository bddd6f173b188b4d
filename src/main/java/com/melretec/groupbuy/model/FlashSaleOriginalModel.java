/*
 * Holds one flash-sale coupon entry with names, prices and dates as Strings, stock counts, int
 * flags and a sort number. Its natural order puts a lower sortNum first and breaks ties by
 * createTime converted to milliseconds through DateFormats. The remaining members are plain
 * accessors that store and return values unchanged.
 */
package com.melretec.groupbuy.model;

import com.cysalix.mixc.DateFormats;
import androidx.annotation.NonNull;
import com.melretec.basecommonlib.model.NewMemberInfo;

/**
 * 限时购买原始Model
 */
public class FlashSaleOriginalModel implements Comparable<FlashSaleOriginalModel>{
    private String couponName; // 券名字
    private String createTime; // 创建时间
    private String gbId; // 团购ID
    private String gbPrice; // 团购价格
    private int isOpenNofity; // 是否开启了预约提醒
    private int isShowMarketPrice; // 是否显示市场价格
    private String label; // 标签
    private String marketPrice; // 市场价格
    private NewMemberInfo newMemberInfo; // 新会员信息对象
    private String picCoverUrl; // 图片封面路径
    /**
     * Stock counts are stored as given, and nothing here keeps remainStock at or below totalStock.
     */
    private int remainStock; // 剩余库存
    private String saleBeginDate; // 限时开始时间
    private String saleEndDate; // 限时结束时间
    private String saleId; // 销售ID
    /**
     * Only this field and createTime drive compareTo, so setting it changes where the entry sorts.
     */
    private int sortNum; // 排序字段
    private int status; // 状态
    private int totalStock; // 总库存

    public String getCouponName() {
        return this.couponName;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getGbId() {
        return this.gbId;
    }

    /**
     * Returns the price string unparsed, so a caller doing arithmetic must convert it first.
     */
    public String getGbPrice() {
        return this.gbPrice;
    }

    public int getIsOpenNofity() {
        return this.isOpenNofity;
    }

    public int getIsShowMarketPrice() {
        return this.isShowMarketPrice;
    }

    public String getLabel() {
        return this.label;
    }

    public String getMarketPrice() {
        return this.marketPrice;
    }

    public NewMemberInfo getNewMemberInfo() {
        return this.newMemberInfo;
    }

    public String getPicCoverUrl() {
        return this.picCoverUrl;
    }

    public int getRemainStock() {
        return this.remainStock;
    }

    /**
     * The sale window dates stay strings, and nothing here parses them or checks that the begin
     * date comes before the end date.
     */
    public String getSaleBeginDate() {
        return this.saleBeginDate;
    }

    public String getSaleEndDate() {
        return this.saleEndDate;
    }

    public String getSaleId() {
        return this.saleId;
    }

    public int getSortNum() {
        return this.sortNum;
    }

    public int getStatus() {
        return this.status;
    }

    public int getTotalStock() {
        return this.totalStock;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGbId(String gbId) {
        this.gbId = gbId;
    }

    public void setGbPrice(String gbPrice) {
        this.gbPrice = gbPrice;
    }

    public void setIsOpenNofity(int isOpenNofity) {
        this.isOpenNofity = isOpenNofity;
    }

    public void setIsShowMarketPrice(int isShowMarketPrice) {
        this.isShowMarketPrice = isShowMarketPrice;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setNewMemberInfo(NewMemberInfo newMemberInfo) {
        this.newMemberInfo = newMemberInfo;
    }

    public void setPicCoverUrl(String picCoverUrl) {
        this.picCoverUrl = picCoverUrl;
    }

    public void setRemainStock(int remainStock) {
        this.remainStock = remainStock;
    }

    public void setSaleBeginDate(String saleBeginDate) {
        this.saleBeginDate = saleBeginDate;
    }

    public void setSaleEndDate(String saleEndDate) {
        this.saleEndDate = saleEndDate;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalStock(int totalStock) {
        this.totalStock = totalStock;
    }

    /**
     * Entries with equal sortNum and createTime compare as 0 even when their other fields differ.
     * A TreeSet or TreeMap keyed by this order therefore keeps only one of them.
     */
    @Override
    public int compareTo(@NonNull
    FlashSaleOriginalModel model) {
        // A lower sortNum sorts first. For 2 against 5 the difference is -3 and the result -1; for
        // 5 against 2 it is 3 and the result 1. Only an equal sortNum falls through to the time
        // comparison.
        if (this.sortNum != model.sortNum) {
            if (this.sortNum - model.sortNum > 0) {
                return 1;
            } else if (this.sortNum - model.sortNum < 0) {
                return -1;
            }
        }
        // createTime is parsed on every call, so sorting n items parses the strings roughly
        // 2·n·log n times. For example, times one second apart give -1 or 1. Equal sortNum
        // and equal times give 0, and a stable sort such as Collections.sort then keeps those
        // items in their input order.
        return Long.compare(DateFormats.parseToMillis(this.getCreateTime()), DateFormats.parseToMillis(model.getCreateTime()));
    }
}
