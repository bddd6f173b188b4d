/*
 * Builds a serializable pair, a content title and a comma-joined string of tag titles, from a
 * UGCDetailModel.
 */
package com.cysalix.mixc.ugc.model;

import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.commonview.multiPicFeeds.model.UGCTagItemModel;

import java.io.Serializable;
import java.util.List;

public class AdditionalInformationModel implements Serializable {
    String contentTitle;
    String tags;


    public static AdditionalInformationModel getReportRequestModel(UGCDetailModel detailModel) {
        AdditionalInformationModel requestModel = new AdditionalInformationModel();
        // A null detail yields a model whose title and tags are both null.
        if (detailModel == null) {
            return requestModel;
        }
        requestModel.setContentTitle(detailModel.getTitle());
        List<UGCTagItemModel> tags = detailModel.getMemberTags();
        // With no tags, tags becomes "" rather than null.
        if (tags == null || tags.isEmpty()) {
            requestModel.setTags("");
        } else {
            StringBuffer buffer = new StringBuffer();
            for (int index = 0; index < tags.size(); index++) {
                UGCTagItemModel tag = tags.get(index);
                buffer.append(tag.getTitle());
                // A comma goes between titles but not after the last one, so tags A, B, C give
                // "A,B,C".
                if (index != tags.size() - 1) {
                    buffer.append(",");
                }
            }
            requestModel.setTags(buffer.toString());
        }
        return requestModel;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getTags() {
        return tags;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
