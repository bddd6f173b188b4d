/*
 * Serializable model of one coupon's consume detail: identity, name and brand, validity times,
 * channel and period texts, applicable shops, consume codes and rules, pricing, tips and link
 * settings. Nearly every member is a plain getter or setter with no checks, so unset object fields
 * stay null and numbers and flags stay 0 or false. processData is the only logic: it fills the
 * link config's pathWithParams from couponLink when that path is empty, so it should run after the
 * fields are filled. preListData, isComeFromMallType and couponLinkConfig can also be reached
 * directly as fields.
 */
package com.melretec.coupon.model;

import android.text.TextUtils;

import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.basecommonlib.model.CouponConsumeLinkConfigModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes every non-null object field. BaseShopModel, ConsumeCodeModel,
 * CouponConsumeLinkConfigModel, CouponOperateModel and OldMallTicketModel must therefore be
 * Serializable whenever such a field is set.
 */
public class CouponConsumeDetailModel implements Serializable {

    private String couponId;
    /**
     * Declared among the instance fields, but as a static final it is a class constant and is not
     * written when an instance is serialized.
     */
    public static final String COUPON_SLIDE_CONSUME = "3";
    private String couponName;
    private String appId;
    private int brandLabelType;
    /**
     * A double that defaults to 0.0. No rounding or range check is done here.
     */
    private double couponDoor;
    /**
     * Both times are kept as raw strings. Nothing here parses them or checks that start comes
     * before end.
     */
    private String consumeStartTime;
    private String consumeEndTime;

    private String brandLogo;
    private String consumeAddress;
    private String consumeDesc;
    private String useChannel;
    /*使用渠道*/
    private String useChannelDesc;
    /*使用周期*/
    private String usePeriodDesc;
    /*使用期限*/
    private String useDesc;
    private int marketType;
    /**
     * Both flags default to false when never set.
     */
    private boolean ifShow;
    private boolean ifGive;

    /**
     * Held as an int here, while MyCouponListFragment passes couponState to the detail screen as a
     * string.
     */
    private int couponState;

    private String tradeNo;
    private String originalId;
    private String eventCode;
    private String memberScoreDesc;
    private int totalNum;
    /**
     * Set separately from applyShopList, and nothing here keeps it equal to that list's size.
     */
    private int applyShopCount;
    /*门店 */
    private List<BaseShopModel> applyShopList;
    /**
     * A plain String. Nothing here limits it to the EXPIRE_TYPE_ASSI_DATE or EXPIRE_TYPE_ROLL_DATE
     * values.
     */
    private String expireType;
    private int couponType;
    private String couponBuyNotes;
    private String tips;
    private String refundTips;
    /**
     * A single String. This class does no splitting of it.
     */
    private String consumeIds;
    /**
     * Each entry carries its own couponState, consume code and rules, apart from the same-named
     * fields of this model.
     */
    private List<ConsumeCodeModel> consumeCodesList;
    private String consumeCode;
    private double marketPrice;
    /**
     * Package-private, and processData both reads and changes it.
     */
    CouponConsumeLinkConfigModel couponLinkConfig;
    /**
     * Used by processData as the fallback value for the link config's pathWithParams.
     */
    private String couponLink;

    private ArrayList<String> consumeDateList;
    /*使用规则*/
    private ArrayList<String> consumeCodeRules;

    /**
     * Public with no accessor, and written during serialization whenever it is non-null.
     */
    public OldMallTicketModel preListData;
    private CouponOperateModel operateItem;

    public static final String EXPIRE_TYPE_ASSI_DATE = "ASSI_DATE";
    public static final String EXPIRE_TYPE_ROLL_DATE = "ROLL_DATE";

    /**
     * Public and defaults to false. It is written during serialization along with the other
     * instance fields.
     */
    public boolean isComeFromMallType = false;

    public String getCouponId() {
        return couponId;
    }

    public String getAppId() {
        return appId;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getBrandLabelType(){
        return brandLabelType;
    }

    public double getCouponDoor() {
        return couponDoor;
    }

    public String getConsumeAddress() {
        return consumeAddress;
    }

    /*使用规则*/
    public ArrayList<String> getConsumeCodeRules() {
        // Returns the live list, or null if never set. It is not a copy.
        return consumeCodeRules;
    }

    public String getConsumeDesc() {
        return consumeDesc;
    }

    public int getMarketType() {
        return marketType;
    }

    public boolean isIfShow() {
        return ifShow;
    }

    public boolean isIfGive() {
        return ifGive;
    }

    /**
     * Returns the stored list itself, so changes by callers are seen by every holder of this
     * model.
     */
    public List<ConsumeCodeModel> getConsumeCodesList() {
        return consumeCodesList;
    }

    public int getCouponState() {
        return couponState;
    }

    public String getConsumeStartTime() {
        return consumeStartTime;
    }

    public String getConsumeEndTime() {
        return consumeEndTime;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setBrandLabelType(int brandLabelType){
        this.brandLabelType = brandLabelType;
    }

    public void setCouponDoor(double couponDoor) {
        this.couponDoor = couponDoor;
    }

    public void setConsumeAddress(String consumeAddress) {
        this.consumeAddress = consumeAddress;
    }

    public void setConsumeStartTime(String consumeStartTime) {
        this.consumeStartTime = consumeStartTime;
    }

    public void setConsumeEndTime(String consumeEndTime) {
        this.consumeEndTime = consumeEndTime;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setConsumeCodesList(List<ConsumeCodeModel> consumeCodesList) {
        this.consumeCodesList = consumeCodesList;
    }

    public void setConsumeCodeRules(ArrayList<String> consumeCodeRules) {
        this.consumeCodeRules = consumeCodeRules;
    }

    public void setConsumeDesc(String consumeDesc) {
        this.consumeDesc = consumeDesc;
    }

    public void setMarketType(int marketType) {
        this.marketType = marketType;
    }

    public void setIfShow(boolean ifShow) {
        this.ifShow = ifShow;
    }

    public void setIfGive(boolean ifGive) {
        this.ifGive = ifGive;
    }

    public void setCouponState(int couponState) {
        this.couponState = couponState;
    }

    public String getMemberScoreDesc() {
        return memberScoreDesc;
    }

    public void setMemberScoreDesc(String memberScoreDesc) {
        this.memberScoreDesc = memberScoreDesc;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getUseDesc() {
        return useDesc;
    }

    public void setUseDesc(String useDesc) {
        this.useDesc = useDesc;
    }

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public String getConsumeIds() {
        return consumeIds;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<BaseShopModel> getApplyShopList() {
        // Null when never set. No empty list is substituted.
        return applyShopList;
    }

    public void setApplyShopList(List<BaseShopModel> applyShopList) {
        this.applyShopList = applyShopList;
    }

    public int getApplyShopCount() {
        return applyShopCount;
    }

    public void setApplyShopCount(int applyShopCount) {
        this.applyShopCount = applyShopCount;
    }

    public String getExpireType() {
        return expireType;
    }

    public void setExpireType(String expireType) {
        this.expireType = expireType;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getUseChannel() {
        return useChannel;
    }

    public String getUsePeriodDesc() {
        return usePeriodDesc;
    }

    public String getUseChannelDesc() {
        return useChannelDesc;
    }

    public void setUseChannel(String useChannel) {
        this.useChannel = useChannel;
    }

    public void setUseChannelDesc(String useChannelDesc) {
        this.useChannelDesc = useChannelDesc;
    }

    public void setUsePeriodDesc(String usePeriodDesc) {
        this.usePeriodDesc = usePeriodDesc;
    }

    public String getCouponBuyNotes() {
        return couponBuyNotes;
    }

    public void setCouponBuyNotes(String couponBuyNotes) {
        this.couponBuyNotes = couponBuyNotes;
    }

    public void setConsumeIds(String consumeIds) {
        this.consumeIds = consumeIds;
    }

    public CouponConsumeLinkConfigModel getCouponLinkConfig() {
        return couponLinkConfig;
    }

    public void setCouponLinkConfig(CouponConsumeLinkConfigModel couponLinkConfig) {
        this.couponLinkConfig = couponLinkConfig;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getRefundTips() {
        return refundTips;
    }

    public void setRefundTips(String refundTips) {
        this.refundTips = refundTips;
    }

    public String getConsumeCode() {
        return consumeCode;
    }

    public void setConsumeCode(String consumeCode) {
        this.consumeCode = consumeCode;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public ArrayList<String> getConsumeDateList() {
        // Null when never set. The entries are raw strings with no parsing here.
        return consumeDateList;
    }

    public void setConsumeDateList(ArrayList<String> consumeDateList) {
        this.consumeDateList = consumeDateList;
    }

    public String getCouponLink() {
        return couponLink;
    }

    public void setCouponLink(String couponLink) {
        this.couponLink = couponLink;
    }

    public CouponOperateModel getOperateItem() {
        return operateItem;
    }

    public void setOperateItem(CouponOperateModel operateItem) {
        this.operateItem = operateItem;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getEventCode() {
        return eventCode;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    /**
     * Fills a missing link path from couponLink. For example, a config with pathWithParams "" and
     * couponLink "x" ends with pathWithParams "x". A non-empty path is left as is, and a null
     * config does nothing. Calling it again gives the same result.
     */
    public void processData() {
        if (couponLinkConfig != null) {
            // TextUtils.isEmpty treats both null and "" as empty, so a path already present in the
            // config takes priority over couponLink.
            if (TextUtils.isEmpty(couponLinkConfig.getPathWithParams())) {
                // Changes the config object in place, so anything else holding the same
                // CouponConsumeLinkConfigModel sees the new path.
                couponLinkConfig.setPathWithParams(couponLink);
            }
        }
    }

}
