/*
 * Holds the profile shown for a post's creator: avatar, name, id, follow state, follower and like
 * counts, shop name and number, and a certification status. The constant gives the status value
 * that means certified. Every field is read and written through plain getters and setters.
 */
package com.melretec.commonview.multiPicFeeds.model;

import java.io.Serializable;

public class UGCDetailCreatorInfoModel implements Serializable {
    // 0未认证  1已认证
    public static final int CERTIFICATION_STATUS_AUTH = 1;
    private String avatar;
    /**
     * Compared against CERTIFICATION_STATUS_AUTH to decide certification; this class never makes
     * that comparison, so the raw int is returned unchanged.
     */
    private int certificationStatus;
    private int certificationType;
    private String creatorId;
    /**
     * Its setter is named setFollow and its getter isFollow; false on a new instance.
     */
    private boolean isFollow;
    /**
     * Follower and like counts are ints that are never updated when isFollow changes.
     */
    private int followCount;
    private int likeCount;
    private String name;
    private String shopName;
    private String shopNo;

    public String getAvatar() {
        return avatar;
    }

    public int getCertificationStatus() {
        return certificationStatus;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getName() {
        return name;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopNo() {
        return shopNo;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCertificationStatus(int certificationStatus) {
        this.certificationStatus = certificationStatus;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }
}
