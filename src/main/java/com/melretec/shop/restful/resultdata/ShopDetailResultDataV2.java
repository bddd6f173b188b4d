/*
 * Holds the shop detail returned by ShopRestful.shopDetailV2: identity, location, contact and
 * hours, pictures, coupons, events, goods, discount data and posts. Accessors store and return
 * values as given, and lists are returned as held, not copied. A few members differ.
 * isInCurrentMall starts true, the CCParm fields start at false or 0, and getShopFloorCode reads
 * the same shopFloor field as getShopFloor. The one-argument constructor sets only type.
 */
package com.melretec.shop.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.melretec.basecommonlib.model.BaseMallEventResultData;
import com.melretec.basecommonlib.model.DisCountInfo;
import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;
import com.melretec.basecommonlib.model.InfoDetailModel;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.shop.model.BookInfoModel;
import com.melretec.shop.model.ShopCouponModel;
import com.melretec.shop.model.ShopEventModel;
import com.melretec.shop.model.ShopGoodModel;

import java.util.List;

/**
 * 店铺详情V2
 */

public class ShopDetailResultDataV2 extends BaseRestfulResultData {


    /**
     * An int flag rather than a boolean; this class gives no meaning to its values and only stores
     * them.
     */
    private int isFavorite;

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    private String shopId;//商家id

    private String businessHour;//营业时间

    private String slogan;//slogan

    private String shopCategoryPayWayTargetUrl;//点击 品类隐藏支付方式     跳转到的地址

    private String shopPhoneNumber;//商家电话

    private List<String> shopCategoryPayWayList;//品类隐藏支付方式列表

    private List<ShopEventModel> marketEventList;//商家优惠活动

    /**
     * Starts true under either constructor, so it stays true unless setInCurrentMall or a
     * deserializer writes it.
     */
    private boolean isInCurrentMall = true;//商家是否在当前商场。

    private String shopName;//商家名称

    private List<ShopCouponModel> shopCoupons;//商家优惠券

    //赠送营销活动
    private List<BaseMallEventResultData> eventList;


    /**
     * Kept as one InfoDetailModel object, returned as stored.
     */
    private InfoDetailModel imageTextDescription;

    private String shopLabel;

    /**
     * An int that stays 0 until set; callers decide which values allow an order.
     */
    private int isCanBuyOrder;//是否可以下单

    public int getIsCanBuyOrder() {
        return isCanBuyOrder;
    }

    public void setIsCanBuyOrder(int isCanBuyOrder) {
        this.isCanBuyOrder = isCanBuyOrder;
    }

    public InfoDetailModel getImageTextDescription() {
        return imageTextDescription;
    }

    public void setImageTextDescription(InfoDetailModel imageTextDescription) {
        this.imageTextDescription = imageTextDescription;
    }


    public String getShopTypeName() {
        return shopTypeName;
    }

    public void setShopTypeName(String shopTypeName) {
        this.shopTypeName = shopTypeName;
    }

    /**
     * Declared after its accessors; field order has no effect on how the getter and setter work.
     */
    private String shopTypeName;//商家分类

    public String getShopLabel() {
        return shopLabel;
    }

    public void setShopLabel(String shopLabel) {
        this.shopLabel = shopLabel;
    }

    public List<BaseMallEventResultData> getEventList() {
        return eventList;
    }

    public void setEventList(List<BaseMallEventResultData> eventList) {
        this.eventList = eventList;
    }

    public List<ShopCouponModel> getShopCoupons() {
        return shopCoupons;
    }

    public void setShopCoupons(List<ShopCouponModel> shopCoupons) {
        this.shopCoupons = shopCoupons;
    }


    //商家分享二维码
    private String merchantWechatQrCodeUrl;

    /**
     * Set and read only through its accessors. A missing list stays null rather than empty, so
     * callers must check before iterating.
     */
    private List<UGCDetailModel> employerPostList;

    public String getEmployerPostShowMore() {
        return employerPostShowMore;
    }

    public void setEmployerPostShowMore(String employerPostShowMore) {
        this.employerPostShowMore = employerPostShowMore;
    }

    private String employerPostShowMore;//查看更多 跳转地址

    public List<UGCDetailModel> getEmployerPostList() {
        return employerPostList;
    }

    public void setEmployerPostList(List<UGCDetailModel> employerPostList) {
        this.employerPostList = employerPostList;
    }

    private BookInfoModel bookInfo;

    /**
     * Written only by the one-argument constructor or setType. Under the no-argument constructor
     * it stays 0.
     */
    private int type;
    public BookInfoModel getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(BookInfoModel bookInfo) {
        this.bookInfo = bookInfo;
    }
    public List<ShopEventModel> getMarketEventList() {
        return marketEventList;
    }

    public void setMarketEventList(List<ShopEventModel> marketEventList) {
        this.marketEventList = marketEventList;
    }

    private String shopCode;//商家code

    /**
     * Read and written through getMallCode and setMallCode further down, whose doc comment sits
     * apart from them.
     */
    private String mallCode;//商场code

    /**
     * Backs both getShopFloor and getShopFloorCode, so setting it changes what both return.
     */
    private String shopFloor;//商家所在楼层

    private String shopPicture;//商家图片

    private String shopBackgroundPic;//商家背景图


    private String mallName;//商场名称

    private String pointRule;//积分规则

    public String getPointRule() {
        return pointRule;
    }

    public void setPointRule(String pointRule) {
        this.pointRule = pointRule;
    }

    private List<GroupPurchaseGoodModel> discountGoodList;//商家折扣商品信息列表

    public boolean isCCParmLackFLoor() {
        return CCParmLackFLoor;
    }

    public void setCCParmLackFLoor(boolean CCParmLackFLoor) {
        this.CCParmLackFLoor = CCParmLackFLoor;
    }

    /**
     * Starts false and changes only through setCCParmLackFLoor; nothing else in this class reads
     * it.
     */
    private boolean CCParmLackFLoor = false;
    private String disCountAllLevel; // 所有折扣信息最优等级

    public int getCCParmDivColor() {
        return CCParmDivColor;
    }

    public void setCCParmDivColor(int CCParmDivColor) {
        this.CCParmDivColor = CCParmDivColor;
    }

    /**
     * Starts at 0 until setCCParmDivColor is called; this class never derives it from other
     * fields.
     */
    private int CCParmDivColor = 0;

    public int getCCParmDivHeight() {
        return CCParmDivHeight;
    }

    public void setCCParmDivHeight(int CCParmDivHeight) {
        this.CCParmDivHeight = CCParmDivHeight;
    }

    /**
     * Starts at 0 and, like CCParmDivColor, changes only through its setter.
     */
    private int CCParmDivHeight = 0;

    /**
     * disCountCardLevel, disCountStyle and disCountCardUrl are plain strings with no checks. Their
     * setters are spread across the class but only assign.
     */
    private String disCountCardLevel;
    private String disCountStyle;//折扣样式
    private String disCountCardUrl;
    private List<DisCountInfo> disCountInfos;//折扣信息列表
    private List<ShopGoodModel> goodList;//商品信息

    public List<DisCountInfo> getDisCountInfos() {
        return disCountInfos;
    }

    public void setDisCountInfos(List<DisCountInfo> disCountInfos) {
        this.disCountInfos = disCountInfos;
    }

    public String getShopBackgroundPic() {
        return shopBackgroundPic;
    }

    public void setShopBackgroundPic(String shopBackgroundPic) {
        this.shopBackgroundPic = shopBackgroundPic;
    }

    public List<String> getShopBackgroundPicList() {
        return shopBackgroundPicList;
    }

    public void setShopBackgroundPicList(List<String> shopBackgroundPicList) {
        this.shopBackgroundPicList = shopBackgroundPicList;
    }

    /**
     * Stored apart from the single shopBackgroundPic string; nothing here keeps the two in step.
     */
    private List<String> shopBackgroundPicList;

    public String getMallName() {
        return mallName;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }


    public String getShopFloor() {
        return shopFloor;
    }

    public void setShopFloor(String shopFloor) {
        this.shopFloor = shopFloor;
    }

    public String getShopPhoneNumber() {
        return shopPhoneNumber;
    }

    public void setShopPhoneNumber(String shopPhoneNumber) {
        this.shopPhoneNumber = shopPhoneNumber;
    }

    public boolean isInCurrentMall() {
        return isInCurrentMall;
    }

    /**
     * mallCode: 商场编号
     */


    public String getMallCode() {
        return mallCode;
    }

    public void setMallCode(String mallCode) {
        this.mallCode = mallCode;
    }

    /**
     * Assigns without this. because the parameter inCurrentMall and the field isInCurrentMall have
     * different names.
     */
    public void setInCurrentMall(boolean inCurrentMall) {
        isInCurrentMall = inCurrentMall;
    }

    public String getShopPicture() {
        return shopPicture;
    }

    public void setShopPicture(String shopPicture) {
        this.shopPicture = shopPicture;
    }

    public String getSvgMapShow() {
        return svgMapShow;
    }

    public void setSvgMapShow(String svgMapShow) {
        this.svgMapShow = svgMapShow;
    }

    private String svgMapShow;//示意图url

    public List<GroupPurchaseGoodModel> getDiscountGoodList() {
        return discountGoodList;
    }

    public void setDiscountGoodList(List<GroupPurchaseGoodModel> discountGoodList) {
        this.discountGoodList = discountGoodList;
    }

    public List<String> getShopCategoryPayWayList() {
        return shopCategoryPayWayList;
    }

    public void setShopCategoryPayWayList(List<String> shopCategoryPayWayList) {
        this.shopCategoryPayWayList = shopCategoryPayWayList;
    }

    public String getShopCategoryPayWayTargetUrl() {
        return shopCategoryPayWayTargetUrl;
    }

    public void setShopCategoryPayWayTargetUrl(String shopCategoryPayWayTargetUrl) {
        this.shopCategoryPayWayTargetUrl = shopCategoryPayWayTargetUrl;
    }

    public String getMerchantWechatQrCodeUrl() {
        return merchantWechatQrCodeUrl;
    }

    public void setMerchantWechatQrCodeUrl(String merchantWechatQrCodeUrl) {
        this.merchantWechatQrCodeUrl = merchantWechatQrCodeUrl;
    }


    public String getBusinessHour() {
        return businessHour;
    }

    public void setBusinessHour(String businessHour) {
        this.businessHour = businessHour;
    }

    public List<ShopGoodModel> getGoodList() {
        return goodList;
    }

    public void setGoodList(List<ShopGoodModel> goodList) {
        this.goodList = goodList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDisCountCardLevel() {
        return disCountCardLevel;
    }

    public void setDisCountCardLevel(String disCountCardLevel) {
        this.disCountCardLevel = disCountCardLevel;
    }

    public String getDisCountStyle() {
        return disCountStyle;
    }

    public void setDisCountStyle(String disCountStyle) {
        this.disCountStyle = disCountStyle;
    }

    public String getDisCountCardUrl() {
        return disCountCardUrl;
    }


    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }


    public String getDisCountAllLevel() {
        return disCountAllLevel;
    }

    public void setDisCountAllLevel(String disCountAllLevel) {
        this.disCountAllLevel = disCountAllLevel;
    }

    public void setDisCountCardUrl(String disCountCardUrl) {
        this.disCountCardUrl = disCountCardUrl;
    }

    /**
     * Sets only type. Every other field keeps its declared default: isInCurrentMall true,
     * CCParmLackFLoor false, CCParmDivColor and CCParmDivHeight 0, objects null.
     */
    public ShopDetailResultDataV2(int type) {
        this.type = type;
    }

    /**
     * Leaves type at 0; otherwise the defaults match those of the typed constructor.
     */
    public ShopDetailResultDataV2() {

    }


    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }


    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Returns shopFloor, the same value as getShopFloor; there is no separate floor-code field and
     * no setter under this name.
     */
    public String getShopFloorCode() {
        return shopFloor;
    }

    /**
     * Backed by itemNo, declared at the end of the class; it returns null until setItemNo is
     * called.
     */
    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    private String itemNo;
}
