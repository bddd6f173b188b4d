package com.cysalix.lib.common.swipbackhelper;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * Swipe-back settings and layout of one activity. The setters return the page so they can be
 * chained.
 */
public class SwipeBackPage {

    /**
     * How far, as a share of the width, the page below starts out when relate is on.
     */
    private static final float RELATE_OFFSET = 0.4f;

    private Activity mActivity;
    private final SwipeBackLayout mSwipeBackLayout;
    private boolean mRelateEnable;

    SwipeBackPage(Activity activity) {
        mActivity = activity;
        mSwipeBackLayout = new SwipeBackLayout(activity, this);
    }

    Activity getActivity() {
        return mActivity;
    }

    void onCreate() {
        // the window itself is see-through, so the page below shows while this one is swiped
        mActivity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    void onPostCreate() {
        mSwipeBackLayout.attachToActivity(mActivity);
    }

    void onDestroy() {
        onSwipeProgress(0);
        mActivity = null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        mSwipeBackLayout.setEnableGesture(enable);
        return this;
    }

    /**
     * With relate on, the page below slides in from the left as this one is swiped away.
     */
    public SwipeBackPage setSwipeRelateEnable(boolean enable) {
        mRelateEnable = enable;
        return this;
    }

    /**
     * Width of the band along the tracked edge where a swipe may start, as a share of the view's size.
     */
    public SwipeBackPage setSwipeEdgePercent(float percent) {
        mSwipeBackLayout.setEdgePercent(percent);
        return this;
    }

    /**
     * Colour laid over the page below while swiping, fading out as the swipe goes on.
     */
    public SwipeBackPage setScrimColor(int color) {
        mSwipeBackLayout.setScrimColor(color);
        return this;
    }

    /**
     * Touch slop factor; larger values start a swipe sooner.
     */
    public SwipeBackPage setSwipeSensitivity(float sensitivity) {
        mSwipeBackLayout.setSensitivity(sensitivity);
        return this;
    }

    /**
     * Slides the page away and finishes the activity.
     */
    public void scrollToFinishActivity() {
        mSwipeBackLayout.scrollToFinishActivity();
    }

    /**
     * Moves the page below along with a horizontal swipe of this one.
     */
    void onSwipeProgress(float percent) {
        if (!mRelateEnable) {
            return;
        }
        SwipeBackPage pre = SwipeBackHelper.getPrePage(this);
        View content = pre == null ? null : pre.getSwipeBackLayout().getContentView();
        if (content == null) {
            return;
        }
        if (percent <= 0 || percent >= 1) {
            content.setTranslationX(0);
        } else {
            content.setTranslationX(-content.getWidth() * RELATE_OFFSET * (1 - percent));
        }
    }
}
