/*
 * The publish request for discount content. createRequestParam turns the draft into a map of
 * contentType "1", the title, an optional topicId, the discount entries with blanks removed, a
 * creatorId from preferences, tags from the location and goods, and the pictures as attachments
 * with one marked as cover. checkContent runs four checks in a fixed order and stops at the first
 * failure. isDiscountInfoEmpty is shared by that validation and by needSaveCache.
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
import com.melretec.commonview.multiPicFeeds.model.UGCDiscountItemModel;
import com.melretec.commonview.multiPicFeeds.model.UGCRequestAttachmentModel;
import com.melretec.commonview.multiPicFeeds.model.UGCRequestTagItemModel;
import com.melretec.commonview.pictureView.model.CardPictureModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UGCDiscountPubRequestModel extends UGCBasePubRequestModel implements Serializable{

    private List<UGCDiscountItemModel> discountContents;

    public List<UGCDiscountItemModel> getDiscountContents() {
        return discountContents;
    }

    public void setDiscountContents(List<UGCDiscountItemModel> discountContentModels) {
        this.discountContents = discountContentModels;
    }

    @Override
    public HashMap<String, Object> createRequestParam() {
        HashMap<String, Object> requestParam = new HashMap<>();
        requestParam.put("contentType", "1");
        requestParam.put("title", getTitle());
        if (topicItemModel != null) {
            requestParam.put("topicId", topicItemModel.getId());
        }
        List<UGCDiscountItemModel> discountContentList = getDiscountContents();
        if (discountContentList != null) {
            // The blanks are removed from a copy, so the discountContents list held by the model
            // is left unchanged.
            List<UGCDiscountItemModel> temp = new ArrayList<>(discountContentList.size());
            temp.addAll(discountContentList);
            //清除为空的折扣信息
            for (int index = 0; index < temp.size(); index++) {
                // After a removal, index-- makes the loop recheck the element that shifted into
                // that slot. Example: [a, "", "", b] loses both blanks and leaves [a, b].
                if (temp.get(index) == null || TextUtils.isEmpty(temp.get(index).getContent())) {
                    temp.remove(temp.get(index));
                    index--;
                }
            }
            // When discountContents is null, the discountInfo key is left out of the map entirely.
            requestParam.put("discountInfo", temp);
        }
        // The creatorId is read from the "personalCreatorId" preference and is "" when the
        // preference is unset.
        requestParam.put("creatorId", BasePrefs.getString(BaseCommonLibApplication.getApp(), "personalCreatorId", ""));

        List<UGCRequestTagItemModel> tags = new ArrayList<>();
        // Tags come in a fixed order: a type 0 mall tag when a mall is chosen, a type 1 shop tag
        // when the location is not mall type, then one type 5 tag per goods item. Example: a shop
        // location with a chosen mall gives a mall tag, then a shop tag.
        if (locationModel != null) {
            if (locationModel.getChooseMall() != null) {
                UGCRequestTagItemModel tagItemModel = new UGCRequestTagItemModel();
                MallModel mallModel = locationModel.getChooseMall();
                tagItemModel.setCode(mallModel.getMallCode());
                tagItemModel.setTitle(mallModel.getMallName());
                tagItemModel.setType(0);
                tags.add(tagItemModel);
            }

            if (!locationModel.isMallType()) {
                UGCRequestTagItemModel tagItemModel = new UGCRequestTagItemModel();
                tagItemModel.setCode(locationModel.getShopId());
                tagItemModel.setTitle(locationModel.getShopName());
                tagItemModel.setType(1);
                tags.add(tagItemModel);
            }

        }

        // Reads the field rather than getGoodsModels, so no list is created here; goods tags carry
        // only a sale id and no title.
        if (!CollectionUtils2.isEmpty(mGoodsModels)){
            for (GoodsModel goodsModel : mGoodsModels){
                UGCRequestTagItemModel tagItemModel = new UGCRequestTagItemModel();
                tagItemModel.setCode(goodsModel.getSaleId());
                tagItemModel.setType(5);
                tags.add(tagItemModel);
            }
        }

        requestParam.put("tags", tags);


        List<UGCRequestAttachmentModel> attachmentModels = new ArrayList<>();

        if (pictureModels != null) {
            for (int index = 0; index < pictureModels.size(); index++) {
                CardPictureModel cardPictureModel = pictureModels.get(index);
                UGCRequestAttachmentModel requestAttachmentModel = new UGCRequestAttachmentModel();
                requestAttachmentModel.setUrl(cardPictureModel.getImageUrl());
                // Only the picture at mainIndex gets front cover 1, and indexNo keeps each
                // picture's position. Example: three pictures with mainIndex 2 means only the
                // third is the cover, with indexNo 0, 1 and 2.
                if (mainIndex == index) {
                    requestAttachmentModel.setFrontCover(1);
                }
                requestAttachmentModel.setIndexNo(index);
                attachmentModels.add(requestAttachmentModel);
            }
        }

        // Tags and attachments are always put, as empty lists when there is nothing to add.
        requestParam.put("attachments", attachmentModels);

        return requestParam;
    }

    @Override
    public UGCPubRequestModelErrorModel checkContent(UgcPublishErrorCallback ugcPublishErrorCallback) {
        // Each check runs only while isOk is still true, so the message comes from the first
        // failure in this order: title, discount text, pictures, location.
        UGCPubRequestModelErrorModel errorModel = new UGCPubRequestModelErrorModel();

        if (errorModel.isOk) {
            if (TextUtils.isEmpty(title)) {
                errorModel.errorMessage = BaseLibApplication.getInstance().getString(R.string.ugc_pub_check_no_title);
                errorModel.isOk = false;
                errorModel.confirmButtonLight = false;
            }
        }
        if (errorModel.isOk) {
            if (isDiscountInfoEmpty()) {
                errorModel.errorMessage = BaseLibApplication.getInstance().getString(R.string.ugc_pub_check_no_discount);
                errorModel.isOk = false;
                errorModel.confirmButtonLight = false;
            }
        }
        if (errorModel.isOk) {
            if (pictureModels == null || pictureModels.isEmpty()) {
                errorModel.errorMessage = BaseLibApplication.getInstance().getString(R.string.ugc_pub_check_no_photos);
                errorModel.isOk = false;
                errorModel.confirmButtonLight = false;
            }
        }
        if (errorModel.isOk) {
            // A missing location is the only failure that leaves confirmButtonLight true.
            if (locationModel == null) {
                errorModel.errorMessage = BaseLibApplication.getInstance().getString(R.string.ugc_pub_check_address_need);
                errorModel.isOk = false;
                errorModel.confirmButtonLight = true;
            }
        }

        // The callback receives the model even when every check passed.
        if (ugcPublishErrorCallback != null) {
            ugcPublishErrorCallback.onPublishError(errorModel);
        }
        return errorModel;
    }

    public boolean isDiscountInfoEmpty() {
        // The result is true for a null or empty list, or when every entry's content is empty; one
        // non-blank entry is enough to make it false.
        if (discountContents == null || discountContents.isEmpty()) {
            return true;
        }
        boolean isOk = false;
        for (UGCDiscountItemModel itemModel : discountContents) {
            if (!TextUtils.isEmpty(itemModel.getContent())) {
                isOk = true;
            }
        }
        return !isOk;

    }

    @Override
    public boolean needSaveCache() {
        // Any one of title, discount text, pictures, location or topic makes the draft worth
        // saving; goods and activity are not considered.
        boolean isSave = !TextUtils.isEmpty(title) ||
                !isDiscountInfoEmpty() ||
                !(pictureModels == null || pictureModels.isEmpty())||
                locationModel != null||
                topicItemModel != null;
        return isSave;
    }
}
