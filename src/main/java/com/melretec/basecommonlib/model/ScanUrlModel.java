package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class ScanUrlModel implements Serializable {

    public ScanUrlModel() {
    }

    public ScanUrlModel(String url) {
        this.url = url;
    }

    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
