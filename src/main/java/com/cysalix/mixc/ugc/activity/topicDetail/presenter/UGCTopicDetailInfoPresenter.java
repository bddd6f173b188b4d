/*
 * Loads one topic's detail, hands it to the view, and later builds a share from that same cached
 * detail. loadTopicDetail must succeed before shareTopic does anything, because sharing reads
 * detailModel and only the success callback sets it. The view supplies the Context for the
 * fallback text and the Activity that ShareHelper needs.
 */
package com.cysalix.mixc.ugc.activity.topicDetail.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.ShareHelper;
import com.cysalix.mixc.UgcTopicDetailContract;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.activity.topicDetail.model.UGCTopicDetailModel;
import com.cysalix.mixc.UGCTopicDetailRequester;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.umeng.so.model.ShareContentModel;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UGCTopicDetailInfoPresenter extends BaseMvpPresenter<UgcTopicDetailContract.UgcTopicDetailView>{

    /**
     * Stays null until the first successful load and is replaced by each later success. It is
     * public, so other classes can read or overwrite it directly.
     */
    public UGCTopicDetailModel detailModel;
    public UGCTopicDetailRequester detailRequester = new UGCTopicDetailRequester();

    public UGCTopicDetailInfoPresenter(UgcTopicDetailContract.UgcTopicDetailView baseView) {
        super(baseView);
    }

    public void loadTopicDetail(String topicId){
        detailRequester.requestDetail(topicId, new LoadCallback<UGCTopicDetailModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int code, String errorMessage) {
                // A failure is only logged. The view is not told, and detailModel keeps its
                // previous value.
                LogUtil.e("详情接口", "失败: " + errorMessage);
            }

            @Override
            public void loadDataSuccess(UGCTopicDetailModel ugcTopicDetailModel ) {
                // Caches the detail before notifying the view, so anything the view calls back
                // into, such as shareTopic, already sees the new detail.
                detailModel = ugcTopicDetailModel;
                getBaseView().showTopicDetail(ugcTopicDetailModel);
            }
        });
    }

    public UGCTopicDetailModel getDetailModel() {
        return detailModel;
    }

    public void shareTopic(){
        if(detailModel == null){
            return ;
        }
        ShareContentModel shareContentModel = new ShareContentModel();
        shareContentModel.setTitle(detailModel.getTitle());
        // A null or empty briefly falls back to a fixed string resource instead of sharing no
        // text.
        if(TextUtils.isEmpty(detailModel.getBriefly())){
            shareContentModel.setText(getBaseView().getContext().getString(R.string.ugc_topic_share_not_content));
        } else {
            shareContentModel.setText(detailModel.getBriefly());
        }
        shareContentModel.setImageurl(detailModel.getCoverImgUrl());
        // The format arguments go in this order: the mall number, read from preferences under
        // "mallNo" with "" as default, then the topic id. They fill TOPIC_SHARE_URL's slots in
        // that order.
        String url = String.format(UrlConstants.TOPIC_SHARE_URL, BasePrefs.getString(BaseCommonLibApplication.getInstance(), "mallNo", ""), detailModel.getId());
        shareContentModel.setUrl(url);

        // The view's Context is cast to Activity, so the cast throws ClassCastException for any
        // other context. Every listener callback is empty, so the share outcome changes no state
        // here.
        new ShareHelper((Activity) getBaseView().getContext(), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        }).share(shareContentModel);
    }

}
