package com.ralvelix.members.bean;

/** detect's data: the scanned ID-card side as Base64 and its EXIF (JSON). */
public class IdCardOCRResultBean extends BaseBean {
    private String idcardImgData;
    private String exif;

    public String getIdcardImgData() {
        return idcardImgData;
    }

    public void setIdcardImgData(String idcardImgData) {
        this.idcardImgData = idcardImgData;
    }

    public String getExif() {
        return exif;
    }

    public void setExif(String exif) {
        this.exif = exif;
    }
}
