/*
 * Holds the fields of one picture record: group, URL, business type and id, picture id, batch
 * number and order. The fields are public and each has a plain getter and setter, so values can
 * also be read or written directly. No method checks or changes a value; what is stored is what is
 * returned.
 */
package com.cysalix.mixc;

public class PictureInfo {

    public String pictureGroupId;
    public String pictureUrl;
    public String businessType;
    public String businessId;
    public String pictureId;
    public int batchNo;
    /**
     * Starts at -1 rather than Java's default 0, unlike batchNo, which starts at 0. It stays -1
     * until setOrderBy or a direct write changes it.
     */
    public int orderBy = -1;

    /**
     * Returns the stored int unchanged, with no range check.
     */
    public int getBatchNo() {
        return batchNo;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public String getPictureGroupId() {
        return pictureGroupId;
    }

    public String getPictureId() {
        return pictureId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setBatchNo(int batchNo) {
        this.batchNo = batchNo;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public void setPictureGroupId(String pictureGroupId) {
        this.pictureGroupId = pictureGroupId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
