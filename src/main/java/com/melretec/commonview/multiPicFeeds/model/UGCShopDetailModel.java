/*
 * Holds a shop's detail for a post: mall and shop identifiers, floor, picture, link, type,
 * subtitle numbers, favorite count and favorite flag. The int favorite flag is read as a boolean
 * through judgeFavorite, and all other members are plain getters and setters. The favorite count
 * and flag are separate fields, so setting one never changes the other.
 */
package com.melretec.commonview.multiPicFeeds.model;

import java.io.Serializable;
import java.util.List;

public class UGCShopDetailModel implements Serializable {
    private int commentCount;
    /**
     * A long, so large counts fit; it is never recalculated from isFavorite.
     */
    private long favoriteCount;
    /**
     * Read as a boolean through judgeFavorite, where only 1 counts as a favorite.
     */
    private int isFavorite;
    private String mallName;
    private String mallNo;
    private String shopCode;
    private String shopFloor;
    private String shopId;
    private String shopName;
    private String shopPicture;

    /**
     * The numeric type and its display name are set on their own, so nothing keeps them
     * consistent.
     */
    private int shopType;
    private String shopTypeName;

    private String shopUrl;

    /**
     * A list of Integer values, not strings; it is stored and returned as the same reference, and
     * stays null until setSubTitles is called.
     */
    private List<Integer> subTitles;

    public long getFavoriteCount() {
        return favoriteCount;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public String getMallName() {
        return mallName;
    }

    public String getMallNo() {
        return mallNo;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getShopFloor() {
        return shopFloor;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopPicture() {
        return shopPicture;
    }

    public int getShopType() {
        return shopType;
    }

    public String getShopTypeName() {
        return shopTypeName;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public List<Integer> getSubTitles() {
        return subTitles;
    }

    /**
     * Returns true only for exactly 1; 0 or any other value gives false.
     */
    public boolean judgeFavorite() {
        return isFavorite == 1;
    }

    /**
     * Changes only the count; isFavorite is not touched, so a caller toggling the favorite must
     * set both.
     */
    public void setFavoriteCount(long favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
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

    public void setShopPicture(String shopPicture) {
        this.shopPicture = shopPicture;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public void setShopTypeName(String shopTypeName) {
        this.shopTypeName = shopTypeName;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public void setSubTitles(List<Integer> subTitles) {
        this.subTitles = subTitles;
    }
}
