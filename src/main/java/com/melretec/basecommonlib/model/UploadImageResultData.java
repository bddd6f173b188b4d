/*
 * Adds picture fields to the shared response base: an id and a URL for the picture, a URL for a
 * bigger version, and a picture group id. Every field is a string and stays null when it is not
 * set.
 */
package com.melretec.basecommonlib.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class UploadImageResultData extends BaseRestfulResultData {

    private String pictureId;
    private String pictureUrl;
    private String bigPictureUrl;
    private String pictureGroupId;

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getBigPictureUrl() {
        return bigPictureUrl;
    }

    public void setBigPictureUrl(String bigPictureUrl) {
        this.bigPictureUrl = bigPictureUrl;
    }

    public String getPictureGroupId() {
        return pictureGroupId;
    }

    public void setPictureGroupId(String pictureGroupId) {
        this.pictureGroupId = pictureGroupId;
    }
}
