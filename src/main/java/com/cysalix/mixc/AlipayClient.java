/*
 * Runs an Alipay payment off the main thread: each pay call starts a new thread that runs
 * PayTask.payV2 with the order string, then posts the returned map to the main looper so the
 * Callback runs on the UI thread. A null callback means the result is dropped.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 调起支付宝 SDK 支付：PayTask 在子线程执行，结果回到主线程交给 Callback
 */
public class AlipayClient {

    public interface Callback {
        void onAlipayResult(Map<String, String> payResult);
    }

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AlipayClient(Activity activity) {
        this.activity = activity;
    }

    public void pay(final String orderInfo, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow returns, which is why it runs on this worker
                // thread and never on the caller's.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onAlipayResult(result);
                        }
                    }
                });
            }
        }).start();
    }
}
