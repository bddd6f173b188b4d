/*
 * Holds what an order-confirmation step needs, and provides static factories that build it from
 * one of several sources: a discount package, a goods detail with or without a chosen SKU, a
 * shopping-cart selection, or a group-buying detail for either joining a group or buying alone.
 * Each factory creates a fresh instance, copies price, stock and purchase limits from its source,
 * and records the flow in the type field, except the cart factory, which sets isShoppingCar
 * instead. Except for the discount-package and cart factories, each one wraps the single product
 * in a one-element goodsBeans list with quantity 1. Two further helpers turn cart goods and H5
 * addresses into the inner CartItem and AddressInfoModel objects.
 */
package com.melretec.groupbuy.model;

import android.text.TextUtils;

import com.melretec.basecommonlib.model.H5AddressInfoModel;
import com.melretec.commonview.sku.model.SkuItemModel;
import com.melretec.commonview.sku.model.SkuModel;
import com.melretec.groupbuy.restful.resultdata.DiscountPackageInfo;
import com.melretec.groupbuy.restful.resultdata.GoodDetailResultData;
import com.melretec.groupbuy.restful.resultdata.GroupBuyingDetailResultData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The int constants 1 to 5 are the values stored in type. The discount-package and group-buying
 * factories set a constant directly. The two goods-detail factories copy type from the detail data
 * instead. The cart factory leaves type at 0.
 */
public class GPOrderConfirmModel implements Serializable {
    /**
     * 限量
     */
    public static final int FLASH_FALSE = 1;
    /**
     * 普通
     */
    public static final int SALE = 2;
    /**
     * 搭配购类型
     */
    public static final int DISCOUNT_PACKAGE_BUY_TYPE = 3;
    /**
     * 拼团类型
     */
    public static final int GROUP_BUYING_GROUP_BUY_TYPE = 4;
    /**
     * 单独购买类型
     */
    public static final int GROUP_BUYING_SINGLE_BUY_TYPE = 5;
    /**
     * 购物车商品数量
     */
    public int shoppingCarGoodsNum;
    /**
     * 剩余数量
     */
    private int leftCount;
    /**
     * 单笔交易限购
     */
    private int maxLimitBuyOnce;
    /**
     * 最小起购量
     */
    private int minLimitBuy;
    /**
     * 已购买数量
     */
    private int alreadyBuyCount;
    /**
     * 限购数量
     */
    private int limitCount = 1;
    /**
     * 用户当天最大限购数量
     */
    private int dailyPurchaseLimit;
    /**
     * 用户当天已经购买的数量
     */
    private int dailyPurchaseNum;

    /**
     * 金额
     */
    private String fee;
    /**
     * 搭配购ID
     */
    private String discountPackageId;
    //商品
    private List<DiscountPackageInfo.GoodsBean> goodsBeans;

    /**
     * 购物车商品
     */
    private List<ShoppingCarGood> shoppingCarGoods;

    //配送方式
    private int deliveryWay;
    //支持的快递方式
    private List<DeliveryModel> supportDeliveries;
    //已经选择的商城信息
    private ShoppingCarGoodModel selectMallModel;
    /**
     * 类型
     */
    private int type;
    //商品id
    private String gbId;
    //商品skuId
    private String skuId;
    //H5地址
    private H5AddressInfoModel addressInfoModel;
    //是否是来自购物车
    private boolean isShoppingCar;
    //商城编号
    private String mallNo;
    //商城名称
    private String mallName;
    //搭配购优惠总价
    private String discountAmount;
    //拼团ID
    private String groupBuyingId;
    //优惠券ID
    private String couponId;
    /**
     * Copied from the detail or group-buying data. The discount-package and cart factories leave
     * it null.
     */
    private String memberScoreDesc;

    /**
     * Converts each selected cart good into a CartItem with the same price, item, market, quantity
     * and SKU fields, keeping list order. An empty list gives an empty result. A null list throws
     * NullPointerException in the for-each.
     */
    public static List<CartItem> getCartItems(List<ShoppingCarGood> goods) {
        List<CartItem> cartItems = new ArrayList<>();
        for (ShoppingCarGood good : goods) {
            // CartItem is a non-static inner class, so it needs an enclosing instance. A new
            // GPOrderConfirmModel is created for each item only to serve as that outer object.
            CartItem cartItem = new GPOrderConfirmModel().new CartItem();
            cartItem.setGbPrice(good.getGbPrice());
            cartItem.setItemId(good.getItemId());
            cartItem.setMarketId(good.getMarketId());
            cartItem.setMarketType(good.getMarketType());
            cartItem.setQuantity(good.getQuantity());
            cartItem.setSkuId(good.getSkuId());
            cartItems.add(cartItem);
        }
        return cartItems;
    }

    /**
     * Copies the six contact and region fields of the H5 address into an inner AddressInfoModel,
     * using a throwaway outer instance as getCartItems does. A null argument throws
     * NullPointerException at the first getter.
     */
    public static AddressInfoModel getAddressInfoModel(H5AddressInfoModel h5AddressInfoModel) {
        AddressInfoModel addressInfoModel = new GPOrderConfirmModel().new AddressInfoModel();
        addressInfoModel.setAddress(h5AddressInfoModel.getAddress());
        addressInfoModel.setAreaName(h5AddressInfoModel.getAreaName());
        addressInfoModel.setCityName(h5AddressInfoModel.getCityName());
        addressInfoModel.setContact(h5AddressInfoModel.getContact());
        addressInfoModel.setContactPhone(h5AddressInfoModel.getContactPhone());
        addressInfoModel.setProvinceName(h5AddressInfoModel.getProvinceName());

        return addressInfoModel;
    }

    /**
     * Builds the discount-package order. It is the only factory that sets discountPackageId and
     * discountAmount, and it uses the package's own goods list instead of building a one-item
     * list. skuId, couponId, mall fields and supportDeliveries stay null.
     */
    public static GPOrderConfirmModel transformatOrderConfirmModel(DiscountPackageInfo discountPackageInfo) {
        GPOrderConfirmModel orderConfirmModel = new GPOrderConfirmModel();
        orderConfirmModel.setGoodsBeans(discountPackageInfo.getGoods());
        orderConfirmModel.setMaxLimitBuyOnce(discountPackageInfo.getMaxLimitBuyOnce());
        orderConfirmModel.setMinLimitBuy(discountPackageInfo.getMinLimitBuy());
        // buyMaxNumb overwrites limitCount's default of 1, so a package reporting 0 ends with a
        // limit of 0.
        orderConfirmModel.setLimitCount(discountPackageInfo.getBuyMaxNumb());
        orderConfirmModel.setAlreadyBuyCount(discountPackageInfo.getAlreadyBuyNum());
        orderConfirmModel.setFee(discountPackageInfo.getAmount());
        orderConfirmModel.setDiscountPackageId(discountPackageInfo.getDiscountPackageId());
        orderConfirmModel.setType(GPOrderConfirmModel.DISCOUNT_PACKAGE_BUY_TYPE);
        orderConfirmModel.setLeftCount(discountPackageInfo.getLeftNum());
        orderConfirmModel.setDiscountAmount(discountPackageInfo.getDiscountAmount());
        orderConfirmModel.setGbId(discountPackageInfo.getGbId());
        orderConfirmModel.setDailyPurchaseLimit(discountPackageInfo.getDailyPurchaseLimit());
        orderConfirmModel.setDailyPurchaseNum(discountPackageInfo.getDailyPurchaseNum());

        return orderConfirmModel;
    }

    /**
     * Builds a plain goods order before any SKU is chosen. Price, picture and SKU group all come
     * from the goods detail, and skuId stays null.
     */
    public static GPOrderConfirmModel transformatOrderConfirmModel(GoodDetailResultData detailResultData) {
        GPOrderConfirmModel orderConfirmModel = new GPOrderConfirmModel();
        orderConfirmModel.setCouponId(detailResultData.getCouponId());
        // A single synthetic goods entry with num 1 stands for the product, so later code can read
        // goodsBeans the same way as in the package flow.
        List<DiscountPackageInfo.GoodsBean> goodsBeans = new ArrayList<>();
        DiscountPackageInfo.GoodsBean goodsBean = new DiscountPackageInfo.GoodsBean();
        goodsBean.setTitle(detailResultData.getTitle());
        goodsBean.setIsShowMarketPrice(detailResultData.getIsShowMarketPrice());
        goodsBean.setMarketPrice(detailResultData.getMarketPrice());
        goodsBean.setGbPrice(detailResultData.getGbPrice());
        goodsBean.setNum(1);
        goodsBean.setGbId(detailResultData.getGbId());
        // The cover falls back to an empty string, never null, when the gallery is null or empty.
        // Otherwise the first picture is used.
        if (detailResultData.getGbPictures() != null && detailResultData.getGbPictures().size() > 0) {
            goodsBean.setPicCoverUrl(detailResultData.getGbPictures().get(0));
        } else {
            goodsBean.setPicCoverUrl("");
        }
        goodsBean.setSkuGroup(detailResultData.getSkuGroup());
        goodsBeans.add(goodsBean);
        orderConfirmModel.setGoodsBeans(goodsBeans);
        orderConfirmModel.setMaxLimitBuyOnce(detailResultData.getMaxLimitBuyOnce());
        orderConfirmModel.setMinLimitBuy(detailResultData.getMinLimitBuy());
        orderConfirmModel.setLimitCount(detailResultData.getBuyMaxNumb());
        orderConfirmModel.setAlreadyBuyCount(detailResultData.getAlreadyBuyNum());
        orderConfirmModel.setFee(detailResultData.getGbPrice());
        orderConfirmModel.setGbId(detailResultData.getGbId());
        // The type comes from the detail data rather than a constant here. The value therefore
        // depends on what the server returned for this product.
        orderConfirmModel.setType(detailResultData.getType());
        orderConfirmModel.setLeftCount(detailResultData.getLeftNumb());
        orderConfirmModel.setSupportDeliveries(detailResultData.getSupportDeliveries());//支持的物流方式
        orderConfirmModel.setMallNo(detailResultData.getMallNo());// 商城信息
        orderConfirmModel.setMallName(detailResultData.getMallName());// 商城信息
        orderConfirmModel.setMemberScoreDesc(detailResultData.getMemberScoreDesc());
        orderConfirmModel.setDailyPurchaseLimit(detailResultData.getDailyPurchaseLimit());
        orderConfirmModel.setDailyPurchaseNum(detailResultData.getDailyPurchaseNum());

        return orderConfirmModel;
    }

    /**
     * Same as the detail-only factory, except that price, cover picture, SKU group, skuId and
     * remaining stock come from the chosen SKU. skuModel must have a selected SKU item, otherwise
     * getAmount throws NullPointerException.
     */
    public static GPOrderConfirmModel transformatOrderConfirmModel(GoodDetailResultData detailResultData, SkuModel skuModel) {
        GPOrderConfirmModel orderConfirmModel = new GPOrderConfirmModel();
        orderConfirmModel.setCouponId(detailResultData.getCouponId());
        List<DiscountPackageInfo.GoodsBean> goodsBeans = new ArrayList<>();
        SkuItemModel skuItem = skuModel.getSelectSkuItem();
        DiscountPackageInfo.GoodsBean goodsBean = new DiscountPackageInfo.GoodsBean();
        goodsBean.setTitle(detailResultData.getTitle());
        goodsBean.setIsShowMarketPrice(detailResultData.getIsShowMarketPrice());
        goodsBean.setMarketPrice(detailResultData.getMarketPrice());
        goodsBean.setGbPrice(skuItem.getAmount());
        goodsBean.setNum(1);
        goodsBean.setGbId(detailResultData.getGbId());
        // Unlike the other factories, there is no empty-string fallback here. The cover is
        // whatever the SKU item holds, including null.
        goodsBean.setPicCoverUrl(skuItem.getPicCoverUrl());
        goodsBean.setSkuGroup(skuModel.getSkuGroup());
        goodsBeans.add(goodsBean);
        orderConfirmModel.setShoppingCar(false);
        orderConfirmModel.setGoodsBeans(goodsBeans);
        orderConfirmModel.setMaxLimitBuyOnce(detailResultData.getMaxLimitBuyOnce());
        orderConfirmModel.setMinLimitBuy(detailResultData.getMinLimitBuy());
        orderConfirmModel.setLimitCount(detailResultData.getBuyMaxNumb());
        orderConfirmModel.setAlreadyBuyCount(detailResultData.getAlreadyBuyNum());
        // The fee equals the selected SKU's amount, not the detail's gbPrice. For example, if the
        // SKU costs "59.90" while the detail shows "49.90", fee is "59.90".
        orderConfirmModel.setFee(skuItem.getAmount());
        orderConfirmModel.setGbId(detailResultData.getGbId());
        orderConfirmModel.setSkuId(skuModel.getSelectSkuItem().getSkuId());
        orderConfirmModel.setType(detailResultData.getType());
        // Remaining stock is taken from skuModel rather than the detail data, so limits shown on
        // confirmation reflect the chosen SKU.
        orderConfirmModel.setLeftCount(skuModel.getLeftNumb());
        orderConfirmModel.setMallNo(detailResultData.getMallNo());// 商城信息
        orderConfirmModel.setMallName(detailResultData.getMallName());// 商城信息
        orderConfirmModel.setSupportDeliveries(detailResultData.getSupportDeliveries());//支持的物流方式
        orderConfirmModel.setMemberScoreDesc(detailResultData.getMemberScoreDesc());
        orderConfirmModel.setDailyPurchaseLimit(detailResultData.getDailyPurchaseLimit());
        orderConfirmModel.setDailyPurchaseNum(detailResultData.getDailyPurchaseNum());


        return orderConfirmModel;
    }

    /**
     * Builds a cart checkout for the goods selected in one mall. goodsBeans stays null, type stays
     * 0 and limitCount stays 1. Cart orders are therefore recognised through isShoppingCar() and
     * shoppingCarGoods, not goodsBeans.
     */
    public static GPOrderConfirmModel transformatOrderConfirmModel(ShoppingCarGoodModel shoppingCarGoodModel, List<ShoppingCarGood> selectGoods, double amoune, int shoppingCarGoodsNum) {
        GPOrderConfirmModel orderConfirmModel = new GPOrderConfirmModel();
        orderConfirmModel.setShoppingCar(true);
        // The total is a double formatted with String.valueOf. For example, 12.5 becomes "12.5",
        // and a whole 10 becomes "10.0", not "10" or "10.00".
        orderConfirmModel.setFee(String.valueOf(amoune));
        orderConfirmModel.setShoppingCarGoods(selectGoods);
        orderConfirmModel.setSelectMallModel(shoppingCarGoodModel);
        orderConfirmModel.setMallName(shoppingCarGoodModel.getMallName());
        orderConfirmModel.setMallNo(shoppingCarGoodModel.getMallNo());
        orderConfirmModel.setShoppingCarGoodsNum(shoppingCarGoodsNum);

        return orderConfirmModel;
    }

    /**
     * Builds an order to join a group. The price is the group-buy price, type is
     * GROUP_BUYING_GROUP_BUY_TYPE, and groupBuyingId is the caller's argument, not a field of the
     * detail data. Mall fields and supportDeliveries are not set.
     */
    public static GPOrderConfirmModel transformatOrderConfirmModel(String groupbuyingId, GroupBuyingDetailResultData groupBuyingDetailResultData) {
        GPOrderConfirmModel orderConfirmModel = new GPOrderConfirmModel();
        List<DiscountPackageInfo.GoodsBean> goodsBeans = new ArrayList<>();
        DiscountPackageInfo.GoodsBean goodsBean = new DiscountPackageInfo.GoodsBean();
        goodsBean.setTitle(groupBuyingDetailResultData.getTitle());
        goodsBean.setIsShowMarketPrice(groupBuyingDetailResultData.getIsShowMarketPrice());
        goodsBean.setMarketPrice(groupBuyingDetailResultData.getMarketPrice());
        goodsBean.setGbPrice(groupBuyingDetailResultData.getGroupBuyPrice());
        goodsBean.setNum(1);
        goodsBean.setGbId(groupBuyingDetailResultData.getGbId());
        if (groupBuyingDetailResultData.getGbPictures() != null && groupBuyingDetailResultData.getGbPictures().size() > 0) {
            goodsBean.setPicCoverUrl(groupBuyingDetailResultData.getGbPictures().get(0));
        } else {
            goodsBean.setPicCoverUrl("");
        }
        // The SKU group label is set only when the product has SKU names and the first SKU has a
        // non-empty title. Only that first SKU's title is used. Otherwise the bean's SKU group is
        // left unset.
        if (groupBuyingDetailResultData.getSkuNameList() != null && groupBuyingDetailResultData.getSkuNameList().size() != 0) {
            if (groupBuyingDetailResultData.getSkuList() != null && groupBuyingDetailResultData.getSkuList().size() != 0
                    && !TextUtils.isEmpty(groupBuyingDetailResultData.getSkuList().get(0).getTitle())) {
                goodsBean.setSkuGroup(groupBuyingDetailResultData.getSkuList().get(0).getTitle());
            }
        }

        goodsBeans.add(goodsBean);
        orderConfirmModel.setLimitCount(groupBuyingDetailResultData.getBuyMaxNumb());
        orderConfirmModel.setMaxLimitBuyOnce(groupBuyingDetailResultData.getMaxLimitBuyOnce());
        orderConfirmModel.setMinLimitBuy(groupBuyingDetailResultData.getMinLimitBuy());
        orderConfirmModel.setAlreadyBuyCount(groupBuyingDetailResultData.getAlreadyBuyNum());
        orderConfirmModel.setFee(groupBuyingDetailResultData.getGroupBuyPrice());
        orderConfirmModel.setGbId(groupBuyingDetailResultData.getGbId());
        orderConfirmModel.setType(GROUP_BUYING_GROUP_BUY_TYPE);
        orderConfirmModel.setLeftCount(groupBuyingDetailResultData.getLeftNumb());
        orderConfirmModel.setGroupBuyingId(groupbuyingId);
        orderConfirmModel.setGoodsBeans(goodsBeans);
        orderConfirmModel.setCouponId(groupBuyingDetailResultData.getCouponId());
        orderConfirmModel.setMemberScoreDesc(groupBuyingDetailResultData.getMemberScoreDesc());
        orderConfirmModel.setDailyPurchaseLimit(groupBuyingDetailResultData.getDailyPurchaseLimit());
        orderConfirmModel.setDailyPurchaseNum(groupBuyingDetailResultData.getDailyPurchaseNum());


        return orderConfirmModel;
    }

    /**
     * Builds an order to buy a group-buying product alone, at the normal gbPrice. The type is SALE
     * (2), and neither groupBuyingId nor couponId is set. The SKU check and picture fallback match
     * the join-group factory.
     */
    public static GPOrderConfirmModel transformatOrderConfirmModelSingleBuy(GroupBuyingDetailResultData groupBuyingDetailResultData) {
        GPOrderConfirmModel orderConfirmModel = new GPOrderConfirmModel();
        List<DiscountPackageInfo.GoodsBean> goodsBeans = new ArrayList<>();
        DiscountPackageInfo.GoodsBean goodsBean = new DiscountPackageInfo.GoodsBean();
        goodsBean.setTitle(groupBuyingDetailResultData.getTitle());
        goodsBean.setIsShowMarketPrice(groupBuyingDetailResultData.getIsShowMarketPrice());
        goodsBean.setMarketPrice(groupBuyingDetailResultData.getMarketPrice());
        goodsBean.setGbPrice(groupBuyingDetailResultData.getGbPrice());
        goodsBean.setNum(1);
        goodsBean.setGbId(groupBuyingDetailResultData.getGbId());
        if (groupBuyingDetailResultData.getSkuNameList() != null && groupBuyingDetailResultData.getSkuNameList().size() != 0) {
            if (groupBuyingDetailResultData.getSkuList() != null && groupBuyingDetailResultData.getSkuList().size() != 0
                    && !TextUtils.isEmpty(groupBuyingDetailResultData.getSkuList().get(0).getTitle())) {
                goodsBean.setSkuGroup(groupBuyingDetailResultData.getSkuList().get(0).getTitle());
            }
        }
        if (groupBuyingDetailResultData.getGbPictures() != null && groupBuyingDetailResultData.getGbPictures().size() > 0) {
            goodsBean.setPicCoverUrl(groupBuyingDetailResultData.getGbPictures().get(0));
        } else {
            goodsBean.setPicCoverUrl("");
        }
        goodsBeans.add(goodsBean);
        orderConfirmModel.setMaxLimitBuyOnce(groupBuyingDetailResultData.getMaxLimitBuyOnce());
        orderConfirmModel.setMinLimitBuy(groupBuyingDetailResultData.getMinLimitBuy());
        orderConfirmModel.setLimitCount(groupBuyingDetailResultData.getBuyMaxNumb());
        orderConfirmModel.setAlreadyBuyCount(groupBuyingDetailResultData.getAlreadyBuyNum());
        orderConfirmModel.setFee(groupBuyingDetailResultData.getGbPrice());
        orderConfirmModel.setGbId(groupBuyingDetailResultData.getGbId());
        orderConfirmModel.setType(SALE);
        // Stock here is the market-sale remainder, getMarketSellLeftNum, not getLeftNumb, which
        // the join-group factory uses.
        orderConfirmModel.setLeftCount(groupBuyingDetailResultData.getMarketSellLeftNum());
        orderConfirmModel.setGoodsBeans(goodsBeans);
        orderConfirmModel.setMemberScoreDesc(groupBuyingDetailResultData.getMemberScoreDesc());
        orderConfirmModel.setDailyPurchaseLimit(groupBuyingDetailResultData.getDailyPurchaseLimit());
        orderConfirmModel.setDailyPurchaseNum(groupBuyingDetailResultData.getDailyPurchaseNum());

        return orderConfirmModel;
    }

    public List<DiscountPackageInfo.GoodsBean> getGoodsBeans() {
        return goodsBeans;
    }

    public void setGoodsBeans(List<DiscountPackageInfo.GoodsBean> goodsBeans) {
        this.goodsBeans = goodsBeans;
    }

    /**
     * A price string. In the cart flow it holds the String.valueOf form of a double, and in the
     * other flows it holds the source's price string unchanged.
     */
    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getDiscountPackageId() {
        return discountPackageId;
    }

    public void setDiscountPackageId(String discountPackageId) {
        this.discountPackageId = discountPackageId;
    }

    /**
     * Returns 1 until a factory overwrites it. The cart factory never does, so cart orders report
     * 1.
     */
    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public int getAlreadyBuyCount() {
        return alreadyBuyCount;
    }

    public void setAlreadyBuyCount(int alreadyBuyCount) {
        this.alreadyBuyCount = alreadyBuyCount;
    }

    public List<ShoppingCarGood> getShoppingCarGoods() {
        return shoppingCarGoods;
    }

    public void setShoppingCarGoods(List<ShoppingCarGood> shoppingCarGoods) {
        this.shoppingCarGoods = shoppingCarGoods;
    }

    public ShoppingCarGoodModel getSelectMallModel() {
        return selectMallModel;
    }

    public void setSelectMallModel(ShoppingCarGoodModel selectMallModel) {
        this.selectMallModel = selectMallModel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGbId() {
        return gbId;
    }

    public void setGbId(String gbId) {
        this.gbId = gbId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public H5AddressInfoModel getAddressInfoModel() {
        return addressInfoModel;
    }

    public void setAddressInfoModel(H5AddressInfoModel addressInfoModel) {
        this.addressInfoModel = addressInfoModel;
    }

    public int getLeftCount() {
        return leftCount;
    }

    public void setLeftCount(int leftCount) {
        this.leftCount = leftCount;
    }

    public int getDeliveryWay() {
        return deliveryWay;
    }

    public void setDeliveryWay(int deliveryWay) {
        this.deliveryWay = deliveryWay;
    }

    public List<DeliveryModel> getSupportDeliveries() {
        return supportDeliveries;
    }

    public void setSupportDeliveries(List<DeliveryModel> supportDeliveries) {
        this.supportDeliveries = supportDeliveries;
    }

    /**
     * True only for models built by the cart factory. The SKU factory sets false explicitly, and
     * the others leave the default of false.
     */
    public boolean isShoppingCar() {
        return isShoppingCar;
    }

    public void setShoppingCar(boolean shoppingCar) {
        isShoppingCar = shoppingCar;
    }

    public int getShoppingCarGoodsNum() {
        return shoppingCarGoodsNum;
    }

    public void setShoppingCarGoodsNum(int shoppingCarGoodsNum) {
        this.shoppingCarGoodsNum = shoppingCarGoodsNum;
    }

    public String getMallNo() {
        return mallNo;
    }

    public void setMallNo(String mallNo) {
        this.mallNo = mallNo;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public int getMaxLimitBuyOnce() {
        return maxLimitBuyOnce;
    }

    public void setMaxLimitBuyOnce(int maxLimitBuyOnce) {
        this.maxLimitBuyOnce = maxLimitBuyOnce;
    }

    public int getMinLimitBuy() {
        return minLimitBuy;
    }

    public void setMinLimitBuy(int minLimitBuy) {
        this.minLimitBuy = minLimitBuy;
    }

    public String getGroupBuyingId() {
        return groupBuyingId;
    }

    public void setGroupBuyingId(String groupBuyingId) {
        this.groupBuyingId = groupBuyingId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getMallName() {
        return mallName;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public String getMemberScoreDesc() {
        return memberScoreDesc;
    }

    public void setMemberScoreDesc(String memberScoreDesc) {
        this.memberScoreDesc = memberScoreDesc;
    }

    public int getDailyPurchaseLimit() {
        return dailyPurchaseLimit;
    }

    public void setDailyPurchaseLimit(int dailyPurchaseLimit) {
        this.dailyPurchaseLimit = dailyPurchaseLimit;
    }

    public int getDailyPurchaseNum() {
        return dailyPurchaseNum;
    }

    public void setDailyPurchaseNum(int dailyPurchaseNum) {
        this.dailyPurchaseNum = dailyPurchaseNum;
    }

    /**
     * Returns 5. None of the factories shown assigns this type.
     */
    public static int getGroupBuyingSingleBuyType() {
        return GROUP_BUYING_SINGLE_BUY_TYPE;
    }

    /**
     * One cart line in request form, filled only by getCartItems from a ShoppingCarGood. The price
     * is kept as a string and the quantity as an int.
     */
    public class CartItem {
        private String gbPrice;
        private String itemId;
        private String marketId;
        private int marketType;
        private int quantity;
        private String skuId;

        public String getGbPrice() {
            return gbPrice;
        }

        public void setGbPrice(String gbPrice) {
            this.gbPrice = gbPrice;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getMarketId() {
            return marketId;
        }

        public void setMarketId(String marketId) {
            this.marketId = marketId;
        }

        public int getMarketType() {
            return marketType;
        }

        public void setMarketType(int marketType) {
            this.marketType = marketType;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }
    }

    /**
     * Flat copy of an H5 address holding only contact name, phone, province, city, area and
     * street. It is filled by getAddressInfoModel.
     */
    public class AddressInfoModel {

        private String address;
        private String areaName;
        private String cityName;
        private String contact;
        private String contactPhone;
        private String provinceName;


        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }
    }
}
