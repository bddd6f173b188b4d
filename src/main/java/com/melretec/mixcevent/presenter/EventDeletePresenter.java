/*
 * Sends a delete request for one signed-up event, identified by its coupon number, and reports the
 * outcome to the view. requestDelete stores the event before enqueuing, so each callback can hand
 * the same object back. A normal response and an empty response both count as success, while a
 * failure passes the server message to the view.
 */
package com.melretec.mixcevent.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.SignUpEventView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.mixcevent.restful.MallEventRestful;
import com.melretec.mixcevent.restful.resultdata.SignUpEventResultData;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除已报名activity
 */
public class EventDeletePresenter extends BasePresenter<SignUpEventView> {

    /**
     * Each requestDelete overwrites this field, and callbacks read it when they fire, so they
     * report whichever event was requested last.
     */
    public SignUpEventResultData selectedEvent;

    public EventDeletePresenter(SignUpEventView baseView) {
        super(baseView);
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int statusCode, String msg) {
        getBaseView().showSignUpError(msg);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData resultData) {
        getBaseView().showSignUpSuccess(selectedEvent);
    }

    @Override
    public void onEmpty(int requestCode) {
        getBaseView().showSignUpSuccess(selectedEvent);
    }

    public void requestDelete(SignUpEventResultData selected) {
        selectedEvent = selected;
        Map<String, String> maps = new HashMap<>();
        MallEventRestful mallEventRestful = createApi(MallEventRestful.class);
        // selected must be non-null; its coupon number fills the {couponNo} segment of the path.
        mallEventRestful.deleteEvent(selectedEvent.getCouponNo(), getProtocolParams("v1/event/coupon/{couponNo}", maps))
                .enqueue(new BaseCallback<>(this));
    }
}
