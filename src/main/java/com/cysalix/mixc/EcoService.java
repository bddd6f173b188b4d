/*
 * Exposes three SDK entry points. init starts the SDK with the application. showQrCode and
 * payOrder pass an order number to the SDK together with a callback built by toCallback. That
 * adapter turns the SDK's success or failure into the Listener's calls, reporting mode 0 and
 * ending with onRequestEnd in both cases.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.router.annotation.provider.IService;

/**
 * 生态服务（路由服务名 ECOService）：生态 SDK 的入口，初始化 SDK，展示订单核销码、支付订单
 */
public class EcoService implements IService {

    /**
     * 订单操作回调，mode 为订单操作（1 取消订单，2 确认收货，3 查询可否退款）；核销码与支付不是订单操作，mode 为 0
     */
    public interface Listener {
        default void onRequestStart(String orderNo, int mode) {
        }

        void onRequestError(String orderNo, int mode, String errorMsg);

        default void onRequestEnd() {
        }

        void onOperationSuccess(String orderNo, int mode, Object result);
    }

    /** 初始化生态 SDK */
    public void init() {
        EcoSdk.init(BaseCommonLibApplication.getApp());
    }

    /** 展示订单核销码 */
    public void showQrCode(Context context, String orderNo, Listener listener) {
        EcoSdk.showQrCode(context, orderNo, toCallback(listener));
    }

    /** 支付订单 */
    public void payOrder(Context context, String orderNo, Listener listener) {
        EcoSdk.payOrder(context, orderNo, toCallback(listener));
    }

    /**
     * Builds a new adapter for each call, holding that call's listener; the order number from the
     * SDK is passed through unchanged.
     */
    private EcoSdk.Callback toCallback(Listener listener) {
        return new EcoSdk.Callback() {
            @Override
            public void onSuccess(String orderNo, Object result) {
                // The result is delivered before onRequestEnd, so the listener handles the outcome
                // before the end callback runs.
                listener.onOperationSuccess(orderNo, 0, result);
                listener.onRequestEnd();
            }

            @Override
            public void onFail(String orderNo, String message) {
                listener.onRequestError(orderNo, 0, message);
                listener.onRequestEnd();
            }
        };
    }
}
