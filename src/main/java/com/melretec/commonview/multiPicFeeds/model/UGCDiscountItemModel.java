/*
 * Serializable holder for the text of one discount line, with a getter and a setter for its
 * content and nothing else.
 */
package com.melretec.commonview.multiPicFeeds.model;

import java.io.Serializable;

/**
 * One discount line of a post.
 */
public class UGCDiscountItemModel implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
