/*
 * Holds the detail record of one item: its identity, sale window, stock counts, prices, SKU
 * options, purchase limits, refund and delivery terms, member and privilege rules, and share text.
 * Each field is written and read only through a plain setter and getter pair. No accessor checks,
 * converts or links one field to another, so any rule between fields has to be kept by whoever
 * fills or reads the object. One such rule is that stock left should not exceed initial stock.
 * Money and times are kept as strings, many yes/no flags as ints, and type is meant to be compared
 * with the five TYPE_ constants.
 */
package com.melretec.groupbuy.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.melretec.basecommonlib.model.ApplyShopInfo;
import com.melretec.basecommonlib.model.EquityInfoModel;
import com.melretec.basecommonlib.model.InfoDetailModel;
import com.melretec.basecommonlib.model.NewMemberInfo;
import com.melretec.commonview.sku.model.SkuCategoryModel;
import com.melretec.commonview.sku.model.SkuItemModel;
import com.melretec.groupbuy.model.DeliveryModel;

import java.util.List;

/**
 * 商品详情数据
 */
public class GoodDetailResultData extends BaseRestfulResultData {
    /**
     * 商品类型：抢购单品
     */
    public static final int TYPE_FLASH_SALE = 1;
    /**
     * 商品类型：商品
     */
    public static final int TYPE_GOODS = 2;
    /**
     * 商品类型：套餐
     */
    public static final int TYPE_PACKAGE = 3;
    /**
     * 商品类型：拼团
     */
    public static final int TYPE_GROUPBUYING = 4;
    /**
     * 商品类型：拼团（单买）
     */
    public static final int TYPE_GROUPBUYING_GINGLE_BUY = 5;

    /**
     * Stays null until setCouponId is called, like every String, List and model field here, while
     * int fields start at 0 and booleans at false.
     */
    private String couponId;
    /**
     * 使用有效期开始时间
     */
    private String useStartTime;
    /**
     * 使用有效期结束时间
     */
    private String useEndTime;
    /**
     * 使用有效期描述
     */
    private String usePeriodDescribe;
    /**
     * Kept as a String, so whatever text is set, leading zeros included, is returned unchanged. It
     * pairs with mallName, but neither setter touches the other.
     */
    private String mallNo;
    /**
     * 商场名称
     */
    private String mallName;
    /**
     * Identifier of the item held as text; OrderRefundInfoResultData carries a gbId of its own
     * that nothing here keeps in step with this one.
     */
    private String gbId;
    /**
     * 商品状态
     */
    private int status;
    /**
     * 距离开售的倒计时秒数
     */
    private int countDownSec;
    /**
     * 初始库存，用于判断是否还有库存
     */
    private int initNumb;
    /**
     * 当前剩余可购买的数量，根据此字段判断是否已经没有可购买的货
     */
    private int leftNumb;
    /**
     * 已售数量
     */
    private int sellNumb;
    /**
     * 封面图url
     */
    private String picCoverUrl;
    /**
     * 商品介绍
     */
    private String goodIntroduction;
    /**
     * Plain title text, stored apart from shareTitle, so the two may differ and neither is filled
     * from the other.
     */
    private String title;
    /**
     * 单品原价
     */
    private String marketPrice;
    /**
     * 规格组规则
     */
    private String skuGroup;
    /**
     * 多规格类型
     */
    private List<SkuCategoryModel> skuNameList;
    /**
     * 多规格内容
     */
    private List<SkuItemModel> skuList;
    /**
     * Rich description held as a model object, beside the plain goodIntroduction and goodDetail
     * strings; the three are stored independently and none is derived from another.
     */
    private InfoDetailModel imageTextDescription;
    /**
     * 最低售价
     */
    private String lowPrice;
    /**
     * 最高售价
     */
    private String highPrice;
    /**
     * 售价
     */
    private String gbPrice;
    /**
     * 售卖开始时间
     */
    private String gbStartTime;
    /**
     * 售卖结束时间
     */
    private String gbEndTime;
    /**
     * Purchase bound stored as given, next to minLimitBuy, maxLimitBuyOnce and dailyPurchaseLimit;
     * no setter checks them against each other, so minLimitBuy 3 with buyMaxNumb 2 is accepted.
     */
    private int buyMaxNumb;
    private String goodDetail;
    /**
     * 商品类型
     */
    private int type;
    /**
     * 是否允许退货
     */
    private int isCanRefund;
    /**
     * 退款说明
     */
    private String refundsIntro;
    /**
     * 是否可以购买
     */
    private int isCanPurchase;
    /**
     * 温馨提示
     */
    private String reminder;
    /**
     * 商品不可购买时的说明
     */
    private String buyIntro;
    /**
     * The three share fields are set separately, and any of them may still be null when read.
     */
    private String shareTitle;
    private String shareDescribe;
    private String shareLogo;
    /**
     * 关注数量
     */
    private String watchNumb;
    /**
     * 是否已收藏
     */
    private String isFavorite;
    /**
     * 已购买数量
     */
    private int alreadyBuyNum;
    /**
     * 核销方式
     */
    private String verificationType;
    /**
     * 送达方式
     */
    private List<DeliveryModel> supportDeliveries;
    /**
     * 使用时间描述
     */
    private String useTimeDesc;
    /**
     * 消费地址
     */
    private String consumeAddress;
    /**
     * 到货提醒是否开启
     */
    private int isOpenNofity;
    /**
     * 会员卡是否满足购买条件
     */
    private int isCardSatisfy;
    /**
     * 会员限购内容
     */
    private String memberScoreDesc;
    /**
     * 会员价显示信息
     */
    private List<String> memberPriceCardNames;
    /**
     * 优惠标签列表
     */
    private List<String> discountsLabelList;
    /**
     * 是否满足新会员条件
     */
    private int isSatisfiedNewUser;
    /**
     * 新会员信息
     */
    private NewMemberInfo newMemberInfo;
    /**
     * 是否显示参考价
     */
    private int isShowMarketPrice;
    /**
     * 联名卡标识位
     */
    private int CCParmShowFlag;
    //联名卡底部文案
    private String CCParmBottomStr;
    //联名卡底部跳转链接
    private String CCParmBottomTargetUrl;
    /**
     * 折扣包数量
     */
    private int discountPackageSize;
    /**
     * 折扣包列表
     */
    private List<DiscountPackageInfo> discountPackage;
    /**
     * 每人每日限购数量
     */
    private int dailyPurchaseLimit;
    /**
     * 适用店铺列表
     */
    private List<ApplyShopInfo> applyShopList;
    /**
     * 可用商户数量
     */
    private int applyShopCount;
    /**
     * 权益信息
     */
    private EquityInfoModel equityInfo;
    /**
     * 券类型
     */
    private int couponType;
    /**
     * 可用的特权码
     */
    private List<String> enablePrivilegeCode;
    /**
     * 最小限购数量
     */
    private int minLimitBuy;
    /**
     * 是否是指定用户可购买
     */
    private boolean onlyForSpecificUser;
    /**
     * 是否是特权用户可购买
     */
    private boolean onlyForPrivilegedUser;
    /**
     * 当日已购买数量
     */
    private int dailyPurchaseNum;
    /**
     * 单次最大购买数量
     */
    private int maxLimitBuyOnce;
    /**
     * 商品图片列表
     */
    private List<String> gbPictures;

    public int getAlreadyBuyNum() {
        return alreadyBuyNum;
    }

    /**
     * Count stored on its own, not computed from applyShopList, so it can read 12 while the list
     * holds only 3 entries.
     */
    public int getApplyShopCount() {
        return applyShopCount;
    }

    /**
     * Returns the held list itself, not a copy, so a caller's changes to it show in this object;
     * it is null until set.
     */
    public List<ApplyShopInfo> getApplyShopList() {
        return applyShopList;
    }

    public String getBuyIntro() {
        return buyIntro;
    }

    public int getBuyMaxNumb() {
        return buyMaxNumb;
    }

    public String getCCParmBottomStr() {
        return CCParmBottomStr;
    }

    public String getCCParmBottomTargetUrl() {
        return CCParmBottomTargetUrl;
    }

    /**
     * An int flag; CCParmBottomStr and CCParmBottomTargetUrl are stored and returned whatever
     * value this flag holds.
     */
    public int getCCParmShowFlag() {
        return CCParmShowFlag;
    }

    public String getConsumeAddress() {
        return consumeAddress;
    }

    /**
     * Seconds as last set; the value never counts down by itself, so a caller showing a timer must
     * track elapsed time on its own.
     */
    public int getCountDownSec() {
        return countDownSec;
    }

    public String getCouponId() {
        return couponId;
    }

    public int getCouponType() {
        return couponType;
    }

    /**
     * Nothing here relates this limit to dailyPurchaseNum, so a limit of 5 with 7 already bought
     * today is stored without complaint.
     */
    public int getDailyPurchaseLimit() {
        return dailyPurchaseLimit;
    }

    public int getDailyPurchaseNum() {
        return dailyPurchaseNum;
    }

    public List<DiscountPackageInfo> getDiscountPackage() {
        return discountPackage;
    }

    /**
     * Stored count, independent of the discountPackage list; a size of 2 and a null list are both
     * returned exactly as set.
     */
    public int getDiscountPackageSize() {
        return discountPackageSize;
    }

    public List<String> getDiscountsLabelList() {
        return discountsLabelList;
    }

    public List<String> getEnablePrivilegeCode() {
        return enablePrivilegeCode;
    }

    public EquityInfoModel getEquityInfo() {
        return equityInfo;
    }

    public String getGbEndTime() {
        return gbEndTime;
    }

    public String getGbId() {
        return gbId;
    }

    /**
     * Returns the same list reference that was set, so adding or removing pictures through it
     * changes this object.
     */
    public List<String> getGbPictures() {
        return gbPictures;
    }

    /**
     * Price text as set; lowPrice, highPrice and marketPrice are separate strings, and no ordering
     * among them is enforced.
     */
    public String getGbPrice() {
        return gbPrice;
    }

    public String getGbStartTime() {
        return gbStartTime;
    }

    public String getGoodDetail() {
        return goodDetail;
    }

    public String getGoodIntroduction() {
        return goodIntroduction;
    }

    public String getHighPrice() {
        return highPrice;
    }

    public InfoDetailModel getImageTextDescription() {
        return imageTextDescription;
    }

    public int getInitNumb() {
        return initNumb;
    }

    /**
     * Held as an int rather than a boolean, so a caller tests it against a number; buyIntro is
     * stored separately whatever this holds.
     */
    public int getIsCanPurchase() {
        return isCanPurchase;
    }

    public int getIsCanRefund() {
        return isCanRefund;
    }

    public int getIsCardSatisfy() {
        return isCardSatisfy;
    }

    /**
     * Unlike the other yes/no fields this one is a String, so it is compared as text and may be
     * null.
     */
    public String getIsFavorite() {
        return isFavorite;
    }

    public int getIsOpenNofity() {
        return isOpenNofity;
    }

    public int getIsSatisfiedNewUser() {
        return isSatisfiedNewUser;
    }

    public int getIsShowMarketPrice() {
        return isShowMarketPrice;
    }

    /**
     * Returned as set and not recomputed: initNumb 100, sellNumb 30 and leftNumb 80 all come back
     * as given, even though 100 minus 30 is 70.
     */
    public int getLeftNumb() {
        return leftNumb;
    }

    public String getLowPrice() {
        return lowPrice;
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

    public int getMaxLimitBuyOnce() {
        return maxLimitBuyOnce;
    }

    public List<String> getMemberPriceCardNames() {
        return memberPriceCardNames;
    }

    public String getMemberScoreDesc() {
        return memberScoreDesc;
    }

    /**
     * Lower purchase bound as set; it starts at 0 and is not checked against maxLimitBuyOnce or
     * buyMaxNumb.
     */
    public int getMinLimitBuy() {
        return minLimitBuy;
    }

    public NewMemberInfo getNewMemberInfo() {
        return newMemberInfo;
    }

    public String getPicCoverUrl() {
        return picCoverUrl;
    }

    public String getRefundsIntro() {
        return refundsIntro;
    }

    public String getReminder() {
        return reminder;
    }

    public int getSellNumb() {
        return sellNumb;
    }

    public String getShareDescribe() {
        return shareDescribe;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getSkuGroup() {
        return skuGroup;
    }

    /**
     * The options, their categories in skuNameList and the rule text in skuGroup are three
     * separate fields, and no link between them is checked here.
     */
    public List<SkuItemModel> getSkuList() {
        return skuList;
    }

    public List<SkuCategoryModel> getSkuNameList() {
        return skuNameList;
    }

    /**
     * Plain int with no named values in this class; it starts at 0 until setStatus is called.
     */
    public int getStatus() {
        return status;
    }

    public List<DeliveryModel> getSupportDeliveries() {
        return supportDeliveries;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Compare with TYPE_FLASH_SALE through TYPE_GROUPBUYING_GINGLE_BUY, which are 1 to 5; the
     * field starts at 0, which matches none of them.
     */
    public int getType() {
        return type;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public String getUsePeriodDescribe() {
        return usePeriodDescribe;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public String getUseTimeDesc() {
        return useTimeDesc;
    }

    public String getVerificationType() {
        return verificationType;
    }

    /**
     * Count kept as text, so arithmetic on it needs parsing first; GroupBuyGoodActionResultData
     * carries a field of the same name and type.
     */
    public String getWatchNumb() {
        return watchNumb;
    }

    /**
     * Starts false and is independent of onlyForSpecificUser and enablePrivilegeCode; both flags
     * may be true together.
     */
    public boolean isOnlyForPrivilegedUser() {
        return onlyForPrivilegedUser;
    }

    public boolean isOnlyForSpecificUser() {
        return onlyForSpecificUser;
    }

    public void setAlreadyBuyNum(int alreadyBuyNum) {
        this.alreadyBuyNum = alreadyBuyNum;
    }

    public void setApplyShopCount(int applyShopCount) {
        this.applyShopCount = applyShopCount;
    }

    /**
     * Keeps the caller's list reference and does not update applyShopCount.
     */
    public void setApplyShopList(List<ApplyShopInfo> applyShopList) {
        this.applyShopList = applyShopList;
    }

    public void setBuyIntro(String buyIntro) {
        this.buyIntro = buyIntro;
    }

    public void setBuyMaxNumb(int buyMaxNumb) {
        this.buyMaxNumb = buyMaxNumb;
    }

    public void setCCParmBottomStr(String CCParmBottomStr) {
        this.CCParmBottomStr = CCParmBottomStr;
    }

    public void setCCParmBottomTargetUrl(String CCParmBottomTargetUrl) {
        this.CCParmBottomTargetUrl = CCParmBottomTargetUrl;
    }

    public void setCCParmShowFlag(int CCParmShowFlag) {
        this.CCParmShowFlag = CCParmShowFlag;
    }

    public void setConsumeAddress(String consumeAddress) {
        this.consumeAddress = consumeAddress;
    }

    public void setCountDownSec(int countDownSec) {
        this.countDownSec = countDownSec;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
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

    public void setDiscountPackage(List<DiscountPackageInfo> discountPackage) {
        this.discountPackage = discountPackage;
    }

    /**
     * Changes only the stored count; the discountPackage list is left untouched.
     */
    public void setDiscountPackageSize(int discountPackageSize) {
        this.discountPackageSize = discountPackageSize;
    }

    public void setDiscountsLabelList(List<String> discountsLabelList) {
        this.discountsLabelList = discountsLabelList;
    }

    public void setEnablePrivilegeCode(List<String> enablePrivilegeCode) {
        this.enablePrivilegeCode = enablePrivilegeCode;
    }

    public void setEquityInfo(EquityInfoModel equityInfo) {
        this.equityInfo = equityInfo;
    }

    public void setGbEndTime(String gbEndTime) {
        this.gbEndTime = gbEndTime;
    }

    public void setGbId(String gbId) {
        this.gbId = gbId;
    }

    public void setGbPictures(List<String> gbPictures) {
        this.gbPictures = gbPictures;
    }

    public void setGbPrice(String gbPrice) {
        this.gbPrice = gbPrice;
    }

    public void setGbStartTime(String gbStartTime) {
        this.gbStartTime = gbStartTime;
    }

    public void setGoodDetail(String goodDetail) {
        this.goodDetail = goodDetail;
    }

    public void setGoodIntroduction(String goodIntroduction) {
        this.goodIntroduction = goodIntroduction;
    }

    public void setHighPrice(String highPrice) {
        this.highPrice = highPrice;
    }

    public void setImageTextDescription(InfoDetailModel imageTextDescription) {
        this.imageTextDescription = imageTextDescription;
    }

    public void setInitNumb(int initNumb) {
        this.initNumb = initNumb;
    }

    public void setIsCanPurchase(int isCanPurchase) {
        this.isCanPurchase = isCanPurchase;
    }

    public void setIsCanRefund(int isCanRefund) {
        this.isCanRefund = isCanRefund;
    }

    public void setIsCardSatisfy(int isCardSatisfy) {
        this.isCardSatisfy = isCardSatisfy;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setIsOpenNofity(int isOpenNofity) {
        this.isOpenNofity = isOpenNofity;
    }

    public void setIsSatisfiedNewUser(int isSatisfiedNewUser) {
        this.isSatisfiedNewUser = isSatisfiedNewUser;
    }

    public void setIsShowMarketPrice(int isShowMarketPrice) {
        this.isShowMarketPrice = isShowMarketPrice;
    }

    /**
     * Stores any int, negatives included, with no check against initNumb or sellNumb.
     */
    public void setLeftNumb(int leftNumb) {
        this.leftNumb = leftNumb;
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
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

    public void setMaxLimitBuyOnce(int maxLimitBuyOnce) {
        this.maxLimitBuyOnce = maxLimitBuyOnce;
    }

    public void setMemberPriceCardNames(List<String> memberPriceCardNames) {
        this.memberPriceCardNames = memberPriceCardNames;
    }

    public void setMemberScoreDesc(String memberScoreDesc) {
        this.memberScoreDesc = memberScoreDesc;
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

    public void setPicCoverUrl(String picCoverUrl) {
        this.picCoverUrl = picCoverUrl;
    }

    public void setRefundsIntro(String refundsIntro) {
        this.refundsIntro = refundsIntro;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public void setSellNumb(int sellNumb) {
        this.sellNumb = sellNumb;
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

    public void setSkuGroup(String skuGroup) {
        this.skuGroup = skuGroup;
    }

    public void setSkuList(List<SkuItemModel> skuList) {
        this.skuList = skuList;
    }

    public void setSkuNameList(List<SkuCategoryModel> skuNameList) {
        this.skuNameList = skuNameList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSupportDeliveries(List<DeliveryModel> supportDeliveries) {
        this.supportDeliveries = supportDeliveries;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Accepts any int, not only the five TYPE_ values.
     */
    public void setType(int type) {
        this.type = type;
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

    public void setVerificationType(String verificationType) {
        this.verificationType = verificationType;
    }

    public void setWatchNumb(String watchNumb) {
        this.watchNumb = watchNumb;
    }
}
