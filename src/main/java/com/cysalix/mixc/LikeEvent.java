package com.cysalix.mixc;

/**
 * Posted on the EventBus after a like request succeeds: the liked object, its type and the
 * action sent (1 unlike, 2 like, 3 remove).
 */
public class LikeEvent {

    private final String bizId;
    private final int bizType;
    private final int actionId;

    public LikeEvent(String bizId, int bizType, int actionId) {
        this.bizId = bizId;
        this.bizType = bizType;
        this.actionId = actionId;
    }

    public String getBizId() {
        return bizId;
    }

    public String getPostId() {
        return bizId;
    }

    public String getId() {
        return bizId;
    }

    public String getTargetId() {
        return bizId;
    }

    public int getBizType() {
        return bizType;
    }

    public int getActionId() {
        return actionId;
    }

    public int getAction() {
        return actionId;
    }

    public int getType() {
        return actionId;
    }
}
