/*
 * Requests points-clearing information and shows it on a MixcClearView. requestClearInfo sends an
 * empty signed request. onSuccess formats the cleared total and the coin balance as money strings
 * and passes them with the clear time. A re-login response asks the view to show its login prompt.
 */
package com.melretec.user.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.MixcClearView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.user.restful.RegAndLoginRestful;
import com.melretec.user.restful.resultdata.ClearMixcInfoResultData;

import java.util.HashMap;

/**
 * MixcClearInfoPresenter
 */
public class MixcClearInfoPresenter extends BasePresenter<MixcClearView> {
    public MixcClearInfoPresenter(MixcClearView view) {
        super(view);
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int errorResultCode, String message) {
        getBaseView().showError(message);
    }

    @Override
    public void onReLogin() {
        // A re-login response goes to showReLogin instead of the showError path used by onFail.
        getBaseView().showReLogin();
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData data) {
        // clearTotal goes to getMoneyFormatString directly, while mixcCoin is first converted with
        // String.valueOf, so both reach the formatter as strings.
        ClearMixcInfoResultData clearMixcInfoResultData= (ClearMixcInfoResultData) data;
        getBaseView().showClearInfo(clearMixcInfoResultData.getClearTime(),
                PublicMethod.getMoneyFormatString(clearMixcInfoResultData.getClearTotal()),
                PublicMethod.getMoneyFormatString(String.valueOf(clearMixcInfoResultData.getMixcCoin())));
    }

    /**
     * 获取万象清零信息
     */
    public void requestClearInfo(){
        HashMap<String,String> params =new HashMap<>();
        RegAndLoginRestful api=createApi(RegAndLoginRestful.class);
        // No parameters are sent besides the signed path.
        api.getMixcClearInfo(ApiRequestParams.buildSignedStringParams("v1/point/clearMixcInfo",
                params)).enqueue(new BaseCallback<>(this));
    }

}
