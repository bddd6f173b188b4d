/*
 * Holds the shared description of a gift, for subclasses such as ExchangeInfoResultData to extend.
 * It covers identity, the shop and its coordinates, validity dates, pictures, member pricing,
 * point costs, stock counts, status and a checked flag. minPoint and maxPoint are read-only, and
 * every other field has a plain getter and setter, with no checks, copies or derived values. The
 * string constants name gift states.
 */
package com.melretec.basecommonlib.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.util.List;

public class BaseGiftInfoResultData extends BaseRestfulResultData {


    /**
     * Gift states are strings, the same type as the status field, so compare them with equals
     * rather than ==.
     */
    public static final String GIFT_STATE_NORMAL = "1";//正常
    public static final String GIFT_STATE_UNDER_SHELF = "2";//未生效
    public static final String GIFT_STATE_OFF = "3";//下架
    public static final String GIFT_STATE_UNSTART = "4";//未开始

    /**
     * Coordinates are stored as long, so a value with a fractional part cannot be held here
     * without losing it.
     */
    private long shopPlaceLat;
    private long shopPlaceLng;
    private String giftId;
    private String giftName;
    private String shopId;
    private String shopName;
    /**
     * Validity dates stay as raw strings; nothing here parses or orders them.
     */
    private String validityStartDate;
    private String validityEndDate;
    /**
     * Lists such as giftPictures are returned exactly as stored and are null until set.
     */
    private List<ImageModel> giftPictures;
    private String shopFloor;
    private String giftPictureUrl;
    /**
     * point and userNeedPoint are separate ints, and the class links neither of them to minPoint
     * or maxPoint.
     */
    private int point;
    private int userNeedPoint;
    /** The points asked, lowest and highest over the card levels. */
    private int minPoint;
    /**
     * Like minPoint, this field has a getter but no setter in this class, and no constructor sets
     * it, so within the shown code both read 0.
     */
    private int maxPoint;
    private List<String> memeberPriceCardNames;
    private String memeberPrice;
    private InfoDetailModel imageTextDescription;
    private String status;
    /**
     * Starts false; it is written through setIsChecked and read through isChecked(), which shares
     * the field's name.
     */
    private boolean isChecked;
    /**
     * stockNumb and leftCount are independent ints; neither is computed from the other here.
     */
    private int stockNumb;
    private int leftCount;
    private String shopCode;
    private int type;//1积分商品  2优惠券兑换 3实物兑换
    private int value;//优惠券币种类 1米分 2米币

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getMinPoint() {
        return minPoint;
    }

    public int getMaxPoint() {
        return maxPoint;
    }

    public int getUserNeedPoint() {
        return userNeedPoint;
    }

    public void setUserNeedPoint(int userNeedPoint) {
        this.userNeedPoint = userNeedPoint;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public List<String> getMemeberPriceCardNames() {
        return memeberPriceCardNames;
    }

    public void setMemeberPriceCardNames(List<String> memeberPriceCardNames) {
        this.memeberPriceCardNames = memeberPriceCardNames;
    }

    public String getMemeberPrice() {
        return memeberPrice;
    }

    public void setMemeberPrice(String memeberPrice) {
        this.memeberPrice = memeberPrice;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public int getLeftCount() {
        return leftCount;
    }

    public void setLeftCount(int leftCount) {
        this.leftCount = leftCount;
    }

    public int getStockNumb() {
        return stockNumb;
    }

    public void setStockNumb(int stockNumb) {
        this.stockNumb = stockNumb;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public InfoDetailModel getImageTextDescription() {
        return imageTextDescription;
    }

    public void setImageTextDescription(InfoDetailModel imageTextDescription) {
        this.imageTextDescription = imageTextDescription;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public long getShopPlaceLat() {
        return shopPlaceLat;
    }

    public void setShopPlaceLat(long shopPlaceLat) {
        this.shopPlaceLat = shopPlaceLat;
    }

    public long getShopPlaceLng() {
        return shopPlaceLng;
    }

    public void setShopPlaceLng(long shopPlaceLng) {
        this.shopPlaceLng = shopPlaceLng;
    }

    public String getValidityStartDate() {
        return validityStartDate;
    }

    public void setValidityStartDate(String validityStartDate) {
        this.validityStartDate = validityStartDate;
    }

    public String getValidityEndDate() {
        return validityEndDate;
    }

    public void setValidityEndDate(String validityEndDate) {
        this.validityEndDate = validityEndDate;
    }

    public List<ImageModel> getGiftPictures() {
        return giftPictures;
    }

    public void setGiftPictures(List<ImageModel> giftPictures) {
        this.giftPictures = giftPictures;
    }

    public String getShopFloor() {
        return shopFloor;
    }

    public void setShopFloor(String shopFloor) {
        this.shopFloor = shopFloor;
    }

    public String getGiftPictureUrl() {
        return giftPictureUrl;
    }

    public void setGiftPictureUrl(String giftPictureUrl) {
        this.giftPictureUrl = giftPictureUrl;
    }

}
