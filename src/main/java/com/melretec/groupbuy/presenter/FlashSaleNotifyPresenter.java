/*
 * Handles setting and cancelling a flash-sale reminder. startTime holds the milliseconds left
 * until the sale starts, either set directly or derived from a date string. onNotifyClick refuses
 * to subscribe when 15 minutes or less remain; otherwise it calls subscribeNotify, which goes
 * through the repository's verifyCode. cancelNotify goes through sendCode and picks its success
 * toast with the same startTime check, so startTime should be set before either action.
 */
package com.melretec.groupbuy.presenter;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.DateUtil;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.FlashSaleContract;
import com.cysalix.mixc.FlashSalePresenter2;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.groupbuy.R;

public class FlashSaleNotifyPresenter extends BaseMvpPresenter<FlashSaleContract.FlashSaleView> {

    public FlashSalePresenter2 flashSaleRepository = new FlashSalePresenter2();
    public static final int NOTIFY_STATE_SET = 1;
    public static final int NOTIFY_STATE_CANCEL = 2;
    /**
     * 提醒的时间，提前15分钟
     */
    public static final int NOTIFY_ADVANCE_MS = 15 * 60 * 1000;

    /**
     * Milliseconds left until the sale begins. It defaults to 0, which onNotifyClick treats as too
     * late to subscribe.
     */
    public long startTime;


    public FlashSaleNotifyPresenter(FlashSaleContract.FlashSaleView view) {
        super(view);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeText(String startTimeText){
        // Converts the text to milliseconds remaining, the unit both threshold checks expect.
        this.startTime = DateFormats.getMillisUntil(startTimeText);
    }

    public void onNotifyClick(String flashSaleId){
        // With NOTIFY_ADVANCE_MS = 900,000: a startTime of 600,000 (10 minutes left) shows the
        // notify_unstart toast and hides loading. A startTime of 1,200,000 (20 minutes left) goes
        // on to subscribeNotify.
        if(NOTIFY_ADVANCE_MS >= startTime){
            ToastUtils.toast(BaseLibApplication.getInstance(), R.string.notify_unstart);
            getBaseView().hideLoading();
        } else {
            subscribeNotify(flashSaleId);
        }
    }

    public final void subscribeNotify(String flashSaleId){
        flashSaleRepository.verifyCode(flashSaleId, new LoadCallback<BaseLibResultData>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int code, String msg) {
                getBaseView().showErrorMessage(msg);
            }

            @Override
            public void loadDataSuccess(BaseLibResultData data) {
                ToastUtils.toast(BaseCommonLibApplication.getApp(), R.string.open_notufy_success);
                // The flashSaleId is handed back so the view knows which sale now has a reminder.
                getBaseView().showSuccessMessage(flashSaleId);
            }
        });
    }

    public void cancelNotify(String flashSaleId){
        flashSaleRepository.sendCode(flashSaleId, new LoadCallback<BaseLibResultData>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int code, String msg) {
                getBaseView().showEmptyState(msg);
            }

            @Override
            public void loadDataSuccess(BaseLibResultData data) {
                // Uses the same threshold as onNotifyClick: 15 minutes or less before the start
                // shows notify_cancel, otherwise cancel_notufy_success.
                if (NOTIFY_ADVANCE_MS >= startTime) {
                    ToastUtils.toast(BaseLibApplication.getInstance(), R.string.notify_cancel);
                } else {
                    ToastUtils.toast(BaseCommonLibApplication.getApp(), R.string.cancel_notufy_success);
                }
                getBaseView().showNotifyCancelled(flashSaleId);
            }
        });
    }
}
