package com.cysalix.lib.common.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Horizontal list of tabs bound to a ViewPager2. Each tab is an item of an {@link Adapter}, which
 * draws the tab and knows the current one ({@link Adapter#getCurrentIndicatorPosition()}); the
 * layout follows the pager, keeps the current tab in view and draws an indicator line under it.
 */
public class RecyclerTabLayout extends RecyclerView {

    private static final int INDICATOR_COLOR = 0xFF222222;

    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorWidth;
    private final int mIndicatorHeight;
    private final LinearLayoutManager mLayoutManager;

    private Adapter<?> mAdapter;
    private ViewPager2 mViewPager;
    private final ViewPager2.OnPageChangeCallback mPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position, true);
        }
    };

    public RecyclerTabLayout(Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(mLayoutManager);
        setItemAnimator(null);
        mIndicatorWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        mIndicatorPaint.setColor(INDICATOR_COLOR);
    }

    /**
     * Shows the adapter's tabs and follows its pager from now on.
     */
    public void setUpWithAdapter(Adapter<?> adapter) {
        if (mViewPager != null) {
            mViewPager.unregisterOnPageChangeCallback(mPageChangeCallback);
        }
        mAdapter = adapter;
        mViewPager = adapter.getViewPager();
        setAdapter(adapter);
        if (mViewPager != null) {
            mViewPager.registerOnPageChangeCallback(mPageChangeCallback);
            selectTab(mViewPager.getCurrentItem(), false);
        }
    }

    /**
     * Makes position the current tab and turns the pager to it.
     */
    public void setCurrentItem(int position, boolean smoothScroll) {
        if (mViewPager != null && mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position, smoothScroll);
        }
        selectTab(position, smoothScroll);
    }

    private void selectTab(int position, boolean smoothScroll) {
        if (mAdapter == null || position < 0 || position >= mAdapter.getItemCount()) {
            return;
        }
        if (mAdapter.getCurrentIndicatorPosition() != position) {
            mAdapter.setCurrentIndicatorPosition(position);
            mAdapter.notifyDataSetChanged();
        }
        if (smoothScroll) {
            smoothScrollToPosition(position);
        } else {
            scrollToPosition(position);
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mAdapter == null) {
            return;
        }
        View tab = mLayoutManager.findViewByPosition(mAdapter.getCurrentIndicatorPosition());
        if (tab == null) {
            return;
        }
        float left = tab.getLeft() + (tab.getWidth() - mIndicatorWidth) / 2f;
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(left, bottom - mIndicatorHeight, left + mIndicatorWidth, bottom, mIndicatorPaint);
    }

    /**
     * Adapter of the tabs: one item for each page of its pager. Holders read
     * {@link #getCurrentIndicatorPosition()} to show the current tab, and turn the pager on a tap.
     */
    public abstract static class Adapter<T extends ViewHolder> extends RecyclerView.Adapter<T> {

        protected final ViewPager2 mViewPager;
        protected int mIndicatorPosition;

        public Adapter(@NonNull ViewPager2 viewPager) {
            mViewPager = viewPager;
        }

        public ViewPager2 getViewPager() {
            return mViewPager;
        }

        public int getCurrentIndicatorPosition() {
            return mIndicatorPosition;
        }

        public void setCurrentIndicatorPosition(int indicatorPosition) {
            mIndicatorPosition = indicatorPosition;
        }
    }
}
