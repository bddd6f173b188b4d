/*
 * Carries one group-purchase product as a REST result (it extends BaseRestfulResultData): ids,
 * title, prices, counts, timing, status, subscription and shop info, payment types, member prices
 * and discount labels. Most accessors pass values through unchanged. The exceptions are getGbId,
 * which falls back from gbId to gbid; getLowPrice and getHighPrice, which turn null or empty into
 * ""; isHasDiscountsLabel; and theSame, which compares five display fields.
 */
package com.melretec.basecommonlib.model;

import android.text.TextUtils;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.util.pay.model.PayTypeModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupPurchaseGoodModel extends BaseRestfulResultData implements Serializable {
    /**
     * The STATUS_ constants are values meant for the status field; setStatus does not check them.
     */
    public static final int STATUS_NORMAL = 1;//正常
    public static final int STATUS_ING = 2;//进行中
    public static final int STATUS_END = 3;//已结束
    public static final int STATUS_OFF = 4;//下架

    private String url;
    /**
     * 团购商品id
     * @serialField
     */
    private String gbId;

    /**
     * 营销工具id
     * @serialField
     */
    private String gbid;
    /**
     * 商品图片
     * @serialField
     */
    private String picCoverUrl;
    /**
     * 商品名
     * @serialField
     */
    private String title;
    /**
     * 团购数量
     * @serialField
     */
    private String  sellNumb;
    /**
     * 已购买数量
     * @serialField
     */
    private String  watchNumb;
    /**
     * 团购价格
     * @serialField
     */
    private String gbPrice;
    /**
     * 是否包邮 1-不包邮 0--包邮
     * @serialField
     */
    private int deliverCode;
    /**
    * 开始时间
    * @serialField
    */
    private String gbStartTime;
    /**
    * 结束时间
    * @serialField
    */
   private String gbEndTime;

    /**
    * 剩余数量
     * @serialField
    */
   private int leftNumb;

    /**
     * 可购数量
     * @serialField
     */
    private int buyMaxNumb;


    /**
     * 该用户已购买数量
     * @serialField
     */
    private String  userPaidAmount;

    /**
     * status defaults to 0, which matches none of STATUS_NORMAL through STATUS_OFF (1 to 4).
     */
    private int status;
    /**
     * 是否已订阅 1--是 2--否
     *
     * @serialField
     */

    private int isOpenNofity;

    /**
     * 商品折扣文本
     * @serialField
     */
    private String discountValue;

    /**
     * 是否全场可用 1--是 2--否
     * @serialField
     */
    private String allCanUse;

    /**
     * 台头
     * @serialField
     */

    private BaseShopModel shopInfo;

    /**
     * Prices such as marketPrice, gbPrice, lowPrice and highPrice are kept as strings; nothing in
     * this class parses or compares them as numbers.
     */
    private String marketPrice;

    /**
     * IS_FOLLOW (1) and UN_FOLLOW (2) match the 1-yes, 2-no encoding noted on isOpenNofity. An
     * unset isOpenNofity is 0, which is neither.
     */
    public static final int IS_FOLLOW = 1;
    public static final int UN_FOLLOW = 2;

    private int initNumb;

    //可用券张数
    private int availableCouponCount;
    //可用门店数
    private int  applyShopCount;
    //商品类型列表
    private ArrayList<PayTypeModel> payTypeList;


    /**
     * TYPE_SELL and TYPE_PRE_SELL are not read anywhere in this class.
     */
    public static final int TYPE_SELL = 1;//正常销售的商品
    public static final int TYPE_PRE_SELL = 2;//预售商品


    /**
     * 会员价
     */
    private String memeberPrice;

    /**
     * 会员价名称集合
     */
    private List<String> memeberPriceCardNames;

    /**
     * 权益展示，优惠标签信息
     */
    private List<String> discountsLabelList;
    /**
     * 是否展示普通团购商品价格 1 是
     */
    private int isShowMarketPrice;

    private String mallCode;//商场编码

    /**
     * 团购商品价格
     */
    private String lowPrice;
    /**
     * highPrice pairs with lowPrice. Both setters store the raw value, and both getters replace
     * null or empty with "".
     */
    private String highPrice;

    private NewMemberInfo newMemberInfo;

    /**
     * This is the only constructor shown, and it sets just title. Every other field keeps its Java
     * default: null for strings and lists, 0 for ints.
     */
    public GroupPurchaseGoodModel(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * setGbId writes only gbId. The second id field, gbid, is written only by setGbid, and getGbId
     * reads both.
     */
    public void setGbId(String gid) {
        this.gbId = gid;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so gbid is used whenever gbId is either.
     * For example, gbId "" with gbid "G7" returns "G7". If both are empty, the result is gbid
     * itself, which may be null or "".
     */
    public String getGbId() {
        return TextUtils.isEmpty(gbId) ? gbid : gbId;
    }


    public String getPicCoverUrl() {
        return picCoverUrl;
    }

    public void setPicCoverUrl(String picCoverUrl) {
        this.picCoverUrl = picCoverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGbPrice() {
        return gbPrice;
    }

    public void setGbPrice(String gbPrice) {
        this.gbPrice = gbPrice;
    }

    public String getGbStartTime() {
        return gbStartTime;
    }

    public void setGbStartTime(String gbStartTime) {
        this.gbStartTime = gbStartTime;
    }

    public String getGbEndTime() {
        return gbEndTime;
    }

    public void setGbEndTime(String gbEndTime) {
        this.gbEndTime = gbEndTime;
    }

    public int getLeftNumb() {
        return leftNumb;
    }

    public void setLeftNumb(int leftNumb) {
        this.leftNumb = leftNumb;
    }

    public int getBuyMaxNumb() {
        return buyMaxNumb;
    }


    /**
     * theSame returns false whenever this object's gbId, title, sellNumb, gbPrice or picCoverUrl
     * is null, so two models both missing a title never match. It reads this.gbId directly but
     * reads other through getGbId, which applies the fallback. For example, this gbId "A" matches
     * another model whose gbId is null and whose gbid is "A".
     */
    public boolean theSame(GroupPurchaseGoodModel other) {
        return other != null
                && gbId != null
                && title != null
                && sellNumb != null
                && gbPrice != null
                && picCoverUrl != null
                && gbId.equals(other.getGbId())
                && title.equals(other.getTitle())
                && sellNumb.equals(other.getSellNumb())
                && gbPrice.equals(other.getGbPrice())
                && picCoverUrl.equals(other.getPicCoverUrl());
    }

    /**
     * sellNumb is a string, so theSame compares it as text: "10" and "010" do not match.
     */
    public String getSellNumb() {
        return sellNumb;
    }

    public void setSellNumb(String sellNumb) {
        this.sellNumb = sellNumb;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsOpenNofity() {
        return isOpenNofity;
    }

    public void setIsOpenNofity(int isOpenNofity) {
        this.isOpenNofity = isOpenNofity;
    }

    public String getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }

    public String getAllCanUse() {
        return allCanUse;
    }

    public void setAllCanUse(String allCanUse) {
        this.allCanUse = allCanUse;
    }

    public String getUserPaidAmount() {
        return userPaidAmount;
    }

    public void setUserPaidAmount(String userPaidAmount) {
        this.userPaidAmount = userPaidAmount;
    }

    public BaseShopModel getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(BaseShopModel shopInfo) {
        this.shopInfo = shopInfo;
    }

    public int getDeliverCode() {
        return deliverCode;
    }

    public void setDeliverCode(int deliverCode) {
        this.deliverCode = deliverCode;
    }

    public int getInitNumb() {
        return initNumb;
    }

    public void setInitNumb(int initNumb) {
        this.initNumb = initNumb;
    }

    public int getAvailableCouponCount() {
        return availableCouponCount;
    }

    public void setAvailableCouponCount(int availableCouponCount) {
        this.availableCouponCount = availableCouponCount;
    }

    public int getApplyShopCount() {
        return applyShopCount;
    }

    public void setApplyShopCount(int applyShopCount) {
        this.applyShopCount = applyShopCount;
    }

    public ArrayList<PayTypeModel> getPayTypeList() {
        return payTypeList;
    }

    public void setPayTypeList(ArrayList<PayTypeModel> payTypeList) {
        this.payTypeList = payTypeList;
    }

    /**
     * getGbid returns the raw field with no fallback, unlike getGbId.
     */
    public String getGbid() {
        return gbid;
    }

    public void setGbid(String sgId) {
        this.gbid = sgId;
    }

    public String getWatchNumb() {
        return watchNumb;
    }

    public void setWatchNumb(String watchNumb) {
        this.watchNumb = watchNumb;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getMemeberPrice() {
        return memeberPrice;
    }

    public void setMemeberPrice(String memeberPrice) {
        this.memeberPrice = memeberPrice;
    }

    public void setMemeberPriceCardNames(List<String> memeberPriceCardNames) {
        this.memeberPriceCardNames = memeberPriceCardNames;
    }

    public List<String> getMemeberPriceCardNames() {
        return memeberPriceCardNames;
    }

    public List<String> getDiscountsLabelList() {
        return discountsLabelList;
    }

    public void setDiscountsLabelList(List<String> discountsLabelList) {
        this.discountsLabelList = discountsLabelList;
    }


    /**
     * Returns true only for a non-null list with at least one element; null and an empty list both
     * give false.
     */
    public boolean isHasDiscountsLabel() {
        return discountsLabelList != null && discountsLabelList.size() > 0;
    }

    public void setBuyMaxNumb(int buyMaxNumb) {
        this.buyMaxNumb = buyMaxNumb;
    }

    public int getIsShowMarketPrice() {
        return isShowMarketPrice;
    }

    public void setIsShowMarketPrice(int isShowMarketPrice) {
        this.isShowMarketPrice = isShowMarketPrice;
    }

    public String getMallCode() {
        return mallCode;
    }

    public void setMallCode(String mallCode) {
        this.mallCode = mallCode;
    }

    /**
     * Callers never get null here. For example, a lowPrice set to null returns "", while "9.9" is
     * returned as is.
     */
    public String getLowPrice() {
        return TextUtils.isEmpty(lowPrice) ? "" : lowPrice;
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }

    public String getHighPrice() {
        return TextUtils.isEmpty(highPrice) ? "" : highPrice;
    }

    public void setHighPrice(String highPrice) {
        this.highPrice = highPrice;
    }

    public NewMemberInfo getNewMemberInfo() {
        return newMemberInfo;
    }

    public void setNewMemberInfo(NewMemberInfo newMemberInfo) {
        this.newMemberInfo = newMemberInfo;
    }

}
