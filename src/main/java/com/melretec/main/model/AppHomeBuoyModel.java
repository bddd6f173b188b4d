/*
 * Read-only view of the home floating window settings: only getters are declared, and nothing in
 * this class assigns its four fields.
 */
package com.melretec.main.model;

/**
 * 首页浮窗配置
 */
public class AppHomeBuoyModel {
    /**
     * 浮窗id，为空时不显示浮窗
     */
    private String id;
    /**
     * 浮窗图片
     */
    private String iconUrl;
    /**
     * 浮窗名字
     */
    private String name;
    /**
     * 点击跳转链接
     */
    private String nativeURL;

    public String getId() {
        return id;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getNativeURL() {
        return nativeURL;
    }
}
