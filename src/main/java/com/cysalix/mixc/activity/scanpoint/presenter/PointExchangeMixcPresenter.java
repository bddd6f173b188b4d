/*
 * Sends a request to exchange a point amount. On success it stores the returned point and mixcCoin
 * values in Prefs and tells the view the exchange succeeded. A BaseCallback built with this
 * presenter routes the result to onSuccess, onFail or onEmpty.
 */
package com.cysalix.mixc.activity.scanpoint.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.activity.scanpoint.view.IPointExchangeMixcView;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.ScanPointRestful;
import com.cysalix.mixc.restful.resultdata.PointExchangeMixcResultData;
import com.cysalix.mixc.utils.Prefs;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;

import retrofit2.Call;

public class PointExchangeMixcPresenter extends BasePresenter<IPointExchangeMixcView> {

    public PointExchangeMixcPresenter(IPointExchangeMixcView baseView) {
        super(baseView);
    }

    /**
     * couponNum is sent under the "point" key. The call is asynchronous, so the result only
     * reaches the view later through one of the three overrides below.
     */
    public void exchangeMixc(String couponNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("point", couponNum);
        Call<ResultData<PointExchangeMixcResultData>> call = createApiInterface(ScanPointRestful.class).exchangeMixc(RequestParamsUtils.getRestfulBaseOption("v1/point/exchangeMixc", params));
        call.enqueue(new BaseCallback(this));
    }

    public String getUserPoint() {
        return UserInfoModel.getUserPoint();
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        // The cast relies on this presenter issuing only the exchange request, whose result type
        // is PointExchangeMixcResultData.
        PointExchangeMixcResultData pointExchangeMixcResultData = (PointExchangeMixcResultData) baseResultData;
        // Both values are saved before exchangeSuccess is called, so they are already stored when
        // the view reacts.
        Prefs.savaInteger(MixcApplication.getInstance(), "point", pointExchangeMixcResultData.getPoint());
        Prefs.savaInteger(MixcApplication.getInstance(), "mixcCoin", pointExchangeMixcResultData.getMixcCoin());
        getBaseView().exchangeSuccess();
    }

    @Override
    public void onFail(int restfulId, RestfulResultCallback.ErrorType errorType, int errorCode, String msg) {
        getBaseView().exchangeFail(msg);
    }

    /**
     * An empty response is still reported as a success, but no stored values are changed.
     */
    @Override
    public void onEmpty(int id) {
        getBaseView().exchangeSuccess();
    }

}
