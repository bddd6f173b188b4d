/*
 * Base for list items that feed CC statistics. Four getCCParm hooks return "" unless a subclass
 * overrides them, and CCParmItemType is a public int (default 0) with a getter and setter.
 */
package com.melretec.basecommonlib.model;

public class ListItemModule {
    /**
     * Returning "" means a subclass that does not override these hooks still yields non-null
     * strings.
     */
    public String getCCParmIdentify() {
        return "";
    }

    public String getCCParmTitle() {
        return "";
    }

    public String getCCParmPicUrl() {
        return "";
    }

    public String getCCParmClickUrl() {
        return "";
    }

    public int getCCParmItemType() {
        return CCParmItemType;
    }

    public void setCCParmItemType(int CCParmItemType) {
        this.CCParmItemType = CCParmItemType;
    }

    //=========================================CC统计
    public int CCParmItemType;
}
