/*
 * Serializable row of the follow and fans lists. It holds the person's id, name, avatar, profile,
 * tags, post and fan counts, and whether the user follows them.
 */
package com.cysalix.mixc.ugc.activity.myfollow.model;

import java.io.Serializable;
import java.util.List;

/**
 * One creator or fan row of the follow and fans lists (gateway followFeed.pageCreator / pageFansMember).
 */
public class FollowFansModel implements Serializable {
    private String creatorId;
    private String name;
    private String avatar;
    private String profile;
    private List<String> tags;
    private int postCount;
    private int fansCount;
    private boolean follow;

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

    public List<String> getTags() {
        return tags;
    }

    public int getPostCount() {
        return postCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public boolean isFollow() {
        return follow;
    }

    /**
     * follow is the only field with a setter, so a row can flip its follow state in place while
     * every other value stays as it was built.
     */
    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
