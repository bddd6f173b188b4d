package com.melretec.main.model;

import java.io.Serializable;

/**
 * 首页弹窗（v1/popup 的一项）。bizType：1 活动弹窗，2 升级弹窗，3 营销弹窗，4 图片弹窗，5 协议弹窗
 */
public class PopDialogInfo implements Serializable {

    private String popupID;
    private String popupRecordId;
    private String bizID;
    private int bizType;
    private String name;
    private String imageURL;
    private String nativeURL;
    /** 0 不可关闭 */
    private int canClose;

    public String getPopupID() {
        return popupID;
    }

    public String getPopupRecordId() {
        return popupRecordId;
    }

    public String getBizID() {
        return bizID;
    }

    public int getBizType() {
        return bizType;
    }

    public String getName() {
        return name;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getNativeURL() {
        return nativeURL;
    }

    public int getCanClose() {
        return canClose;
    }
}
