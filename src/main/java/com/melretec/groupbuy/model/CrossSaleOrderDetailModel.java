/*
 * Carries the detail of one order on top of BaseResultData: product, order, payment, merchant,
 * refund, delivery, invoice and logistics data, mostly as Strings or nested models. Two getters
 * derive a value instead of returning a field. getGoods builds and caches a one-item goods list
 * from the order's own product fields when none was set, and getNewestLogisticInfo returns the
 * head of pathItemList. getTimeOutStamp scales the stored countdown by 1000 on the way out, while
 * setTimeOutStamp stores it unscaled. Prices and quantities stay text, so any arithmetic on them
 * needs parsing by the caller.
 */
package com.melretec.groupbuy.model;

import com.cysalix.lib.restful.result.BaseResultData;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are grouped into blocks, some declared after the accessors near the end. Each setter
 * stores its argument as given, assigning the reference with no validation.
 */
public class CrossSaleOrderDetailModel extends BaseResultData {

	/**
	 * 订单类型
	 */
	private int type;


	/**
	 * 商品信息
	 */
	private String commodityName;//商品名称
	private String picCoverUrl;
	private String marketPrice;
	private String sellPrice;
	private String skuGroup;//规格
	private String couponId;//券Id
	private String totalQuantity;//商品数量


	/**
	 * 订单信息
	 */
	private long timeOutStamp;//倒计时时间
	private String orderNo;//订单号
	private String orderSubNo;//子订单号
	private String createTime;//下单时间
	private String totalPrice; //合计

	/**
	 * 交易信息
	 */
	private String payTypeName;//支付方式名称
	private String payTime;//支付时间
	private String sumTotalAmount;
	private String payDiscountAmount;
	private String transNo;//交易流水号


	/**
	 * Stays null until it is set or until getGoods first fills it. Once non-null it is returned as
	 * it is, even when empty.
	 */
	private List<MultiplePurchaseGoodsModel> goods;

	/**
	 * 商家信息
	 */
	private String merchantPhone;
	private String merchantCode;



	/**
	 * 退款信息
	 */
	private CorssSaleOrderDetailRefundModel refundInfo;

	public String getBizId() {
		return bizId;
	}

	public int getBusinessStatus() {
		return businessStatus;
	}

	public String getCommodityName() {
		return commodityName;
	}

	public String getCommodityNo() {
		return commodityNo;
	}

	public String getCouponId() {
		return couponId;
	}

	public String getCouponName() {
		return couponName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getDeliveryWay() {
		return deliveryWay;
	}

	public String getDeliveryWayLabel() {
		return deliveryWayLabel;
	}

	public boolean getEnableLogistics() {
		return enableLogistics;
	}

	public String getFullAddress() {
		return fullAddress;
	}

	/**
	 * 未下发商品列表时，用本订单的商品字段组装一条
	 */
	public List<MultiplePurchaseGoodsModel> getGoods() {
		// Only a null list triggers the fallback. The built list is stored in goods, so later
		// calls return that same list. Later changes to couponId, sellPrice or the other product
		// fields do not reach it unless setGoods(null) clears it first.
		if (goods == null){
			goods = new ArrayList<>();
			MultiplePurchaseGoodsModel model = new MultiplePurchaseGoodsModel();
			model.setCouponId(couponId);
			model.setPicCoverUrl(picCoverUrl);
			model.setMarketPrice(marketPrice);
			model.setGbPrice(sellPrice);
			model.setTitle(commodityName);
			model.setSkuGroup(skuGroup);
			// The quantity goes across as the raw string, which is null if totalQuantity was never
			// set.
			model.setNum(totalQuantity);
			// The fallback item always gets 1 here, whatever the order data says.
			model.setIsShowMarketPrice(1);
			goods.add(model);
		}
		return goods;
	}

	public CrossSaleOrderDetailInvoiceModel getInvoiceInfo() {
		return invoiceInfo;
	}

	public CrossSaleOrderDetailContactInfoModel getLogisticsInfo() {
		return logisticsInfo;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public String getMerchantCode() {
		return merchantCode;
	}

	public String getMerchantPhone() {
		return merchantPhone;
	}

	public CorssSaleOrderDetailLogisticModel getNewestLogisticInfo() {
		// A null list and an empty list both give null, so callers must check the result.
		// Otherwise the element at index 0 is returned without looking at the rest.
		if (pathItemList != null && !pathItemList.isEmpty()) {
			return pathItemList.get(0);
		} else {
			return null;
		}
	}

	public String getOrderNo() {
		return orderNo;
	}

	public List<CouponTypeModel> getPackages() {
		return packages;
	}

	public List<CorssSaleOrderDetailLogisticModel> getPathItemList() {
		return pathItemList;
	}

	public String getPayDiscountAmount() {
		return payDiscountAmount;
	}

	public String getPayTime() {
		return payTime;
	}

	public int getPayType() {
		return payType;
	}

	public String getPayTypeName() {
		return payTypeName;
	}

	public String getPicCoverUrl() {
		return picCoverUrl;
	}

	public CorssSaleOrderDetailRefundModel getRefundInfo() {
		return refundInfo;
	}

	public String getSellPrice() {
		return sellPrice;
	}

	public CrossSaleOrderDetailShopInfoModel getShopInfo() {
		return shopInfo;
	}

	public String getSkuGroup() {
		return skuGroup;
	}

	public int getStatus() {
		return status;
	}

	public String getSumTotalAmount() {
		return sumTotalAmount;
	}

	public long getTimeOutStamp() {
		// Scales the stored value by 1000 on every read, so a stored 90 comes back as 90000.
		// Getter and setter therefore do not round-trip: setTimeOutStamp(getTimeOutStamp()) makes
		// the value a thousand times larger.
		return timeOutStamp * 1000;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public String getTotalQuantity() {
		return totalQuantity;
	}

	public String getTransNo() {
		return transNo;
	}

	public int getType() {
		return type;
	}

	public void setBizId(String bizId) {
		this.bizId = bizId;
	}

	public void setBusinessStatus(int businessStatus) {
		this.businessStatus = businessStatus;
	}

	public void setCommodityName(String commodityName) {
		this.commodityName = commodityName;
	}

	public void setCommodityNo(String commodityNo) {
		this.commodityNo = commodityNo;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDeliveryWay(int deliveryWay) {
		this.deliveryWay = deliveryWay;
	}

	public void setDeliveryWayLabel(String deliveryWayLabel) {
		this.deliveryWayLabel = deliveryWayLabel;
	}

	public void setEnableLogistics(boolean enableLogistics) {
		this.enableLogistics = enableLogistics;
	}

	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}

	/**
	 * Passing null makes the next getGoods call rebuild the one-item list from the current product
	 * fields.
	 */
	public void setGoods(List<MultiplePurchaseGoodsModel> goods) {
		this.goods = goods;
	}

	public void setInvoiceInfo(CrossSaleOrderDetailInvoiceModel invoiceInfo) {
		this.invoiceInfo = invoiceInfo;
	}

	public void setLogisticsInfo(CrossSaleOrderDetailContactInfoModel logisticsInfo) {
		this.logisticsInfo = logisticsInfo;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}

	public void setMerchantPhone(String merchantPhone) {
		this.merchantPhone = merchantPhone;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setPackages(List<CouponTypeModel> packages) {
		this.packages = packages;
	}

	public void setPathItemList(List<CorssSaleOrderDetailLogisticModel> pathItemList) {
		this.pathItemList = pathItemList;
	}

	public void setPayDiscountAmount(String payDiscountAmount) {
		this.payDiscountAmount = payDiscountAmount;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public void setPayTypeName(String payTypeName) {
		this.payTypeName = payTypeName;
	}

	public void setPicCoverUrl(String picCoverUrl) {
		this.picCoverUrl = picCoverUrl;
	}

	public void setRefundInfo(CorssSaleOrderDetailRefundModel refundInfo) {
		this.refundInfo = refundInfo;
	}

	public void setSellPrice(String sellPrice) {
		this.sellPrice = sellPrice;
	}

	public void setShopInfo(CrossSaleOrderDetailShopInfoModel shopInfo) {
		this.shopInfo = shopInfo;
	}

	public void setSkuGroup(String skuGroup) {
		this.skuGroup = skuGroup;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSumTotalAmount(String sumTotalAmount) {
		this.sumTotalAmount = sumTotalAmount;
	}

	/**
	 * The value is stored unscaled; the factor of 1000 is applied only in getTimeOutStamp.
	 */
	public void setTimeOutStamp(long timeOutStamp) {
		this.timeOutStamp = timeOutStamp;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setTotalQuantity(String totalQuantity) {
		this.totalQuantity = totalQuantity;
	}

	public void setTransNo(String transNo) {
		this.transNo = transNo;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * 基本信息
	 */
	private String bizId;
	private int status;
	private int businessStatus;

	/**
	 * 商品信息
	 */
	private String couponName;
	private int commodityType;

	/**
	 * 包含商品权益
	 */
	private List<CouponTypeModel> packages;
	/**
	 * 配送信息
	 */
	private CrossSaleOrderDetailContactInfoModel logisticsInfo;
	private List<CorssSaleOrderDetailLogisticModel> pathItemList;//物流信息 可能为空


	/**
	 * 发票信息
	 */
	private CrossSaleOrderDetailInvoiceModel invoiceInfo;

	/**
	 * 商家信息
	 */
	private CrossSaleOrderDetailShopInfoModel shopInfo;

	private int payType;
	private int deliveryWay;
	private String deliveryWayLabel;
	private boolean enableLogistics;
	private String fullAddress;
	private String commodityNo;

}
