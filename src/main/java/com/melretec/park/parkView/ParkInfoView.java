/*
 * A frame layout that shows parking areas as cells in rows of three inside a scroll view, and
 * expands or collapses by animating its own height. After inflation, initView hides the parent,
 * works out the sizes, builds the scroll view and a bottom click strip, then binds an empty list.
 * setParkInfo moves the current cells into recycledViews, and addItems places them again by their
 * margins. animateExpand runs one reused ValueAnimator. It shares expanded, animating and
 * targetHeight with the animator's listeners. The parent FrameLayout is shown before an expand and
 * hidden once a collapse ends.
 */
package com.melretec.park.parkView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.park.R;
import com.melretec.park.model.ParkAreaModel;

import java.util.ArrayList;
import java.util.List;

/***
 *停车场信息的View
 ***/
public class ParkInfoView extends FrameLayout {
    /**
     * Length of each expand or collapse animation, in milliseconds.
     */
    public static final int ANIMATION_DURATION = 300;

    /**
     * Never null after setParkInfo, which swaps a null argument for an empty list.
     */
    public List<ParkAreaModel> areas = new ArrayList<>();
    public int screenWidth;
    public float density;
    public int scrollTopMargin;
    public ScrollView scrollView;
    public int verticalGap;
    public int itemHeight;
    public int itemWidth;
    public int itemGap;
    public FrameLayout itemContainer;
    public ImageView arrowView;
    /**
     * Created on the first animateExpand call and reused afterwards, so its listeners are
     * registered only once.
     */
    public ValueAnimator animator;
    public int targetHeight;
    /**
     * Direction of the latest run; the update and end listeners read it on every frame.
     */
    public boolean expanded;
    /**
     * Makes animateExpand ignore calls while a run is in progress; cleared in onAnimationEnd.
     */
    public boolean animating = false;
    /**
     * Cells taken off itemContainer; getItemView reuses them before inflating new ones.
     */
    public ArrayList<View> recycledViews = new ArrayList<>(9);


    public ParkInfoView(Context context) {
        super(context);
    }

    public ParkInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParkInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 获取高度的不同（展开与收起的区别）
     *
     * @return 高度的不同
     */
    private int getDiffHeight() {
        // Rows = size/3 rounded up, capped at 3: 2 or 3 areas give 1 row, 4 give 2, 7 or more
        // give 3.
        int rows = (areas.size() + 2) / 3;
        return (rows <= 3 ? rows : 3) * (itemHeight + itemGap) + scrollTopMargin;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // initView builds its own children, so it does not depend on views from the inflated XML.
        initView();
    }


    public void setParkInfo(List<ParkAreaModel> areas) {
        // A null list is replaced by a new empty list; a non-null one is held as passed.
        if (areas == null) {
            this.areas = new ArrayList<>();
        } else {
            this.areas = areas;
        }
        // Collects the current cells before removeAllViews so they can be reused; they are
        // appended to any already in recycledViews.
        int childCount = itemContainer.getChildCount();
        for (int i = 0; i < childCount; i++){
            recycledViews.add(itemContainer.getChildAt(i));
        }
        itemContainer.removeAllViews();
        addItems();
    }

    /**
     * 从缓存中获取view
     *
     * @return item的Inflate后的view
     */
    private View getItemView() {
        // Takes views from the front of the cache. A newly inflated view gets an AreaItemHolder as
        // its tag, which addItems casts back. Because it is inflated with a null parent, its
        // layout params start as null.
        View itemView;
        if (recycledViews.size() > 0) {
            itemView = recycledViews.remove(0);
        } else {
            itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_park_info, null);
            AreaItemHolder holder = new AreaItemHolder(itemView);
            itemView.setTag(holder);
        }
        return itemView;
    }

    public final void addItems() {
        int areaCounts = areas.size();
        // With fewer than three areas, every cell sits in one row and only the last one lacks a
        // right divider. With 2 areas, cell 0 hides its left divider and cell 1 hides its right
        // one.
        if (areaCounts < 3) {
            for (int i = 0; i < areaCounts; i++) {
                View itemView = getItemView();
                LayoutParams layoutParams = (LayoutParams) itemView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new LayoutParams(itemWidth, itemHeight);
                }
                // A reused view keeps its old params object; only its margins are overwritten
                // here.
                layoutParams.leftMargin = (itemWidth + itemGap) * i;
                layoutParams.topMargin = 0;
                itemContainer.addView(itemView, layoutParams);
                ((AreaItemHolder) itemView.getTag()).bind(areas.get(i), i != 0, i != areaCounts - 1);
            }
        } else {
            for (int i = 0; i < areaCounts; i++) {
                View itemView = getItemView();
                LayoutParams layoutParams = (LayoutParams) itemView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new LayoutParams(itemWidth, itemHeight);
                }
                // For i = 4: column is 1 and row is 1, so the cell sits one cell width right and
                // one cell height down. In this branch only column 2 hides its right divider, even
                // on a short last row.
                int column = i % 3;
                int row = i / 3;
                layoutParams.leftMargin = (itemWidth + itemGap) * column;
                layoutParams.topMargin = row * (itemHeight + itemGap);
                itemContainer.addView(itemView, layoutParams);
                ((AreaItemHolder) itemView.getTag()).bind(areas.get(i), column != 0, column != 2);
            }
        }
    }

    /**
     * Returns the state from before the call; if an animation is already running, toggle is
     * ignored but true is still returned.
     */
    public boolean collapseIfExpanded() {
        boolean isExpanded = expanded;
        if (isExpanded) {
            toggle();
        }
        return isExpanded;
    }

    public void animateExpand(boolean showHide) {
        if (animating) {
            return;
        }
        //数据为空并且要展开的情况下直接取消动画
        if (showHide && (areas == null || areas.size() == 0)) {
            return;
        }
        animating = true;
        expanded = showHide;
        // Recomputed on every run, so a new area list changes the height of the next expand or
        // collapse.
        targetHeight = getDiffHeight();
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 1).setDuration(ANIMATION_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float percent = (float) animation.getAnimatedValue();
                    LayoutParams layoutParams = (LayoutParams) getLayoutParams();
                    // When expanded, height rises from scrollTopMargin to targetHeight +
                    // scrollTopMargin. With 5 areas that is 2 × (itemHeight + itemGap) + 2 ×
                    // scrollTopMargin. A collapse runs the same values in reverse.
                    layoutParams.height = (int) (targetHeight * (expanded ? percent : (1 - percent))) + scrollTopMargin;
                    setLayoutParams(layoutParams);
                    setArrowAlpha(percent);
                }
            });

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The parent is hidden only after a collapse has finished, so the shrink stays
                    // visible.
                    if (!expanded) {
                        setParentVisible(GONE);
                    }
                    animating = false;
                }
            });
        }
        if (showHide) {
            // Scrolls back to the top before the parent is revealed for an expand.
            scrollView.setScrollY(0);
            setParentVisible(VISIBLE);
        }
        animator.start();
    }

    /**
     * 设置父布局的可见性
     */
    private void setParentVisible(int visible) {
        // Casts the parent to FrameLayout, so a parent of any other type would throw here.
        if (getParent() != null) {
            ((FrameLayout) getParent()).setVisibility(visible);
        }
    }

    /**
     * 设置箭头的透明度（暂未实现）
     */
    private void setArrowAlpha(float value) {
    }

    public final int dpToPx(float dp) {
        // Rounds to the nearest pixel: 20 dp at density 3 gives 60.5, which becomes 60. Needs
        // density, so initSizes must run first.
        return (int) (dp * density + 0.5f);
    }

    public View.OnClickListener toggleClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            animateExpand(!expanded);
        }
    };

    /**
     * Places a 3 dp arrow 5 dp above the bottom edge. A transparent 25 dp strip is then added over
     * the bottom; it is added later, so it receives the taps and toggles the view.
     */
    public final void addArrow() {
        arrowView = new ImageView(getContext());
        int spaceHeight = dpToPx(5);
        int arrowHeight = dpToPx(3);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, arrowHeight);
        lp.gravity = Gravity.BOTTOM;
        lp.bottomMargin = spaceHeight;
        addView(arrowView, lp);
        arrowView.setImageResource(R.mipmap.down_arrow_gray);
        View clickView = new View(getContext());
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, spaceHeight * 5);
        lp.gravity = Gravity.BOTTOM;
        addView(clickView, lp);
        clickView.setOnClickListener(toggleClickListener);
    }

    public void toggle() {
        animateExpand(!expanded);
    }

    public final void initView() {
        setParentVisible(GONE);
        setBackgroundResource(R.drawable.shape_bg_parkinfo);
        // Sizes must be ready before initScrollView and addArrow use itemHeight, scrollTopMargin
        // and density.
        initSizes();
        initScrollView();
        addArrow();
        // Must come after initScrollView, because setParkInfo reads itemContainer.
        setParkInfo(null);
    }

    public final void initSizes() {
        screenWidth = ScreenUtils.getScreenW();
        density = ScreenUtils.getScreenDensity();
        scrollTopMargin = dpToPx(20);
        verticalGap = dpToPx(15);

        // On a screen 1080 px wide at density 3: (1080 - 60) / 3 = 340 px per cell, and itemHeight
        // = (int) (340 × 0.627) = 213.
        itemWidth = (screenWidth - dpToPx(20)) / 3; //左右各留10dp
        itemHeight = (int) (itemWidth * 0.627);
        itemGap = 0;
    }

    public final void initScrollView() {
        scrollView = new ScrollView(getContext());
        scrollView.setVerticalFadingEdgeEnabled(false); //上下渐变色去除
        scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        itemContainer = new FrameLayout(getContext());
        // Leaves room for three rows plus 15 dp; with more than three rows the cells scroll.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight * 3 + dpToPx(15));
        layoutParams.topMargin = scrollTopMargin;
        addView(scrollView, layoutParams);
        scrollView.addView(itemContainer);
    }

    /**
     * Cached as the tag of each inflated item so a reused view does not look up its children
     * again.
     */
    public class AreaItemHolder {
        public TextView tvAreaName;
        public TextView tvAreaCount;
        public View dividerLeft;
        public View dividerRight;

        public AreaItemHolder(View view) {
            tvAreaName = view.findViewById(R.id.tv_area_name);
            tvAreaCount = view.findViewById(R.id.tv_area_count);
            dividerLeft = view.findViewById(R.id.divider_left);
            dividerRight = view.findViewById(R.id.divider_right);
        }

        public void bind(ParkAreaModel model, boolean hasLeftDivider, boolean hasRightDivider) {
            // A null model leaves whatever the view showed before, which for a recycled view is
            // the previous area.
            if (null != model) {
                tvAreaName.setText(model.getAreaName());
                tvAreaCount.setText(String.valueOf(model.getLeftPlace()));
                dividerLeft.setVisibility(hasLeftDivider ? VISIBLE : INVISIBLE);
                dividerRight.setVisibility(hasRightDivider ? VISIBLE : INVISIBLE);
            }
        }
    }
}
