/*
 * Keeps one shared list of listeners for the result of a mall switch, and hands each outcome code
 * and message to every registered listener.
 */
package com.cysalix.mixc;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换商场结果的监听管理
 */
public class CouponEventManager {

    public interface CouponEventListener {
        /**
         * @param code 1 成功，2 失败
         */
        void onSwitchMallStatus(int code, String errorMsg);
    }

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile CouponEventManager instance;

    private final List<CouponEventListener> listeners = new ArrayList<>();

    public static CouponEventManager getInstance() {
        if (instance == null) {
            synchronized (CouponEventManager.class) {
                if (instance == null) {
                    instance = new CouponEventManager();
                }
            }
        }
        return instance;
    }

    public void addListener(CouponEventListener listener) {
        // Null and already-registered listeners are ignored, so no listener is notified twice.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CouponEventListener listener) {
        listeners.remove(listener);
    }

    public void notifyStatus(int code, String errorMsg) {
        // Iterating over a copy lets a listener add or remove listeners while being notified,
        // without a ConcurrentModificationException.
        for (CouponEventListener listener : new ArrayList<>(listeners)) {
            listener.onSwitchMallStatus(code, errorMsg);
        }
    }

    public void clear() {
        // Drops all listeners; the instance itself stays.
        listeners.clear();
    }
}
