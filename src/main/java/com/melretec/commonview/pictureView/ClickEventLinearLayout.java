/*
 * A linear layout that tells single taps from double taps once a ClickEventListener is set.
 * onTouchEvent compares each ACTION_DOWN with the previous first tap; within 200 ms it reports a
 * double tap through onClickHandled and sets handled. setOnClickListener wraps the click listener
 * in ClickDelayListener, whose runnable fires 220 ms later and skips the single click if handled
 * was set in between. The event listener must be set before setOnClickListener, or the plain
 * listener is installed unwrapped.
 */
package com.melretec.commonview.pictureView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.cysalix.lib.utils.LogUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * 带双击事件以及双击拦截功能的布局
 */
public class ClickEventLinearLayout extends LinearLayoutCompat {
    // 双击时间
    // 可以在这设置点击间隔
    public final int doubleClickInterval = 200;

    //双击的次数 1为单击
    public int clickCount = 1;

    public ClickEventListener eventListener;

    public View.OnClickListener clickListener;

    /**
     * Time of the last down taken as a first tap; a tap counted as a double leaves it unchanged.
     */
    public long lastClickTime;

    // 标记此次点击是否需要回调
    public boolean handled = false;

    public ClickEventLinearLayout(@NonNull Context context) {
        this(context, null);
    }

    public ClickEventLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ClickEventLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClickEventListener getClickEventLinearLayoutListener() {
        return eventListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without an event listener the layout handles touches as a plain LinearLayoutCompat.
        if (eventListener == null) {
            return super.onTouchEvent(event);
        }
        LogUtil.e("交互事件", "在拖动" + (event.getAction() == MotionEvent.ACTION_DOWN ? "按下" : (event.getAction() == MotionEvent.ACTION_UP ? "抬起" : (event.getAction() == MotionEvent.ACTION_MOVE ? "移动" : "其他"))));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            // Example: downs at 1000 and 1150 ms differ by 150, which is below 200, so the second
            // down is a double tap.
            if (currentTime - lastClickTime < doubleClickInterval) {//双击事件
                // When interceptClick returns false the second tap is dropped without setting
                // handled, so the pending delayed click still fires.
                if (eventListener != null && !eventListener.interceptClick()) {
                    return false;
                }
                if (eventListener != null) {
                    eventListener.onClickHandled(this, event);
                }
                handled = true;
                clickCount++;
                // Returning false means this down is not consumed here; handled makes the first
                // tap's delayed click skip its callback.
                return false;
            } else {
                handled = false;
                // After the interval a background thread resets clickCount to 1, unless a double
                // tap set handled in the meantime.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(doubleClickInterval);
                            //判断是否进行了双击事件
                            if (eventListener != null && !handled) {
                                clickCount = 1;
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
            // Only first taps move lastClickTime, so downs at 0, 150 and 190 ms are all measured
            // against 0 and both later ones count as doubles.
            lastClickTime = currentTime;

            return super.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setClickEventLinearLayoutListener(ClickEventListener clickEventLinearLayoutListener) {
        this.eventListener = clickEventLinearLayoutListener;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        if (eventListener == null) {
            super.setOnClickListener(l);
            return;
        }
        super.setOnClickListener(new ClickDelayListener(this, l));
    }

    public interface ClickEventListener {
        /**
         * 双击时回调
         *
         * @param event
         */
        void onClickHandled(View target, MotionEvent event);

        /**
         * 拦截是否处理点击事件的回调
         *
         * @return true 为拦截，false为不拦截
         */
        boolean interceptClick();
    }
}
