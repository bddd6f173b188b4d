/*
 * Fetches the password activity config with an empty signed request. While the view exists, both
 * outcomes answer through showConfig: the model on success and null on failure, so the view has
 * one path for both.
 */
package com.melretec.main.activity.pswactivity.presenter;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.MainApiConstants;
import com.cysalix.mixc.PswActivityContract;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.main.activity.pswactivity.model.PswActivityConfigModel;
import com.melretec.main.restful.PswActivityConfigRestful;

import java.util.HashMap;

/**
 * 查询口令活动配置；没有活动或请求失败时交给页面 null（页面隐藏入口）
 */
public class PswActivityConfigPresenter extends BasePresenter<PswActivityContract.PswConfigView> {

    public PswActivityConfigPresenter(PswActivityContract.PswConfigView baseView) {
        super(baseView);
    }

    public void loadConfig() {
        // No parameters; the endpoint constant is the only input.
        createApi(PswActivityConfigRestful.class).getPswActivityConfig(
                ApiRequestParams.buildRequestParams(MainApiConstants.PSW_ACTIVITY_CONFIG, new HashMap<String, Object>()))
                .enqueue(new MixcBaseCallback<PswActivityConfigModel>() {
                    @Override
                    public void onSuccess(PswActivityConfigModel resultData) {
                        if (getBaseView() != null) {
                            getBaseView().showConfig(resultData);
                        }
                    }

                    @Override
                    public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
                        if (getBaseView() != null) {
                            // A failure looks the same to the view as having no activity, and the
                            // error details are dropped.
                            getBaseView().showConfig(null);
                        }
                    }
                });
    }
}
