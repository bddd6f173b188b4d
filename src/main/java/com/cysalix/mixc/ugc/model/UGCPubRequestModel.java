/*
 * Validates an image-and-text post draft and turns it into the publish request map. checkContent
 * tests title, then pictures, then location, and hands the result to an optional callback.
 * createRequestParam builds the map from the inherited draft fields (title, topic, location,
 * activity, goods, pictures, mainIndex), the local content and the creator id stored in prefs.
 * needSaveCache decides whether the draft holds anything worth caching. Apart from content, the
 * fields come from UGCBasePubRequestModel.
 */
package com.cysalix.mixc.ugc.model;

import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.CollectionUtils2;
import com.cysalix.mixc.UgcPublishErrorCallback;
import com.cysalix.mixc.ugc.R;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.GoodsModel;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.commonview.multiPicFeeds.model.UGCRequestAttachmentModel;
import com.melretec.commonview.multiPicFeeds.model.UGCRequestTagItemModel;
import com.melretec.commonview.multiPicFeeds.model.UGCTopicItemModel;
import com.melretec.commonview.pictureView.model.CardPictureModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * ugc
 */
public class UGCPubRequestModel extends UGCBasePubRequestModel implements Serializable {

    private String content;


    /**
     * Each check runs only while isOk is still set, so only the first failing rule fills in the
     * message. For example, with a title but no pictures and no location, the result carries the
     * no-photos message with confirmButtonLight false.
     */
    @Override
    public UGCPubRequestModelErrorModel checkContent(UgcPublishErrorCallback event) {
        UGCPubRequestModelErrorModel errorModel = new UGCPubRequestModelErrorModel();

        if (errorModel.isOk && TextUtils.isEmpty(title)) {
            // 需检测有没有标题
            errorModel.errorMessage = BaseLibApplication.getInstance().getString(R.string.ugc_pub_check_no_title);
            errorModel.confirmButtonLight = false;
            errorModel.isOk = false;
        }

        if (errorModel.isOk && (pictureModels == null || pictureModels.isEmpty())) {
            // 有没有照片
            errorModel.errorMessage = BaseLibApplication.getInstance().getString(R.string.ugc_pub_check_no_photos);
            errorModel.confirmButtonLight = false;
            errorModel.isOk = false;
        }

        // Missing location is the only failure that sets confirmButtonLight to true; the title and
        // photo failures set it to false.
        if (errorModel.isOk && (locationModel == null)) {
            errorModel.errorMessage = BaseLibApplication.getInstance().getString(R.string.ugc_pub_check_address_need);
            errorModel.isOk = false;
            errorModel.confirmButtonLight = true;
        }

        // The callback gets the error model whether or not any check failed, so it must read isOk
        // itself.
        if (event != null) {
            event.onPublishError(errorModel);
        }

        return errorModel;
    }

    @Override
    public HashMap<String, Object> createRequestParam() {
        HashMap<String, Object> sendParmaMap = new HashMap<>();
        // 图文类型
        sendParmaMap.put("contentType", "0");
        sendParmaMap.put("title", getTitle());
        sendParmaMap.put("content", getContent());
        // Falls back to an empty creatorId when no personalCreatorId has been stored.
        sendParmaMap.put("creatorId", BasePrefs.getString(BaseCommonLibApplication.getApp(), "personalCreatorId", ""));

        if (topicItemModel != null) {
            sendParmaMap.put("topicId", topicItemModel.getId());
        }

        // Tags are appended in a fixed order: mall (type 0), shop (type 1), activity (type 4),
        // then one tag per goods item (type 5).
        List<UGCRequestTagItemModel> tags = new ArrayList<>();
        if (locationModel != null) {
            // 添加品牌馆
            if (locationModel.getChooseMall() != null) {
                UGCRequestTagItemModel mTagModel = new UGCRequestTagItemModel();
                MallModel chooseMall = locationModel.getChooseMall();
                mTagModel.setCode(chooseMall.getMallCode());
                mTagModel.setTitle(chooseMall.getMallName());
                mTagModel.setType(0);
                tags.add(mTagModel);
            }

            // A location that is not mall-type adds a shop tag as well as any mall tag. A
            // mall-type location adds only the mall tag, and only when a mall is chosen.
            if (!locationModel.isMallType()) {
                UGCRequestTagItemModel mTagModel = new UGCRequestTagItemModel();
                mTagModel.setCode(locationModel.getShopId());
                mTagModel.setTitle(locationModel.getShopName());
                mTagModel.setType(1);
                tags.add(mTagModel);
            }
        }

        // The activity tag carries only a code and type, with no title.
        if (activityItemModel != null) {
            String code = activityItemModel.getCode();
            UGCRequestTagItemModel mTagModel = new UGCRequestTagItemModel();
            mTagModel.setCode(code);
            mTagModel.setType(4);
            tags.add(mTagModel);
        }

        // 如果有选中的商品信息
        if (!CollectionUtils2.isEmpty(mGoodsModels)) {
            // Each goods entry becomes its own tag keyed by sale id. Repeated goods give repeated
            // tags.
            for (GoodsModel model : mGoodsModels) {
                UGCRequestTagItemModel mTagModel = new UGCRequestTagItemModel();
                mTagModel.setCode(model.getSaleId());
                mTagModel.setType(5);
                tags.add(mTagModel);
            }
        }

        sendParmaMap.put("tags", tags);

        // indexNo follows list order, and only the picture at mainIndex gets frontCover 1. For
        // example, with 3 pictures and mainIndex 1, the result is indexNo 0, 1, 2 with the cover
        // on the second. If mainIndex matches no position, no cover is flagged. A null picture
        // list sends an empty attachments list.
        List<UGCRequestAttachmentModel> attachments = new ArrayList<>();
        if (pictureModels != null) {
            for (int i = 0; i < pictureModels.size(); i++) {
                CardPictureModel model = pictureModels.get(i);
                UGCRequestAttachmentModel attachmentModel = new UGCRequestAttachmentModel();
                attachmentModel.setUrl(model.getImageUrl());
                if (mainIndex == i) {
                    // 是首图
                    attachmentModel.setFrontCover(1);
                }
                attachmentModel.setIndexNo(i);
                attachments.add(attachmentModel);
            }
        }
        sendParmaMap.put("attachments", attachments);
        return sendParmaMap;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns false only when title and content are empty, there are no pictures, and location,
     * activity and topic are all null. mGoodsModels is not consulted, so a draft holding only
     * goods returns false.
     */
    @Override
    public boolean needSaveCache() {
        //保存需要标题和内容同时为空
        if (TextUtils.isEmpty(title)
                && TextUtils.isEmpty(content)) {
            if (pictureModels == null || pictureModels.isEmpty()) {
                //照片
                if (locationModel == null
                        && activityItemModel == null
                        && topicItemModel == null) {
                    return false;
                }
            }
        }
        return true;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
