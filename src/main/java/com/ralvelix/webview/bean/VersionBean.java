/*
 * Plain holder of the app's version name and numeric version code, set and read through its
 * accessors, with no checks on the values.
 */
package com.ralvelix.webview.bean;

/** getAppVersion's data. */
public class VersionBean {
    private String versionName;
    private int verCode;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVerCode() {
        return verCode;
    }

    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }
}
