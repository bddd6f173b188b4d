/*
 * Carries one group-purchase goods item: id, prices as strings, sale window, stock counts, shop,
 * payment options and member-card pricing. Int codes for sale type and status are named by the
 * constants at the top. It extends the restful result base class and is Serializable. Apart from
 * accessors, the only logic is theSame, which compares five string fields to decide whether two
 * items hold the same shown content.
 */
package com.cysalix.mixc.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupPurchaseGoodModel extends BaseRestfulResultData implements Serializable {
	/*拼购商品类型: 1立即拼团 2预售*/
	public static final int TYPE_SELL = 1;  					 // 立即拼团
	public static final int TYPE_PRE_SELL = 2;  				 // 预售
	
	
	// 1:正常上线 2:进行中 3:已结束 4:下架
	public static final int STATUS_NORMAL = 1;  				 // 正常上线
	public static final int STATUS_ING = 2;  				 // 进行中
	public static final int STATUS_END = 3;  					 // 已结束
	public static final int STATUS_OFF = 4;  					 // 下架
	
	
    private String gbid;
    
    // 普通
    private int buyMaxNumb; 													//限购数量
    private int deliverCode; 													//物流 1:到店自取 2:快递邮寄到家
    private String discountValue; 												//优惠金额
    private String gbEndTime; 													//团购结束时间
    private String gbPrice; 													//拼购价格
    private String gbStartTime; 												//开始时间
    private int initNumb; 														//初始购买数量
    private int isOpenNofity; 													//是否开启通知
    private int leftNumb; 														//剩余购买数量
    private String marketPrice; 												//市场价
    private String picCoverUrl; 												//缩略图
    private String title; 														//标题
    private String watchNumb; 													//查看数量
    /**
     * Kept as a string and checked by theSame, so a count changing from "10" to "11" makes two
     * otherwise equal items differ.
     */
    private String sellNumb;													/*已约数量*/
    /**
     * Codes match the STATUS_ constants above, but setStatus stores any int without checking.
     */
    private int status;															//1:正常上线 2:进行中 3:已结束 4:下架
    private int type; 															//拼购商品类型: 1立即拼团 2预售
    private String allCanUse; 													/*全部使用*/
    private int applyShopCount;
    private int availableCouponCount; 											/*可用优惠劵数量*/
	private String userPaidAmount; 												//用户已支付金额
	private CollectionShopModel shopInfo;
	//支持的支付方式
	private ArrayList<PayTypeModel> payTypeList;
	private String mallCode;

	// 标识用户是否关注此拼购
    public final static int IS_FOLLOW = 1;
    /**
     * Follow flags 1 and 2. No field in this class is compared with them or limited to them.
     */
    public final static int UN_FOLLOW = 2;
    
    // 会员卡特价
    private String memeberPrice; 												//会员卡特价
    private List<String> memeberPriceCardNames; 								//享有会员价的会员卡名称 list，若为空 ，则说明用户没有会员卡，此时前端字段‘用会员卡购买’不展示
    private int isShowMarketPrice; 											//是否显示市场价 0:不显示 1:显示
    
    
    

	public int getIsShowMarketPrice() {
		return isShowMarketPrice;
	}

	public void setIsShowMarketPrice(int isShowMarketPrice) {
		this.isShowMarketPrice = isShowMarketPrice;
	}

	public String getUserPaidAmount() {
		return userPaidAmount;
	}

	public void setUserPaidAmount(String userPaidAmount) {
		this.userPaidAmount = userPaidAmount;
	}

	public int getAvailableCouponCount() {
		return availableCouponCount;
	}

	public void setAvailableCouponCount(int availableCouponCount) {
		this.availableCouponCount = availableCouponCount;
	}

	/**
	 * Returns the stored list itself, so changes made by callers show up in this model. It is null
	 * until set.
	 */
	public ArrayList<PayTypeModel> getPayTypeList() {
		return payTypeList;
	}

	public void setPayTypeList(ArrayList<PayTypeModel> payTypeList) {
		this.payTypeList = payTypeList;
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

	public String getSellNumb() {
		return sellNumb;
	}

	public void setSellNumb(String sellNumb) {
		this.sellNumb = sellNumb;
	}

	public String getAllCanUse() {
		return allCanUse;
	}

	public void setAllCanUse(String allCanUse) {
		this.allCanUse = allCanUse;
	}

	public int getApplyShopCount() {
		return applyShopCount;
	}

	public void setApplyShopCount(int applyShopCount) {
		this.applyShopCount = applyShopCount;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Declaring this constructor removes Java's implicit no-argument one, so every instance needs
	 * a title. All other fields start at null or zero.
	 */
	public GroupPurchaseGoodModel(String title){
    	this.title = title;
    }

	public void setType(int type) {
		this.type = type;
	}
	public int getType() {
		return type;
	}
	
	public void setIsOpenNofity(int isOpenNofity) {
		this.isOpenNofity = isOpenNofity;
	}
	public int getIsOpenNofity() {
		return isOpenNofity;
	}
	
	public int getBuyMaxNumb() {
		return buyMaxNumb;
	}
	public void setBuyMaxNumb(int buyMaxNumb) {
		this.buyMaxNumb = buyMaxNumb;
	}
	public int getDeliverCode() {
		return deliverCode;
	}
	public void setDeliverCode(int deliverCode) {
		this.deliverCode = deliverCode;
	}
	public String getDiscountValue() {
		return discountValue;
	}
	public void setDiscountValue(String discountValue) {
		this.discountValue = discountValue;
	}
	public String getGbEndTime() {
		return gbEndTime;
	}
	public void setGbEndTime(String gbEndTime) {
		this.gbEndTime = gbEndTime;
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
	public String getGbid() {
		return gbid;
	}
	public void setGbid(String gbid) {
		this.gbid = gbid;
	}
	public int getInitNumb() {
		return initNumb;
	}
	public void setInitNumb(int initNumb) {
		this.initNumb = initNumb;
	}

	public int getLeftNumb() {
		return leftNumb;
	}
	public void setLeftNumb(int leftNumb) {
		this.leftNumb = leftNumb;
	}
	public String getMarketPrice() {
		return marketPrice;
	}
	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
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
	public String getWatchNumb() {
		return watchNumb;
	}
	public void setWatchNumb(String watchNumb) {
		this.watchNumb = watchNumb;
	}

	public CollectionShopModel getShopInfo() {
		return shopInfo;
	}

	public void setShopInfo(CollectionShopModel shopInfo) {
		this.shopInfo = shopInfo;
	}

	public String getMallCode() {
		return mallCode;
	}

	public void setMallCode(String mallCode) {
		this.mallCode = mallCode;
	}

	/**
	 * Returns true only when the argument is non-null and this item's gbid, title, sellNumb,
	 * gbPrice and picCoverUrl are all non-null and each equals the argument's value. A null in any
	 * of those five fields here gives false, even if the argument holds null there too. Every
	 * other field is ignored, so two items with gbid "g1" and equal other four fields still match
	 * when one has status 2 and the other 3.
	 */
	public boolean theSame(GroupPurchaseGoodModel groupPurchaseGoodModel){
		return groupPurchaseGoodModel != null &&
				this.gbid != null &&
                this.title != null &&
                this.sellNumb != null &&
                this.gbPrice != null &&
                this.picCoverUrl != null &&
                this.gbid.equals(groupPurchaseGoodModel.getGbid()) &&
                this.title.equals(groupPurchaseGoodModel.getTitle()) &&
                this.sellNumb.equals(groupPurchaseGoodModel.getSellNumb()) &&
                this.gbPrice.equals(groupPurchaseGoodModel.getGbPrice()) &&
                this.picCoverUrl.equals(groupPurchaseGoodModel.getPicCoverUrl());
    }
}
