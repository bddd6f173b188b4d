package com.melretec.mixcflutter.model;

import java.io.Serializable;

/**
 * App版本信息Model
 */
public class AppPackageInfoModel implements Serializable {

    private String version;

    private String buildNumber;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setBuildNumber(String buildNumber) {
        this.buildNumber = buildNumber;
    }
}
