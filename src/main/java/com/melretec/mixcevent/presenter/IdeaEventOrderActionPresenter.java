/*
 * Sends a cancel or delete action for an idea event order and reports the outcome to the view.
 * requestOrderAction stores the action code and coupon number before sending, and both callbacks
 * pass them back so the view knows which order and which action finished.
 */
package com.melretec.mixcevent.presenter;

import com.cysalix.lib.restful.callback.NoDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.IdeaEventOrderActionView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.mixcevent.restful.IdeaClassRestful;

import java.util.HashMap;
import java.util.Map;

public class IdeaEventOrderActionPresenter extends BasePresenter<IdeaEventOrderActionView> {

    /**
     * These values are sent as the action parameter, so ACTION_CANCEL goes out as "1" and
     * ACTION_DELETE as "2".
     */
    public static final int ACTION_CANCEL = 1;
    public static final int ACTION_DELETE = 2;

    /**
     * Holds the last requested action and coupon, which the callbacks read when they fire.
     */
    public int action;

    public String couponNo;

    public IdeaEventOrderActionPresenter(IdeaEventOrderActionView baseView) {
        super(baseView);
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int statusCode, String msg) {
        getBaseView().onOrderActionFail(couponNo, action,  msg);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData resultData) {
        getBaseView().onOrderActionSuccess(couponNo, action);
    }

    /**
     * 订单动作 如删除，取消
     * @param couponNoTemp
     * @param actionTemp
     */
    public synchronized void requestOrderAction(String couponNoTemp, int actionTemp) {
        // synchronized covers only these assignments and the enqueue; the callbacks run later and
        // read whatever the latest request stored.
        this.action = actionTemp;
        this.couponNo = couponNoTemp;

        Map<String, String> maps = new HashMap<>();
        maps.put("couponNo", couponNoTemp);
        // The action value is not checked here, so any int is sent as it is.
        maps.put("action", String.valueOf(actionTemp));
        IdeaClassRestful ideaClassRestful = createApi(IdeaClassRestful.class);

        //订单动作取消/删除
        ideaClassRestful.deleteOrCaccelEvent(getProtocolParams("v1/event/idea/order/action", maps))
                .enqueue(new NoDataCallBack<>(this));
    }
}
