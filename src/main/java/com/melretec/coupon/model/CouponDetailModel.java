/*
 * Carries the detail of one coupon as a BaseRestfulResultData subclass: counts, receive and show
 * windows kept as strings, share text, the list of shops it applies to, membership limits and sale
 * state. The four date strings become epoch-millis numbers only when transferDateToCaculate copies
 * them into the public *Millis fields. That call therefore has to follow whatever sets the strings
 * and come before any code reads the millis. Two small checks sit on top of the plain data:
 * couldNotShare looks at the three share fields together, and receiveUnlimit reads maxLimitBuy.
 */
package com.melretec.coupon.model;

import android.text.TextUtils;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.DateUtil;
import com.melretec.basecommonlib.model.BaseShopModel;

import java.util.List;

public class CouponDetailModel extends BaseRestfulResultData {

    // 1: 可领取新用户券  2:老用户券
    public static int TYPE_NEW_USER_CAN_RECEIVE = 1;

    //1:可领取 2:发券店铺不存在 3:发券店铺不在商场 4:已登记未推送的新用户券  5:已领取新用户券
    public static int TYPE_CAN_BATCH_RECEIVE = 1;

    //代金券张数
    private int totalNum;

    //可用张数
    private int availableNum;

    //已领取优惠券数量 含已核销数量
    private int receivedNum;

    //优惠券领取限制
    private int receiveLimit;

    //可用时间说明
    private String useTimeDesc;

    //使用期限说明
    private String usePeriodDesc;

    //展示开始时间
    private String showBeginDate;
    //领取开始时间 需要计算是否开始领取
    private String receiveBeginDate;

    //领取结束时间 根据领取结束时间判断是否显示领券效
    private String receiveEndDate;

    //展示结束时间
    private String showEndDate;
    /**
     * Epoch-millis copies of the four date strings above, written only by transferDateToCaculate;
     * until that runs they keep the long default of 0, and setting a date string afterwards leaves
     * them stale until it runs again.
     */
    public long showBeginDateMillis;
    public long receiveBeginDateMillis;
    public long receiveEndDateMillis;
    public long showEndDateMillis;
    //1:可用 2:发券店铺不存在 3:发券店铺不再商场
    private int canReceive = TYPE_NEW_USER_CAN_RECEIVE;
    /**
     * shareTitle, shareDescribe and shareLogo are checked together by couldNotShare.
     */
    private String shareTitle;
    private String shareDescribe;
    //分享logo
    private String shareLogo;

    //可使用渠道 jtmall:集团商城商品 local:发券店铺商品
    private String useChannel;

    //标签状态(1限时抢购，2上新热卖，3秒杀，4免费好货，5优惠券 6:免费领优惠券，7:我的专属)
    private int brandLabelType;

    //抵用券类型
    private int couponType;

    //单笔领取限制数量
    private int maxLimitBuy;

    //单人单日限购数量
    private int dailyPurchaseLimit;

    //模板code 用于判断是否分行业
    private String templateCode;

    //商品详情
    private String goodsDetail;

    //剩余库存
    private int remainStock;

    private int batchReceivable;

    private String tips;

    /**
     * Stays null until setConsumeInfo is called, and getConsumeInfo returns it as is, so readers
     * have to handle null.
     */
    private CouponConsumeInfoModel consumeInfo;

    //优惠券面额
    private double couponDoor;

    //适用店铺数量
    private int applyShopCount;

    //适用的店铺列表
    private List<BaseShopModel> applyShopList;

    /**
     * Membership restriction details; null unless setLimitUserInfo has been called.
     */
    private CouponLimitUserInfo limitUserInfo;

    //优惠券id
    private String couponId;

    //优惠券名称
    private String couponName;

    //优惠券市场标题
    private String marketTitle;

    //优惠券市场价格
    private String marketPrice;

    //优惠券使用有效期开始时间
    private String startTime;

    //优惠券使用有效期结束时间
    private String endTime;

    //优惠券可每日购买的数量
    private int dailyPurchaseNum;

    //营销活动id
    private String eventId;

    //当day倒计时标识: 1: 红色,  2:  橙色
    public int countDownStyle;

    //优惠券销售状态 1:即将开始  2:立即购买  3:售罄
    public int couponSaleStatus;

    //优惠劵组状态
    public int couponGroupStatus;

    //优惠券标签
    private String svgMapShow; //1:即将开始  2:立即领取  3:已被领取

    //交易号
    private String tradeNo;

    /**
     * Returns true only when title, logo and description are all null or empty, since
     * TextUtils.isEmpty treats both the same; one non-empty field is enough for false. Example:
     * title "", logo null, describe "Gift" gives true && true && false, so the result is false.
     */
    public boolean couldNotShare() {
        return TextUtils.isEmpty(shareTitle) && TextUtils.isEmpty(shareLogo) && TextUtils.isEmpty(shareDescribe);
    }

    /**
     * Treats a maxLimitBuy of exactly 0 as no limit, which is also the value when the field was
     * never set; any other number, negative ones included, gives false.
     */
    public boolean receiveUnlimit() {
        return maxLimitBuy == 0;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getAvailableNum() {
        return availableNum;
    }

    public void setAvailableNum(int availableNum) {
        this.availableNum = availableNum;
    }

    public int getReceivedNum() {
        return receivedNum;
    }

    public void setReceivedNum(int receivedNum) {
        this.receivedNum = receivedNum;
    }

    public int getReceiveLimit() {
        return receiveLimit;
    }

    public void setReceiveLimit(int receiveLimit) {
        this.receiveLimit = receiveLimit;
    }

    public String getUseTimeDesc() {
        return useTimeDesc;
    }

    public void setUseTimeDesc(String useTimeDesc) {
        this.useTimeDesc = useTimeDesc;
    }

    public String getUsePeriodDesc() {
        return usePeriodDesc;
    }

    public void setUsePeriodDesc(String usePeriodDesc) {
        this.usePeriodDesc = usePeriodDesc;
    }

    public String getShowBeginDate() {
        return showBeginDate;
    }

    public void setShowBeginDate(String showBeginDate) {
        this.showBeginDate = showBeginDate;
    }

    public String getReceiveBeginDate() {
        return receiveBeginDate;
    }

    public void setReceiveBeginDate(String receiveBeginDate) {
        this.receiveBeginDate = receiveBeginDate;
    }

    public String getReceiveEndDate() {
        return receiveEndDate;
    }

    public void setReceiveEndDate(String receiveEndDate) {
        this.receiveEndDate = receiveEndDate;
    }

    public String getShowEndDate() {
        return showEndDate;
    }

    public void setShowEndDate(String showEndDate) {
        this.showEndDate = showEndDate;
    }

    /**
     * Returns 1 by default (see the field) rather than 0.
     */
    public int getCanReceive() {
        return canReceive;
    }

    public void setCanReceive(int canReceive) {
        this.canReceive = canReceive;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDescribe() {
        return shareDescribe;
    }

    public void setShareDescribe(String shareDescribe) {
        this.shareDescribe = shareDescribe;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public void setShareLogo(String shareLogo) {
        this.shareLogo = shareLogo;
    }

    public String getUseChannel() {
        return useChannel;
    }

    public void setUseChannel(String useChannel) {
        this.useChannel = useChannel;
    }

    public int getBrandLabelType() {
        return brandLabelType;
    }

    public void setBrandLabelType(int brandLabelType) {
        this.brandLabelType = brandLabelType;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    /**
     * Also read by receiveUnlimit, where 0 means unlimited.
     */
    public int getMaxLimitBuy() {
        return maxLimitBuy;
    }

    public void setMaxLimitBuy(int maxLimitBuy) {
        this.maxLimitBuy = maxLimitBuy;
    }

    public int getDailyPurchaseLimit() {
        return dailyPurchaseLimit;
    }

    public void setDailyPurchaseLimit(int dailyPurchaseLimit) {
        this.dailyPurchaseLimit = dailyPurchaseLimit;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(String goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public int getRemainStock() {
        return remainStock;
    }

    public void setRemainStock(int remainStock) {
        this.remainStock = remainStock;
    }

    public int getBatchReceivable() {
        return batchReceivable;
    }

    public void setBatchReceivable(int batchReceivable) {
        this.batchReceivable = batchReceivable;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public CouponConsumeInfoModel getConsumeInfo() {
        return consumeInfo;
    }

    public void setConsumeInfo(CouponConsumeInfoModel consumeInfo) {
        this.consumeInfo = consumeInfo;
    }

    public double getCouponDoor() {
        return couponDoor;
    }

    public void setCouponDoor(double couponDoor) {
        this.couponDoor = couponDoor;
    }

    public int getApplyShopCount() {
        return applyShopCount;
    }

    public void setApplyShopCount(int applyShopCount) {
        this.applyShopCount = applyShopCount;
    }

    /**
     * Hands back the stored list object itself, so changes made through it show up in this model.
     */
    public List<BaseShopModel> getApplyShopList() {
        return applyShopList;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public void setApplyShopList(List<BaseShopModel> applyShopList) {
        this.applyShopList = applyShopList;
    }

    public CouponLimitUserInfo getLimitUserInfo() {
        return limitUserInfo;
    }

    public void setLimitUserInfo(CouponLimitUserInfo limitUserInfo) {
        this.limitUserInfo = limitUserInfo;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getMarketTitle() {
        return marketTitle;
    }

    public void setMarketTitle(String marketTitle) {
        this.marketTitle = marketTitle;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getDailyPurchaseNum() {
        return dailyPurchaseNum;
    }

    public void setDailyPurchaseNum(int dailyPurchaseNum) {
        this.dailyPurchaseNum = dailyPurchaseNum;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Returned as the raw string; the 1 to 3 meanings are in the comment on the field.
     */
    public String getSvgMapShow() {
        return svgMapShow;
    }

    public void setSvgMapShow(String svgMapShow) {
        this.svgMapShow = svgMapShow;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    /**
     * Parses each of the four date strings with DateUtil.parseToMillisOrZero and overwrites the
     * matching public *Millis field. It reads only the strings held right now, so it has to run
     * again after any of the four date setters is called; nothing here converts startTime or
     * endTime.
     */
    public void transferDateToCaculate() {
        showBeginDateMillis = DateUtil.parseToMillisOrZero(showBeginDate);
        receiveBeginDateMillis = DateUtil.parseToMillisOrZero(receiveBeginDate);
        receiveEndDateMillis = DateUtil.parseToMillisOrZero(receiveEndDate);
        showEndDateMillis = DateUtil.parseToMillisOrZero(showEndDate);
    }
}
