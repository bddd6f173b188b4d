/*
 * One row of the follow gallery list: a type tag plus either a single UGCDetailModel or a list of
 * UGCRecommendModel, depending on the constructor used.
 */
package com.cysalix.mixc.ugc.activity.follow.model;

import com.cysalix.mixc.ugc.model.UGCRecommendModel;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;

import java.io.Serializable;
import java.util.List;

public class GalleryFollowModel implements Serializable {
    /**
     * FollowGalleryFragment overwrites a leading row of TYPE_EMPTY or TYPE_FOLLOW_LOCAL with a new
     * local post instead of inserting above it.
     */
    public static final int TYPE_EMPTY = 1; // 空占位
    public static final int TYPE_FOLLOW_RECOMMEND = 2;
    public static final int TYPE_FOLLOW_LOCAL = 3;
    private int type;
    private UGCDetailModel ugcDetailModel;
    private List<UGCRecommendModel> ugcRecommendModels;

    /**
     * Leaves both payloads null; used for rows that carry only a type.
     */
    public GalleryFollowModel(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public UGCDetailModel getUgcDetailModel() {
        return ugcDetailModel;
    }

    public List<UGCRecommendModel> getUgcRecommendModels() {
        return ugcRecommendModels;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUgcDetailModel(UGCDetailModel ugcDetailModel) {
        this.ugcDetailModel = ugcDetailModel;
    }

    public void setUgcRecommendModels(List<UGCRecommendModel> ugcRecommendModels) {
        this.ugcRecommendModels = ugcRecommendModels;
    }

    /**
     * The recommend list stays null for rows built here, and the detail model stays null for rows
     * built by the list constructor.
     */
    public GalleryFollowModel(UGCDetailModel ugcDetailModel, int type) {
        this.ugcDetailModel = ugcDetailModel;
        this.type = type;
    }

    public GalleryFollowModel(List<UGCRecommendModel> ugcRecommendModels, int type) {
        this.ugcRecommendModels = ugcRecommendModels;
        this.type = type;
    }
}
