/*
 * Serializable bundle of title, description, cover image url and mini-program settings.
 * ShareContentModel.createWechatProgramShare fills it from its own image url, title, text and
 * program model.
 */
package com.umeng.so.model;

import java.io.Serializable;

public class WechatShareProgramContainerModel implements Serializable {

    private  String title;
    private String  description;
    private String shareCoverUrl;
    /**
     * Holds the same object that the content model references, not a copy, so edits made through
     * either side show in both.
     */
    private WechatShareProgramModel programModel;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShareCoverUrl() {
        return shareCoverUrl;
    }

    public void setShareCoverUrl(String shareCoverUrl) {
        this.shareCoverUrl = shareCoverUrl;
    }

    public WechatShareProgramModel getProgramModel() {
        return programModel;
    }

    public void setProgramModel(WechatShareProgramModel programModel) {
        this.programModel = programModel;
    }
}
