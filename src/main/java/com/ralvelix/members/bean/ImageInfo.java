package com.ralvelix.members.bean;

/** A compressed photo: JPEG as Base64, its size in bytes, its EXIF (JSON). */
public class ImageInfo extends BaseBean {
    private String base64String;
    private int size;
    private String exif;

    public String getBase64String() {
        return base64String;
    }

    public void setBase64String(String base64String) {
        this.base64String = base64String;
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
