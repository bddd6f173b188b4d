/*
 * Presenter for real-name authentication that makes two async requests through UserAuthRestful:
 * loadAuthInfo fetches the current real-name info, and submitCertification sends a click value for
 * certification. Each builds its parameters with ParamsBuilder under its own method name, enqueues
 * the call, and relays the success data or the error type, code and description to the caller's
 * LoadCallback unchanged. Both methods return right after enqueueing, so results arrive later on
 * the callback.
 */
package com.cysalix.mixc;

import com.cysalix.lib.model.UserAuthInfoModel;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.user.userAuth.UserAuthCertificationModel;

import java.util.HashMap;

public class UserAuthPresenter extends com.melretec.basecommonlib.presenter.BasePresenter<com.cysalix.lib.activity.view.IBaseView> implements
        UserInfoAuthContract.AuthApi{
    @Override
    public void loadAuthInfo(final LoadCallback<UserAuthInfoModel> callback) {
        // The map stays empty, so only the method name identifies this request.
        HashMap<String, Object> parma = new HashMap<>();
        createApi(UserAuthRestful.class).getRealNameInfo(ParamsBuilder.buildRequestParams("mixc.app.realname.info", parma))
                .enqueue(new MixcBaseCallback<UserAuthInfoModel>() {
                    @Override
                    public void onSuccess(UserAuthInfoModel data) {
                        callback.loadDataSuccess(data);
                    }

                    @Override
                    public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String desc) {
                        // Failures pass through untouched; no retry or error mapping happens here.
                        callback.onError(errorType, errorCode, desc);
                    }
                });
    }

    @Override
    public void submitCertification(int click, final LoadCallback<UserAuthCertificationModel> callback) {
        HashMap<String, Object> parma = new HashMap<>();
        // The click value goes out as-is under the key "click"; no range is checked before
        // sending.
        parma.put("click", click);
        createApi(UserAuthRestful.class).realNameCertification(ParamsBuilder.buildRequestParams("mixc.app.realname.certification", parma))
                .enqueue(new MixcBaseCallback<UserAuthCertificationModel>() {
                    @Override
                    public void onSuccess(UserAuthCertificationModel data) {
                        callback.loadDataSuccess(data);
                    }

                    @Override
                    public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String desc) {
                        // As with loadAuthInfo, the caller receives the raw error type, code and
                        // description.
                        callback.onError(errorType, errorCode, desc);
                    }
                });
    }
}
