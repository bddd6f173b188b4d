/*
 * Shows a row of tabs, one per CustomTabEntity, and keeps mCurrentTab as the only selection state.
 * setTabData rebuilds every child tab with its title and icon views, and updateTabSelection then
 * restyles them from mCurrentTab. A tap calls setCurrentTab before telling the listener.
 * dispatchDraw paints the indicator over the children, under whichever child mCurrentTab indexes.
 * No pager is involved, so the owner switches its own content in the listener.
 */
package com.cysalix.lib.common.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.common.tablayout.listener.CustomTabEntity;
import com.cysalix.lib.common.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of equally wide tabs made from {@link CustomTabEntity} items and bound to no pager: the
 * owner hears taps through {@link OnTabSelectListener} and moves its own content. An indicator
 * line sits under the current tab.
 */
public class CommonTabLayout extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFF222222;
    private static final int UNSELECTED_COLOR = 0xFF999999;
    private static final int INDICATOR_COLOR = 0xFF222222;
    private static final float TEXT_SIZE_SP = 15;

    /**
     * Kept in step with the children: index i of mTabEntities, mTitleViews and mIconViews and
     * child i of this layout all belong to the same tab, which updateTabSelection relies on.
     */
    private final List<CustomTabEntity> mTabEntities = new ArrayList<>();
    private final List<TextView> mTitleViews = new ArrayList<>();
    private final List<ImageView> mIconViews = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorWidth;
    private final int mIndicatorHeight;

    private OnTabSelectListener mListener;
    private int mCurrentTab;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mIndicatorWidth = dp(16);
        mIndicatorHeight = dp(2);
        mIndicatorPaint.setColor(INDICATOR_COLOR);
    }

    /**
     * Replaces the tabs, one for each entity. The current tab is kept if it still exists.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        if (tabEntities == null) {
            throw new IllegalStateException("TabEntities can not be null");
        }
        mTabEntities.clear();
        mTabEntities.addAll(tabEntities);
        removeAllViews();
        mTitleViews.clear();
        mIconViews.clear();
        for (int i = 0; i < mTabEntities.size(); i++) {
            addTab(i, mTabEntities.get(i));
        }
        // Keeps the current index only while it still names a tab. With current tab 3 and two new
        // entities it falls back to 0. With an empty list it is also 0, but no child exists, so
        // dispatchDraw draws nothing.
        if (mCurrentTab >= mTabEntities.size()) {
            mCurrentTab = 0;
        }
        updateTabSelection();
    }

    private void addTab(final int position, CustomTabEntity entity) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(HORIZONTAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        tab.addView(icon, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(getContext());
        title.setSingleLine();
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        title.setText(entity.getTabTitle());
        tab.addView(title, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed when the tab is built, so a tap compares its own index with
                // the current one. Another tab becomes current first and the listener hears
                // onTabSelect afterwards; tapping the current tab only yields onTabReselect.
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });
        // Zero width with weight 1 splits the row's width equally between all tabs, whatever their
        // titles.
        addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        mTitleViews.add(title);
        mIconViews.add(icon);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * Makes the tab current; the listener is not told.
     */
    public void setCurrentTab(int currentTab) {
        // No range check here: an index outside the tabs leaves every tab unselected, and
        // dispatchDraw skips the indicator.
        mCurrentTab = currentTab;
        updateTabSelection();
        invalidate();
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTitleViews.size(); i++) {
            boolean selected = i == mCurrentTab;
            TextView title = mTitleViews.get(i);
            title.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            title.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            CustomTabEntity entity = mTabEntities.get(i);
            int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            ImageView icon = mIconViews.get(i);
            // A resource id of 0 means no icon, so the view is hidden and the title is centred
            // alone.
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
                icon.setVisibility(VISIBLE);
            } else {
                icon.setVisibility(GONE);
            }
            getChildAt(i).setSelected(selected);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mCurrentTab < 0 || mCurrentTab >= getChildCount()) {
            return;
        }
        View tab = getChildAt(mCurrentTab);
        // Centres the indicator under the tab. For example, with tab left 200 px, width 120 px and
        // an indicator of 32 px (16dp at density 2): left = 200 + (120 - 32) / 2 = 244, right =
        // 276.
        float left = tab.getLeft() + (tab.getWidth() - mIndicatorWidth) / 2f;
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(left, bottom - mIndicatorHeight, left + mIndicatorWidth, bottom, mIndicatorPaint);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
