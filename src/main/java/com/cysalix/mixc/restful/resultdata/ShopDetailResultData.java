/*
 * Holds a shop's details: identifiers, name, phone, floor, pictures, type and purchase flags, and
 * lists of coupons, discounted goods, discount infos and events, plus an image-text description
 * and a favorite flag. Every getter returns its stored field as is except getShopFloor. That
 * method turns the stored floor code into a display name through ModuleModelDaoHelper, obtained
 * from DaoFactory, and falls back to the code. getShopFloorCode returns the raw code. Reading the
 * floor through getShopFloor therefore depends on the database helper, while every other getter is
 * plain field access.
 */
package com.cysalix.mixc.restful.resultdata;

import android.text.TextUtils;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.database.DaoFactory;
import com.cysalix.mixc.database.helper.ModuleModelDaoHelper;
import com.cysalix.mixc.model.BRBookInfoModel;
import com.cysalix.mixc.model.DisCountInfo;
import com.cysalix.mixc.model.GroupPurchaseGoodModel;
import com.cysalix.mixc.model.InfoDetailModel;
import com.cysalix.mixc.model.TicketModel;

import java.util.List;

/**
 * shop detail 的结果数据
 */
public class ShopDetailResultData extends BaseRestfulResultData {

	/**
	 * TYPE_ codes 1 to 4 cover shop info, tickets, goods and events. The type field is a plain int
	 * that setType stores without checking against them.
	 */
	public final static int TYPE_SHOP_INFO = 1;
	public final static int TYPE_SHOP_TICKET = 2;
	public final static int TYPE_SHOP_GOODS = 3;
	public final static int TYPE_SHOP_EVENT = 4;
	
	private BRBookInfoModel bookInfo;
	/**
	 * isCanBuyOrder and isFavorite are int flags, not booleans, so each reads 0 when never set.
	 */
	private int isCanBuyOrder;

	private int type;

	/**
	 * shopCode, itemNo and shopId are separate string identifiers, and none is derived from
	 * another here.
	 */
	private String shopCode;

	private String itemNo;

	private String shopId;

	private String shopTypeName;

	/**
	 * 店铺名称
	 */
	private String shopName;

	/**
	 * 店铺电话
	 */
	private String shopPhoneNumber;

	/**
	 * 店铺楼层
	 */
	private String shopFloor;

	/**
	 * 店铺图片
	 */
	private String shopPicture;

	private String shopBackgroundPic;
	
	/**
	 * coupons, discountGoodList, disCountInfos and eventList each hold the same list reference
	 * passed to their setter, and each is null until set.
	 */
	private List<TicketModel> coupons;
	
	private List<GroupPurchaseGoodModel> discountGoodList;

	private List<DisCountInfo> disCountInfos;

	private List<BaseMallEventResultData> eventList;

	private InfoDetailModel imageTextDescription;

	/**
	 * 是否收藏
	 */
	private int isFavorite;

	public BRBookInfoModel getBookInfo() {
		return bookInfo;
	}

	public void setBookInfo(BRBookInfoModel bookInfo) {
		this.bookInfo = bookInfo;
	}

	public int getIsCanBuyOrder() {
		return isCanBuyOrder;
	}

	public void setIsCanBuyOrder(int isCanBuyOrder) {
		this.isCanBuyOrder = isCanBuyOrder;
	}

	public String getItemNo() {
		return itemNo;
	}

	public void setItemNo(String itemNo) {
		this.itemNo = itemNo;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getShopTypeName() {
		return shopTypeName;
	}

	public void setShopTypeName(String shopTypeName) {
		this.shopTypeName = shopTypeName;
	}

	public List<TicketModel> getCoupons() {
		return coupons;
	}

	public void setCoupons(List<TicketModel> coupons) {
		this.coupons = coupons;
	}
	
	public void setDiscountGoodList(List<GroupPurchaseGoodModel> discountGoodList) {
		this.discountGoodList = discountGoodList;
	}

	public List<GroupPurchaseGoodModel> getDiscountGoodList() {
		return discountGoodList;
	}

	public int getIsFavorite() {
		return isFavorite;
	}

	public void setIsFavorite(int isFavorite) {
		this.isFavorite = isFavorite;
	}

	public List<DisCountInfo> getDisCountInfos() {
		return disCountInfos;
	}

	public void setDisCountInfos(List<DisCountInfo> disCountInfos) {
		this.disCountInfos = disCountInfos;
	}

	public List<BaseMallEventResultData> getEventList() {
		return eventList;
	}

	public void setEventList(List<BaseMallEventResultData> eventList) {
		this.eventList = eventList;
	}

	public InfoDetailModel getImageTextDescription() {
		return imageTextDescription;
	}

	public void setImageTextDescription(InfoDetailModel imageTextDescription) {
		this.imageTextDescription = imageTextDescription;
	}

	public String getShopBackgroundPic() {
		return shopBackgroundPic;
	}

	public void setShopBackgroundPic(String shopBackgroundPic) {
		this.shopBackgroundPic = shopBackgroundPic;
	}

	public String getShopCode() {
		return shopCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	/**
	 * Calls getTypeName on every read, with no caching, passing the fixed argument 2 with the
	 * stored code. TextUtils.isEmpty is true for null and for "", so either result returns the raw
	 * shopFloor instead. If getTypeName returns a name for the stored code, that name is returned.
	 * If shopFloor itself is null and no name comes back, the result is null.
	 */
	public String getShopFloor() {
		// Resolve the floor code to its display name, falling back to the raw code
		String name = DaoFactory.newInstance().createDaoHelper(ModuleModelDaoHelper.class).getTypeName(2, shopFloor);
		return TextUtils.isEmpty(name) ? shopFloor : name;
	}

	/**
	 * Skips the name lookup and returns exactly what setShopFloor stored. setShopFloor writes the
	 * same field that getShopFloor translates, so the value passed there should be the code, not a
	 * display name.
	 */
	public String getShopFloorCode() {
		return shopFloor;
	}

	public void setShopFloor(String shopFloor) {
		this.shopFloor = shopFloor;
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

	public String getShopPhoneNumber() {
		return shopPhoneNumber;
	}

	public void setShopPhoneNumber(String shopPhoneNumber) {
		this.shopPhoneNumber = shopPhoneNumber;
	}

	public String getShopPicture() {
		return shopPicture;
	}

	public void setShopPicture(String shopPicture) {
		this.shopPicture = shopPicture;
	}
}
