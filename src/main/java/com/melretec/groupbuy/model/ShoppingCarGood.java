/*
 * Represents one cart line item as the server sends it, plus client-side flags for selection, edit
 * selection, expiry, sell-out and not-yet-on-sale. The STATE_ constants sort an item by why it can
 * or cannot be bought, and the delivery constants name the values found in supportDeliveryWays.
 * The class is Serializable, so every nested list element, including DeliveryModel, must also be
 * serializable for serialization to succeed. None of the setters cross-check each other: state,
 * the flags, the quantity and the limits are each stored on their own.
 */
package com.melretec.groupbuy.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCarGood implements Serializable {
    /**
     * 状态：：0正常商品
     */
    public static final int STATE_NORMAL = 0;
    /**
     * 状态：：1超购商品
     */
    public static final int  STATE_OVER_MAX = 1;
    /**
     * 状态：：2超库存商品
     */
    public static final int STATE_QUANTITY_NOT_ENOUGH = 2;
    /**
     * 状态：：3超过商品
     */
    public static final int STATE_END = 3;
    /**
     * 状态：：4商品下架
     */
    public static final int STATE_MALL = 4;
    /**
     * 状态：：5商品配送方式不支持
     */
    public static final int STATE_DELIVERS_NOT_SUPPORT = 5;
    /**
     * 状态：：6商品未开卖
     */
    public static final int STATE_UN_START = 6;

    /**
     * 无需快递
     */
    public static final int DELIVERY_WAY_NONE = 0;

    /**
     * 无需快递
     */
    public static final int DELIVERY_WAY_NO_NEED = -1;
    /**
     * 快递
     */
    public static final int EXPRESS = 2;

    /**
     * 上门自提
     */
    public static final int SELF_MENTION = 5;

    /**
     * 从服务器返回的具体信息的购物车实体
     */
    private int canNotSelectNum;
    private String couponName;
    private String gbPrice;
    private String imgUrl;
    private String insertTime;
    private String itemId;
    private String marketId;
    private String marketPrice;
    private int marketType;
    private int maxLimitBuyOnce;
    private int minLimitBuyOnce;
    /**
     * Defaults to 1, so an item that is built or deserialized without a quantity counts as one
     * unit.
     */
    private int quantity=1;
    private int remainStock;
    /**
     * Sale and show dates are kept as strings; whatever turns them into isEnd or isUnStart happens
     * outside this class.
     */
    private String saleBeginDate;
    private String saleEndDate;
    private String showBeginDate;
    private String showEndDate;
    private List<String> skuGroup;
    private String skuId;
    /**
     * Holds one of the STATE_ codes, and is 0 (STATE_NORMAL) if it was never set.
     */
    private int state;
    private int type;
    /**
     * 自定义的数据是否被选中
     */

    private boolean isSelect;
    /**
     * 自定义的数据是否已经过期
     */
    private boolean isEnd =false;
    /**
     * 是否可以被选中
     *
     */
    private boolean canSelect=true;

    /**
     * 是否是编辑状态下面的选中
     */
    private boolean isEditSelect;


    /**
     * 会员积分说明
     */
    private String memberScoreDesc;

    /**
     * 是否套装全卖光
     */
    private boolean isLootAll = false;

    /**
     * 商品是否未开卖
     */
    private boolean isUnStart = false;

    /**
     * 商品是否可以快递,5：上门自提；2：快递；
     */
    private List<Integer> supportDeliveryWays=new ArrayList<>();

    /**
     * 商品支持的配送方式名称
     */
    private String supportDeliveryWayName;

    /**
     * 商品支持的配送方式
     */
    private List<DeliveryModel> supportDeliveries;



    public String getCouponName() {
        return couponName;
    }

    public String getGbPrice() {
        return gbPrice;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public String getItemId() {
        return itemId;
    }

    public String getMarketId() {
        return marketId;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public int getMarketType() {
        return marketType;
    }

    public int getMaxLimitBuyOnce() {
        return maxLimitBuyOnce;
    }

    public String getMemberScoreDesc() {
        return memberScoreDesc;
    }

    public int getMinLimitBuyOnce() {
        return minLimitBuyOnce;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getRemainStock() {
        return remainStock;
    }

    public String getSaleBeginDate() {
        return saleBeginDate;
    }

    public String getSaleEndDate() {
        return saleEndDate;
    }

    public String getShowBeginDate() {
        return showBeginDate;
    }

    public String getShowEndDate() {
        return showEndDate;
    }

    public List<String> getSkuGroup() {
        return skuGroup;
    }

    public String getSkuId() {
        return skuId;
    }

    public int getState() {
        return state;
    }

    public List<DeliveryModel> getSupportDeliveries() {
        return supportDeliveries;
    }

    public String getSupportDeliveryWayName() {
        return supportDeliveryWayName;
    }

    /**
     * Returns the live list, so adding to it changes this item's supported ways.
     */
    public List<Integer> getSupportDeliveryWays() {
        return supportDeliveryWays;
    }

    public int getType() {
        return type;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public boolean isEditSelect() {
        return isEditSelect;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public boolean isLootAll() {
        return isLootAll;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isUnStart() {
        return isUnStart;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setEditSelect(boolean editSelect) {
        isEditSelect = editSelect;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setGbPrice(String gbPrice) {
        this.gbPrice = gbPrice;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setLootAll(boolean lootAll) {
        isLootAll = lootAll;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMarketType(int marketType) {
        this.marketType = marketType;
    }

    public void setMaxLimitBuyOnce(int maxLimitBuyOnce) {
        this.maxLimitBuyOnce = maxLimitBuyOnce;
    }

    public void setMemberScoreDesc(String memberScoreDesc) {
        this.memberScoreDesc = memberScoreDesc;
    }

    public void setMinLimitBuyOnce(int minLimitBuyOnce) {
        this.minLimitBuyOnce = minLimitBuyOnce;
    }

    /**
     * Does no bounds check, so any int, including 0 or a negative number, is stored. For example,
     * with minLimitBuyOnce 1, maxLimitBuyOnce 5 and remainStock 3, the usable range is 1 to 3, and
     * keeping to that range is left to the caller.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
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

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShowBeginDate(String showBeginDate) {
        this.showBeginDate = showBeginDate;
    }

    public void setShowEndDate(String showEndDate) {
        this.showEndDate = showEndDate;
    }

    public void setSkuGroup(List<String> skuGroup) {
        this.skuGroup = skuGroup;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    /**
     * Changing state does not update isEnd, isUnStart, isLootAll or canSelect; each of those is
     * set on its own.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setSupportDeliveries(List<DeliveryModel> supportDeliveries) {
        this.supportDeliveries = supportDeliveries;
    }

    public void setSupportDeliveryWayName(String supportDeliveryWayName) {
        this.supportDeliveryWayName = supportDeliveryWayName;
    }

    public void setSupportDeliveryWays(List<Integer> supportDeliveryWays) {
        this.supportDeliveryWays = supportDeliveryWays;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnStart(boolean unStart) {
        isUnStart = unStart;
    }
}
