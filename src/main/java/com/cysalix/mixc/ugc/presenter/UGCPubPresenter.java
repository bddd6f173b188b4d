/*
 * Runs the post publishing screen: it keeps one request model, mirrors it into a draft cache, and
 * drives the upload and submit sequence. showLoading asks UgcPubHelper whether the request may be
 * published, and onPublishReady then uploads the pictures. Only the upload's onStop calls
 * runPublishRequest, which submits with this presenter as callback. On entry, checkDraftConflict
 * compares a stored draft's topic and activity with the incoming ones and restores the draft,
 * starts fresh, or lets the user choose. onPublishSuccess finishes the activity and picks the next
 * screen from the path set by setFromPath.
 */
package com.cysalix.mixc.ugc.presenter;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.activity.BaseLibActivity;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.UgcBottomDialog;
import com.cysalix.mixc.Lifecycle2;
import com.cysalix.mixc.UGCService;
import com.cysalix.mixc.UgcEntryRefreshEvent;
import com.cysalix.mixc.UgcPublishPresenter;
import com.cysalix.mixc.UgcPublishImpl;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.UGCPublishView;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.UGCLocationItemModel;
import com.cysalix.mixc.ugc.model.UGCPubRequestModel;
import com.cysalix.mixc.UGCPublishCache;
import com.cysalix.mixc.UgcPubHelper;
import com.cysalix.mixc.ContentUploadManager;
import com.cysalix.mixc.CacheController;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.commonview.multiPicFeeds.model.UGCActivityItemModel;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.commonview.multiPicFeeds.model.UGCTopicItemModel;
import com.melretec.commonview.pictureView.model.CardPictureModel;

import java.util.List;

public class UGCPubPresenter extends BasePresenter<UGCPublishView> implements CacheController, UgcPubHelper.PublishCallback {
    private final ContentUploadManager submitTask = new ContentUploadManager();
    /**
     * Field initializers run after super(baseView) returns, so getBaseView() here already yields
     * the view passed to the constructor.
     */
    private final UgcPublishPresenter requestSender = new UgcPublishPresenter(getBaseView(), new UgcPublishImpl());
    private UGCPubRequestModel requestModel;
    private final UGCPublishCache draftCache = new UGCPublishCache();//草稿
    private String fromPath = "";//记录页面跳转已获取当前页面是从哪个页面跳转过来的,以免发布成功之后需要做一系列相应逻辑

    public UGCPubPresenter(UGCPublishView baseView) {
        super(baseView);
        // The location key is built by appendMallCode from the prefix; the draft key is a fixed
        // name.
        draftCache.setLocationKey(draftCache.appendMallCode("pubLocationCache_"));
        draftCache.setDraftKey("pubDetailCache");
    }

    @Override
    public UGCPubRequestModel getPublishRequest() {
        // Created lazily on first access; setRequestModel and resetAndShowDraft replace it
        // afterwards.
        if (requestModel == null) {
            requestModel = new UGCPubRequestModel();
        }
        return requestModel;
    }

    @Override
    public void refresh() {
        // Runs checkContent on the current request with the presenter the view reports.
        requestModel.checkContent(getBaseView().getPresenter());
    }

    @Override
    public boolean hasChanges() {
        return getPublishRequest().needSaveCache();
    }

    @Override
    public void clearCache(boolean clearPublishCache) {
        draftCache.clearDraft(clearPublishCache);
    }

    @Override
    public void showLoading() {
        // imageUploader is declared further down, but all field initializers have run before any
        // method is called, so it is set here. A request that canPublish rejects stops the
        // sequence before any upload.
        if (!imageUploader.canPublish(getBaseView().getContext(), getPublishRequest())) {
            return;
        }
        onPublishReady();
    }

    @Override
    public void onPublishReady() {
        UGCPublishView baseView = getBaseView();
        baseView.showMessage(BaseLibApplication.getInstance().getString(R.string.ugc_uploading_picture));
        // Loading is hidden when the upload starts and again when it stops; the submit happens
        // only from onStop, after the upload lifecycle ends.
        submitTask.uploadPictures(new Lifecycle2() {
            @Override
            public void onStart() {
                UGCPublishView baseView = getBaseView();
                baseView.hideLoading();
            }

            @Override
            public void onStop() {
                UGCPublishView baseView = getBaseView();
                baseView.hideLoading();
                runPublishRequest();
            }
        }, getPublishRequest());
    }

    private void runPublishRequest() {
        UGCPublishView baseView;
        baseView = getBaseView();
        baseView.showMessage(BaseLibApplication.getInstance().getString(R.string.ugc_uploading_picture));
        // This presenter is passed as the PublishCallback for the submit.
        requestSender.submitUgc(getPublishRequest(), this);
    }

    public void cancelPublish() {
        requestSender.loadInitData();

    }

    @Override
    public void dismissLoading() {
        // Saving the current request as the draft is tied to dismissLoading.
        draftCache.saveDraft(getPublishRequest());
    }

    public void setLocation(UGCLocationItemModel locationModel) {
        draftCache.saveLocation(locationModel);
    }

    public void setFromPath(String fromPath) {
        this.fromPath = fromPath;
    }

    public void setRequestModel(UGCPubRequestModel requestModel) {
        // Every replacement triggers refresh, so the new request is checked at once.
        this.requestModel = requestModel;
        refresh();
    }

    private void showDraft(UGCPubRequestModel requestModel) {
        // A draft with no location picks up the cached location before it becomes the current
        // request.
        if (requestModel.getLocationModel() == null) {
            requestModel.setLocationModel(draftCache.loadLocation());
        }
        setRequestModel(requestModel);
        getBaseView().showPublishRequest(requestModel);
        // onPublishError is the call that makes the view show the topic and activity, as in
        // applyTopicAndActivity.
        getBaseView().onPublishError(requestModel);
    }

    private UgcPubHelper imageUploader = new UgcPubHelper(this);

    @Override
    public void setPictures(List<CardPictureModel> items) {
        imageUploader.onPicturesSelected(getPublishRequest(), items, getBaseView(), this);
    }

    /**
     * 先检查是否存在草稿，清空草稿是对应的用户确认操作
     */
    public void checkDraftConflict(UGCTopicItemModel topicItemModel, UGCActivityItemModel activityItemModel) {
        // The string from getDraftKey is parsed as the saved draft's JSON; an empty string means
        // no draft, and a fresh request is started.
        String draft = draftCache.getDraftKey();
        if (TextUtils.isEmpty(draft)) {
            //草稿不存在
            applyTopicAndActivity(topicItemModel, activityItemModel);
            return;
        }
        //对比活动和草稿活动
        UGCPubRequestModel draftModel = draftCache.getGson().fromJson(draft, UGCPubRequestModel.class);
        // A null parse result is treated like a missing draft.
        if (draftModel == null) {
            applyTopicAndActivity(topicItemModel, activityItemModel);
            return;
        }
        //弹窗文案（话题the title of topic,活动the title be map to name）
        final UGCTopicItemModel draftTopic = draftModel.getTopicItemModel();
        final UGCActivityItemModel draftActivity = draftModel.getActivityItemModel();
        // The topic is compared by id first, the activity by code second, each only when both the
        // draft and the caller supply one. Example: draft topic id A and incoming id B opens the
        // dialog naming the draft topic; equal ids, or a null on either side, fall through to the
        // activity check. With no conflict the incoming topic and activity overwrite the draft's
        // and the draft is shown.
        if (draftTopic != null && topicItemModel != null && !draftTopic.getId().equals(topicItemModel.getId())) {
            //不是同一个话题
            Spanned title = Html.fromHtml("你有参与 <font color='#333333'> #" + draftTopic.getTitle() + "# </font>话题的草稿，开启新的编辑将清空草稿箱");
            showDraftConflictDialog(draftModel, topicItemModel, activityItemModel, title);
        } else if (draftActivity != null && activityItemModel != null && !draftActivity.getCode().equals(activityItemModel.getCode())) {
            //不是同一个活动
            Spanned title = Html.fromHtml("你有参与 <font color='#333333'> #" + draftActivity.getName() + "# </font>活动的草稿，开启新的编辑将清空草稿箱");
            showDraftConflictDialog(draftModel, topicItemModel, activityItemModel, title);
        } else {
            if (topicItemModel != null) {
                draftModel.setTopicItemModel(topicItemModel);
            }
            if (activityItemModel != null) {
                draftModel.setActivityItemModel(activityItemModel);
            }
            showDraft(draftModel);
        }
    }

    /**
     * The dialog cannot be closed by back press or outside touch, and it appears only when title
     * is non-empty. Confirm restores the draft without the incoming topic or activity; back asks
     * the view to dismiss loading; discard clears the draft with false and starts a fresh request
     * carrying the incoming topic and activity.
     */
    private void showDraftConflictDialog(final UGCPubRequestModel requestModel, final UGCTopicItemModel topicItemModel, final UGCActivityItemModel activityItemModel, Spanned title) {
        UgcBottomDialog dialog = new UgcBottomDialog(getBaseView().getContext(), new UgcBottomDialog.ActionListener() {
            @Override
            public void onConfirm() {
                UGCPubPresenter.this.showDraft(requestModel);//应用草稿
            }

            @Override
            public void onBack() {//返回
                getBaseView().dismissLoading();

            }

            @Override
            public void onDiscard() {//新编辑，还需要清空草稿并赋值
                //清空草稿
                if (draftCache != null) {
                    draftCache.clearDraft(false);
                }
                applyTopicAndActivity(topicItemModel, activityItemModel);//赋值
            }
        });
        dialog.setConfirmText(BaseLibApplication.getInstance().getString(R.string.ugc_dialog_continue_edit));
        dialog.setDiscardText(BaseLibApplication.getInstance().getString(R.string.ugc_dialog_new_edit));
        dialog.setBackText(BaseLibApplication.getInstance().getString(R.string.ugc_dialog_back));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitleSpanned(title);
            dialog.show();
        }
    }

    private void applyTopicAndActivity(UGCTopicItemModel topicItemModel, UGCActivityItemModel activityItemModel) {
        //应用最新的话题和活动
        resetAndShowDraft();
        if (topicItemModel != null) {
            requestModel.setTopicItemModel(topicItemModel);
        }
        if (activityItemModel != null) {
            requestModel.setActivityItemModel(activityItemModel);
        }
        getBaseView().onPublishError(requestModel);//此时显示话题和活动
    }

    private void resetAndShowDraft() {
        UGCPubRequestModel requestModel = new UGCPubRequestModel();
        requestModel.setLocationModel(draftCache.loadLocation());
        setRequestModel(requestModel);
        getBaseView().showPublishRequest(requestModel);
    }

    public void onPublishSuccess(BaseLibActivity activity, UGCDetailModel ugcDetailModel) {
        ToastUtils.toast(R.string.ugc_pub_success);
        UGCService ugcService = (UGCService) ARouter.newInstance().findServiceByName("mxicUGCService");
        // The creator id from the response is stored only when none is stored yet and the response
        // carries one.
        if (TextUtils.isEmpty(ugcService.getCreatorId()) && !TextUtils.isEmpty(ugcDetailModel.getCreatorId())) {
            ugcService.saveCreatorId(ugcDetailModel.getCreatorId());

        }
        EventBus.getDefault().post(new UgcEntryRefreshEvent());//发布成功
        // The flag is written once and then stays true.
        if (!BasePrefs.getBoolean(BaseCommonLibApplication.getApp(), "is_publish_success", false)) {
            BasePrefs.saveBoolean(BaseCommonLibApplication.getApp(), "is_publish_success", true);
        }

        getBaseView().hideLoading();
        // The publish activity is finished before the next screen is opened.
        activity.finish();
        int fromCode = -1;
        String path = fromPath;
        // A switch on a null String throws NullPointerException, so null is treated as an empty
        // path, which maps to -1.
        if (path == null) {
            path = "";
        }
        // Codes 2, 3 and 4 have no case below and share the default branch with -1. Example:
        // pathFromCreatorPageToPub gives 4, which opens the author detail page for the new post's
        // creator.
        switch (path) {
            case "pathFromDiscoveryPageToPub":
                fromCode = 0;
                break;
            case "pathFromEventPageToPub":
                fromCode = 1;
                break;
            case "pathFromHomePageToPub":
                fromCode = 2;
                break;
            case "pathFromTopicPageToPub":
                fromCode = 3;
                break;
            case "pathFromCreatorPageToPub":
                fromCode = 4;
                break;
            default:
                fromCode = -1;
                break;
        }

        switch (fromCode) {
            case 0:
                //发现页 跳转到首页的发现页
                ARouter.newInstance()
                        .build("/home")
                        .withInt("index", 1)
                        .navigation();
                // Posted sticky so a subscriber that registers after the home screen opens still
                // receives the new post.
                EventBus.getDefault().postSticky(ugcDetailModel);
                break;
            // Code 1 does nothing beyond the finish above.
            case 1:
                //活动页(回到原活动页面,不用跳转)
                //直接结束
                break;

            default:
                // The creator id fills authorId in the route path, jumpPath is 1, and
                // pubPagePubFirstSign carries the request's isShouldCheckContract value.
                ARouter.newInstance()
                        .build(String.format("/ugc/author/detail?authorId=%1$s", ugcDetailModel.getCreatorId()))
                        .withInt("jumpPath", 1)
                        .withBoolean("pubPagePubFirstSign",getPublishRequest().isShouldCheckContract())
                        .navigation();
                break;
        }

    }
}
