/*
 * Stores one shop as a Room row in the BaseShopModel table, keyed by shopId, and carries the
 * shop's display data as a Serializable object. The nine-argument constructor fills the public
 * columns; the private fields marked @MemberMarker are filled only through their setters. Two
 * getters derive a value instead of returning a field as stored. getShopCode turns a missing code
 * into an empty string. getShopFloorExt asks ModuleModelDaoHelper for a display name of the floor
 * and falls back to the raw floor value.
 */
package com.melretec.basecommonlib.model;

import android.text.TextUtils;

import androidx.room.PrimaryKey;
import androidx.room.Entity;
import com.cysalix.mixc.MemberMarker;
import androidx.annotation.NonNull;
import com.melretec.basecommonlib.database.helper.ModuleModelDaoHelper;

import java.io.Serializable;
import java.util.List;

/**
 * 数据库存一条店铺的数据
 */
@Entity(tableName = "BaseShopModel")
public class BaseShopModel implements Serializable {
    /**
     * Kept fixed so instances serialized earlier can still be read after edits that keep the class
     * compatible; changing it makes those older forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    @NonNull
    @PrimaryKey
    public String shopId; // 店铺号id

    @MemberMarker
    public BaseShopModel(String mallNo, String shopFloor, String shopId, String shopName, String shopPicture, String shopCode, String disCountInfoString, String shopTypeName, String shopPhoneNumber) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.mallNo = mallNo;
        this.shopPicture = shopPicture;
        this.shopPhoneNumber = shopPhoneNumber;
        this.shopFloor = shopFloor;
        this.shopCode = shopCode;
        this.shopTypeName = shopTypeName;
        this.disCountInfoString = disCountInfoString;
    }

    /**
     * Leaves every field at its default, including shopId, which must then be set through
     * setShopId before storing.
     */
    public BaseShopModel() {
    }

    public String shopName; // 店铺名称

    public String shopPicture; // 店铺图片

    public String shopCode; // 店铺号 非ID

    public String disCountInfoString; // 优惠信息

    public String shopTypeName; // 页面展示用的类型名

    /**
     * Raw floor value; getShopFloorExt uses it both as the lookup key and as the fallback display
     * text.
     */
    public String shopFloor;

    public String mallNo;

    public String shopPhoneNumber;

    /**
     * Read by both getIsChecked and isChecked, which return the same value.
     */
    @MemberMarker
    private boolean isChecked; // 是否选中

    @MemberMarker
    private String shopLabel; //店铺标签

    @MemberMarker
    private List<DisCountInfo> disCountInfos;

    @MemberMarker
    private String labelUrl; // 店铺标签图片url

    @MemberMarker
    private List<Integer> shopMkToolList; // 店铺工具包

    @MemberMarker
    private String shopFirstLetter; // 店铺名称首字母

    @MemberMarker
    private String mallName;

    @MemberMarker
    private PostInfoModel postBriefInfo;

    @MemberMarker
    private List<String> shopCategoryList;// 品类名称信息

    @MemberMarker
    private List<TipMode> tips;// 便民设施信息

    public String getDisCountInfoString() {
        return disCountInfoString;
    }

    public List<DisCountInfo> getDisCountInfos() {
        return disCountInfos;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public String getMallName() {
        return mallName;
    }

    public String getMallNo() {
        return mallNo;
    }

    public PostInfoModel getPostBriefInfo() {
        return postBriefInfo;
    }

    public List<String> getShopCategoryList() {
        return shopCategoryList;
    }

    /**
     * Unlike the other getters, returns "" for a null or empty code, so callers always get a
     * non-null string.
     */
    public String getShopCode() {
        return TextUtils.isEmpty(shopCode) ? "" : shopCode;
    }

    public String getShopFirstLetter() {
        return shopFirstLetter;
    }

    /**
     * Looks the floor up with type 2 through ModuleModelDaoHelper.newInstance() on every call; the
     * result is not cached in this object.
     */
    public String getShopFloorExt() {
        String shopFloorExt = ModuleModelDaoHelper.newInstance().getTypeName(2, shopFloor);
        // No display name was found: for example, shopFloor "3F" with no match returns "3F", while
        // a null or empty shopFloor returns "" rather than null.
        if (TextUtils.isEmpty(shopFloorExt)) {
            if (TextUtils.isEmpty(shopFloor)) {
                return "";
            } else {
                shopFloorExt = shopFloor;
            }
        }
        return shopFloorExt;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopLabel() {
        return shopLabel;
    }

    /**
     * List getters return the stored list itself, so a caller that changes it changes this shop.
     */
    public List<Integer> getShopMkToolList() {
        return shopMkToolList;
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
        return shopTypeName;
    }

    public List<TipMode> getTips() {
        return tips;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setDisCountInfoString(String disCountInfoString) {
        this.disCountInfoString = disCountInfoString;
    }

    public void setDisCountInfos(List<DisCountInfo> disCountInfos) {
        this.disCountInfos = disCountInfos;
    }

    public void setIsChecked(boolean checked) {
        isChecked = checked;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public void setMallNo(String mallNo) {
        this.mallNo = mallNo;
    }

    public void setPostBriefInfo(PostInfoModel postBriefInfo) {
        this.postBriefInfo = postBriefInfo;
    }

    public void setShopCategoryList(List<String> shopCategoryList) {
        this.shopCategoryList = shopCategoryList;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setShopFirstLetter(String shopFirstLetter) {
        this.shopFirstLetter = shopFirstLetter;
    }

    public void setShopFloor(String shopFloor) {
        this.shopFloor = shopFloor;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopLabel(String shopLabel) {
        this.shopLabel = shopLabel;
    }

    public void setShopMkToolList(List<Integer> shopMkToolList) {
        this.shopMkToolList = shopMkToolList;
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

    public void setTips(List<TipMode> tips) {
        this.tips = tips;
    }
}
