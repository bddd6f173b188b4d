/*
 * Carries one order record as an int status plus prices and amounts kept as strings. It has named
 * constants for the status, payment and refund codes, and a nested RefundMoneyInfo for the refund
 * figures. The timeout is stored in seconds but read back in milliseconds. Every other accessor
 * only stores or returns its field.
 */
package com.cysalix.mixc.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.io.Serializable;
import java.util.ArrayList;
import com.melretec.basecommonlib.model.PayTypeModel;

/**
 * Extends BaseRestfulResultData, so it also carries whatever that base class adds. Being
 * Serializable means every field type written out with it, including RefundMoneyInfo and
 * PayTypeModel, must be serializable too.
 */
public class GPOrderModel extends BaseRestfulResultData implements Serializable {
	/*状态 1:待付款 2:待核销 3:已核销 4:过期未使用 5:超时关闭 6:手动关闭 7:退款处理中 8:退款已处理 9:退款成功 10:退款失败 11:待退款*/
	public static final int O_WAIT_PAY = 1;  				 //待付款
	public static final int O_WAIT_CONSUME = 2;  			 //待核销
	public static final int O_CONSUMED = 3;  				 //已核销
	public static final int O_OVERDUE = 4;  				 //过期未使用
	public static final int O_OVERTIME_CLOSE = 5;  			 //超时关闭
	public static final int O_CLOSED = 6;  					 //手动关闭
	public static final int O_REFUND_AUDIT = 7;  			 //退款处理中
	public static final int O_REFUND_HANLDE = 8;  			 //退款已处理
	public static final int O_REFUND_SUCCESS = 9;  			 //退款成功
	public static final int O_REFUND_FAIL = 10;  			 //退款失败
	public static final int O_CONFIRM_REFUND = 11;  		 //待退款
	
	/**
	 * These payment codes start at 3. Like the status and refund constants they are plain ints: no
	 * setter here checks that payType, status or type holds one of them.
	 */
	public static final int PAY_AILI = 3;  					 //支付宝支付
	public static final int PAY_WX = 4;  					 //微信
	public static final int PAY_YINL = 5;  					 //银联
	
	/**
	 * Same 0/1 coding as canRefundGoods and type. The class does not tie either field to these
	 * constants.
	 */
	public static final int TYPE_CANNOT_REFUND = 0;  		 //不可退货
	public static final int TYPE_CAN_REFUND = 1;  		 	//可退货
	
	
	private int canRefundGoods; 												// 是否可退货 0:不可退货 1:可退货
	private int isShowMarketPrice; 												// 是否显示市场价
	
	private String discountValue; 												// 优惠金额
	private String gbId; 														// 拼购id
	private String marketPrice; 												// 原价
	private String title; 														//名称
	private String orderNo; 													//订单id
	private RefundMoneyInfo refundMoneyInfo; 									//退款信息显示
	private String refundsNo; 													//退款单号
	
	private int payType; 														//支付方式
	/**
	 * Starts as an empty string rather than null, so the getter returns non-null unless a caller
	 * sets null.
	 */
	private String payTypeName = ""; 												 /// < 支付方式 
	private String picCoverUrl; 												//封面图片
	private String salePrice; 												//拼购价格
	private int status; 														//状态 1:待付款 2:待核销 3:已核销 4:过期未使用 5:超时关闭 6:手动关闭  8:退款已处理 10:退款失败 11:待退款
	private String sumTotalAmount; 											//总金额
	/**
	 * Its values 11 and 7 equal O_CONFIRM_REFUND and O_REFUND_AUDIT. It is a field separate from
	 * status and is not derived from it, so both must be read.
	 */
	private int applyStatus;													//申请退款的状态 11可以申请退款，7退款中
	private int type; 																//类型 0:不可退货 1:可退货
	private String numb;   														 /*商品数量*/
	private String useEndTime;														/*使用时间*/
	/**
	 * The getter returns this same list instance, not a copy, so a caller that modifies it changes
	 * the order's list. It stays null until set.
	 */
	private ArrayList<PayTypeModel> payTypeList;
	private String mallCode;
	
	private String createTime; 					/*创建时间*/
	/**
	 * Held in seconds. Only getTimeOutStamp converts it, so the setter must be given seconds.
	 */
	private long timeOutStamp;  			/*超时时间戳，单位秒*/
	
	
	public int getIsShowMarketPrice() {
		return isShowMarketPrice;
	}

	public void setIsShowMarketPrice(int isShowMarketPrice) {
		this.isShowMarketPrice = isShowMarketPrice;
	}

	public int getCanRefundGoods() {
		return canRefundGoods;
	}

	public void setCanRefundGoods(int canRefundGoods) {
		this.canRefundGoods = canRefundGoods;
	}

	public String getPayTypeName() {
		return payTypeName;
	}

	public void setPayTypeName(String payTypeName) {
		this.payTypeName = payTypeName;
	}

	public RefundMoneyInfo getRefundMoneyInfo() {
		return refundMoneyInfo;
	}

	public void setRefundMoneyInfo(RefundMoneyInfo refundMoneyInfo) {
		this.refundMoneyInfo = refundMoneyInfo;
	}

	public ArrayList<PayTypeModel> getPayTypeList() {
		return payTypeList;
	}

	public void setPayTypeList(ArrayList<PayTypeModel> payTypeList) {
		this.payTypeList = payTypeList;
	}

	public int getApplyStatus() {
		return applyStatus;
	}

	public void setApplyStatus(int applyStatus) {
		this.applyStatus = applyStatus;
	}


	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public String getRefundsNo() {
		return refundsNo;
	}

	public void setRefundsNo(String refundsNo) {
		this.refundsNo = refundsNo;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getDiscountValue() {
		return discountValue;
	}

	public void setDiscountValue(String discountValue) {
		this.discountValue = discountValue;
	}


	public String getGbId() {
		return gbId;
	}

	public void setGbId(String gbId) {
		this.gbId = gbId;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public String getNumb() {
		return numb;
	}

	public void setNumb(String numb) {
		this.numb = numb;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public String getPicCoverUrl() {
		return picCoverUrl;
	}

	public void setPicCoverUrl(String picCoverUrl) {
		this.picCoverUrl = picCoverUrl;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getSumTotalAmount() {
		return sumTotalAmount;
	}

	public void setSumTotalAmount(String sumTotalAmount) {
		this.sumTotalAmount = sumTotalAmount;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUseEndTime() {
		return useEndTime;
	}

	public void setUseEndTime(String useEndTime) {
		this.useEndTime = useEndTime;
	}

	/**
	 * Converts the stored seconds to milliseconds on every read: a stored 1700 returns 1700000.
	 * Passing this result back into setTimeOutStamp would scale it a second time.
	 */
	public long getTimeOutStamp() {
		return timeOutStamp * 1000;
	}

	public void setTimeOutStamp(long timeOutStamp) {
		this.timeOutStamp = timeOutStamp;
	}

	public String getMallCode() {
		return mallCode;
	}

	public void setMallCode(String mallCode) {
		this.mallCode = mallCode;
	}

	/**
	 * Non-static inner class: each instance holds a reference to an enclosing GPOrderModel, so it
	 * can only be created through one (order.new RefundMoneyInfo()). Serializing it writes that
	 * enclosing order as well.
	 */
	public class RefundMoneyInfo implements Serializable {
		/**
		 * All money values are strings. Nothing here parses or sums them, so their format is
		 * whatever the setter received.
		 */
		private String couponMoney; 											//优惠券金额
		private String payTypeName; 											//支付方式名称
		private String refundTotalMoney; 										//退款总金额
		private String returnCouponMoney; 										//退回优惠券金额
		private String returnMoney; 											//实际退款金额
		
		public String getCouponMoney() {
			return couponMoney;
		}
		public void setCouponMoney(String couponMoney) {
			this.couponMoney = couponMoney;
		}
		public String getPayTypeName() {
			return payTypeName;
		}
		public void setPayTypeName(String payTypeName) {
			this.payTypeName = payTypeName;
		}
		public String getRefundTotalMoney() {
			return refundTotalMoney;
		}
		public void setRefundTotalMoney(String refundTotalMoney) {
			this.refundTotalMoney = refundTotalMoney;
		}
		public String getReturnCouponMoney() {
			return returnCouponMoney;
		}
		public void setReturnCouponMoney(String returnCouponMoney) {
			this.returnCouponMoney = returnCouponMoney;
		}
		public String getReturnMoney() {
			return returnMoney;
		}
		public void setReturnMoney(String returnMoney) {
			this.returnMoney = returnMoney;
		}
	}
	
}
