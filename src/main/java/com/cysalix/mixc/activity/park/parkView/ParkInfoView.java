/*
 * Implements a collapsible panel that lists parking areas as tiles showing the name and free
 * places. Tiles are centred when there are fewer than three and otherwise placed in a three-column
 * grid inside a scroll view. Setup runs from onFinishInflate, so the child views exist only for an
 * inflated instance. doAnim animates this view's own height from topMargin up to topMargin plus
 * the grid height and back, while rotating the arrow. The parent, which must be a FrameLayout, is
 * shown before opening and hidden after closing. setParkInfo recycles the previous tile views
 * before laying out the new list.
 */
package com.cysalix.mixc.activity.park.parkView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cysalix.mixc.R;
import com.cysalix.mixc.model.ParkAreaModel;

import java.util.ArrayList;
import java.util.List;

/**
 * description：停车场信息视图控件
 */
public class ParkInfoView extends FrameLayout {
    // 动画时长
    public static final int ANIM_DURATION = 300;

    private ScrollView scrollView;
    // Item的尺寸
    private int itemHeight, itemWidth, itemSpacing, horizontalPadding;
    // 当前布局是否为打开状态
    private boolean open;
    // 整个区域的顶部边距
    private int topMargin;

    // Item的外层容器
    private FrameLayout itemContainer;
    // 箭头视图
    private ImageView arrowView;

    private float density;
    // 记录屏幕宽度
    private int screenWidth;
    // 停车场列表数据
    private List<ParkAreaModel> areas = new ArrayList<>();

    // 可复用的视图列表
    private ArrayList<View> recycledViews = new ArrayList<>(9);
    // 记录是否有下拉的动画正在运行
    private boolean animating = false;
    // 上下拉动画显示的高度差总量
    private int animHeightDelta;
    // 下拉的动画
    private ValueAnimator animator;

    public ParkInfoView(Context context) {
        super(context);
    }

    public ParkInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParkInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initChildViews();
    }

    /**
     * 初始化内部的视图
     */
    private void initChildViews() {
        // 隐藏视图父容器
        setParentVisible(GONE);
        setBackgroundResource(R.color.white);
        // initSizes must run first, because the scroll container height and every dpToPx call
        // depend on its sizes and density. setParkInfo in turn needs itemContainer from
        // initScrollContainer.
        initSizes();
        initScrollContainer();
        initArrow();
        // An empty list leaves the container empty and also stops doAnim from opening until data
        // is set.
        setParkInfo(null);
    }

    /**
     * 设置父容器的可见性
     *
     * @param visible
     */
    private void setParentVisible(int visible) {
        // The cast throws if the parent is not a FrameLayout. With no parent yet, nothing changes.
        if (getParent() != null) {
            ((FrameLayout) getParent()).setVisibility(visible);
        }
    }


    /**
     * 初始化滚动容器视图
     */
    private void initScrollContainer() {
        scrollView = new ScrollView(getContext());
        scrollView.setVerticalFadingEdgeEnabled(false);
        scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        itemContainer = new FrameLayout(getContext());
        // The height fits three rows plus 15dp, so more than three rows scroll inside it.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight * 3 + dpToPx(15));
        params.topMargin = topMargin;
        addView(scrollView, params);
        scrollView.addView(itemContainer); // ScrollView只能有一个子控件，所有Item放在此容器中
    }

    /**
     * 初始化箭头视图
     */
    private void initArrow() {
        arrowView = new ImageView(getContext());
        // The arrow is 10dp tall and sits 10dp above the bottom edge. The view added after it is
        // 30dp tall, covers the bottom strip and takes the clicks.
        int arrowHeight = dpToPx(10);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, arrowHeight);
        params.gravity = Gravity.BOTTOM;
        params.bottomMargin = arrowHeight;
        addView(arrowView, params);
        arrowView.setImageResource(R.mipmap.down_arrow_gray);
        View view = new View(getContext());
        params = new LayoutParams(LayoutParams.MATCH_PARENT, arrowHeight * 3);
        params.gravity = Gravity.BOTTOM;
        addView(view, params);
        view.setOnClickListener(arrowClickListener); // 方便点击，多加大了点击范围
    }

    /**
     * 添加停车信息数据
     *
     * @param parkInfos
     */
    public void setParkInfo(List<ParkAreaModel> parkInfos) {
        if (parkInfos == null) {
            areas = new ArrayList<>();
        } else {
            // The given list is held by reference. Null is replaced by a new empty list.
            areas = parkInfos;
        }
        // Every current tile moves to the recycle list before removal, so later layouts reuse
        // tiles instead of inflating new ones.
        int starIdx = itemContainer.getChildCount();
        for (int i = -0; i <starIdx; i++) {
            recycledViews.add(itemContainer.getChildAt(i));
        }
        itemContainer.removeAllViews();
        layoutParkItems();
    }

    /**
     * 设置各个停车区域的视图
     */
    private void layoutParkItems() {
        int areaCount = areas.size();
        if (areaCount < 3) {
            // Example at a width of 1080px and density 3: itemWidth is 315 and spacing is 23, so
            // two areas start at (1080 - 630 - 23) / 2 = 213 and at 551.
            int leftMargin = (screenWidth - itemWidth * areaCount - itemSpacing * (areaCount - 1)) / 2;
            for (int idx = 0; idx < areaCount; idx++) {
                View childView = getItemView();
                // A recycled tile keeps the params from its last placement, and they are
                // overwritten here. A newly inflated tile has none, so new params are made.
                LayoutParams params = (LayoutParams) childView.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(itemWidth, itemHeight);
                }
                params.leftMargin = leftMargin + (itemWidth + itemSpacing) * idx;
                params.topMargin = 0;
                itemContainer.addView(childView, params);
                ((ParkAreaViewHolder) childView.getTag()).bind(areas.get(idx));
            }
        } else {
            for (int idx = 0; idx < areaCount; idx++) {
                View childView = getItemView();
                LayoutParams params = (LayoutParams) childView.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(itemWidth, itemHeight);
                }
                // Index 4 lands in column 1, row 1: its left is horizontalPadding + itemWidth +
                // itemSpacing and its top is itemHeight + itemSpacing.
                int columnIdx = idx % 3;
                int rowIdx = idx / 3;
                params.leftMargin = horizontalPadding + (itemWidth + itemSpacing) * columnIdx;
                params.topMargin = (itemHeight + itemSpacing) * rowIdx;
                itemContainer.addView(childView, params);
                ((ParkAreaViewHolder) childView.getTag()).bind(areas.get(idx));
            }
        }
    }

    /**
     * 创建视图持有者
     *
     * @return
     */
    private View getItemView() {
        View itemView;
        if (recycledViews.size() > 0) {
            // Taking from the front reuses the oldest recycled tile, whose holder is already
            // stored in its tag.
            itemView = recycledViews.remove(0);
        } else {
            // Inflated without a parent, so the layout params are set later in layoutParkItems.
            // The holder stored in the tag is what bind uses.
            itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_park_info, null);
            ParkAreaViewHolder holder = new ParkAreaViewHolder(itemView);
            itemView.setTag(holder);
        }
        return itemView;
    }

    /**
     * 初始化尺寸的换算
     */
    private void initSizes() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        // Width is taken from the default display, not from this view's measured width.
        screenWidth = displayMetrics.widthPixels;
        density = displayMetrics.density;
        topMargin = dpToPx(20);
        horizontalPadding = dpToPx(15);

        // 每行三个Item，高宽比为0.627
        itemWidth = (screenWidth - dpToPx(45)) / 3;
        itemHeight = (int) (itemWidth * 0.627);
        itemSpacing = dpToPx(7.5F);
    }

    /**
     * 布局弹性切换
     */
    public void toggle() {
        doAnim(!open);
    }

    /**
     * 关闭布局
     * @return
     */
    public boolean close() {
        // Returns the open state from before the call; true means a close was requested.
        boolean notChange = open;
        if(open){
            toggle();
        }
        return notChange;
    }

    /**
     * 开启动画
     *
     * @param open
     */
    public void doAnim(final boolean open) {
        // Calls made while an animation runs are dropped, and opening is refused when there are no
        // areas.
        if (animating) {
            return;
        }

        if (open && (areas == null || areas.size() == 0)) {
            return;
        }

        animating = true;
        this.open = open;
        // The delta is taken when the animation starts, so changing the areas during the animation
        // does not change it.
        animHeightDelta = getDiffHeight();

        // The animator is created once and reused. Its listeners read the open field on every
        // frame, so the same instance serves both directions.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 1).setDuration(ANIM_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = (float) animation.getAnimatedValue();
                    LayoutParams params = (LayoutParams) getLayoutParams();
                    // Opening grows the height from topMargin to topMargin plus the delta, and
                    // closing shrinks it back. With a delta of 500 at fraction 0.5, the height is
                    // topMargin + 250 in either direction.
                    int y = (int) (animHeightDelta * (ParkInfoView.this.open ? fraction : 1 - fraction));
                    params.height = topMargin + y;
                    setLayoutParams(params);
                    setArrowAlpha(fraction);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    if (!ParkInfoView.this.open) {
                        setParentVisible(GONE); // 布局收起时隐藏
                    }
                    // Cleared only when the animation ends, which is what lets the next doAnim
                    // call run.
                    animating = false;
                }
            });
        }

        if (open) {
            // Opening scrolls back to the top and shows the parent before the first frame. Closing
            // hides the parent only in onAnimationEnd.
            scrollView.setScrollY(0);
            setParentVisible(VISIBLE);
        }

        animator.start();
    }

    /**
     * 根据动画进度旋转箭头
     *
     * @param alpha
     */
    private void setArrowAlpha(float alpha) {
        float fla = open ? alpha : (1 - alpha);
        // Rotates rather than fades the arrow: 0 to 180 degrees while opening, and 180 back to 0
        // while closing.
        arrowView.setRotation(180 * fla);
    }

    private int getDiffHeight() {
        // Rows = size/3 rounded up, capped at 3. For example, 2 or 3 areas give 1 row, 4 areas give
        // 2 rows and 7 or more give 3.
        int lines = (areas.size() + 2) / 3;
        int count = lines <= 3 ? lines : 3;
        // With itemHeight 197, spacing 23 and topMargin 60, two rows give 2 * 220 + 60 = 500.
        return count * (itemHeight + itemSpacing) + topMargin;
    }

    private int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 7.5dp at density 3 gives 23.
        return (int) (density * dp + 0.5f);
    }

    /**
     * 点击区域选定箭头的回调事件
     */
    private OnClickListener arrowClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            doAnim(!open);
        }
    };

    /**
     * 停车场数据填充持有者
     */
    class ParkAreaViewHolder {
        TextView areaNameView, areaCountView;

        public ParkAreaViewHolder(View itemView) {
            areaNameView = (TextView) itemView.findViewById(R.id.tv_area_name);
            areaCountView = (TextView) itemView.findViewById(R.id.tv_area_count);
        }

        public void bind(ParkAreaModel model) {
            // A null model leaves in place the texts from the tile's earlier use, which can happen
            // with recycled tiles.
            if (model == null) {
                return;
            }
            areaNameView.setText(model.getAreaName());
            areaCountView.setText(String.valueOf(model.getLeftPlace()));
        }
    }
}
