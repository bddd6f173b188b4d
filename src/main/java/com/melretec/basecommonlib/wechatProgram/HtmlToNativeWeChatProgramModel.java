/*
 * Describes a program that an H5 page asks the app to open: its originalId, a path, separate
 * params, a pre-joined pathWithParams and an int type.
 */
package com.melretec.basecommonlib.wechatProgram;

/**
 * H5 页面要打开的微信小程序
 */
public class HtmlToNativeWeChatProgramModel {

    private String originalId;
    private String path;
    private String params;
    private String pathWithParams;
    /**
     * Only originalId and pathWithParams have setters, so only these two can be rewritten after
     * the object is filled. path, params and type keep the values they were given.
     */
    private int type;

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public String getPath() {
        return path;
    }

    public String getParams() {
        return params;
    }

    public String getPathWithParams() {
        return pathWithParams;
    }

    public void setPathWithParams(String pathWithParams) {
        this.pathWithParams = pathWithParams;
    }

    public int getType() {
        return type;
    }
}
