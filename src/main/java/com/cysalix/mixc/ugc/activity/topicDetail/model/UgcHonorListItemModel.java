package com.cysalix.mixc.ugc.activity.topicDetail.model;

import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;

/**
 * A post of a topic's honour list (gateway topics.getRanking): the post and its rank.
 */
public class UgcHonorListItemModel extends UGCDetailModel {
    private int top;

    public int getTop() {
        return top;
    }
}
