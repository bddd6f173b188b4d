/*
 * Drives the sign-up and payment flow for an idea event session. The constructor turns the event's
 * sessions into display labels kept index-aligned with the session list. calculatePrice works out
 * the points or money cost for a chosen session and head count, and sets enoughPoints and the
 * stored price strings as it goes. submitSignUp posts the order, and its reply either finishes the
 * sign-up at once or starts a Pay flow; that flow's result comes back through onPayResult and is
 * checked with the server by verifyPayResult. Each outcome reaches the view as onSignSuccess or
 * onSignError, routed by the request code given to each callback.
 */
package com.melretec.mixcevent.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.IdeaEventSignUpView;
import retrofit2.Call;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.pay.Pay;
import com.melretec.basecommonlib.presenter.PayTypeBasePresenter;
import com.melretec.mixcevent.R;
import com.melretec.mixcevent.model.IdeaEventPartipateModel;
import com.melretec.mixcevent.model.IdeaEventSignResultModel;
import com.melretec.mixcevent.model.IdeaEventSignVerifyModel;
import com.melretec.mixcevent.restful.IdeaClassRestful;
import com.melretec.mixcevent.restful.resultdata.IdeaClassDetailResultData;
import com.melretec.mixcevent.restful.resultdata.MallEventDetailResultData;
import com.util.pay.model.PayModel;
import com.util.pay.model.PayTypeModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 报名活动Controller
 */
public class IdeaEventSignUpPresenter extends PayTypeBasePresenter<IdeaEventSignUpView> implements Pay.PayResultListener {

    /**
     * Request codes handed to BaseCallback so that onSuccess and onFail can tell the order reply
     * from the payment verification reply.
     */
    public static final int ORDER_REQUEST = 1;
    public static final int VERIFY_REQUEST = 2;

    /**
     * Activity used to build the Pay object and to read error strings; it is held for the
     * presenter's lifetime.
     */
    public Activity activity2;

    /**
     * Price strings written by updatePrice during calculatePrice; they stay null until
     * calculatePrice has run for a non-null session.
     */
    public String moneyPrice, pointsPrice;

    /**
     * The label at index i describes the session at index i, and getSessionByLabel depends on that
     * pairing.
     */
    public ArrayList<String> sessionLabels;

    public List<MallEventDetailResultData.EventSession> sessions;

    public IdeaClassDetailResultData eventDetail;

    /**
     * Payment channel used when onSuccess starts a Pay; it must be set through setPayTypeModel
     * before a paid order reply arrives.
     */
    public PayTypeModel payTypeModel;

    /**
     * 是否是积分兑换
     */
    public boolean enoughPoints = false;

    /**
     * 是否 使用 金额 去支付, 是否展示支付页面
     */
    public boolean useMoney = true;

    /**
     * Pay type of the last submitted order, read in onSuccess to decide whether a payment step is
     * needed.
     */
    public int payType;

    /**
     * Builds the session labels at once, so eventDetail must be non-null here.
     */
    public IdeaEventSignUpPresenter(Activity activity, IdeaEventSignUpView view, IdeaClassDetailResultData eventDetail) {
        super(view);
        this.activity2 = activity;
        this.eventDetail = eventDetail;
        initSessionLabels();
    }

    /**
     * With a free slot the unit prices are stored as they are; otherwise they are multiplied by
     * the head count, e.g. points 50, money 20.0 and num 3 give "150" and "60.0".
     */
    public final void updatePrice(int freeNumber, int points, double money, int num) {
        if (freeNumber >= 1) {
            pointsPrice = String.valueOf(points);
            moneyPrice = String.valueOf(money);
        } else {
            pointsPrice = String.valueOf(points * num);
            moneyPrice = String.valueOf(money * num);
        }
    }

    public List<MallEventDetailResultData.EventSession> getSessions() {
        return sessions;
    }

    public PayTypeModel getPayTypeModel() {
        return payTypeModel;
    }

    /**
     * Returns the session whose label equals the given one; an empty or unknown label falls back
     * to the first session, so the list must hold at least one session. With labels [A, B], "B"
     * gives the second session and "C" the first.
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

    public String getMoneyPrice() {
        return moneyPrice;
    }

    public String getPointsPrice() {
        return pointsPrice;
    }

    /**
     * Name and mobile both come from shared preferences, with an empty string when nothing is
     * stored.
     */
    public String getUserName() {

        return BasePrefs.getString(BaseCommonLibApplication.getApp(), "name", "");
    }

    public String getUserMobile() {

        return BasePrefs.getString(BaseCommonLibApplication.getApp(), "mobile", "");
    }

    /**
     * Rebuilds both lists from eventDetail; a null or empty session list leaves the labels empty.
     */
    public final void initSessionLabels() {
        sessions = eventDetail.getSessionEventList();

        sessionLabels = new ArrayList<>();
        if (sessions == null || sessions.isEmpty()) {
            return;
        }
        for (MallEventDetailResultData.EventSession session : sessions) {
            // A session that starts and ends on the same date gets a compact time-range label;
            // otherwise both ends are formatted with date and minute and joined with "-".
            if (DateFormats.isSameDate(session.getBeginTime(), session.getEndTime())) {
                sessionLabels.add(DateFormats.formatTimeRange(session.getBeginTime(), session.getEndTime()));
            } else {
                sessionLabels.add(DateFormats.formatSmartDateMinute(session.getBeginTime()).concat("-").concat(DateFormats.formatSmartDateMinute(session.getEndTime())));
            }
        }
    }

    /**
     * 是否显示支付界面
     */
    public boolean isMoneyPayAvailable() {
        // Money payment is off whenever the event does not flag it with 1, and useMoney is then
        // left unchanged.
        if (eventDetail.getIsSupportMoney() != 1) {
            return false;
        }

        // Points win only when the user has enough, which calculatePrice decides and so must run
        // first, and the event's payment priority is 0; the choice is stored in useMoney as well
        // as returned.
        if (enoughPoints && eventDetail.getPaymentPriority() == 0) {
            useMoney = false;
        } else {
            useMoney = true;
        }

        return useMoney;
    }

    /**
     * 是否是临近结束的场次
     */
    public boolean isSessionClosingSoon(MallEventDetailResultData.EventSession session) {
        // True when the session ends less than one hour (3,600,000 ms) from now, including
        // sessions that have already ended; the remaining time is also logged.
        long endTime = DateFormats.parseDateTime(session.getEndTime()).getTime();
        long interval = 1000 * 60 * 60;
        LogUtil.e("now", "" + (endTime - System.currentTimeMillis()));
        return endTime - System.currentTimeMillis() < interval;
    }

    public boolean isEnoughPoints() {
        return enoughPoints;
    }

    public void setUseMoney(boolean payMoney) {
        this.useMoney = payMoney;
    }

    public void setPayTypeModel(PayTypeModel payTypeModel) {
        this.payTypeModel = payTypeModel;
    }

    public void setEventDetail(IdeaClassDetailResultData eventDetail) {
        this.eventDetail = eventDetail;
    }

    /**
     * payType is saved so onSuccess can act on it when the order reply arrives under
     * ORDER_REQUEST.
     */
    public void submitSignUp(IdeaEventPartipateModel model) {
        payType = model.getPayType();
        HashMap<String, String> baseMap = new HashMap<>();
        baseMap.put("eventId", model.getEventId());
        baseMap.put("participant", model.getParticipant());
        baseMap.put("participantMobileNo", model.getParticipantMobileNo());
        baseMap.put("eventSessionId", model.getEventSessionId());
        baseMap.put("numb", String.valueOf(model.getNumb()));
        baseMap.put("payType", String.valueOf(model.getPayType()));
        IdeaClassRestful api = createApi(IdeaClassRestful.class);
        Call<ResultData<IdeaEventSignResultModel>> call = api.signUpEvent(getProtocolParams("v1/event/idea/order/generateOrder", baseMap));
        call.enqueue(new BaseCallback<>(ORDER_REQUEST, this));
    }


    /**
     * Returns the price to show for num places, and sets enoughPoints and the price strings as
     * side effects. Example with no free slot: memberPoint "50", memberMoney "20", num 3 and 100
     * user points give partPrice 150, too few points and partMoeny 60.0, so the result is "60.0"
     * when payType is 1 and "150" otherwise. A null session returns "" and changes nothing.
     */
    public String calculatePrice(MallEventDetailResultData.EventSession eventSession, int num, int payType) {
        int allPoints = UserInfoModel.getUserPoint();
        if (eventSession == null) {
            return "";
        }
        int freeNumber = eventSession.getFreeNumber();
        int partPrice = 0;
        double partMoeny = 0;
        // With free places the cost is a single unit price whatever num is, and the money price is
        // read only when points fall short.
        if (freeNumber >= 1) {
            // 如果有免费名额
            partPrice = Integer.valueOf(eventSession.getMemberPoint());
            if (allPoints >= partPrice) {
                //如果积分够的话
                enoughPoints = true;
            } else {
                enoughPoints = false;
                //如果积分不够的话取线付费
                if (!TextUtils.isEmpty(eventSession.getMemberMoney())) {
                    partMoeny = Double.valueOf(eventSession.getMemberMoney());
                }
            }
        } else {
            //如果没有免费名额
            if (eventSession.getMemberPoint() != null) {
                partPrice = Integer.valueOf(eventSession.getMemberPoint()) * num;
            }
            if (allPoints >= partPrice) {
                //如果积分够的话
                enoughPoints = true;
            } else {
                enoughPoints = false;
                //如果积分不够的话取线付费
                if (eventSession.getMemberMoney() != null) {
                    partMoeny = Double.valueOf(eventSession.getMemberMoney()) * num;
                }
            }
        }
        // Unit prices are read again here, with empty strings counted as 0, because updatePrice
        // does its own scaling by num.
        int points = TextUtils.isEmpty(eventSession.getMemberPoint()) ? 0 : Integer.valueOf(eventSession.getMemberPoint());
        double money = TextUtils.isEmpty(eventSession.getMemberMoney()) ? 0 : Double.valueOf(eventSession.getMemberMoney());
        updatePrice(freeNumber, points, money, num);
        // When points suffice, the points total is returned whatever payType asks for.
        if (enoughPoints) {
            return String.valueOf(partPrice);
        } else {
            if (payType == 1) {
                return String.valueOf(partMoeny);
            } else {
                return String.valueOf(partPrice);
            }
        }
    }

    /**
     * Sends the raw payment result, URL-encoded as UTF-8, with the order number and pay type for
     * server checking under VERIFY_REQUEST. Every Java platform must support UTF-8, so the catch
     * does not run in practice.
     */
    public final void verifyPayResult(String orderNo, int payType, String str) {
        HashMap<String, String> baseMap = new HashMap<>();
        baseMap.put("orderNo", orderNo);
        baseMap.put("payType", String.valueOf(payType));
        try {
            baseMap.put("result", URLEncoder.encode(str, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        IdeaClassRestful api = createApi(IdeaClassRestful.class);
        Call<ResultData<IdeaEventSignVerifyModel>> call = api.verfySignPayResult(getProtocolParams("v1/event/idea/pay/verifyResult", baseMap));
        call.enqueue(new BaseCallback<>(VERIFY_REQUEST, this));
    }


    /**
     * Forwards activity results to the Pay object from the last started payment; before any
     * payment starts there is nothing to forward.
     */
    public void onPayActivityResult(int requestCode, int resultCode, Intent data) {
        if (pay != null) {
            pay.dealUnionPayResult(requestCode, resultCode, data);
        }
    }

    /**
     * An empty result string counts as a failed payment without asking the server; any other
     * result is sent for verification.
     */
    @Override
    public void onPayResult(String orderNo, int payType, String str, int type) {
        if (TextUtils.isEmpty(str)) {
            getBaseView().onSignError(activity2.getString(R.string.pay_failed));
        } else {
            verifyPayResult(orderNo, payType, str);
        }
    }

    /**
     * Order failures show the server message, verification failures a fixed string, and any other
     * code goes to the base presenter.
     */
    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int failCode, String msg) {
        if (requestCode == ORDER_REQUEST) {
            getBaseView().onSignError(msg);
        } else if (requestCode == VERIFY_REQUEST) {
            String message = ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.idea_event_pay_fail);
            getBaseView().onSignError(message);
        } else {
            super.onFail(requestCode, errorType, failCode, msg);
        }
    }

    /**
     * Created anew for each paid order in onSuccess.
     */
    public Pay pay;

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData resultData) {
        if (requestCode == ORDER_REQUEST) {
            IdeaEventSignResultModel resultModel = (IdeaEventSignResultModel) resultData;

            // Pay type 10 finishes with the coupon number straight from the order reply; every
            // other type starts a payment with the order number, pay data and the stored
            // payTypeModel.
            if (payType == 10) {
                getBaseView().onSignSuccess(resultModel.getCouponNo());
            } else {
                pay = new Pay(activity2, this);
                PayModel payModel = new PayModel(resultModel.getOrderNo(), resultModel.getPayData(), payTypeModel.getPayType(), payTypeModel.getPhonePayShowModel());
                pay.startPay(payModel);
            }
        } else if (requestCode == VERIFY_REQUEST) {
            IdeaEventSignVerifyModel verifyModel = (IdeaEventSignVerifyModel) resultData;

            // Only a pay result of exactly "Y" counts as success; anything else, including null,
            // shows the payment-failed message.
            if ("Y".equals(verifyModel.getPayResult())) {
                getBaseView().onSignSuccess(verifyModel.getCouponNo());
            } else {
                getBaseView().onSignError(activity2.getString(R.string.pay_failed));
            }
        } else {
            super.onSuccess(requestCode, resultData);
        }
    }
}
