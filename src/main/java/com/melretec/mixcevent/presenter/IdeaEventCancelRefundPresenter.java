/*
 * Cancels a pending refund for an idea event order and reports the result to the account view.
 * requestCancelRefund stores the coupon number and reason type in fields before sending, and the
 * callbacks read them back. Only the coupon number is sent to the server; the reason type is just
 * echoed to the view.
 */
package com.melretec.mixcevent.presenter;

import com.cysalix.lib.restful.callback.NoDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.AccountView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.mixcevent.restful.IdeaClassRestful;

import java.util.HashMap;
import java.util.Map;

public class IdeaEventCancelRefundPresenter extends BasePresenter<AccountView> {
    /**
     * Overwritten by each request; callbacks report the values from the latest request.
     */
    public String reasonType;

    public String couponNo;

    public IdeaEventCancelRefundPresenter(AccountView baseView) {
        super(baseView);
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int statusCode, String msg) {
        // A failure goes to showAuthResult together with the server message.
        getBaseView().showAuthResult(couponNo, reasonType,  msg);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData resultData) {
        getBaseView().showAccountInfo(couponNo, reasonType);
    }

    public synchronized void requestCancelRefund(String couponNo, String reasonType) {
        this.reasonType = reasonType;
        this.couponNo = couponNo;

        Map<String, String> maps = new HashMap<>();
        maps.put("couponNo", couponNo);

        // The call is enqueued with NoDataCallBack, and success is reported through
        // showAccountInfo.
        IdeaClassRestful ideaClassRestful = createApi(IdeaClassRestful.class);
        //取消退款

        ideaClassRestful.cancelRefund(getProtocolParams("v1/event/idea/order/cancelRefund", maps))
                .enqueue(new NoDataCallBack<>(this));
    }

}
