package com.melretec.commonview.multiPicFeeds.model;

import java.io.Serializable;

/**
 * One tag sent with a post: the mall (type 0), shop (1), event (4) or goods (5) it names.
 */
public class UGCRequestTagItemModel implements Serializable {

    private String code;
    private String title;
    private int type;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
