/*
 * One shop, the type that IdeaClassModel nests: its identity, name, category and type, floor,
 * phone, picture and slogan, all strings behind getter and setter pairs. It is Serializable so it
 * can travel inside serialized objects. Every field must stay Serializable for that, which String
 * satisfies.
 */
package com.melretec.mixcevent.model;

import java.io.Serializable;

public class IdeaShopInfoModel implements Serializable {
    /**
     * 分类名称
     */
    private String shopCategoryName;
    /**
     * 店铺编码
     */
    private String shopCode;
    /**
     * 楼层
     */
    private String shopFloor;
    /**
     * 店铺id
     */
    private String shopId;
    /**
     * 店铺名称
     */
    private String shopName;
    /**
     * 联系电话
     */
    private String shopPhoneNumber;
    /**
     * 店铺图片
     */
    private String shopPicture;
    /**
     * slogan
     */
    private String shopSlogan;
    /**
     * 店铺类型
     */
    private String shopType;
    /**
     * 类型名称
     */
    private String shopTypeName;

    /**
     * shopCategoryName and shopTypeName are display names, while shopType holds the type itself.
     * Each is set separately, so nothing here keeps a name in step with its type.
     */
    public String getShopCategoryName() {
        return shopCategoryName;
    }

    public String getShopCode() {
        return shopCode;
    }

    /**
     * A string, not a number, so any ordering of floors compares text: "10" sorts before "2".
     */
    public String getShopFloor() {
        return shopFloor;
    }

    /**
     * shopId and shopCode are distinct identifiers; nothing here derives one from the other.
     */
    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    /**
     * Returned exactly as stored, with no formatting or validation of the number.
     */
    public String getShopPhoneNumber() {
        return shopPhoneNumber;
    }

    public String getShopPicture() {
        return shopPicture;
    }

    public String getShopSlogan() {
        return shopSlogan;
    }

    public String getShopType() {
        return shopType;
    }

    public String getShopTypeName() {
        return shopTypeName;
    }

    public void setShopCategoryName(String shopCategoryName) {
        this.shopCategoryName = shopCategoryName;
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

    public void setShopSlogan(String shopSlogan) {
        this.shopSlogan = shopSlogan;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public void setShopTypeName(String shopTypeName) {
        this.shopTypeName = shopTypeName;
    }
}
