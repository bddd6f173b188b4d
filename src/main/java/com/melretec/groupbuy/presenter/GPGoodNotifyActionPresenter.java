/*
 * Turns the sale-start reminder for a group-buy good on or off and reports the result.
 * toggleNotify refuses to turn the reminder on when remainingTime is 15 minutes or less. Otherwise
 * it calls requestNotifyAction, which records goodId and actionType in shared fields, logs a click
 * event, sends a signed request and keeps the Call so onDetach can cancel it. The callback
 * restores those fields and hands off to BaseCallback, which calls onSuccess or onFail. These show
 * a toast and update the watch count, or report the failure to the view. remainingTime comes from
 * setRemainingTime or setRemainingTimeHms.
 */
package com.melretec.groupbuy.presenter;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.EventTracker;
import retrofit2.Call;
import retrofit2.Response;
import com.cysalix.mixc.NotifyActionView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.restful.GroupBuyRestful;
import com.melretec.groupbuy.restful.resultdata.GroupBuyGoodActionResultData;

import java.util.HashMap;
import java.util.Map;

public class GPGoodNotifyActionPresenter extends BasePresenter<NotifyActionView> {
    public static final int TYPE_NOTIFY_OPEN = 0x01;
    public static final int TYPE_NOTIFY_CANCEL = 0x02;
    /**
     * 15 × 60 × 1000 = 900000 ms. This is the boundary both for refusing to turn a reminder on and
     * for choosing the cancel toast.
     */
    public static final int NOTIFY_THRESHOLD_MS = 15 * 60 * 1000;

    public int actionType;
    public String goodId;
    public Call<ResultData<GroupBuyGoodActionResultData>> requestCall;
    /**
     * Defaults to 0, so turning a reminder on before any setter is called is always refused.
     */
    public long remainingTime;

    public GPGoodNotifyActionPresenter(NotifyActionView baseView) {
        super(baseView);
    }

    @Override
    public void onEmpty(int from) {
        super.onEmpty(from);
    }

    @Override
    public void onFail(int from, RestfulResultCallback.ErrorType errorType, int errCode, String reason) {
        // Each reply restores the goodId and actionType of the request it belongs to before it is
        // reported.
        getBaseView().showNotifyFail(goodId, actionType, reason);
    }

    @Override
    public void onSuccess(int from, BaseRestfulResultData baseResultData) {
        // Any action other than TYPE_NOTIFY_OPEN is treated as a cancel.
        if (actionType == TYPE_NOTIFY_OPEN) {
            ToastUtils.toast(BaseCommonLibApplication.getApp(), R.string.open_notufy_success);
        } else {
            // A cancel within 15 minutes of the sale gets a different toast than an earlier
            // cancel.
            if (NOTIFY_THRESHOLD_MS >= remainingTime) {
                ToastUtils.toast(BaseLibApplication.getInstance(), R.string.notify_cancel);
            } else {
                ToastUtils.toast(BaseCommonLibApplication.getApp(), R.string.cancel_notufy_success);
            }
        }
        getBaseView().updateWatchNumber(goodId, actionType, ((GroupBuyGoodActionResultData) baseResultData).getWatchNumb());
    }

    @Override
    public void onDetach() {
        if (requestCall != null) {
            requestCall.cancel();
            requestCall = null;
        }
    }

    public synchronized void toggleNotify(String goodId, int isNotify, int type) {
        if (isNotify == TYPE_NOTIFY_OPEN) {
            // For example, 10 minutes remaining is 600000, which is at or below 900000. The
            // request is skipped and the view's toggle is reset. Cancelling is never gated.
            if (NOTIFY_THRESHOLD_MS >= remainingTime) {
                ToastUtils.toast(BaseLibApplication.getInstance(), R.string.notify_unstart);
                getBaseView().resetNotifyState();
            } else {
                requestNotifyAction(goodId, isNotify, type);
            }
        } else {
            requestNotifyAction(goodId, isNotify, type);
        }
    }

    public final void requestNotifyAction(String goodId, int isNotify, int type) {
        // These fields are shared by all requests, so a later request overwrites them until its
        // reply restores them.
        actionType = isNotify;
        this.goodId = goodId;
        // 1000009点击关注开售提醒 1000010取消关注开售提醒
        EventTracker.onClickEvent(BaseCommonLibApplication.getApp(), actionType == TYPE_NOTIFY_OPEN ? "1000009" : "1000010", "id", goodId);
        HashMap<String, String> params = new HashMap<>();
        // 是否通知,1:是,2:否
        params.put("isNofity", String.valueOf(isNotify));
        params.put("gbId", goodId);
        params.put("type", String.valueOf(type));
        GroupBuyRestful api = createApi(GroupBuyRestful.class);
        String url = "v1/coupon/goods/nofity";
        Map<String, String> map = getProtocolParams(url, params);
        // Only the most recent Call is kept, so onDetach cancels only that one. An earlier call
        // still in flight is not cancelled.
        requestCall = api.cancelOrOpenNotify(map);
        requestCall.enqueue(new BaseCallback(this) {
            @Override
            public void onResponse(Call call, Response response) {
                GPGoodNotifyActionPresenter.this.goodId = goodId;
                actionType = isNotify;
                super.onResponse(call, response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                GPGoodNotifyActionPresenter.this.goodId = goodId;
                actionType = isNotify;
                super.onFailure(call, t);
            }
        });
    }

    public void setRemainingTime(long remainingTimeMs) {
        this.remainingTime = remainingTimeMs;
    }

    public void setRemainingTimeHms(int hour, int minute, int second) {
        // The 60L factors make the sum long. For example, 1h 2m 3s gives 3600000 + 120000 + 3000 =
        // 3723000 ms.
        this.remainingTime = hour * 60L * 60 * 1000 + minute * 60L * 1000 + second * 1000L;
    }
}
