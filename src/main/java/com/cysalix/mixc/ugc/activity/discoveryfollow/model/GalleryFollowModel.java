/*
 * Wraps one row of the follow gallery as an int type tag plus a payload: either a list of
 * recommendation models or a single detail model, depending on which constructor is used. Nothing
 * links the payload to the tag, so a reader switches on getType and then reads the matching field;
 * the field that was not set stays null.
 */
package com.cysalix.mixc.ugc.activity.discoveryfollow.model;

import com.cysalix.mixc.ugc.model.UGCDetailModel;
import com.cysalix.mixc.ugc.model.UGCRecommendModel;

import java.io.Serializable;
import java.util.List;

/**
 * ugc 圈子使用model
 * @see UGCRecommendModel
 */

public class GalleryFollowModel implements Serializable {
    /**
     * 空页面
     */
    public static final int TYPE_EMPTY = 1;
    /**
     * 关注推荐
     */
    public static final int TYPE_FOLLOW_RECOMMEND = 2;

    /**
     * 关注内容
     */
    public static final int TYPE_FOLLOW_LOCAL = 3;

    /**
     * Meant to hold TYPE_EMPTY (1), TYPE_FOLLOW_RECOMMEND (2) or TYPE_FOLLOW_LOCAL (3), but the
     * constructors and setter accept any int without checking.
     */
    private int type;


    private List<UGCRecommendModel> ugcRecommendModels;


    private UGCDetailModel ugcDetailModel;

    /**
     * Used for rows with no payload, so both the recommendation list and the detail model remain
     * null.
     */
    public GalleryFollowModel(int type) {
        this.type = type;
    }

    public GalleryFollowModel(UGCDetailModel ugcDetailModel, int type){
        this.ugcDetailModel = ugcDetailModel;
        this.type = type;
    }

    public GalleryFollowModel(List<UGCRecommendModel> ugcRecommendModels, int type){
        this.ugcRecommendModels = ugcRecommendModels;
        this.type = type;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<UGCRecommendModel> getUgcRecommendModels() {
        return ugcRecommendModels;
    }

    public void setUgcRecommendModels(List<UGCRecommendModel> ugcRecommendModels) {
        this.ugcRecommendModels = ugcRecommendModels;
    }

    public UGCDetailModel getUgcDetailModel() {
        return ugcDetailModel;
    }

    public void setUgcDetailModel(UGCDetailModel ugcDetailModel) {
        this.ugcDetailModel = ugcDetailModel;
    }
}
