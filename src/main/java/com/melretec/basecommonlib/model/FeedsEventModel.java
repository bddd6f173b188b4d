/*
 * A serializable, getter-only card with an id, name and link; nothing here sets them, so they stay
 * null unless filled from outside.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

/**
 * 信息流中的活动卡片
 */
public class FeedsEventModel implements Serializable {

    private String eventId;
    private String name;
    private String url;

    public String getEventId() {
        return eventId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
