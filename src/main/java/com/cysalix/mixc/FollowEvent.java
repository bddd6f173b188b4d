package com.cysalix.mixc;

/**
 * Posted on the event bus when a creator is followed (state 1) or unfollowed (state 2).
 */
public class FollowEvent {
    private final String creatorId;
    private final int followState;

    public FollowEvent(String creatorId, int followState) {
        this.creatorId = creatorId;
        this.followState = followState;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public int getFollowState() {
        return followState;
    }
}
