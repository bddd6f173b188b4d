/*
 * Receives the result of a failed-order repayment started from QueryFailedCallback. A true result
 * asks the activity for a fresh code, and anything else only toasts and logs.
 */
package com.zenvono.myapplication;

import android.text.TextUtils;

import com.zenvono.library.http.callback.IFuncCallback;

public class RepayCallback implements IFuncCallback<Boolean> {
    public final QueryFailedCallback queryFailedCallback;

    public RepayCallback(QueryFailedCallback queryFailedCallback) {
        this.queryFailedCallback = queryFailedCallback;
    }

    @Override
    public void success(Boolean result) {
        // A false result stops here, so no new code is requested.
        if (!result) {
            this.queryFailedCallback.activity.showToast("扣款失败");
            return;
        }
        this.queryFailedCallback.activity.requestQrCodeFromNet();
    }

    @Override
    public void error(String code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            queryFailedCallback.activity.showToast(msg);
        }
        queryFailedCallback.activity.sendLog("生码失败3: code=" + code + ", msg=" + msg, "error");
    }

}
