/*
 * Forwards creator-certification requests to a repository data source and passes each result to
 * the view callback. loadCreatorAuth goes through cancelShopCertification, and submitCreatorAuth
 * goes through applyShopCertification. Each method maps success to one view method and failure to
 * another.
 */
package com.cysalix.mixc.ugc.presenter;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.mixc.CreatorAuthRepository;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.UGCCreatorAuthCallback;
import com.cysalix.mixc.UgcCreatorAuthRepository;
import com.cysalix.mixc.ugc.model.UGCCreatorAuthModel;
import com.melretec.basecommonlib.presenter.BasePresenter;

/**
 * 创作者认证P
 */
public class UGCCreatorAuthPresenter extends BasePresenter<UGCCreatorAuthCallback> {

    /**
     * Defaults to UgcCreatorAuthRepository. The field is public, so it can be replaced before any
     * call.
     */
    public CreatorAuthRepository.DataSource repository = new UgcCreatorAuthRepository();

    public UGCCreatorAuthPresenter() {
    }

    public UGCCreatorAuthPresenter(UGCCreatorAuthCallback creatorAuthCallback) {
        super(creatorAuthCallback);
    }

    public void loadCreatorAuth(String shopId) {
        repository.cancelShopCertification(shopId, new LoadCallback<UGCCreatorAuthModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int code, String message) {
                // Only the message reaches the view; errorType and code are dropped.
                getBaseView().onLoadCreatorAuthFailed(message);
            }

            @Override
            public void loadDataSuccess(UGCCreatorAuthModel ugcCreatorAuthModel) {
                getBaseView().onCreatorAuthLoaded(ugcCreatorAuthModel);
            }
        });
    }

    public void submitCreatorAuth(
            String shopId, String realName, String idCard) {
        // The shop id, real name and id card are passed on unchanged, with no checks made here.
        repository.applyShopCertification(shopId, realName, idCard, new LoadCallback<UGCCreatorAuthModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int code, String message) {
                getBaseView().onSubmitCreatorAuthFailed(message);
            }

            @Override
            public void loadDataSuccess(UGCCreatorAuthModel ugcCreatorAuthModel) {
                // The submitted model goes to onCreatorAuthSubmitted, kept separate from the load
                // path's onCreatorAuthLoaded.
                getBaseView().onCreatorAuthSubmitted(ugcCreatorAuthModel);
            }
        });
    }
}
