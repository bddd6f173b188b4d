/*
 * Holds the shop detail data returned for one shop and gives callers typed access to it. Nearly
 * every member is a plain getter or setter over its own field, and no field depends on another.
 * The exception is getShopFloor, which turns the stored floor code into a display name. It does
 * this by looking the code up under type 2 in the local module table, through
 * ModuleModelDaoHelper, and falls back to the raw code when the lookup gives nothing. The raw code
 * stays available through getShopFloorCode.
 */
package com.melretec.shop.restful.resultdata;

import android.text.TextUtils;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.melretec.basecommonlib.database.helper.ModuleModelDaoHelper;
import com.melretec.basecommonlib.model.BaseMallEventResultData;
import com.melretec.basecommonlib.model.DisCountInfo;
import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;
import com.melretec.basecommonlib.model.InfoDetailModel;
import com.melretec.shop.model.BookInfoModel;
import com.melretec.shop.model.ShopCouponModel;

import java.util.List;

/**
 * One instance describes one shop. The type field can be set through the constructor or setType,
 * and it is not tied to any other field.
 */
public class ShopDetailResultData extends BaseRestfulResultData {

    /**
     * Values meant for the type field. No constant with the value 2 is declared here, so a type of
     * 2 or 0 matches none of them.
     */
    public static final int TYPE_SHOP_INFO = 1;
    public static final int TYPE_SHOP_GOODS = 3;
    /**
     * 商家活动
     */
    public static final int TYPE_SHOP_EVENT = 4;
    /**
     * 吐槽
     */
    public static final int TYPE_FEED_TYPE = 5;

    /**
     * 是否在本商场
     */
    private boolean isInCurrentMall = true;
    private int type;
    private String mallCode;
    private String shopCode;
    private String shopTypeName;
    private String shopId; // 商家id
    private String shopName; // 商家名称
    private String shopBackgroundPic; // 商家背景图片
    private String shopPicture; // 商家图片
    private String shopFloor; // 商家楼层
    private String shopPhoneNumber; // 商家电话
    private String pointRule; // 积分规则
    private int isCanBuyOrder; //为1代表可以点单,为0代表不可以点单
    private int isFavorite; // 1为已经收藏，0为未收藏
    private String itemNo; //商品列表id
    private BookInfoModel bookInfo; //商户预订
    private List<GroupPurchaseGoodModel> discountGoodList; //优惠商品列表
    private List<BaseMallEventResultData> eventList; //商家活动
    private InfoDetailModel imageTextDescription; //图文描述

    private List<String> shopCategoryPayWayList;//商家支持支付方式

    private List<ShopCouponModel> coupons;//优惠券

    /**
     * Leaves type at 0, which matches none of the TYPE_ constants until setType is called, and
     * leaves every list and model field null.
     */
    public ShopDetailResultData() {
    }

    public List<ShopCouponModel> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<ShopCouponModel> coupons) {
        this.coupons = coupons;
    }

    /**
     * Returns the disCountInfos field declared further down, which stays null until
     * setDisCountInfos is called.
     */
    public List<DisCountInfo> getDisCountInfos() {
        return disCountInfos;
    }

    public void setDisCountInfos(List<DisCountInfo> disCountInfos) {
        this.disCountInfos = disCountInfos;
    }

    private List<DisCountInfo> disCountInfos;

    public List<String> getShopCategoryPayWayList() {
        return shopCategoryPayWayList;
    }

    public void setShopCategoryPayWayList(List<String> shopCategoryPayWayList) {
        this.shopCategoryPayWayList = shopCategoryPayWayList;
    }

    public InfoDetailModel getImageTextDescription() {
        return imageTextDescription;
    }

    public void setImageTextDescription(InfoDetailModel imageTextDescription) {
        this.imageTextDescription = imageTextDescription;
    }

    public List<BaseMallEventResultData> getEventList() {
        return eventList;
    }

    public void setEventList(List<BaseMallEventResultData> eventList) {
        this.eventList = eventList;
    }

    public List<GroupPurchaseGoodModel> getDiscountGoodList() {
        return discountGoodList;
    }

    public void setDiscountGoodList(List<GroupPurchaseGoodModel> discountGoodList) {
        this.discountGoodList = discountGoodList;
    }

    public BookInfoModel getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(BookInfoModel bookInfo) {
        this.bookInfo = bookInfo;
    }

    public int getIsCanBuyOrder() {
        return isCanBuyOrder;
    }

    public void setIsCanBuyOrder(int isCanBuyOrder) {
        this.isCanBuyOrder = isCanBuyOrder;
    }

    public String getPointRule() {
        return pointRule;
    }

    public void setPointRule(String pointRule) {
        this.pointRule = pointRule;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    /**
     * Starts as true from the field initializer, so it reads false only after
     * setInCurrentMall(false).
     */
    public boolean isInCurrentMall() {
        return isInCurrentMall;
    }

    public void setInCurrentMall(boolean inCurrentMall) {
        isInCurrentMall = inCurrentMall;
    }

    public String getShopPhoneNumber() {
        return shopPhoneNumber;
    }

    public void setShopPhoneNumber(String shopPhoneNumber) {
        this.shopPhoneNumber = shopPhoneNumber;
    }

    /**
     * Returns the raw int as stored, 1 for a favorite and 0 otherwise by the field's comment, and
     * does no mapping to a boolean.
     */
    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getShopTypeName() {
        return shopTypeName;
    }

    public void setShopTypeName(String shopTypeName) {
        this.shopTypeName = shopTypeName;
    }

    public String getShopBackgroundPic() {
        return shopBackgroundPic;
    }

    public void setShopBackgroundPic(String shopBackgroundPic) {
        this.shopBackgroundPic = shopBackgroundPic;
    }

    public String getShopPicture() {
        return shopPicture;
    }

    public void setShopPicture(String shopPicture) {
        this.shopPicture = shopPicture;
    }

    public String getShopFloor() {
        // Type 2 is the same module id that ShopHomePresenter.loadFloorModuleList reads floor
        // modules with, so the floor code is matched against those floor entries.
        String shopFloorName = ModuleModelDaoHelper.newInstance().getTypeName(2,shopFloor);
        // An empty or null lookup result means there is no matching entry. For example, the code
        // "L1" with no match is returned as "L1" itself, so callers always get either a name or
        // the stored code.
        if(TextUtils.isEmpty(shopFloorName)){
            shopFloorName = shopFloor;
        }
        return shopFloorName;
    }

    /**
     * Gives the unconverted code, for callers that need to compare or send the code rather than
     * show a name, since getShopFloor may return a translated value.
     */
    public String getShopFloorCode(){
        return shopFloor;
    }

    public void setShopFloor(String shopFloor) {
        this.shopFloor = shopFloor;
    }

    public int getType() {
        return type;
    }

    /**
     * Sets only type and leaves every other field at its default, the same as the no-arg
     * constructor.
     */
    public ShopDetailResultData(int type){
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMallCode() {
        return mallCode;
    }

    public void setMallCode(String mallCode) {
        this.mallCode = mallCode;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
