/*
 * Presenter that passes the publish-submit and publish-init requests to the repository and sends
 * each result to the view. A successful submit clears the given CacheController's cache and then
 * shows the published detail. Errors show the server message as a toast for submit, or pass it to
 * onInitFail for init.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.ugc.model.UGCBasePubRequestModel;
import com.cysalix.mixc.ugc.model.UGCPubInitModel;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;

public class UgcPublishPresenter {

    public UgcPublishView view;
    public UgcPublishPresenterBase repository;

    public UgcPublishPresenter(UgcPublishView view, UgcPublishPresenterBase repository) {
        this.view = view;
        this.repository = repository;
    }

    public void submitUgc(UGCBasePubRequestModel ugcRequestModel, final CacheController publishView){

        repository.submitPub(ugcRequestModel, new LoadCallback<UGCDetailModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int errCode, String errorMsg) {
                // Loading is hidden only on this error path; the success callback does not call
                // hideLoading.
                view.hideLoading();
                ToastUtils.toast(view.getContext(), errorMsg);
            }

            @Override
            public void loadDataSuccess(UGCDetailModel ugcDetailModel) {
                // 发布成功后清除缓存
                publishView.clearCache(false);
                view.showDetail(ugcDetailModel);
            }
        });
    }

    public void loadInitData(){
        repository.requestPubInit(new LoadCallback<UGCPubInitModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int errCode, String errorMsg) {
                // Only the message is passed on; errorType and errCode are dropped.
                view.onInitFail(errorMsg);
            }

            @Override
            public void loadDataSuccess(UGCPubInitModel data) {
                view.showInitData(data);
            }
        });
    }
}
