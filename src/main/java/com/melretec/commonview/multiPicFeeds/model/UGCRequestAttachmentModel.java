package com.melretec.commonview.multiPicFeeds.model;

import java.io.Serializable;

/**
 * One attachment of a post: its url, its type, whether it is the cover and its position.
 */
public class UGCRequestAttachmentModel implements Serializable {

    private String url;
    private int type;
    private int frontCover;
    private int indexNo;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 0 is a picture.
     */
    public int getType() {
        return type;
    }

    public int getFrontCover() {
        return frontCover;
    }

    public void setFrontCover(int frontCover) {
        this.frontCover = frontCover;
    }

    public int getIndexNo() {
        return indexNo;
    }

    public void setIndexNo(int indexNo) {
        this.indexNo = indexNo;
    }
}
