/*
 * Base for a payment method; the starting activity is held only weakly, so activityRef.get() can
 * return null once that activity is collected.
 */
package com.cysalix.mixc;

import android.app.Activity;

import com.util.pay.model.PayModel;

import java.lang.ref.WeakReference;

/**
 * 支付方式基类：只弱引用发起支付的页面
 */
public abstract class BasePay {

    public WeakReference<Activity> activityRef;

    public BasePay(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * 发起支付
     */
    public abstract void pay(PayModel payModel);
}
