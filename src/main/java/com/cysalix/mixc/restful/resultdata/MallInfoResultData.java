/*
 * Holds mall-wide settings: name and photo, card levels, whether an electronic card exists, lists
 * for filtering shops and gifts by type, floor and category, and the Wi-Fi name, tips and BSSID.
 * It also holds discovery and market function modules, parking services and two display flags.
 * Every member only stores or returns a value.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.model.CardModel;
import com.cysalix.mixc.model.FunctionModuleModel;
import com.cysalix.mixc.model.ModuleModel;

import java.util.List;

public class MallInfoResultData extends BaseRestfulResultData {
	/**
	 * These two parking service labels are Chinese text; any code matching them against strings
	 * must use equals and the exact characters, since one differing character means no match.
	 */
	public static final String PARK_SERVICE_PARK_SERVICE = "代泊服务";
	public static final String PARK_SERVICE_PARK_PAY = "寻车缴费";

	private String mallName;
	private String mallPhotoUrl;
	private List<CardModel> cardLevels;
	/**
	 * An int flag, not a boolean, that defaults to 0 when the response does not set it.
	 */
	private int hasElectronicCard;
	/**
	 * shopTypeList, shopFloorList, giftTypeList and operateCategoryList all use ModuleModel
	 * elements, so only the list a value came from tells them apart.
	 */
	private List<ModuleModel> shopTypeList;
	private List<ModuleModel> shopFloorList;
	private List<ModuleModel> giftTypeList;
	private String wifiName;
	private String wifiTips;
	/**
	 * The Wi-Fi values are plain strings; nothing here checks the BSSID format.
	 */
	private String wifiBssid;
	private List<ModuleModel> operateCategoryList;
	private List<FunctionModuleModel> discoveryModule;
	private List<FunctionModuleModel> marketModule;
    /**
     * Holds service names as raw strings, the same type as the PARK_SERVICE constants above.
     */
    private List<String> parkServices;
    private int userCodeEnable;	// 是否需要展码(0：否，1：是)
    /**
     * Also an int defaulting to 0, so a response without this field reads the same as one that
     * sends 0.
     */
    private int hasNewGift;	// 是否有新人专区礼品

    public int getHasNewGift() {
        return hasNewGift;
    }

    public void setHasNewGift(int hasNewGift) {
        this.hasNewGift = hasNewGift;
    }

    public int getUserCodeEnable() {
        return userCodeEnable;
    }

    public void setUserCodeEnable(int userCodeEnable) {
        this.userCodeEnable = userCodeEnable;
    }

    public List<FunctionModuleModel> getDiscoveryModule() {
		return discoveryModule;
	}

	public void setDiscoveryModule(List<FunctionModuleModel> discoveryModule) {
		this.discoveryModule = discoveryModule;
	}

	public List<FunctionModuleModel> getMarketModule() {
		return marketModule;
	}

	public void setMarketModule(List<FunctionModuleModel> marketModule) {
		this.marketModule = marketModule;
	}

	public List<String> getParkServices() {
		return parkServices;
	}

	public void setParkServices(List<String> parkServices) {
		this.parkServices = parkServices;
	}

	public List<ModuleModel> getOperateCategoryList() {
		return operateCategoryList;
	}

	public void setOperateCategoryList(List<ModuleModel> operateCategoryList) {
		this.operateCategoryList = operateCategoryList;
	}

	public String getWifiBssid() {
		return wifiBssid;
	}

	public void setWifiBssid(String wifiBssid) {
		this.wifiBssid = wifiBssid;
	}

	public String getWifiTips() {
		return wifiTips;
	}

	public void setWifiTips(String wifiTips) {
		this.wifiTips = wifiTips;
	}

	public String getWifiName() {
		return wifiName;
	}

	public void setWifiName(String wifiName) {
		this.wifiName = wifiName;
	}

	public List<ModuleModel> getGiftTypeList() {
		return giftTypeList;
	}

	public void setGiftTypeList(List<ModuleModel> giftTypeList) {
		this.giftTypeList = giftTypeList;
	}

	public List<ModuleModel> getShopFloorList() {
		return shopFloorList;
	}

	public void setShopFloorList(List<ModuleModel> shopFloorList) {
		this.shopFloorList = shopFloorList;
	}

	public List<ModuleModel> getShopTypeList() {
		return shopTypeList;
	}

	public void setShopTypeList(List<ModuleModel> shopTypeList) {
		this.shopTypeList = shopTypeList;
	}

	public String getMallName() {
		return mallName;
	}

	public void setMallName(String mallName) {
		this.mallName = mallName;
	}

	public String getMallPhotoUrl() {
		return mallPhotoUrl;
	}

	public void setMallPhotoUrl(String mallPhotoUrl) {
		this.mallPhotoUrl = mallPhotoUrl;
	}

	public List<CardModel> getCardLevels() {
		return cardLevels;
	}

	public void setCardLevels(List<CardModel> cardLevels) {
		this.cardLevels = cardLevels;
	}

	public int getHasElectronicCard() {
		return hasElectronicCard;
	}

	public void setHasElectronicCard(int hasElectronicCard) {
		this.hasElectronicCard = hasElectronicCard;
	}

}
