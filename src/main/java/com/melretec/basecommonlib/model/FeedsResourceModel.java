/*
 * A serializable, getter-only card with an id, a link and action text; nothing here sets them, so
 * they stay null unless filled from outside.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

/**
 * 信息流中的运营卡片
 */
public class FeedsResourceModel implements Serializable {

    private String id;
    private String url;
    private String actionText;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getActionText() {
        return actionText;
    }
}
