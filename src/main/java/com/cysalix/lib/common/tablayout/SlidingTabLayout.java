/*
 * Shows pager page titles as a horizontally scrolling row of tabs kept in step with a ViewPager.
 * setViewPager stores the titles and registers this view as the pager's page-change listener, then
 * notifyDataSetChanged builds one TabHolder per title inside mTabsContainer. From then on the
 * pager drives the state: onPageScrolled sets mCurrentTab and mCurrentPositionOffset, scrolls the
 * row and redraws the indicator, and onPageSelected restyles the titles. Taps go the other way,
 * turning the pager through onTabClick and then telling the listener. The styling setters work
 * before or after binding and reapply to whatever tabs exist.
 */
package com.cysalix.lib.common.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.common.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrollable row of tabs bound to a ViewPager: tapping a tab turns the pager, turning the pager
 * moves the indicator under the titles. Each tab holds a title, an icon beside it (empty unless
 * set through {@link #getIcon(int)}) and a message dot.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOR = 0xFF222222;
    private static final int UNSELECTED_COLOR = 0xFF999999;
    private static final int INDICATOR_COLOR = 0xFF222222;
    private static final int DOT_COLOR = 0xFFFF3B30;

    /**
     * Sole child of this scroll view. Child i of it is mTabs.get(i).root, and both are rebuilt
     * together in notifyDataSetChanged.
     */
    private final LinearLayout mTabsContainer;
    private final List<TabHolder> mTabs = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager mViewPager;
    private String[] mTitles;
    private OnTabSelectListener mListener;

    private int mCurrentTab;
    /**
     * Fraction from 0 to 1 that the pager has moved from mCurrentTab toward the next page; used to
     * slide both the indicator and the scroll position.
     */
    private float mCurrentPositionOffset;
    /**
     * Last scroll position applied, so repeated equal positions during a drag do not call scrollTo
     * again; starts at 0.
     */
    private int mLastScrollX;

    private float mSelectedTextSize = 15;
    private float mUnselectedTextSize = 15;
    private boolean mTabSpaceEqual;
    private final int mTabPadding;
    private final int mIndicatorHeight;
    private final int mIndicatorWidth;
    private final int mDotSize;
    private int mMsgLeftPadding;
    private int mMsgBottomPadding;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stretches mTabsContainer to at least the visible width when the tabs are narrower, which
        // the equal-spacing mode needs in order to share out that width.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTabPadding = dp(12);
        mIndicatorHeight = dp(2);
        mIndicatorWidth = dp(16);
        mDotSize = dp(6);
        mMsgLeftPadding = dp(2);
        mIndicatorPaint.setColor(INDICATOR_COLOR);
    }

    /**
     * Binds to viewPager and takes the titles from its adapter's page titles.
     */
    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        PagerAdapter adapter = viewPager.getAdapter();
        String[] titles = new String[adapter.getCount()];
        for (int i = 0; i < titles.length; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A page without a title still gets a tab, labelled with an empty string, so tab i
            // always matches page i.
            titles[i] = title == null ? "" : title.toString();
        }
        setViewPager(viewPager, titles);
    }

    /**
     * Binds to viewPager with one title for each tab; no titles (a pager whose pages come later) give no tabs.
     */
    public void setViewPager(ViewPager viewPager, String[] titles) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager can not be null");
        }
        if (titles == null) {
            throw new IllegalStateException("Titles can not be null");
        }
        // Stops the previous pager from still moving this layout after a rebind.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mTitles = titles;
        mViewPager.addOnPageChangeListener(this);
        // Clamps a pager item past the last title to the last tab. With an empty titles array this
        // gives -1, which scrollToCurrentTab and onDraw both treat as no tab.
        mCurrentTab = Math.min(mViewPager.getCurrentItem(), titles.length - 1);
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        mTabs.clear();
        for (int i = 0; i < mTitles.length; i++) {
            TabHolder tab = new TabHolder(getContext(), mTitles[i]);
            final int position = i;
            tab.root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            // Equal spacing gives each tab zero width and weight 1, so they share the container's
            // width. Otherwise each tab is as wide as its title plus mTabPadding on both sides.
            LinearLayout.LayoutParams lp = mTabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mTabsContainer.addView(tab.root, lp);
            mTabs.add(tab);
        }
        updateTabStyles();
        updateTabSelection(mCurrentTab);
    }

    private void onTabClick(int position) {
        if (mViewPager == null) {
            return;
        }
        // Compared with the pager's item rather than mCurrentTab, because mCurrentTab follows
        // scroll offsets and can name the page being left. After setCurrentItem, the pager's own
        // callbacks restyle the titles and move the indicator; the listener is told afterwards.
        if (mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position);
            if (mListener != null) {
                mListener.onTabSelect(position);
            }
        } else if (mListener != null) {
            mListener.onTabReselect(position);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * Turns the pager to the tab; the listener is not told.
     */
    public void setCurrentTab(int currentTab) {
        // Set and restyled at once, without a range check, so the tabs update before the pager
        // reports back. onPageScrolled and onPageSelected then refresh the same state.
        mCurrentTab = currentTab;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentTab);
        }
        updateTabSelection(currentTab);
        invalidate();
    }

    /**
     * Title sizes in sp for the selected tab and for the others.
     */
    public void setTextSize(float selectedSp, float unselectedSp) {
        mSelectedTextSize = selectedSp;
        mUnselectedTextSize = unselectedSp;
        // Restyles the tabs that exist now; tabs built later pick up these sizes through
        // notifyDataSetChanged.
        updateTabSelection(mCurrentTab);
    }

    /**
     * One title size in sp for every tab.
     */
    public void setTextsize(float sp) {
        setTextSize(sp, sp);
    }

    /**
     * Spreads the tabs evenly over the width instead of sizing each to its title.
     */
    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        mTabSpaceEqual = tabSpaceEqual;
        // Before any titles are bound there is nothing to rebuild; the first build then uses the
        // flag.
        if (mTitles != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * The icon beside the title of tab position, or null when there is no such tab.
     */
    public ImageView getIcon(int position) {
        return position >= 0 && position < mTabs.size() ? mTabs.get(position).icon : null;
    }

    /**
     * Shows the message dot of tab position.
     */
    public void showDot(int position) {
        if (position >= 0 && position < mTabs.size()) {
            mTabs.get(position).dot.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the message dot of tab position.
     */
    public void hideMsg(int position) {
        if (position >= 0 && position < mTabs.size()) {
            mTabs.get(position).dot.setVisibility(GONE);
        }
    }

    /**
     * Gap in pixels between the end of a title and its message dot.
     */
    public void setMsgLeftPadding(int msgLeftPadding) {
        mMsgLeftPadding = msgLeftPadding;
        updateTabStyles();
    }

    /**
     * How far in pixels the message dot is raised above the top of its title.
     */
    public void setMsgBottomPadding(int msgBottomPadding) {
        mMsgBottomPadding = msgBottomPadding;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (TabHolder tab : mTabs) {
            tab.root.setPadding(mTabPadding, 0, mTabPadding, 0);
            // Translations move the dot from its laid-out place at the content's top right.
            // Positive X pushes it further right and negative Y lifts it, so a bottom padding of 4
            // px raises it 4 px.
            tab.dot.setTranslationX(mMsgLeftPadding);
            tab.dot.setTranslationY(-mMsgBottomPadding);
        }
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabs.size(); i++) {
            boolean selected = i == position;
            TextView title = mTabs.get(i).title;
            title.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? mSelectedTextSize : mUnselectedTextSize);
            title.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            mTabs.get(i).root.setSelected(selected);
        }
    }

    /**
     * Scrolls so the current tab, moving with the pager, stays in view near the middle.
     */
    private void scrollToCurrentTab() {
        // Skips when there is no valid current tab, and before the first layout, while widths are
        // still 0.
        if (mCurrentTab < 0 || mCurrentTab >= mTabs.size() || getWidth() == 0) {
            return;
        }
        View tab = mTabs.get(mCurrentTab).root;
        int offset = (int) (mCurrentPositionOffset * tab.getWidth());
        // Centres the tab in the viewport and then follows the swipe. For example, with tab left
        // 300, width 100, viewport 400 and offset 0: 300 + 0 - 150 = 150, which shows the tab at
        // 150 to 250. An offset of 0.5 adds 50. HorizontalScrollView.scrollTo clamps values past
        // either end of the row.
        int newScrollX = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        if (newScrollX != mLastScrollX) {
            mLastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTabs.isEmpty() || mCurrentTab < 0 || mCurrentTab >= mTabs.size()) {
            return;
        }
        View current = mTabs.get(mCurrentTab).root;
        float center = current.getLeft() + current.getWidth() / 2f;
        // Interpolates only while a swipe toward a following tab is in progress; the last tab has
        // no next one.
        if (mCurrentPositionOffset > 0 && mCurrentTab < mTabs.size() - 1) {
            View next = mTabs.get(mCurrentTab + 1).root;
            float nextCenter = next.getLeft() + next.getWidth() / 2f;
            // Slides the centre toward the next tab by the pager's offset. For example, centres 60
            // and 180 with offset 0.25 give 60 + 120 × 0.25 = 90.
            center += (nextCenter - center) * mCurrentPositionOffset;
        }
        // Tab positions are relative to mTabsContainer, so its left is added. The canvas here
        // moves with the scroll, so the indicator stays under its tab.
        float left = mTabsContainer.getLeft() + center - mIndicatorWidth / 2f;
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(left, bottom - mIndicatorHeight, left + mIndicatorWidth, bottom, mIndicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left one of the two pages in view, so mCurrentTab can differ from the
        // selected page while a swipe is in progress.
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Only restyles the titles; mCurrentTab is left to onPageScrolled.
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Views of one tab: icon and title side by side in the middle, message dot at the title's top
     * right.
     */
    private final class TabHolder {
        final RelativeLayout root;
        final ImageView icon;
        final TextView title;
        final View dot;

        TabHolder(Context context, String text) {
            root = new RelativeLayout(context);
            LinearLayout content = new LinearLayout(context);
            // A generated id lets the dot's layout rules refer to this container.
            content.setId(View.generateViewId());
            content.setOrientation(LinearLayout.HORIZONTAL);
            content.setGravity(Gravity.CENTER_VERTICAL);
            icon = new ImageView(context);
            content.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            title = new TextView(context);
            title.setSingleLine();
            title.setGravity(Gravity.CENTER);
            title.setText(text);
            content.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            root.addView(content, contentLp);

            dot = new View(context);
            GradientDrawable dotBg = new GradientDrawable();
            dotBg.setShape(GradientDrawable.OVAL);
            dotBg.setColor(DOT_COLOR);
            dot.setBackground(dotBg);
            // Hidden until showDot makes it visible.
            dot.setVisibility(GONE);
            RelativeLayout.LayoutParams dotLp = new RelativeLayout.LayoutParams(mDotSize, mDotSize);
            // Places the dot just past the right edge of the icon and title, level with their top.
            dotLp.addRule(RelativeLayout.RIGHT_OF, content.getId());
            dotLp.addRule(RelativeLayout.ALIGN_TOP, content.getId());
            root.addView(dot, dotLp);
        }
    }
}
