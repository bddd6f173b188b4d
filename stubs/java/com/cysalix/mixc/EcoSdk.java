// Stand-in for the eco shop SDK that EcoService fronts (no registry serves it). No SDK page or
// server is reached: it keeps the context it was started with; showing an order's QR code fails
// with "not available" and paying answers unpaid.
package com.cysalix.mixc;

import android.content.Context;

public class EcoSdk {

    public interface Callback {
        void onSuccess(String orderNo, Object result);

        void onFail(String orderNo, String message);
    }

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    private static boolean isInitialized() {
        return appContext != null;
    }

    public static void showQrCode(Context context, String orderNo, Callback callback) {
        callback.onFail(orderNo, isInitialized() ? "生态核销码暂不可用" : "生态SDK未初始化");
    }

    public static void payOrder(Context context, String orderNo, Callback callback) {
        callback.onFail(orderNo, isInitialized() ? "订单未支付" : "生态SDK未初始化");
    }
}
