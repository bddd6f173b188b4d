/*
 * Holds an avatar and a title as plain strings; both stay null until set, and nothing here checks
 * them.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class PostInfoModel implements Serializable {

    private String avatar;
    private String title;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
