/*
 * A vertical ScrollView that acts as a nested-scroll parent, so a header of height mTopViewHeight
 * scrolls away before an inner scrolling child gets the drag. When the child is dragged upward (dy
 * > 0), onNestedPreScroll scrolls this view until the header is hidden. When it is dragged
 * downward and the child is already at its top, this view scrolls back. Every scroll change goes
 * first to the optional mScrollListener and then to scrollUpIfAtBottom, which pulls the view back
 * 10 px whenever it lands exactly at the bottom.
 */
package com.melretec.shop.shopHome;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ViewCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import com.melretec.api.utils.LogUtil;

/**
 * 支持嵌套滑动的ScrollView
 */
public class HomeShopNestedScrollView extends ScrollView implements NestedScrollingParent {

    /**
     * Optional outside listener, called on every scroll change; null means no one is told.
     */
    public ScrollListener mScrollListener;
    /**
     * Pixels this view scrolls itself before letting the child scroll; with 0, hideTop is never
     * true because scrollY is never below 0.
     */
    public double mTopViewHeight = 0;

    public HomeShopNestedScrollView(@NonNull Context context) {
        this(context, null);
    }

    public HomeShopNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public HomeShopNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Installed in the constructor so every instance gets the bounce-back behaviour without
        // further setup.
        setupScrollChangeListener();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void setupScrollChangeListener() {
        setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(View scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // mScrollListener is told first, so when the bounce-back's scrollBy re-enters this
                // callback, the bounced position is the last one it sees.
                if (mScrollListener != null) {
                    mScrollListener.onScrollChange(scrollView, scrollX, scrollY, oldScrollX, oldScrollY);
                }

                handleScrollChange(HomeShopNestedScrollView.this, scrollView, scrollX, scrollY, oldScrollX, oldScrollY);
            }
        });
    }

    public static void handleScrollChange(HomeShopNestedScrollView scrollView, View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        scrollView.scrollUpIfAtBottom(v, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    public final void scrollUpIfAtBottom(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View lastChild = getChildAt(getChildCount() - 1);
        // Gap between the last child's bottom and the bottom of the viewport; e.g. child bottom
        // 1500, height 800, scrollY 700 gives 0, so the view scrolls back to 690.
        int bottomPadding = lastChild.getBottom() - (getHeight() + getScrollY());

        if (bottomPadding == 0) {
            // 已经滑动到底部了, 回退一点
            scrollBy(0, -10);
        }
    }

    public ScrollListener getHomeShopNestedScrollViewScrollListener() {
        return mScrollListener;
    }

    public double getmTopViewHeight() {
        return mTopViewHeight;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        LogUtil.e("测试滑动", "方法：onNestedPreFling velocityX:" + velocityX + " velocityY: " + velocityY);
        // Returning false leaves the fling to the child; the method only logs.
        return false;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // 顶部还没有完全隐藏时，先由自身滚动
        boolean hideTop = dy > 0 && getScrollY() < mTopViewHeight;
        // 上滑滚动的时候，如果子view已经滚到顶部了，就要让ScrollView接受滚动事件
        boolean showTop = dy < 0 && getScrollY() > 0 && !ViewCompat.canScrollVertically(target, -1);

        // Only the part of dy this view actually scrolls is consumed. With height 300, scrollY 280
        // and dy 50, 20 stay here and 30 reach the child.
        if (hideTop || showTop) {
            int scrollY = getScrollY();
            // Upward drags are capped at what is left of the header, rounded up for fractional
            // heights; downward drags stop at 0, e.g. scrollY 30 and dy -50 scroll by -30.
            scrollBy(0, hideTop ? (int) Math.min(dy, Math.ceil(mTopViewHeight - scrollY)) : Math.max(dy, -scrollY));

            // 告诉滑动组件，实际处理掉的dy
            consumed[1] = getScrollY() - scrollY;
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // Accepting vertical nested scrolls is what makes the child's drags reach
        // onNestedPreScroll above.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0; // 只接受处理垂直上的滚动
    }

    public void setHomeShopNestedScrollViewScrollListener(ScrollListener scrollListener) {
        mScrollListener = scrollListener;
    }

    public void setmTopViewHeight(double topViewHeight) {
        mTopViewHeight = topViewHeight;
    }


    /**
     * Adds nothing to OnScrollChangeListener; it is the type stored in mScrollListener.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public interface ScrollListener extends OnScrollChangeListener {

    }
}
