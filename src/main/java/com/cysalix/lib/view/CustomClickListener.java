/*
 * Sorts clicks by time: a click counts as single only if more than the interval (1000 ms unless
 * given) has passed since the last accepted click; other clicks go to onFastClick, which does
 * nothing unless overridden.
 */
package com.cysalix.lib.view;

import android.view.View;

public abstract class CustomClickListener implements View.OnClickListener {

    private long timeInterval = 1000;
    private long mLastClickTime;

    public CustomClickListener() {
    }

    public CustomClickListener(long interval) {
        this.timeInterval = interval;
    }

    @Override
    public void onClick(View v) {
        long nowTime = System.currentTimeMillis();
        // Only accepted clicks move mLastClickTime, so with a 1000 ms interval, taps every 600 ms
        // alternate between single and fast.
        if (nowTime - mLastClickTime > timeInterval) {
            // 单次点击事件
            onSingleClick(v);
            mLastClickTime = nowTime;
        } else {
            // 快速点击事件
            onFastClick(v);
        }
    }

    /**
     * 单次点击事件，自定义处理
     */
    public abstract void onSingleClick(View v);

    /**
     * 快速点击事件
     */
    public void onFastClick(View v) {

    }
}
