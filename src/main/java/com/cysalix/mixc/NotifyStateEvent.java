package com.cysalix.mixc;

/**
 * A flash sale's reminder changed on another page: type 11 cancelled, 12 set, for the sale gbId.
 */
public class NotifyStateEvent {
    private final int type;
    private final String gbId;

    public NotifyStateEvent(int type, String gbId) {
        this.type = type;
        this.gbId = gbId;
    }

    public int getType() {
        return type;
    }

    public String getGbId() {
        return gbId;
    }
}
