/*
 * Serializable holder of one follow count, which FollowUGCConfigPresenter compares against zero to
 * report true or false to its view.
 */
package com.cysalix.mixc.ugc.activity.discoveryfollow.model;

import java.io.Serializable;

/**
 * 关注UGC feed信息model
 */

public class FollowUGCFeedModel implements Serializable {
    /**
     * 关注数量
     */
    int followCount;

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }
}
