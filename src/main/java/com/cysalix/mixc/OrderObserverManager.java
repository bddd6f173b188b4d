/*
 * Keeps one process-wide set of order observers and sends each order event to all of them. After
 * that, events of type 1 or 2 also post an OrderRefreshEvent on the default EventBus. Observers
 * join with addObserver and leave with removeObserver or clearObservers. The set is a HashSet, so
 * a duplicate observer is stored only once and the delivery order is unspecified.
 */
package com.cysalix.mixc;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;
import java.util.Set;

/**
 * 订单消息通知
 */
public class OrderObserverManager {

    public Set<OrderObserver> observers = new HashSet<>();

    /**
     * volatile lets the double-checked locking in getInstance hand other threads only a fully
     * constructed instance.
     */
    public volatile static OrderObserverManager instance;

    /**
     * 获得该类的实例
     *
     * @return 实例
     */
    public static OrderObserverManager getInstance() {
        if (instance == null) {
            synchronized (OrderObserverManager.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new OrderObserverManager();
                }
            }
        }

        return instance;
    }

    /**
     * 添加观察者
     * 
     * @param observer 观察者
     */
    public void addObserver(OrderObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /**
     * 移除所有的观察者
     */
    public void clearObservers() {
        observers.clear();
        Log.e("observer", "clear observer");
    }

    /**
     * 分发订单事件到观察者
     *
     * @param orderEvent 订单事件 .
     */
    public void dispatchEvent(OrderEvent orderEvent) {
        for (OrderObserver observer : observers) {
            // addObserver does not reject null, and a HashSet can hold a null element, so null
            // entries are skipped here.
            if (observer == null) {
                continue;
            }
            observer.onOrderEvent(orderEvent);
        }

        // This runs only after every observer has been called, so an observer sees the event
        // before any refresh subscriber does.
        if (orderEvent.getType() == 1 || orderEvent.getType() == 2) {
            EventBus.getDefault().post(new OrderRefreshEvent());
        }
    }

    /**
     * 移除观察者
     *
     * @param observer 观察者
     */
    public void removeObserver(OrderObserver observer) {
        if (observer == null) {
            return;
        }
        if (observers.contains(observer)) {
            observers.remove(observer);
        }
    }

    /**
     * 订单事件观察者接口
     */
    public interface OrderObserver {
        /**
         * 订单事件通知
         *
         * @param orderEvent 订单事件.
         */
        void onOrderEvent(OrderEvent orderEvent);
    }

}
