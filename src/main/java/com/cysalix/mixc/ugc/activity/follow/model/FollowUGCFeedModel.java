/*
 * Serializable holder for a single follow count with a getter and setter.
 */
package com.cysalix.mixc.ugc.activity.follow.model;

import java.io.Serializable;

public class FollowUGCFeedModel implements Serializable {

    /**
     * Package-private and 0 until set.
     */
    int followCount;//关注数

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }
}
