/*
 * Serializable set of mini-program share settings: user name, web page url, path, share-ticket
 * value and program type. ShareContentModel passes it by reference into
 * WechatShareProgramContainerModel.
 */
package com.umeng.so.model;

import java.io.Serializable;

public class WechatShareProgramModel implements Serializable{

    private String userName;
    private String webpageUrl;
    private String path;
    /**
     * Stored as a String, not a boolean; nothing here parses it.
     */
    private String withShareTicket;
    private int miniprogramType = 0; //小程序类型，默认为0

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getWithShareTicket() {
        return withShareTicket;
    }

    public void setWithShareTicket(String withShareTicket) {
        this.withShareTicket = withShareTicket;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }

    public void setMiniprogramType(int miniprogramType) {
        this.miniprogramType = miniprogramType;
    }
}
