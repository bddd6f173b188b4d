package com.melretec.commonview.multiPicFeeds.model;

import java.io.Serializable;

/**
 * A tag (topic) of a post: its code, title and type, and whether it is chosen.
 */
public class UGCTagItemModel implements Serializable {

    private String code;
    private String title;
    private int type;
    private boolean selected;

    public UGCTagItemModel() {
    }

    /** A tag that is only a title (a creator's own tags). */
    public UGCTagItemModel(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
