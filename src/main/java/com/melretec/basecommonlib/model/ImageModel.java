/*
 * Describes one image by group id, image id, thumbnail and large-picture urls, and a local file
 * path, plus a flag for deleting that local file after upload. The class only stores these values
 * and acts on none of them.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class ImageModel implements Serializable {
    private String pictureGroupId; //图片的分组Id
    private String pictureId;      //图片的Id
    private String pictureUrl;     //缩略图路径
    private String bigPictureUrl;  //大图路径
    private String sdFilePath;     //本地文件路径
    /**
     * needDeleteAfterUpload defaults to false, so the local file is marked for keeping unless a
     * caller sets the flag.
     */
    private boolean needDeleteAfterUpload = false;//上传成功后，是否需要删除本地文件

    public ImageModel() {

    }

    /**
     * This constructor fills only bigPictureUrl. pictureUrl stays null, so getPictureUrl returns
     * null for an image built this way.
     */
    public ImageModel(String pic) {
        bigPictureUrl = pic;
    }

    public String getPictureGroupId() {
        return pictureGroupId;
    }

    public void setPictureGroupId(String pictureGroupId) {
        this.pictureGroupId = pictureGroupId;
    }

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

    public String getSdFilePath() {
        return sdFilePath;
    }

    public void setSdFilePath(String sdFilePath) {
        this.sdFilePath = sdFilePath;
    }

    public boolean isNeedDeleteAfterUpload() {
        return needDeleteAfterUpload;
    }

    public void setNeedDeleteAfterUpload(boolean needDeleteAfterUpload) {
        this.needDeleteAfterUpload = needDeleteAfterUpload;
    }

    public String getBigPictureUrl() {
        return bigPictureUrl;
    }

    public void setBigPictureUrl(String picUrl) {
        this.bigPictureUrl = picUrl;
    }
}
