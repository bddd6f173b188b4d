package com.ralvelix.members.bean;

/** takePhotos' data: the photo as Base64 JPEG, its size in bytes and its EXIF (JSON). */
public class GetPhotosResultBean extends BaseBean {
    private String pictureData;
    private int size;
    private String exif;

    public String getPictureData() {
        return pictureData;
    }

    public void setPictureData(String pictureData) {
        this.pictureData = pictureData;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getExif() {
        return exif;
    }

    public void setExif(String exif) {
        this.exif = exif;
    }
}
