/*
 * Groups the two nested objects a topic detail can carry, CMS info and ranking info. Both default
 * to null, and UGCTopicDetailModel checks rankingInfo for null before using it.
 */
package com.cysalix.mixc.ugc.activity.topicDetail.model;

import java.io.Serializable;

public class UgcRefModel implements Serializable{
    private UgcCmsModel cmsInfo;
    private UgcTopicRankingInfoModel rankingInfo;

    public UgcCmsModel getCmsInfo() {
        return cmsInfo;
    }

    public UgcTopicRankingInfoModel getRankingInfo() {
        return rankingInfo;
    }

    public void setCmsInfo(UgcCmsModel cmsInfo) {
        this.cmsInfo = cmsInfo;
    }

    public void setRankingInfo(UgcTopicRankingInfoModel rankingInfo) {
        this.rankingInfo = rankingInfo;
    }
}
