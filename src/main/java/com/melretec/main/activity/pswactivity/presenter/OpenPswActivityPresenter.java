/*
 * Sends the entered password as mixcCode in a signed request and reports the outcome to the
 * OpenPswView. Both callbacks check the view first, so when getBaseView returns null a reply does
 * nothing.
 */
package com.melretec.main.activity.pswactivity.presenter;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.MainApiConstants;
import com.cysalix.mixc.PswActivityContract;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.main.activity.pswactivity.model.OpenPswActivityModel;
import com.melretec.main.restful.PswActivityConfigRestful;

import java.util.HashMap;

/**
 * 提交口令开启活动：成功时交给页面结果，失败时提示服务端的消息
 */
public class OpenPswActivityPresenter extends BasePresenter<PswActivityContract.OpenPswView> {

    public OpenPswActivityPresenter(PswActivityContract.OpenPswView baseView) {
        super(baseView);
    }

    public void openPsw(String psw) {
        // Object values, as buildRequestParams takes them; the password is sent exactly as given.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mixcCode", psw);
        createApi(PswActivityConfigRestful.class).openPswActivity(
                ApiRequestParams.buildRequestParams(MainApiConstants.PSW_ACTIVITY_OPEN, params))
                .enqueue(new MixcBaseCallback<OpenPswActivityModel>() {
                    @Override
                    public void onSuccess(OpenPswActivityModel resultData) {
                        if (getBaseView() != null) {
                            getBaseView().showOpenResult(resultData);
                        }
                    }

                    @Override
                    public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
                        if (getBaseView() != null) {
                            // Only the server's message is shown; errorType and errorCode are not
                            // used.
                            getBaseView().showToast(errorMsg);
                        }
                    }
                });
    }
}
