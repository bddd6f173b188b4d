/*
 * Serializable holder that pairs a recommended post's attachment list with its creator's info. It
 * exposes both through plain getters and setters and adds no logic of its own.
 */
package com.cysalix.mixc.ugc.model;

import com.melretec.commonview.multiPicFeeds.model.UGCRequestAttachmentModel;

import java.io.Serializable;
import java.util.List;

public class UGCRecommendModel implements Serializable {

    private List<UGCRequestAttachmentModel> attachments;

    private UGCUserPersonalModel creatorInfo;

    public List<UGCRequestAttachmentModel> getAttachments() {
        return attachments;
    }

    public UGCUserPersonalModel getCreatorInfo() {
        return creatorInfo;
    }

    public void setAttachments(List<UGCRequestAttachmentModel> attachments) {
        this.attachments = attachments;
    }

    public void setCreatorInfo(UGCUserPersonalModel creatorInfo) {
        this.creatorInfo = creatorInfo;
    }
}
