/*
 * Handles signing up for a mall event session without any payment step. The constructor turns each
 * session into a display label kept at the same index as the session, and getSessionByLabel maps a
 * chosen label back to its session. submitSignUp posts the sign-up. A successful reply first
 * stores the user's updated points and then shows the result, while a failure shows the server
 * message.
 */
package com.melretec.mixcevent.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.DateUtil;
import retrofit2.Call;
import com.cysalix.mixc.SignUpEventView2;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.mixcevent.model.MallEventPartipateModel;
import com.melretec.mixcevent.restful.MallEventRestful;
import com.melretec.mixcevent.restful.resultdata.MallEventDetailResultData;
import com.melretec.mixcevent.restful.resultdata.SignUpEventResultData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 报名活动Controller
 */
public class MallEventSignUpPresenter extends BasePresenter<SignUpEventView2> {

    /**
     * Index i of the labels describes index i of sessions, and initSessionLabels is the only
     * method that rebuilds them.
     */
    public ArrayList<String> sessionLabels;

    public List<MallEventDetailResultData.EventSession> sessions;

    public MallEventDetailResultData eventDetail;

    /**
     * Labels are built immediately, so eventDetail must not be null.
     */
    public MallEventSignUpPresenter(SignUpEventView2 view, MallEventDetailResultData eventDetail) {
        super(view);
        this.eventDetail = eventDetail;
        initSessionLabels();
    }


    /**
     * 是否是临近结束的场次
     */
    public boolean isSessionClosingSoon(MallEventDetailResultData.EventSession session) {
        // A session counts as closing soon when less than one hour (3,600,000 ms) remains,
        // including sessions already over; the remaining milliseconds are logged.
        long endTime = DateFormats.parseDateTime(session.getEndTime()).getTime();
        long interval = 1000 * 60 * 60;
        LogUtil.e("now", "" + (endTime - System.currentTimeMillis()));
        return endTime - System.currentTimeMillis() < interval;
    }

    /**
     * Replacing the detail does not rebuild the labels; call initSessionLabels afterwards to keep
     * them in step.
     */
    public void setEventDetail(MallEventDetailResultData eventDetail) {
        this.eventDetail = eventDetail;
    }

    /**
     * Unlike the idea-event flow, no pay type is sent, and the reply comes back untagged to
     * onSuccess.
     */
    public void submitSignUp(MallEventPartipateModel model) {
        HashMap<String, String> baseMap = new HashMap<>();
        baseMap.put("eventId", model.getEventId());
        baseMap.put("participant", model.getParticipant());
        baseMap.put("participantMobileNo", model.getParticipantMobileNo());
        baseMap.put("eventSessionId", model.getEventSessionId());
        baseMap.put("numb", String.valueOf(model.getNumb()));
        MallEventRestful api = createApi(MallEventRestful.class);
        Call<ResultData<SignUpEventResultData>> call = api.signUpEvent(getProtocolParams("v2/event/signup", baseMap));
        call.enqueue(new BaseCallback<>(this));
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData resultData) {
        // Points from the reply are saved before the view shows the result.
        SignUpEventResultData data = (SignUpEventResultData) resultData;
        savePoints(data.getUserPoint());
        getBaseView().showSignUpResult(data);
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int failCode, String msg) {
        getBaseView().showSignUpError(msg);
    }

    public List<MallEventDetailResultData.EventSession> getSessions() {
        return sessions;
    }

    /**
     * An empty or unmatched label gives the first session, so at least one session must exist, and
     * when two labels are equal the first match wins. Example: labels [A, B] map "B" to the second
     * session and "X" to the first.
     */
    public MallEventDetailResultData.EventSession getSessionByLabel(String label) {
        if (TextUtils.isEmpty(label)) {
            return sessions.get(0);
        }
        for (int i = 0; i < sessionLabels.size(); i++) {
            if (label.equals(sessionLabels.get(i))) {
                return sessions.get(i);
            }
        }
        return sessions.get(0);
    }

    public ArrayList<String> getSessionLabels() {
        return sessionLabels;
    }


    /**
     * Reads the stored name and mobile from shared preferences, defaulting to an empty string.
     */
    public String getUserName() {

        return BasePrefs.getString(BaseCommonLibApplication.getApp(), "name", "");
    }

    public String getUserMobile() {

        return BasePrefs.getString(BaseCommonLibApplication.getApp(), "mobile", "");
    }

    /**
     * A null or empty session list leaves the labels empty. Same-date sessions use a time-range
     * label, and multi-day sessions join two date-and-minute strings with "-".
     */
    public final void initSessionLabels() {
        sessions = eventDetail.getSessionEventList();

        sessionLabels = new ArrayList<>();
        if (sessions == null || sessions.isEmpty()) {
            return;
        }
        for (MallEventDetailResultData.EventSession session : sessions) {
            if (DateFormats.isSameDate(session.getBeginTime(), session.getEndTime())) {
                sessionLabels.add(DateFormats.formatTimeRange(session.getBeginTime(), session.getEndTime()));
            } else {
                sessionLabels.add(DateFormats.formatSmartDateMinute(session.getBeginTime()).concat("-").concat(DateFormats.formatSmartDateMinute(session.getEndTime())));
            }
        }
    }
}
