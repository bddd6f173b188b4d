package com.cysalix.mixc;

/**
 * A flash sale's reminder changed on another page: type 11 cancelled, 12 set, for the sale gbId (with its new watch count, where the sender knows it).
 */
public class NotifyStateEvent {
    private final int type;
    private final String gbId;
    private String watchNum;

    public NotifyStateEvent(int type, String gbId) {
        this.type = type;
        this.gbId = gbId;
    }

    public NotifyStateEvent(int type, String gbId, String watchNum) {
        this(type, gbId);
        this.watchNum = watchNum;
    }

    public int getType() {
        return type;
    }

    public String getGbId() {
        return gbId;
    }

    public String getWatchNum() {
        return watchNum;
    }
}
