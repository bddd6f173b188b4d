/*
 * Collects the pictures of a post that still need uploading and sends them to the image upload
 * helper. Each picture's server image model is written back as it arrives. The given lifecycle is
 * then told the result: onStop when the whole batch succeeds, and onStart when the batch fails or
 * a login is needed. The pending and images lists are built in parallel, so the helper's index
 * connects each uploaded image to its picture.
 */
package com.cysalix.mixc;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.ugc.model.UGCBasePubRequestModel;
import com.melretec.basecommonlib.model.ImageModel;
import com.melretec.basecommonlib.restful.MixcImageUploadHelper;
import com.melretec.commonview.pictureView.model.CardPictureModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads a post's local pictures before it is sent. The lifecycle hears onStop once every picture
 * has its server url (at once when none needs uploading) and onStart when an upload fails.
 */
public class ContentUploadManager {
    private final MixcImageUploadHelper uploadHelper = new MixcImageUploadHelper();

    public void uploadPictures(final Lifecycle2 lifecycle, UGCBasePubRequestModel requestModel) {
        // Index i of images is the upload of pending.get(i). For example, with three pictures of
        // which only the first and third need upload, index 1 refers to the third picture.
        final List<CardPictureModel> pending = new ArrayList<>();
        final List<ImageModel> images = new ArrayList<>();
        // A null picture list leaves both lists empty.
        if (requestModel.getPictureModels() != null) {
            for (CardPictureModel picture : requestModel.getPictureModels()) {
                if (picture.needUpload()) {
                    ImageModel image = new ImageModel();
                    image.setSdFilePath(picture.getNativeImageUrl());
                    pending.add(picture);
                    images.add(image);
                }
            }
        }
        uploadHelper.uploadImages(images, new MixcImageUploadHelper.MixcUploadMultiImageListener() {
            @Override
            public void onUploadMultiImageSuccess(List<ImageModel> models) {
                // The models list goes unused; each picture already received its model in
                // onUploadSingleImageSuccess.
                lifecycle.onStop();
            }

            @Override
            public void onUploadMultiImageFail(int index, ImageModel imageModel, String errorMsg,
                                               RestfulResultCallback.ErrorType errorType, int errorCode) {
                ToastUtils.toast(BaseLibApplication.getInstance(), errorMsg);
                // A whole-batch failure shows the helper's message and then reports onStart.
                lifecycle.onStart();
            }

            @Override
            public void onUploadSingleImageSuccess(int index, ImageModel imageModel, String sdPath,
                                                   MixcImageUploadHelper.MixcUploadSingleImageListener callback) {
                // The index comes from the helper and is valid for pending, since it points into
                // the same-ordered images list.
                pending.get(index).setUploadImageModel(imageModel);
            }

            // A single failure is not reported here; the lifecycle is told only through the batch
            // callbacks.
            @Override
            public void onUploadSingleImageFail(int index, ImageModel imageModel, String errorMsg,
                                                RestfulResultCallback.ErrorType errorType, int errorCode) {
            }

            @Override
            public void onNeedLogin() {
                // An expired login is reported in the same way as a failure.
                lifecycle.onStart();
            }
        });
    }
}
