/*
 * Loads the event calendar through one cancellable call and routes the outcome to the view by
 * request code. loadCalendar cancels any pending call through onDetach and then enqueues a new
 * call tagged with CALENDAR_REQUEST_CODE. The callbacks forward the data, or the error message,
 * only when that code comes back.
 */
package com.melretec.mixcevent.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.EventCalendarView;
import retrofit2.Call;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.mixcevent.restful.MallEventRestful;
import com.melretec.mixcevent.restful.resultdata.MallEventCalendarResultData;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动日历Presenter
 */
public class EventCalendarPresenter extends BasePresenter<EventCalendarView> {

    public static final int CALENDAR_REQUEST_CODE = 559;          //加载活动日历

    /**
     * Holds the latest calendar call so that onDetach can cancel it; it is not cleared after
     * cancelling.
     */
    public Call<ResultData<MallEventCalendarResultData>> calendarCall;

    public EventCalendarPresenter(EventCalendarView baseView, String tag) {
        super(baseView, tag);
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int statusCode, String msg) {

        // Failures carrying any other request code are ignored.
        if (requestCode == CALENDAR_REQUEST_CODE) {
            getBaseView().showError(msg);
        }
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData resultData) {

        if (requestCode == CALENDAR_REQUEST_CODE) {
            // The cast assumes the response body for this code is MallEventCalendarResultData.
            getBaseView().onCalendarData((MallEventCalendarResultData) resultData);
        }
    }

    @Override
    public void onDetach() {

        if (calendarCall != null) {
            calendarCall.cancel();
        }
    }

    /**
     * 加载活动日历
     */
    public void loadCalendar() {
        // Cancelling first means this presenter has at most one calendar request in flight at a
        // time.
        onDetach();
        // The calendar request carries no parameters of its own, so the map stays empty.
        Map<String, String> maps = new HashMap<>();
        MallEventRestful mallEventRestful = createApi(MallEventRestful.class);
        calendarCall = mallEventRestful.getEventCalendar(getProtocolParams("v1/event/calendar", maps));
        calendarCall.enqueue(new BaseCallback<>(CALENDAR_REQUEST_CODE, this));
    }
}
