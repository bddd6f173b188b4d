/*
 * Sends the given QR code URL to the server together with the stored card number and reports
 * either the points earned or the error message to the view. The request runs through enqueue, and
 * BaseCallback routes its outcome to onSuccess or onFail.
 */
package com.cysalix.mixc.qrcode.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.qrcode.view.IEarnPointByQRcodeView;
import com.cysalix.mixc.restful.ScanPointRestful;
import com.cysalix.mixc.restful.resultdata.PointsResultData;
import com.cysalix.mixc.utils.Prefs;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;

import retrofit2.Call;

/**
 * qrcode/EarnPointByQRCodePresenter
 *
 */

public class EarnPointByQRCodePresenter extends BasePresenter<IEarnPointByQRcodeView> {

    public EarnPointByQRCodePresenter(IEarnPointByQRcodeView baseView) {
        super(baseView);
    }

    /** 扫码积分 */
    public void earnPointByQRCode(String url) {
        HashMap<String, String> params = new HashMap<>();
        // The card number is read from preferences through the application context, so it does not
        // depend on the view's context.
        params.put("cardNumber", Prefs.getCardNumber(MixcApplication.getInstance().getApplicationContext()));
        // The URL is passed as its own argument, separate from the parameter options.
        Call<ResultData<PointsResultData>> call = createApiInterface(ScanPointRestful.class).earnPointByQRCode(url, RequestParamsUtils.getRestfulBaseOption("", params));
        call.enqueue(new BaseCallback<>(this));
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        // The cast relies on the call's declared PointsResultData result type; the points reach
        // the view as a string.
        PointsResultData pointsResultData = (PointsResultData) baseResultData;
        getBaseView().earnPointsByQRcodeSuccess(pointsResultData.getPoints());
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().earnPointsByQRcodeFail(errorMsg);
    }
}
