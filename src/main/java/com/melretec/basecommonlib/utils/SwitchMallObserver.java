/*
 * A lazily created singleton that hands observer registration to CouponEventManager, so
 * mall-switch observers share that manager's listener list. It keeps no state of its own, and
 * removeObserver must get the same object that was added.
 */
package com.melretec.basecommonlib.utils;

import com.cysalix.mixc.CouponEventManager;

/**
 * 切换商场结果的观察者注册；结果由 CouponEventManager.notifyStatus 分发（1 成功，2 失败）
 */
public class SwitchMallObserver {

    public interface ISwitchMallObserver extends CouponEventManager.CouponEventListener {
    }

    /**
     * volatile lets the double-checked getInstance see a fully built instance without taking the
     * lock on every call.
     */
    private static volatile SwitchMallObserver instance;

    public static SwitchMallObserver getInstance() {
        if (instance == null) {
            synchronized (SwitchMallObserver.class) {
                if (instance == null) {
                    instance = new SwitchMallObserver();
                }
            }
        }
        return instance;
    }

    public void addObserver(ISwitchMallObserver observer) {
        CouponEventManager.getInstance().addListener(observer);
    }

    public void removeObserver(ISwitchMallObserver observer) {
        CouponEventManager.getInstance().removeListener(observer);
    }
}
