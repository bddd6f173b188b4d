/*
 * Read-mostly bean in which every field has a getter and only follow has a setter. The page can
 * therefore flip the follow state after a follow or unfollow while every other value stays as
 * received.
 */
package com.cysalix.mixc.ugc.model;

import java.io.Serializable;
import java.util.List;

/**
 * 创作者个人主页信息：创作者 id、昵称、头像、简介、位置、标签、点赞/关注/粉丝数、是否已关注、认证状态及认证的商场与店铺
 */
public class UGCUserPersonalModel implements Serializable {
    private String creatorId;
    private String name;
    private String avatar;
    private String profile;
    /** 位置，json 字符串 */
    private String location;
    private List<String> tags;
    private int likeCount;
    private int followCount;
    private int fansCount;
    private boolean follow;
    /** 认证状态，1 为已认证 */
    private int certificationStatus;
    private String projectNo;
    private String projectName;
    private String shopNo;
    private String shopName;

    public String getCreatorId() {
        return creatorId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getProfile() {
        return profile;
    }

    /**
     * Raw JSON text that is not decoded here; UGCLocationModel has the matching province and city
     * fields.
     */
    public String getLocation() {
        return location;
    }

    public List<String> getTags() {
        return tags;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public int getCertificationStatus() {
        return certificationStatus;
    }

    /**
     * The project and shop pairs name the certified mall and shop. They are not checked against
     * certificationStatus in this class.
     */
    public String getProjectNo() {
        return projectNo;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getShopNo() {
        return shopNo;
    }

    public String getShopName() {
        return shopName;
    }
}
