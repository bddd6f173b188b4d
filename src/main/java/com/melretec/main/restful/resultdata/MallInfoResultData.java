/*
 * Carries the mall configuration returned by a request: on top of what BaseMallInfoModel holds, it
 * adds option lists (place, gift, cuisine, floor, operating and shop categories), membership card
 * levels, floor and space data, supported pay types, parking services, navigation settings, the
 * discover, mine and market function modules, and a forced-login popup. There is no logic; every
 * private field is reached only through a plain getter or setter, and none is initialised, so any
 * list or object left unset reads as null rather than empty. The two constants are the string
 * values that parkServices is expected to hold.
 */
package com.melretec.main.restful.resultdata;

import com.melretec.basecommonlib.model.BaseMallInfoModel;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.basecommonlib.model.ShopMapNavigateModel;
import com.melretec.basecommonlib.model.SpaceFloorModel;
import com.melretec.main.model.CardModel;
import com.melretec.main.model.FunctionModuleModel;
import com.util.pay.model.PayTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城信息
 */
public class MallInfoResultData extends BaseMallInfoModel {

    /**
     * 寻车缴费
     */
    public static final String PARK_SERVICE_PARK_PAY = "寻车缴费";
    /**
     * 代泊服务
     */
    public static final String PARK_SERVICE_PARK_SERVICE = "代泊服务";

    /**
     * Null when unset; callers should check before iterating, as with every list here.
     */
    private List<ModuleModel> shopCategoryList;//可选的场所种类

    private List<ModuleModel> giftTypeList;
    private List<CardModel> cardLevels;
    /**
     * Public, with no getter or setter, so callers read and write it directly, unlike most of the
     * other fields.
     */
    public List<SpaceFloorModel> shopSpaceList;//楼层信息

    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList, not any
     * List.
     */
    private ArrayList<PayTypeModel> payTypeList;// 支持的支付方式

    private List<ModuleModel> cuisinesList;//菜系
    /**
     * 停车服务  值：{@link #PARK_SERVICE_PARK_PAY}  {@link #PARK_SERVICE_PARK_SERVICE}
     */
    private List<String> parkServices;//停车服务
    /**
     * Public int with no accessors; nothing shown here gives its values a meaning, and it defaults
     * to 0.
     */
    public int hasShopSpace;//商铺有无空间

    private List<ModuleModel> shopFloorList;
    private List<ModuleModel> operateCategoryList;//经营品类
    private List<ModuleModel> shopTypeList;
    private ShopMapNavigateModel navigate;

    /**
     * The getter is isShowSearchIcon and the setter is setShowSearchIcon; it defaults to false
     * when never set.
     */
    private boolean isShowSearchIcon;
    private List<FunctionModuleModel> discoveryModule;//发现模块
    private List<FunctionModuleModel> mineModule;//我的模块
    private List<FunctionModuleModel> marketModule;//市场模块

    /**
     * ForceLoginModel has no import, so it resolves to a type in this same package.
     */
    private ForceLoginModel forcedPopUp;

    public List<CardModel> getCardLevels() {
        return cardLevels;
    }

    public List<ModuleModel> getCuisinesList() {
        return cuisinesList;
    }

    public List<FunctionModuleModel> getDiscoveryModule() {
        return discoveryModule;
    }

    public ForceLoginModel getForcedPopUp() {
        return forcedPopUp;
    }

    public List<ModuleModel> getGiftTypeList() {
        return giftTypeList;
    }

    public List<FunctionModuleModel> getMarketModule() {
        return marketModule;
    }

    public List<FunctionModuleModel> getMineModule() {
        return mineModule;
    }

    public ShopMapNavigateModel getNavigate() {
        return navigate;
    }

    public List<ModuleModel> getOperateCategoryList() {
        return operateCategoryList;
    }

    /**
     * Only the list is returned; its entries are not checked against the two constants.
     */
    public List<String> getParkServices() {
        return parkServices;
    }

    public ArrayList<PayTypeModel> getPayTypeList() {
        return payTypeList;
    }

    public List<ModuleModel> getShopCategoryList() {
        return shopCategoryList;
    }

    public List<ModuleModel> getShopFloorList() {
        return shopFloorList;
    }

    public List<ModuleModel> getShopTypeList() {
        return shopTypeList;
    }

    public boolean isShowSearchIcon() {
        return isShowSearchIcon;
    }

    public void setCardLevels(List<CardModel> cardLevels) {
        this.cardLevels = cardLevels;
    }

    public void setCuisinesList(List<ModuleModel> cuisinesList) {
        this.cuisinesList = cuisinesList;
    }

    public void setDiscoveryModule(List<FunctionModuleModel> discoveryModule) {
        this.discoveryModule = discoveryModule;
    }

    public void setForcedPopUp(ForceLoginModel forcedPopUp) {
        this.forcedPopUp = forcedPopUp;
    }

    public void setGiftTypeList(List<ModuleModel> giftTypeList) {
        this.giftTypeList = giftTypeList;
    }

    public void setMarketModule(List<FunctionModuleModel> marketModule) {
        this.marketModule = marketModule;
    }

    public void setMineModule(List<FunctionModuleModel> mineModule) {
        this.mineModule = mineModule;
    }

    public void setNavigate(ShopMapNavigateModel navigate) {
        this.navigate = navigate;
    }

    public void setOperateCategoryList(List<ModuleModel> operateCategoryList) {
        this.operateCategoryList = operateCategoryList;
    }

    public void setParkServices(List<String> parkServices) {
        this.parkServices = parkServices;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show here.
     */
    public void setPayTypeList(ArrayList<PayTypeModel> payTypeList) {
        this.payTypeList = payTypeList;
    }

    public void setShopCategoryList(List<ModuleModel> shopCategoryList) {
        this.shopCategoryList = shopCategoryList;
    }

    public void setShopFloorList(List<ModuleModel> shopFloorList) {
        this.shopFloorList = shopFloorList;
    }

    public void setShopTypeList(List<ModuleModel> shopTypeList) {
        this.shopTypeList = shopTypeList;
    }

    public void setShowSearchIcon(boolean showSearchIcon) {
        isShowSearchIcon = showSearchIcon;
    }
}
