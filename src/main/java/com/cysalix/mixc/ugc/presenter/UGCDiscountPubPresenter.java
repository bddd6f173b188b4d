/*
 * Runs the discount-post publishing flow for DiscountPubView. restoreCachedRequest builds the
 * request model from a saved draft or from an empty one with the cached location. showLoading acts
 * as the publish gate: when UgcPubHelper allows it, onPublishReady uploads pictures and then calls
 * doPublish, which submits through UgcPublishPresenter. onPublishSuccess finishes the activity and
 * routes by sourcePath. dismissLoading saves the request as a draft, and getPublishRequest creates
 * a model if none exists.
 */
package com.cysalix.mixc.ugc.presenter;

import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.activity.BaseLibActivity;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.ContentUploadManager;
import com.cysalix.mixc.DiscountPubView;
import com.cysalix.mixc.Lifecycle2;
import com.cysalix.mixc.UGCPublishCache;
import com.cysalix.mixc.UgcDiscountPublishPresenter;
import com.cysalix.mixc.UgcPubHelper;
import com.cysalix.mixc.UgcPublishPresenter;
import com.cysalix.mixc.CacheController;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.UGCDiscountPubRequestModel;
import com.cysalix.mixc.ugc.model.UGCLocationItemModel;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.commonview.pictureView.model.CardPictureModel;

import java.util.List;

public class UGCDiscountPubPresenter extends BasePresenter<DiscountPubView>
        implements CacheController, UgcPubHelper.PublishCallback {
    public ContentUploadManager uploadManager;
    public final UgcPublishPresenter publishManager;
    /**
     * Chooses the navigation target in onPublishSuccess; null is treated like "".
     */
    public String sourcePath = "";
    public UGCDiscountPubRequestModel requestModel;
    public final UGCPublishCache cacheManager;

    /**
     * Built with this presenter as its publish callback.
     */
    public UgcPubHelper picUploadHelper = new UgcPubHelper(this);

    public UGCDiscountPubPresenter(DiscountPubView discountPubView) {
        super(discountPubView);

        uploadManager = new ContentUploadManager();
        // The publish manager is given the view when it is constructed.
        publishManager = new UgcPublishPresenter(getBaseView(), new UgcDiscountPublishPresenter());

        cacheManager = new UGCPublishCache();
        // The location cache key is passed through appendMallCode, while the draft key is fixed.
        cacheManager.setLocationKey(cacheManager.appendMallCode("pubDiscountLocationCache_"));
        cacheManager.setDraftKey("pubDiscountDetailCache");
    }

    public void onPublishSuccess(BaseLibActivity baseLibActivity, UGCDetailModel ugcDetailModel) {
        ToastUtils.toast(R.string.ugc_pub_success);
        // The flag is written only while it is false, so after the first success it stays true.
        boolean isPublishSuccess = BasePrefs.getBoolean(BaseCommonLibApplication.getApp(), "is_publish_success", false);
        if (!isPublishSuccess) {
            // 修改值为 true
            BasePrefs.saveBoolean(BaseCommonLibApplication.getApp(), "is_publish_success", true);
        }
        // Loading is hidden and the activity finished before any route is opened.
        getBaseView().hideLoading();
        baseLibActivity.finish();

        String path = sourcePath;
        // Needed because switching on a null String throws NullPointerException.
        if (path == null) {
            path = "";
        }
        switch (path) {
            case "pathFromDiscoveryPageToPub":
                ARouter.newInstance().build("/home")
                        .withInt("index", 1)
                        .navigation();
                // 发送发帖成功事件
                EventBus.getDefault().postSticky(ugcDetailModel);
                break;
            case "pathFromEventPageToPub":
                // This source opens no page; finishing the activity is enough.
                break;
            default:
                // 其他来源返回creator详情页
                ARouter.newInstance()
                        .build(String.format("/ugc/author/detail?authorId=%1$s", ugcDetailModel.getCreatorId()))
                        .withInt("jumpPath", 1)
                        .withBoolean("pubPagePubFirstSign", getPublishRequest().isShouldCheckContract())
                        .navigation();
                break;
        }
    }

    public void cacheLocation(UGCLocationItemModel ugcLocationItemModel) {
        cacheManager.saveLocation(ugcLocationItemModel);
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setRequestModel(UGCDiscountPubRequestModel requestModel) {
        this.requestModel = requestModel;
        // Each new model is checked against the view's presenter at once, so callers must not pass
        // null.
        refresh();
    }

    @Override
    public void refresh() {
        requestModel.checkContent(getBaseView().getPresenter());
    }

    @Override
    public boolean hasChanges() {
        // The model decides whether there is unsaved content.
        return getPublishRequest().needSaveCache();
    }

    @Override
    public void clearCache(boolean clearDraft) {
        cacheManager.clearDraft(clearDraft);
    }

    @Override
    public void showLoading() {
        // Publishing stops here when the helper rejects the current request.
        if(!picUploadHelper.canPublish(getBaseView().getContext(), this.getPublishRequest())){
            return;
        }
        onPublishReady();
    }

    @Override
    public void onPublishReady() {
        // 显示loading
        getBaseView().showLoadingDialog(BaseLibApplication.getInstance().getString(R.string.ugc_uploading_picture));

        // onStart hides the dialog shown just before, and onStop hides it again and then starts
        // the post submission.
        uploadManager.uploadPictures(new Lifecycle2() {
            @Override
            public void onStart() {
                getBaseView().hideLoading();
            }

            @Override
            public void onStop() {
                getBaseView().hideLoading();
                // 上传帖子
                publishWithUpload(UGCDiscountPubPresenter.this);
            }
        }, getPublishRequest());
    }

    @Override
    public void dismissLoading() {
        // Saves the current request, creating one if needed, as the draft.
        cacheManager.saveDraft(getPublishRequest());
    }

    @Override
    public void setPictures(java.util.List<CardPictureModel> cardPictureModels) {
        // The helper gets the request, view and this presenter to apply the picked pictures.
        picUploadHelper.onPicturesSelected(getPublishRequest(), cardPictureModels, getBaseView(), this);
    }

    public final void doPublish() {
        getBaseView().showLoadingDialog(BaseLibApplication.getInstance().getString(R.string.ugc_uploading_picture));
        // The dialog is shown again for the submission, with this presenter as the callback.
        publishManager.submitUgc(getPublishRequest(), this);
    }

    public void cancelPublish() {
        publishManager.loadInitData();
    }

    public static void publishWithUpload(UGCDiscountPubPresenter presenter) {
        presenter.doPublish();
    }

    /**
     * Fills an empty request with the cached location. setRequestModel runs before the view adds
     * it, so the check has already run.
     */
    public final void createEmptyRequestModel(){
        UGCDiscountPubRequestModel emptyRequest = new UGCDiscountPubRequestModel();
        emptyRequest.setLocationModel(cacheManager.loadLocation());
        setRequestModel(emptyRequest);
        getBaseView().addEmptyDiscount(emptyRequest);
    }

    public void restoreCachedRequest() {
        // The value returned by getDraftKey is parsed as JSON. When it is empty, an empty request
        // is used instead.
        String cacheData = cacheManager.getDraftKey();
        if (TextUtils.isEmpty(cacheData)) {
            createEmptyRequestModel();
            getBaseView().collectPubData(requestModel);
            return;
        }

        UGCDiscountPubRequestModel cachedRequest = cacheManager.getGson().fromJson(cacheData, UGCDiscountPubRequestModel.class);
        // A draft that parses to null falls back to an empty request.
        if (cachedRequest == null) {
            createEmptyRequestModel();
        } else {
            if (cachedRequest.getLocationModel() == null) {
                // A draft saved without a location takes the cached one.
                cachedRequest.setLocationModel(cacheManager.loadLocation());
            }

            setRequestModel(cachedRequest);
            getBaseView().fillDraftData(cachedRequest);
        }

        // Each of the three paths ends with the view collecting data from the current request
        // model.
        getBaseView().collectPubData(requestModel);
    }

    @Override
    public UGCDiscountPubRequestModel getPublishRequest() {
        if (requestModel == null) {
            // Lazy creation means callers never receive null. A model made here skips the refresh
            // that setRequestModel performs.
            requestModel = new UGCDiscountPubRequestModel();
        }
        return requestModel;
    }
}
