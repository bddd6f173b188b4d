/*
 * Requests a fresh consume code for one multiple-use purchase and folds the reply into an existing
 * consume-info model. refreshConsumeCode posts the consumeInfoId through the protocol params
 * helper, with a BaseCallback bound to this presenter. The reply comes back through onSuccess or
 * onFail, which hand the refresh model or the error text to the view. The view can then pass its
 * current consume info and the received model to mergeConsumeInfo.
 */
package com.melretec.groupbuy.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.MultipleConsumeCodeRefreshView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.groupbuy.model.MultipleDetailConsumeCodeRefreshModel;
import com.melretec.groupbuy.model.MultiplePurchaseConsumeInfoModel;
import com.melretec.groupbuy.restful.MultiplePurchaseRestful;

import java.util.HashMap;

public class MultipleConsumeCodeRefreshPresenter extends BasePresenter<MultipleConsumeCodeRefreshView> {

    public MultipleConsumeCodeRefreshPresenter(MultipleConsumeCodeRefreshView baseView) {
        super(baseView);
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().onRefreshConsumeCodeFail(errorMsg);
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData resultData) {
        // The cast assumes every success here comes from refreshConsumeCode, the only request
        // this presenter sends.
        MultipleDetailConsumeCodeRefreshModel model= (MultipleDetailConsumeCodeRefreshModel) resultData;
        getBaseView().onRefreshConsumeCodeSuccess(model);
    }

    /**
     * Updates consumeInfo in place and returns the same object. Picture, code and status are only
     * overwritten when the refreshed value is non-empty, so a blank field keeps the old value. The
     * five counts are always copied over.
     */
    public MultiplePurchaseConsumeInfoModel mergeConsumeInfo(MultiplePurchaseConsumeInfoModel consumeInfo,
                                                             MultipleDetailConsumeCodeRefreshModel refreshModel) {

        if (!TextUtils.isEmpty(refreshModel.getConsumePic())) {
            consumeInfo.setConsumePic(refreshModel.getConsumePic());
        }

        if (!TextUtils.isEmpty(refreshModel.getConsumeCode())) {
            consumeInfo.setConsumeCode(refreshModel.getConsumeCode());
        }

        if (!TextUtils.isEmpty(refreshModel.getConsumeStatus())) {
            // The status arrives as text. A non-numeric value such as "A" makes parseInt throw
            // NumberFormatException, while "2" is stored as 2.
            consumeInfo.setConsumeStatus(Integer.parseInt(refreshModel.getConsumeStatus()));
        }

        consumeInfo.setWaitConsumeNum(refreshModel.getWaitConsumeNum());
        consumeInfo.setConsumedNum(refreshModel.getConsumedNum());
        consumeInfo.setRefundingNum(refreshModel.getRefundingNum());
        consumeInfo.setRefundedNum(refreshModel.getRefundedNum());
        consumeInfo.setExpiredNum(refreshModel.getExpiredNum());
        return consumeInfo;
    }

    public void refreshConsumeCode(String consumeInfoId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("consumeInfoId", consumeInfoId);
        this.createApi(MultiplePurchaseRestful.class).refreshConsumeCode(getProtocolParams("v1/coupon/goods/order/detail/consumeCode", params)).enqueue(new BaseCallback<>(this));
    }
}
