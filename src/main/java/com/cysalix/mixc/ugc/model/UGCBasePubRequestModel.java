/*
 * An abstract base for publish requests that keeps the draft state shared by every content type
 * and leaves three steps to subclasses: building the request map, validating the content, and
 * deciding whether the draft is worth caching. checkContent returns a UGCPubRequestModelErrorModel
 * and may also hand it to a callback. Subclasses read the protected fields directly as well as
 * through the accessors.
 */
package com.cysalix.mixc.ugc.model;

import com.cysalix.mixc.UgcPublishErrorCallback;
import com.melretec.basecommonlib.model.GoodsModel;
import com.melretec.commonview.multiPicFeeds.model.UGCActivityItemModel;
import com.melretec.commonview.multiPicFeeds.model.UGCTopicItemModel;
import com.melretec.commonview.pictureView.model.CardPictureModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class UGCBasePubRequestModel implements Serializable {


    protected String title;
    protected List<CardPictureModel> pictureModels;
    protected UGCActivityItemModel activityItemModel;
    protected ArrayList<GoodsModel> mGoodsModels;
    /**
     * The position in pictureModels of the cover picture; the discount subclass compares it with
     * each picture index, so the default 0 marks the first picture.
     */
    protected int mainIndex;
    protected UGCTopicItemModel topicItemModel;
    protected UGCLocationItemModel locationModel;
    protected boolean agreeContract;
    /**
     * Both contract flags start false.
     */
    protected boolean shouldCheckContract = false;

    /**
     * 创建请求参数
     *
     * @return
     */
    public abstract HashMap<String, Object> createRequestParam();

    /**
     * 验证请求参数是否合理（基本验证）
     *
     * @param callback
     */
    public abstract UGCPubRequestModelErrorModel checkContent(UgcPublishErrorCallback callback);

    /**
     * Non-static, so it can only be created from a request model instance. It starts as a pass
     * with an empty message and a lit confirm button, and a failing check overwrites these fields.
     */
    public class UGCPubRequestModelErrorModel {
        public boolean isOk = true;
        public String errorMessage = "";
        public boolean confirmButtonLight = true;
    }

    /**
     * 是否需要保存缓存
     *
     * @return
     */
    public abstract boolean needSaveCache();

    public String getTitle() {
        return title;
    }

    public List<CardPictureModel> getPictureModels() {
        return pictureModels;
    }

    public UGCActivityItemModel getActivityItemModel() {
        return activityItemModel;
    }

    public ArrayList<GoodsModel> getGoodsModels() {
        // Created lazily, so callers of this getter never get null even after
        // setGoodsModels(null); code reading mGoodsModels directly can still see null.
        if (mGoodsModels == null) {
            mGoodsModels = new ArrayList<>();
        }
        return mGoodsModels;
    }

    public int getMainIndex() {
        return mainIndex;
    }

    public UGCTopicItemModel getTopicItemModel() {
        return topicItemModel;
    }

    public UGCLocationItemModel getLocationModel() {
        return locationModel;
    }

    public boolean isAgreeContract() {
        return agreeContract;
    }

    public boolean isShouldCheckContract() {
        return shouldCheckContract;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPictureModels(List<CardPictureModel> pictureModels) {
        this.pictureModels = pictureModels;
    }

    public void setActivityItemModel(UGCActivityItemModel activityItemModel) {
        this.activityItemModel = activityItemModel;
    }

    public void setGoodsModels(ArrayList<GoodsModel> goodsModels) {
        this.mGoodsModels = goodsModels;
    }

    public void setMainIndex(int mainIndex) {
        this.mainIndex = mainIndex;
    }

    public void setTopicItemModel(UGCTopicItemModel topicItemModel) {
        this.topicItemModel = topicItemModel;
    }

    public void setLocationModel(UGCLocationItemModel locationModel) {
        this.locationModel = locationModel;
    }

    public void setAgreeContract(boolean agreeContract) {
        this.agreeContract = agreeContract;
    }

    public void setShouldCheckContract(boolean shouldCheckContract) {
        this.shouldCheckContract = shouldCheckContract;
    }
}
