/*
 * Holds the fields shared by shop listings, such as name, picture, floor, mall and discount data,
 * and is the base of BRShopModel. Nearly every accessor just stores or returns a field, but
 * getShopFloor turns the stored floor id into a display name through a database helper on each
 * call, falling back to the raw id. Discounts exist in two independent forms, a DisCountInfo list
 * and a flat string, and a checked flag tracks list selection.
 */
package com.cysalix.mixc.model;

import android.text.TextUtils;

import com.cysalix.mixc.database.DaoFactory;
import com.cysalix.mixc.database.helper.ModuleModelDaoHelper;

import java.io.Serializable;
import java.util.List;

public class BaseShopModel implements Serializable {
    private static final long serialVersionUID = 1L;
    // 商铺电话
    private String shopPhoneNumber;
    // shop_type_name
    private String shopTypeName;
    // discountInfo
    private List<DisCountInfo> disCountInfos;
    // 所选项的状态
    private boolean isChecked;
    // 商铺图片
    private String shopPicture;
    // 商铺名称
    private String shopName;
    // 商铺id
    private String shopId;
    // 商铺楼层
    private String shopFloor;
    // 购物中心编号
    private String mallNo;
    // 商户代号
    private String shopCode;

    /**
     * Flat text form of the discount data, filled by the full constructor; nothing here keeps it
     * in step with disCountInfos.
     */
    private String disCountInfoString;

    public String getShopPhoneNumber() {
        return shopPhoneNumber;
    }

    public void setShopPhoneNumber(String shopPhoneNumbers) {
        this.shopPhoneNumber = shopPhoneNumbers;
    }

    public String getShopTypeName() {
        return shopTypeName;
    }

    public void setShopTypeName(String shopTypeName) {
        this.shopTypeName = shopTypeName;
    }

    public List<DisCountInfo> getDisCountInfos() {
        return disCountInfos;
    }

    public void setDisCountInfos(List<DisCountInfo> disCountInfos) {
        this.disCountInfos = disCountInfos;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Sets the flag read by both isChecked and getIsChecked.
     */
    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getDisCountInfoString() {
        return disCountInfoString;
    }

    public void setDisCountInfoString(String disCountInfoString) {
        this.disCountInfoString = disCountInfoString;
    }

    public String getShopPicture() {
        return shopPicture;
    }

    public void setShopPicture(String shopPicture) {
        this.shopPicture = shopPicture;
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

    /**
     * 获取商铺楼层
     * 
     * @return 如果没有本地缓存通过shopfloor这个id获取的商铺，则返回默认shopfloor
     */
    public String getShopFloor() {
        // Asks ModuleModelDaoHelper for a name with the constant 2 and the stored id, so every
        // call performs one lookup.
        String shopFloorResult = DaoFactory.newInstance().createDaoHelper(ModuleModelDaoHelper.class)
                .getTypeName(2, shopFloor);
        // A null or empty result falls back to the stored value, e.g. id "3" with nothing cached
        // returns "3".
        return TextUtils.isEmpty(shopFloorResult) ? shopFloor : shopFloorResult;
    }

    public void setShopFloor(String shopFloor) {
        this.shopFloor = shopFloor;
    }

    public String getMallNo() {
        return mallNo;
    }

    public void setMallNo(String mallNo) {
        this.mallNo = mallNo;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    /**
     * Fills every field except disCountInfos and isChecked, which stay null and false.
     */
    public BaseShopModel(String mallNo, String shopFloor, String shopId, String shopName, String picture, String shopCode,
            String disCountInfoString, String shopTypeName, String shopPhoneNumbers) {
        this.mallNo = mallNo;
        this.shopFloor = shopFloor;
        this.shopId = shopId;
        this.shopName = shopName;
        this.shopPicture = picture;
        this.shopCode = shopCode;
        this.disCountInfoString = disCountInfoString;
        this.shopTypeName = shopTypeName;
        this.shopPhoneNumber = shopPhoneNumbers;
    }

    /**
     * Leaves all fields null or false; the implicit constructor of BRShopModel relies on it.
     */
    public BaseShopModel() {

    }

}
