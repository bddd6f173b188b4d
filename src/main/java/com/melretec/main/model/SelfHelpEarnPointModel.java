/*
 * Serializable bean holding two description/subtitle string pairs, one under the scanPoint prefix
 * and one under takePhotoPoint. Each field has a plain getter and setter, starts null, and is
 * neither validated nor derived from another.
 */
package com.melretec.main.model;

import java.io.Serializable;

public class SelfHelpEarnPointModel implements Serializable {
    /**
     * The four fields are independent; setting a description leaves its subtitle untouched.
     */
    private String scanPointDes;
    private String scanPointSubtitle;
    private String takePhotoPointDes;
    private String takePhotoPointSubtitle;

    public String getScanPointDes() {
        return scanPointDes;
    }

    public void setScanPointDes(String scanPointDes) {
        this.scanPointDes = scanPointDes;
    }

    public String getScanPointSubtitle() {
        return scanPointSubtitle;
    }

    public void setScanPointSubtitle(String scanPointSubtitle) {
        this.scanPointSubtitle = scanPointSubtitle;
    }

    public String getTakePhotoPointDes() {
        return takePhotoPointDes;
    }

    public void setTakePhotoPointDes(String takePhotoPointDes) {
        this.takePhotoPointDes = takePhotoPointDes;
    }

    public String getTakePhotoPointSubtitle() {
        return takePhotoPointSubtitle;
    }

    public void setTakePhotoPointSubtitle(String takePhotoPointSubtitle) {
        this.takePhotoPointSubtitle = takePhotoPointSubtitle;
    }
}
