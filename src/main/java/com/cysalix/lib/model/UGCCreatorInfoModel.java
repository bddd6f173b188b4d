/*
 * Serializable, read-only snapshot of a creator profile: certification status, the shop and mall
 * it was certified under, and follow and fan counts. There are no setters, so the fields are
 * filled by reflection or deserialization and otherwise keep their 0 or null defaults.
 */
package com.cysalix.lib.model;

import java.io.Serializable;

/**
 * UGC 创作者信息（当前登录用户作为创作者的资料）
 */
public class UGCCreatorInfoModel implements Serializable {
    /**
     * 认证状态：1 已认证
     */
    private int certificationStatus;
    private String creatorId;
    private String shopNo;
    private String shopName;
    /**
     * 认证所属商场
     */
    private String projectNo;
    private String projectName;
    private int followCount;
    private int fansCount;

    /**
     * 认证以商场和店铺申请，认证通过即为认证店长
     */
    public boolean isCertifiedShopManager() {
        // Any status other than 1, including the default 0 when the field is absent, counts as not
        // certified.
        return certificationStatus == 1;
    }

    public int getCertificationStatus() {
        return certificationStatus;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getShopNo() {
        return shopNo;
    }

    public String getShopName() {
        return shopName;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getFansCount() {
        return fansCount;
    }
}
