/*
 * Describes one coupon shown on the home page on top of BaseTicketModel, and sorts coupons by
 * their timing. Date fields arrive as strings; transferDateToCaculate parses five of them into the
 * public millis fields, and compareTo then picks one of three orderings by couponGroupStatus,
 * reading only those millis fields. The millis must therefore be filled before any sort, or every
 * coupon compares as equal on dates. Display and stock fields such as names, logos, prices and
 * counts are stored and returned unchanged.
 */
package com.melretec.main.model;

import com.cysalix.mixc.DateUtil;
import androidx.annotation.NonNull;
import com.melretec.basecommonlib.model.BaseTicketModel;

import java.util.List;

/**
 * Natural ordering depends on this object's couponGroupStatus and the parsed millis, not on any
 * identifier, so two different coupons can compare as 0.
 */
public class HomeCouponModel extends BaseTicketModel implements Comparable<HomeCouponModel> {

    /**
     * 可用门店logo
     */
    private String applyShopLogo;
    /**
     * 可用门店文案
     */
    private String applyShopName;
    /**
     * 可用门店数量
     */
    private int applyShopCount;
    /**
     * 现在可用数量
     */
    private int availableNum;
    /**
     * 优惠券id
     */
    private String bizId;
    private int bizType;
    /**
     * 品牌标签类型
     */
    private int brandLabelType;
    /**
     * 券logo（couponType 105 用它做图）
     */
    private String logo;
    /**
     * 品牌logo
     */
    private String brandLogo;
    /**
     * 品牌名字
     */
    private String brandName;
    /**
     * 限制：最多使用张数
     */
    private int countLimit;
    /**
     * 购买须知
     */
    private String couponBuyNotes;
    /**
     * 金额门槛
     */
    private double couponDoor;
    /**
     * 优惠券标题
     */
    private String couponName;
    /**
     * 优惠券类型
     */
    private int couponType;
    /**
     * 封面图集合
     */
    private List<String> coverPic;
    /**
     * 优惠券创建时间
     */
    private String createTime;
    /**
     * 市场价
     */
    private double marketPrice;
    /**
     * 标题
     */
    private String marketTitle;
    /**
     * 单人单批次限购张数
     */
    private int maxLimitBuy;
    /**
     * 发放开始时间
     */
    private String receiveBeginDate;
    /**
     * 发放结束时间
     */
    private String receiveEndDate;
    /**
     * 已领取张数
     */
    private int receivedNum;
    /**
     * 剩余库存
     */
    private int remainStock;
    /**
     * 券展示开始时间
     */
    private String showBeginDate;
    /**
     * 券展示结束时间
     */
    private String showEndDate;
    /**
     * 发放总张数
     */
    private int totalNum;
    /**
     * 使用渠道
     */
    private String useChannel;
    /**
     * 使用条件描述
     */
    private String useConditionDesc;

    /**
     * Parsed copies of showBeginDate, receiveBeginDate, receiveEndDate, showEndDate and
     * createTime; they stay 0 until transferDateToCaculate runs and do not follow later setter
     * calls on the strings.
     */
    public long showBeginDateMillis;
    public long receiveBeginDateMillis;
    public long receiveEndDateMillis;
    public long showEndDateMillis;
    public long createTimeMillis;
    /**
     * 倒计时样式
     */
    public int countDownStyle;

    /** 券组状态 */
    public int couponGroupStatus;

    /** 售罄状态 */
    public int couponSaleStatus;


    /**
     * 开抢时间正序
     * 创建时间正序
     */
    private int compareForTypeB(@NonNull HomeCouponModel o){
        // Ascending by receive begin time: this at 1,000 ms against o at 2,000 ms gives -1, so
        // this coupon sorts first; comparing rather than subtracting keeps the result in -1..1
        // without truncating a long difference to int.
        int diff = receiveBeginDateMillis > o.receiveBeginDateMillis ? 1 : (receiveBeginDateMillis == o.receiveBeginDateMillis) ? 0 : -1;
        if(diff == 0){
            // Only on equal begin times does creation time decide, older first.
            diff = createTimeMillis - o.createTimeMillis > 0 ? 1 : createTimeMillis - o.createTimeMillis == 0 ? 0 : -1;
        }

        return diff;
    }

    /**
     * 开抢时间逆序
     * 抢购结束时间正序
     * 创建时间正序
     */
    private int compareForTypeC(@NonNull HomeCouponModel o){
        // Negating the ascending result puts the latest receive begin time first: this at 2,000 ms
        // against o at 1,000 ms gives -(1) = -1.
        int diff = -(receiveBeginDateMillis > o.receiveBeginDateMillis ? 1 : (receiveBeginDateMillis == o.receiveBeginDateMillis) ? 0 : -1);
        if(diff == 0){
            // Among equal begin times the earlier receive end time comes first, and creation time,
            // older first, settles any remaining tie.
            diff = receiveEndDateMillis > o.receiveEndDateMillis ? 1 : (receiveEndDateMillis == o.receiveEndDateMillis) ? 0 : -1;
            if(diff == 0){
                diff = createTimeMillis - o.createTimeMillis > 0 ? 1 : createTimeMillis - o.createTimeMillis == 0 ? 0 : -1;
            }
        }

        return diff;
    }

    /**
     * 抢购结束时间逆序
     * 创建时间正序
     */
    private int compareForTypeD(@NonNull HomeCouponModel o){
        // Latest receive end time first: this ending at 5,000 ms against o at 3,000 ms yields -1,
        // so this sorts ahead; equal ends fall through to creation time, older first.
        int diff = -(receiveEndDateMillis > o.receiveEndDateMillis ? 1 : (receiveEndDateMillis == o.receiveEndDateMillis) ? 0 : -1);
        if(diff == 0){
            diff = createTimeMillis - o.createTimeMillis > 0 ? 1 : createTimeMillis - o.createTimeMillis == 0 ? 0 : -1;
        }

        return diff;
    }

    public int getApplyShopCount() {
        return applyShopCount;
    }

    public String getApplyShopLogo() {
        return applyShopLogo;
    }

    public String getApplyShopName() {
        return applyShopName;
    }

    public int getAvailableNum() {
        return availableNum;
    }

    public String getBizId() {
        return bizId;
    }

    public int getBizType() {
        return bizType;
    }

    public int getBrandLabelType() {
        return brandLabelType;
    }

    public String getLogo() {
        return logo;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getCountLimit() {
        return countLimit;
    }

    public String getCouponBuyNotes() {
        return couponBuyNotes;
    }

    public double getCouponDoor() {
        return couponDoor;
    }

    public String getCouponId() {
        // Forwards to BaseTicketModel, so the coupon id lives in the base class rather than in a
        // field here.
        return super.getCouponId();
    }

    public String getCouponName() {
        return couponName;
    }

    public int getCouponType() {
        return couponType;
    }

    /**
     * Returns the stored list itself, so callers changing it change this coupon's list.
     */
    public List<String> getCoverPic() {
        return coverPic;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public String getMarketTitle() {
        return marketTitle;
    }

    public int getMaxLimitBuy() {
        return maxLimitBuy;
    }

    public String getReceiveBeginDate() {
        return receiveBeginDate;
    }

    public String getReceiveEndDate() {
        return receiveEndDate;
    }

    public int getReceivedNum() {
        return receivedNum;
    }

    public int getRemainStock() {
        return remainStock;
    }

    public String getShowBeginDate() {
        return showBeginDate;
    }

    public String getShowEndDate() {
        return showEndDate;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getUseChannel() {
        return useChannel;
    }

    public String getUseConditionDesc() {
        return useConditionDesc;
    }

    public void setApplyShopCount(int applyShopCount) {
        this.applyShopCount = applyShopCount;
    }

    public void setApplyShopLogo(String applyShopLogo) {
        this.applyShopLogo = applyShopLogo;
    }

    public void setApplyShopName(String applyShopName) {
        this.applyShopName = applyShopName;
    }

    public void setAvailableNum(int availableNum) {
        this.availableNum = availableNum;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setBrandLabelType(int brandLabelType) {
        this.brandLabelType = brandLabelType;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCountLimit(int countLimit) {
        this.countLimit = countLimit;
    }

    public void setCouponBuyNotes(String couponBuyNotes) {
        this.couponBuyNotes = couponBuyNotes;
    }

    public void setCouponDoor(double couponDoor) {
        this.couponDoor = couponDoor;
    }

    public void setCouponId(String couponId) {
        // Writes through to the base class, keeping getCouponId and this setter on the same stored
        // value.
        super.setCouponId(couponId);
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setCoverPic(List<String> coverPic) {
        this.coverPic = coverPic;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMarketTitle(String marketTitle) {
        this.marketTitle = marketTitle;
    }

    public void setMaxLimitBuy(int maxLimitBuy) {
        this.maxLimitBuy = maxLimitBuy;
    }

    public void setReceiveBeginDate(String receiveBeginDate) {
        this.receiveBeginDate = receiveBeginDate;
    }

    public void setReceiveEndDate(String receiveEndDate) {
        this.receiveEndDate = receiveEndDate;
    }

    public void setReceivedNum(int receivedNum) {
        this.receivedNum = receivedNum;
    }

    public void setRemainStock(int remainStock) {
        this.remainStock = remainStock;
    }

    public void setShowBeginDate(String showBeginDate) {
        this.showBeginDate = showBeginDate;
    }

    public void setShowEndDate(String showEndDate) {
        this.showEndDate = showEndDate;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setUseChannel(String useChannel) {
        this.useChannel = useChannel;
    }

    public void setUseConditionDesc(String useConditionDesc) {
        this.useConditionDesc = useConditionDesc;
    }

    /**
     * Must run after the date strings are set and before sorting, since compareTo reads only the
     * millis fields; each of the five strings is parsed on its own, and calling it again refreshes
     * them all.
     */
    public void transferDateToCaculate(){
        showBeginDateMillis             = DateUtil.parseToMillisOrZero(showBeginDate);
        receiveBeginDateMillis          = DateUtil.parseToMillisOrZero(receiveBeginDate);
        receiveEndDateMillis            = DateUtil.parseToMillisOrZero(receiveEndDate);
        showEndDateMillis               = DateUtil.parseToMillisOrZero(showEndDate);
        // createTime feeds only the final tie-break in every ordering.
        createTimeMillis       = DateUtil.parseToMillisOrZero(createTime);
    }

    @Override
    public int compareTo(@NonNull HomeCouponModel o) {
        // Only this object's couponGroupStatus picks the rule, so a sort stays consistent only
        // when all compared coupons share one status; status 3, for instance, applies
        // compareForTypeC.
        switch (couponGroupStatus){
            case 4:
                return compareForTypeD(o);
            case 3:
                return compareForTypeC(o);
            case 2:
                return compareForTypeB(o);
            // Any other status, including the default 0, compares every pair as equal, so a stable
            // sort such as Collections.sort keeps those coupons in their incoming order.
            default:
                return 0;
        }
    }
}
