/*
 * Fetches and shows the result of an event sign-up, looked up by coupon id. loadCouponInfo uses
 * its own callback that forwards straight to the view. The overridden onSuccess and onFail route
 * replies that arrive through the base presenter in the same way.
 */
package com.melretec.mixcevent.presenter;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import retrofit2.Call;
import com.cysalix.mixc.SignUpResultView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.mixcevent.restful.MallEventRestful;
import com.melretec.mixcevent.restful.resultdata.SignUpEventResultData;

import java.util.HashMap;

/**
 * 活动报名结果
 */
public class MallEventResultPresenter extends BasePresenter<SignUpResultView> {

    public MallEventResultPresenter(SignUpResultView view) {
        super(view);
    }

    /**
     * Assumes every reply that reaches this method carries SignUpEventResultData.
     */
    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData resultData) {
        SignUpEventResultData data = (SignUpEventResultData) resultData;
        getBaseView().onSignUpResult(data);
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int failCode, String msg) {
        getBaseView().showSignUpError(msg);
    }

    /**
     * The coupon id is passed separately from an empty parameter map; success goes to
     * onSignUpResult and failure shows the error message, exactly as the overridden methods do.
     */
    public void loadCouponInfo(String couponId) {
        HashMap<String, String> baseMap = new HashMap<>();
        MallEventRestful api = createApi(MallEventRestful.class);
        Call<BaseLibResultData<SignUpEventResultData>> call = api.getEventCouponInfo(couponId, getProtocolParams("v1/envent/couponinfo", baseMap));
        call.enqueue(new MixcBaseCallback<SignUpEventResultData>() {

            @Override
            public void onSuccess(SignUpEventResultData resultData) {
                MallEventResultPresenter.this.getBaseView().onSignUpResult(resultData);
            }

            @Override
            public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int failCode, String msg) {
                MallEventResultPresenter.this.getBaseView().showSignUpError(msg);
            }
        });
    }
}
