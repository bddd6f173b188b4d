package com.selsaria.pictureselector.model;

import java.io.Serializable;

/**
 * Optional look of the gallery pages, passed in the launch intent. -1 means no drawable set.
 */
public class PhotoParam implements Serializable {

    private int photoHolderResId = -1;
    private int photoFailResId = -1;

    public int getPhotoHolderResId() {
        return photoHolderResId;
    }

    public void setPhotoHolderResId(int photoHolderResId) {
        this.photoHolderResId = photoHolderResId;
    }

    public int getPhotoFailResId() {
        return photoFailResId;
    }

    public void setPhotoFailResId(int photoFailResId) {
        this.photoFailResId = photoFailResId;
    }
}
