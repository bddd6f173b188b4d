/*
 * Backs the sign-up screen for one event. From the event details it builds a display label for
 * each session, maps a chosen label back to its session, submits the sign-up to v1/event/signup,
 * and passes the returned coin amount to lessMixcCoin before notifying the view. It also reads the
 * stored user name and phone for prefilling, and tells whether a session ends within an hour.
 * Session labels are built once in the constructor; setMallEventDetailResultData replaces the
 * details but does not rebuild mEventSessions or mTimes.
 */
package com.cysalix.mixc.activity.mallevent.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.activity.mallevent.view.IMallEventSignUpView;
import com.cysalix.mixc.model.MallEventPartipateModel;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.MallEventRestful;
import com.cysalix.mixc.restful.resultdata.MallEventDetailResultData;
import com.cysalix.mixc.restful.resultdata.SignUpEventResultData;
import com.cysalix.mixc.utils.DateUtil;
import com.cysalix.mixc.utils.Prefs;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class MallEventSignUpPresenter extends BasePresenter<IMallEventSignUpView> {
    private List<MallEventDetailResultData.EventSession> mEventSessions;
    private MallEventDetailResultData mallEventDetailResultData;
    /**
     * Parallel to mEventSessions: index i in both refers to the same session, which
     * getSelectEventSession relies on.
     */
    private ArrayList<String> mTimes;


    public MallEventSignUpPresenter(IMallEventSignUpView baseView, MallEventDetailResultData mallEventDetailResultData) {
        super(baseView);
        this.mallEventDetailResultData = mallEventDetailResultData;
        // The details and their session list must be non-null here, since the loop iterates the
        // list straight away.
        initSeesiontimes();
    }

    public List<MallEventDetailResultData.EventSession> getEventSessions(){
        return mEventSessions;
    }

    public void setMallEventDetailResultData(MallEventDetailResultData mallEventDetailResultData){
        this.mallEventDetailResultData = mallEventDetailResultData;
    }

    public void signUpEvent(MallEventPartipateModel mallEventPartipateModel){
        HashMap<String, String> params = new HashMap<>();
        params.put("eventId", mallEventPartipateModel.getEventId());
        params.put("participant", mallEventPartipateModel.getParticipant());
        params.put("participantMobileNo", mallEventPartipateModel.getParticipantMobileNo());
        params.put("eventSessionId", mallEventPartipateModel.getEventSessionId());
        Call<ResultData<SignUpEventResultData>> call = createApiInterface(MallEventRestful.class).signUpEvent(RequestParamsUtils.getRestfulBaseOption("v1/event/signup", params));
        // The outcome reaches onSuccess or onFail through BaseCallback.
        call.enqueue(new BaseCallback<ResultData<SignUpEventResultData>>(this));
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        SignUpEventResultData signUpEventResultData = (SignUpEventResultData)baseResultData;
        // The coin amount is handled before signUpEventSuccessful, so the view is told only after
        // that step.
        lessMixcCoin(signUpEventResultData.getMixcCoin());
        getBaseView().signUpEventSuccessful(signUpEventResultData);
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int statusCode, String errorMsg) {
        getBaseView().signUpEventFail(errorMsg);
    }

    public ArrayList<String> getSessionTimes(){
        return mTimes;
    }

    private void initSeesiontimes(){
        mEventSessions = mallEventDetailResultData.getSessionEventList();
        mTimes = new ArrayList<>();
        for(MallEventDetailResultData.EventSession eventSession : mEventSessions){
            // Each label is the begin and end time in the getDateStyleline format joined by two
            // spaces. A label passed to getSelectEventSession must match this exactly to be found.
            mTimes.add(DateUtil.getDateStyleline(eventSession.getBeginTime()) + "  " + DateUtil.getDateStyleline(eventSession.getEndTime()));
        }
    }

    public MallEventDetailResultData.EventSession getSelectEventSession(String time){
        // The first exact match wins, so for duplicate labels the earlier session is returned. For
        // sessions A and B, B's label returns B, while an empty or unknown label returns A. With
        // no sessions, get(0) throws IndexOutOfBoundsException.
        if(!TextUtils.isEmpty(time)){
            for(int i = 0; i < mTimes.size(); i++){
                if(time.equals(mTimes.get(i))){
                    return mEventSessions.get(i);
                }
            }
            return mEventSessions.get(0);
        }else {
            return mEventSessions.get(0);
        }
    }

    public String getUserPhoneNumber(){
        // Reads the stored "mobile" value, or an empty string if none is saved.
        return Prefs.getString(MixcApplication.getInstance(), "mobile", "");
    }

    public String getUserName(){
        return Prefs.getString(MixcApplication.getInstance(), "name", "");
    }

    public boolean isSignUpNeedTip(MallEventDetailResultData.EventSession eventSession){
        // The end time must parse to a Date, since the result is dereferenced. 3600 * 1000 is
        // 3,600,000 ms, one hour. An end 30 minutes away gives 1,800,000 and returns true, and an
        // end already past gives a negative difference, which also returns true.
        Date date = DateUtil.parseDate(eventSession.getEndTime());
        long l = date.getTime();
        LogUtil.e("now", l - System.currentTimeMillis() +"");
        return (l - System.currentTimeMillis()) < 3600 * 1000;
    }
}
