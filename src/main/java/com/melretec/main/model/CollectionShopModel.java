/*
 * Describes a shop in a collection list on top of BaseCollectionModel. Most accessors store and
 * return strings unchanged, but getShopFloor turns the stored floor code into a display name
 * through ModuleModelDaoHelper, getShopFloorCode gives the raw code, and getShopTypeName never
 * returns null.
 */
package com.melretec.main.model;

import android.text.TextUtils;

import com.melretec.basecommonlib.database.helper.ModuleModelDaoHelper;
import com.melretec.basecommonlib.model.BaseCollectionModel;

public class CollectionShopModel extends BaseCollectionModel {
    private String mallNo;
    private String shopCode;
    private String shopFloor;
    private String shopId;
    private String shopName;
    private String shopPhoneNumber;
    private String shopPicture;
    private String shopTypeName;

    public String getMallNo() {
        return mallNo;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getShopFloor() {
        // Runs the lookup with first argument 2 on every call, with no caching here, so each read
        // of the floor costs a helper call.
        String floorName = ModuleModelDaoHelper.newInstance().getTypeName(2, shopFloor);
        // Falls back to the raw code when the lookup yields null or empty, so a code with no
        // stored name is shown as the code itself.
        return TextUtils.isEmpty(floorName) ? shopFloor : floorName;
    }

    /**
     * 楼层Code
     */
    public String getShopFloorCode() {
        // Skips the lookup that getShopFloor performs, for callers that need the code rather than
        // its display name.
        return shopFloor;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopPhoneNumber() {
        return shopPhoneNumber;
    }

    public String getShopPicture() {
        return shopPicture;
    }

    public String getShopTypeName() {
        // Turns null into an empty string so callers can put the result straight into text without
        // a null check.
        return TextUtils.isEmpty(shopTypeName) ? "" : shopTypeName;
    }

    public void setMallNo(String mallNo) {
        this.mallNo = mallNo;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setShopFloor(String shopFloor) {
        this.shopFloor = shopFloor;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopPhoneNumber(String shopPhoneNumber) {
        this.shopPhoneNumber = shopPhoneNumber;
    }

    public void setShopPicture(String shopPicture) {
        this.shopPicture = shopPicture;
    }

    public void setShopTypeName(String shopTypeName) {
        this.shopTypeName = shopTypeName;
    }
}
