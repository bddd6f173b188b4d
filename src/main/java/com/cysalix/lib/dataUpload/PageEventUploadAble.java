package com.cysalix.lib.dataUpload;

/**
 * 可上报页面事件（enter/level）的页面
 */
public interface PageEventUploadAble {

    /**
     * 当前是否上报页面事件
     */
    boolean canUploadPageEvent();

    /**
     * 忽略下一次页面事件的上报（App 从后台回到该页面时调用）
     */
    void setIgnoreUploadTime();
}
