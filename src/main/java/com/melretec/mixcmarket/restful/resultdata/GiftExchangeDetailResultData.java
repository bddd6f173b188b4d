/*
 * Holds the full detail of one gift, adding to the shared gift fields from BaseGiftInfoResultData:
 * purchase limits, use and exchange times, applicable shops, SKU choices, share data and
 * user-eligibility flags. Every accessor is a direct field read or write with no validation,
 * derivation or copying, so each value is exactly what was last assigned. Limit data nests three
 * deep: limitUserInfo holds a LimitUserInfoModel, whose cardList holds GiftCardLimitModel entries
 * with per-card points and buy limits. Unset references read null, ints 0 and booleans false, so
 * readers must check before use.
 */
package com.melretec.mixcmarket.restful.resultdata;

import com.melretec.basecommonlib.model.BaseGiftInfoResultData;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.basecommonlib.model.EquityInfoModel;
import com.melretec.basecommonlib.model.NewMemberInfo;
import com.melretec.commonview.sku.model.SkuCategoryModel;
import com.melretec.commonview.sku.model.SkuItemModel;
import com.umeng.so.model.WechatShareProgramModel;

import java.util.ArrayList;
import java.util.List;

public class GiftExchangeDetailResultData extends BaseGiftInfoResultData {
    /**
     * These constants name two expireType values, but setExpireType does not check its argument
     * against them, so any other string is stored as is.
     */
    public static final String EXPIRE_TYPE_ASSI_DATE = "ASSI_DATE";
    public static final String EXPIRE_TYPE_ROLL_DATE = "ROLL_DATE";
    /**
     * Count already bought, kept apart from dailyPurchaseNum and from the per-order and per-user
     * limits below; nothing in this class compares them.
     */
    private int alreadyBuyNum;
    /** The coupon a coupon gift gives, for its applicable shops row. */
    private String couponId;
    /**
     * Stored independently of applyShopList; nothing here keeps this count equal to the list's
     * size.
     */
    private int applyShopCount;
    private List<BaseShopModel> applyShopList;
    /**
     * The three CCParm fields keep a leading capital in their accessor names, as in
     * getCCParmBottomStr; CCParmShowFlag is an int whose values this class does not interpret.
     */
    private String CCParmBottomStr;
    private String CCParmBottomTargetUrl;
    private int CCParmShowFlag;
    /**
     * A list of String level names, kept separately from the card entries reachable through
     * limitUserInfo.
     */
    private List<String> cardNameLevels;
    /**
     * Declared as ArrayList rather than List, so its getter and setter require that concrete type.
     */
    private ArrayList<String> consumeDateList;
    private int couponType;
    /**
     * The daily limit and the daily count are separate ints; both read 0 when unset, and this
     * class does not relate one to the other.
     */
    private int dailyPurchaseLimit;
    private int dailyPurchaseNum;
    /**
     * A list of code strings stored as passed; no check against onlyForPrivilegedUser happens
     * here.
     */
    private List<String> enablePrivilegeCode;
    private EquityInfoModel equityInfo;
    private String exchangePlace;
    private String exchangeTime;
    private String expireType;
    private String goodDetail;
    private String goodIntroduction;
    private String instructionsDetail;
    /**
     * isCardSatisfy, isFavorite and isSatisfiedNewUser are ints, not booleans; their values are
     * stored unchanged, and nothing here maps them to true or false.
     */
    private int isCardSatisfy;
    private int isFavorite;
    private int isSatisfiedNewUser;
    /**
     * Held as a String, not a number, so callers that need arithmetic must parse it first.
     */
    private String likesCount;
    /**
     * Points to the nested LimitUserInfoModel, whose cardList carries the per-card limit entries.
     */
    private LimitUserInfoModel limitUserInfo;
    private int limitedCountPerOrder;
    /**
     * Minimum purchase quantity; like the other limit ints, it defaults to 0 when not assigned.
     */
    private int minLimitBuy;
    private NewMemberInfo newMemberInfo;
    /**
     * Unlike the int flags above, these two are booleans, so their getters use the is prefix:
     * isOnlyForPrivilegedUser and isOnlyForSpecificUser.
     */
    private boolean onlyForPrivilegedUser;
    private boolean onlyForSpecificUser;
    private int perLimitCount;
    private String returnInfo;
    /**
     * The field name already starts with set, so its accessors read getSetMaxLimitBuyByCard and
     * setSetMaxLimitBuyByCard.
     */
    private int setMaxLimitBuyByCard;
    private String shareDescribe;
    private String shareLogo;
    private String shareTitle;
    /**
     * skuList holds SkuItemModel entries and skuNameList holds SkuCategoryModel entries; the two
     * lists are stored independently, with no link between them kept here.
     */
    private List<SkuItemModel> skuList;
    private List<SkuCategoryModel> skuNameList;
    private String svgMapShow;
    /**
     * The use start and end times, like exchangeTime, are plain Strings; this class does no
     * parsing and no check that start comes before end.
     */
    private String useEndTime;
    private String usePeriodDescribe;
    private String useStartTime;
    private String useTimeDesc;
    /**
     * Holds a WechatShareProgramModel, separate from the plain shareTitle, shareDescribe and
     * shareLogo strings; each one is set and read on its own.
     */
    private WechatShareProgramModel wxaShareInfo;

    public int getAlreadyBuyNum() {
        return this.alreadyBuyNum;
    }

    public int getApplyShopCount() {
        return this.applyShopCount;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this object.
     */
    public List<BaseShopModel> getApplyShopList() {
        return this.applyShopList;
    }

    public String getCCParmBottomStr() {
        return this.CCParmBottomStr;
    }

    public String getCCParmBottomTargetUrl() {
        return this.CCParmBottomTargetUrl;
    }

    public int getCCParmShowFlag() {
        return this.CCParmShowFlag;
    }

    public List<String> getCardNameLevels() {
        return this.cardNameLevels;
    }

    public ArrayList<String> getConsumeDateList() {
        return this.consumeDateList;
    }

    public int getCouponType() {
        return this.couponType;
    }

    public int getDailyPurchaseLimit() {
        return this.dailyPurchaseLimit;
    }

    public int getDailyPurchaseNum() {
        return this.dailyPurchaseNum;
    }

    public List<String> getEnablePrivilegeCode() {
        return this.enablePrivilegeCode;
    }

    public EquityInfoModel getEquityInfo() {
        return this.equityInfo;
    }

    public String getExchangePlace() {
        return this.exchangePlace;
    }

    public String getExchangeTime() {
        return this.exchangeTime;
    }

    public String getExpireType() {
        return this.expireType;
    }

    public String getGoodDetail() {
        return this.goodDetail;
    }

    public String getGoodIntroduction() {
        return this.goodIntroduction;
    }

    public String getInstructionsDetail() {
        return this.instructionsDetail;
    }

    public int getIsCardSatisfy() {
        return this.isCardSatisfy;
    }

    public int getIsFavorite() {
        return this.isFavorite;
    }

    public int getIsSatisfiedNewUser() {
        return this.isSatisfiedNewUser;
    }

    public String getLikesCount() {
        return this.likesCount;
    }

    public LimitUserInfoModel getLimitUserInfo() {
        return this.limitUserInfo;
    }

    public int getLimitedCountPerOrder() {
        return this.limitedCountPerOrder;
    }

    public int getMinLimitBuy() {
        return this.minLimitBuy;
    }

    public NewMemberInfo getNewMemberInfo() {
        return this.newMemberInfo;
    }

    public int getPerLimitCount() {
        return this.perLimitCount;
    }

    public String getReturnInfo() {
        return this.returnInfo;
    }

    public int getSetMaxLimitBuyByCard() {
        return this.setMaxLimitBuyByCard;
    }

    public String getShareDescribe() {
        return this.shareDescribe;
    }

    public String getShareLogo() {
        return this.shareLogo;
    }

    public String getShareTitle() {
        return this.shareTitle;
    }

    public List<SkuItemModel> getSkuList() {
        return this.skuList;
    }

    public List<SkuCategoryModel> getSkuNameList() {
        return this.skuNameList;
    }

    public String getSvgMapShow() {
        return this.svgMapShow;
    }

    public String getUseEndTime() {
        return this.useEndTime;
    }

    public String getUsePeriodDescribe() {
        return this.usePeriodDescribe;
    }

    public String getUseStartTime() {
        return this.useStartTime;
    }

    public String getUseTimeDesc() {
        return this.useTimeDesc;
    }

    public WechatShareProgramModel getWxaShareInfo() {
        return this.wxaShareInfo;
    }

    public boolean isOnlyForPrivilegedUser() {
        return this.onlyForPrivilegedUser;
    }

    public boolean isOnlyForSpecificUser() {
        return this.onlyForSpecificUser;
    }

    /**
     * The parameter name differs from the field, but the value goes straight into alreadyBuyNum.
     */
    public void setAlreadyBuyNum(int alreadyBuyNumber) {
        this.alreadyBuyNum = alreadyBuyNumber;
    }

    public void setApplyShopCount(int applyShopCount) {
        this.applyShopCount = applyShopCount;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getApplyShopList.
     */
    public void setApplyShopList(List<BaseShopModel> applyShopList) {
        this.applyShopList = applyShopList;
    }

    public void setCCParmBottomStr(String cCParmBottomStr) {
        this.CCParmBottomStr = cCParmBottomStr;
    }

    public void setCCParmBottomTargetUrl(String cCParmBottomTargetUrl) {
        this.CCParmBottomTargetUrl = cCParmBottomTargetUrl;
    }

    public void setCCParmShowFlag(int cCParmShowFlag) {
        this.CCParmShowFlag = cCParmShowFlag;
    }

    public void setCardNameLevels(List<String> cardNameLevels) {
        this.cardNameLevels = cardNameLevels;
    }

    public void setConsumeDateList(ArrayList<String> consumeDateList) {
        this.consumeDateList = consumeDateList;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setDailyPurchaseLimit(int dailyPurchaseLimit) {
        this.dailyPurchaseLimit = dailyPurchaseLimit;
    }

    public void setDailyPurchaseNum(int dailyPurchaseNum) {
        this.dailyPurchaseNum = dailyPurchaseNum;
    }

    public void setEnablePrivilegeCode(List<String> enablePrivilegeCode) {
        this.enablePrivilegeCode = enablePrivilegeCode;
    }

    public void setEquityInfo(EquityInfoModel equityInfo) {
        this.equityInfo = equityInfo;
    }

    public void setExchangePlace(String exchangePlace) {
        this.exchangePlace = exchangePlace;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public void setExpireType(String expireType) {
        this.expireType = expireType;
    }

    public void setGoodDetail(String goodDetail) {
        this.goodDetail = goodDetail;
    }

    public void setGoodIntroduction(String goodIntroduction) {
        this.goodIntroduction = goodIntroduction;
    }

    public void setInstructionsDetail(String instructionsDetail) {
        this.instructionsDetail = instructionsDetail;
    }

    public void setIsCardSatisfy(int isCardSatisfy) {
        this.isCardSatisfy = isCardSatisfy;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setIsSatisfiedNewUser(int isSatisfiedNewUser) {
        this.isSatisfiedNewUser = isSatisfiedNewUser;
    }

    public void setLikesCount(String likesCount) {
        this.likesCount = likesCount;
    }

    /**
     * Replaces the whole nested limit object; passing null removes every card limit that was
     * reachable through it.
     */
    public void setLimitUserInfo(LimitUserInfoModel limitUserInfo) {
        this.limitUserInfo = limitUserInfo;
    }

    public void setLimitedCountPerOrder(int limitedCountPerOrder) {
        this.limitedCountPerOrder = limitedCountPerOrder;
    }

    public void setMinLimitBuy(int minLimitBuy) {
        this.minLimitBuy = minLimitBuy;
    }

    public void setNewMemberInfo(NewMemberInfo newMemberInfo) {
        this.newMemberInfo = newMemberInfo;
    }

    public void setOnlyForPrivilegedUser(boolean onlyForPrivilegedUser) {
        this.onlyForPrivilegedUser = onlyForPrivilegedUser;
    }

    public void setOnlyForSpecificUser(boolean onlyForSpecificUser) {
        this.onlyForSpecificUser = onlyForSpecificUser;
    }

    public void setPerLimitCount(int perLimitCount) {
        this.perLimitCount = perLimitCount;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }

    public void setSetMaxLimitBuyByCard(int setMaxLimitBuyByCard) {
        this.setMaxLimitBuyByCard = setMaxLimitBuyByCard;
    }

    public void setShareDescribe(String shareDescribe) {
        this.shareDescribe = shareDescribe;
    }

    public void setShareLogo(String shareLogo) {
        this.shareLogo = shareLogo;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setSkuList(List<SkuItemModel> skuList) {
        this.skuList = skuList;
    }

    public void setSkuNameList(List<SkuCategoryModel> skuNameList) {
        this.skuNameList = skuNameList;
    }

    public void setSvgMapShow(String svgMapShow) {
        this.svgMapShow = svgMapShow;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public void setUsePeriodDescribe(String usePeriodDescribe) {
        this.usePeriodDescribe = usePeriodDescribe;
    }

    public void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }

    public void setUseTimeDesc(String useTimeDesc) {
        this.useTimeDesc = useTimeDesc;
    }

    public void setWxaShareInfo(WechatShareProgramModel wxaShareInfo) {
        this.wxaShareInfo = wxaShareInfo;
    }

    /**
     * None of the setters here write couponId, so this returns whatever value the object was
     * given, or null.
     */
    public String getCouponId() {
        return couponId;
    }
}
