/*
 * A vertical drawer ViewGroup whose first two children form a header, with any further children
 * stacked below and set GONE while showHeaderOnly is true. A touch that starts inside the header
 * height drags the view's own layout height: moves post height messages to DrawerHandler, which
 * writes them into LayoutParams and snaps values near the header height or layoutBottom. On
 * release, or on a quick tap, expand or collapse runs HeightAnimator, which posts eight stepped
 * height messages from a background thread through the same handler. onMeasure computes
 * headerHeight, onSizeChanged stores width and height, and onLayout stores layoutTop and
 * layoutBottom; the touch and animation code reads all of these later.
 */
package com.veltara.mapkit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.veltara.mapkit.R;

import java.lang.ref.WeakReference;

public class UISimpleDrawer extends ViewGroup {

    public static final int DEFAULT_STATE = 0;

    /**
     * 为 true 时只显示前两个子 View，其余子 View 隐藏
     */

    public boolean showHeaderOnly = true;

    /**
     * Copied from onSizeChanged. width sets child 0's right edge, and height is used for drag
     * heights and for the last child's bottom.
     */
    public int width;
    public int height;
    /**
     * Sum of the measured heights of children 0 and 1, set in onMeasure; it stays 0 until the
     * first measure pass.
     */
    public int headerHeight = 0;
    /**
     * Holds 32 pixels until onMeasure overwrites it with child 0's measured height.
     */
    public int firstChildHeight = 32;
    public Context context;
    public int handFaceResId;
    public Handler handler;
    public boolean isDragging = false;
    public boolean isExpanded = false;
    /**
     * Bounds from the latest onLayout in parent coordinates; layoutBottom is also the expanded
     * height target.
     */
    public int layoutTop;
    public int layoutBottom;
    public PointF downPoint = new PointF();
    /**
     * Converted with display density, so at density 3 the 2dp slop is 6 pixels.
     */
    public float touchSlop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
            getContext().getResources().getDisplayMetrics());//新建一个滑动距离参量，当事件产生移动大于这个距离时，才执行动画效果
    /**
     * Time of the header ACTION_DOWN, used to tell a tap from a drag.
     */
    public long downTime;


    public UISimpleDrawer(Context context) {
        this(context, null);
    }

    public UISimpleDrawer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UISimpleDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UISimpleDrawer);

        // Falls back to -1 when the hand_face attribute is not set.
        handFaceResId = typedArray.getResourceId(R.styleable.UISimpleDrawer_hand_face, -1);
        typedArray.recycle();

        // The handler is built here so it exists before any touch or animation posts to it.
        initHandler();

    }

    public final void initHandler() {
        // The handler holds the drawer weakly and is bound to the looper of the thread that built
        // the view.
        handler = new DrawerHandler(this);
    }


    /**
     * Applies what==0 messages whose arg1 is a target height, snapping near either end and
     * switching showHeaderOnly only when atBottom flips.
     */
    public static class DrawerHandler extends Handler {
        public WeakReference<UISimpleDrawer> drawerRef;

        public DrawerHandler(UISimpleDrawer drawer) {
            drawerRef = new WeakReference<UISimpleDrawer>(drawer);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the drawer was already collected, the message is ignored.
            UISimpleDrawer drawer = drawerRef.get();
            if (msg.what == 0 && drawer != null) {
                LayoutParams lp = drawer.getLayoutParams();
                if (lp.height != msg.arg1) {
                    lp.height = msg.arg1;

                    // Heights within 10 pixels of the header snap to it. For example, header 120
                    // and arg1 128 gives 120. showHeaderOnly turns true only when atBottom was
                    // true, so repeated snaps change nothing.
                    if (lp.height <= drawer.headerHeight + 10) {
                        lp.height = drawer.headerHeight;
                        if (drawer.atBottom) {
                            drawer.showHeaderOnly = true;
                            drawer.atBottom = false;
                        }
                    }

                    // Heights within 10 pixels of layoutBottom snap to it. This check runs after
                    // the header snap, so it wins if both ranges overlap.
                    if (lp.height >= drawer.layoutBottom - 10) {
                        lp.height = drawer.layoutBottom;
                        if (!drawer.atBottom) {
                            drawer.showHeaderOnly = false;
                            drawer.atBottom = true;
                        }
                    }

                    // Setting the params triggers a new measure and layout with the new height.
                    drawer.setLayoutParams(lp);
                }
            }
        }
    }

    /**
     * Only stores the flag; it takes effect at the next measure and layout pass.
     */
    public void setOnlyShowHeader(boolean show){
        showHeaderOnly = show;
    }

    /**
     * 收起
     */
    public void collapse() {
        // Animates from the current params height down to headerHeight. isExpanded changes at
        // once, before the animation ends.
        LayoutParams lp = getLayoutParams();
        HeightAnimator heightAnimator = new HeightAnimator(lp.height, headerHeight);
        heightAnimator.startAnimation();
        isExpanded = false;
    }

    /**
     * Starts true, set false at the header snap and true at the layoutBottom snap by
     * DrawerHandler.
     */
    public boolean atBottom = true;

    public boolean isAtBottom() {
        return this.atBottom;
    }

    /**
     * 扩大
     */
    public void expand() {
        LayoutParams lp = getLayoutParams();
        // Animates from the current params height up to layoutBottom.
        HeightAnimator heightAnimator = new HeightAnimator(lp.height, layoutBottom);
        heightAnimator.startAnimation();
        isExpanded = true;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutTop = t;
        layoutBottom = b;
        int nextTop = 0;
        int childCount = getChildCount();
        View view;
        for (int i = 0; i < childCount; ++i) {
            view = getChildAt(i);
            if (i == 0) {
                // Child 0 is as wide as the width field from onSizeChanged, while the other
                // children extend to r.
                view.layout(0, 0, width, firstChildHeight);
                nextTop += firstChildHeight;
            } else if (i == 1) {
                int height = view.getMeasuredHeight();
                // Child 1 sits directly below child 0 at its measured height; together they form
                // the header.
                view.layout(0, firstChildHeight, r, firstChildHeight + height);
                nextTop += height;
            } else {
                // The last child extends to height, the field set in onSizeChanged, not the local
                // declared for child 1.
                if (showHeaderOnly) {
                    // GONE children are also skipped by onMeasure, so hidden ones add nothing to
                    // the height.
                    view.setVisibility(GONE);
                } else {
                    view.setVisibility(VISIBLE);
                    // Middle children keep their measured height. For example, with nextTop 200
                    // and height 900, the last child spans 200 to 900.
                    int bottom = i == childCount - 1 ? height : nextTop + view.getMeasuredHeight();
                    view.layout(0, nextTop, r, bottom);
                    nextTop = bottom;
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec); //获取宽的尺寸
        int height = MeasureSpec.getSize(heightMeasureSpec); //获取高的尺寸

        int allHeight = 0;
        int childCount = super.getChildCount();
        View view;
        for (int i = 0; i < childCount; ++i) {
            view = super.getChildAt(i);
            // Skipping GONE children also means a GONE child 0 or 1 leaves the header values from
            // the previous pass.
            if (view.getVisibility() == GONE) {
                continue;
            }
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            int childHeight = view.getMeasuredHeight();
            allHeight += childHeight;
            if (i == 0) {
                firstChildHeight = childHeight;
            }

            if (i == 1) {
                // Only reached for child 1, so headerHeight always comes from child 0 plus child
                // 1.
                headerHeight = firstChildHeight + childHeight;
            }
        }

        int measureHeight;
        // Clamps between headerHeight and the spec size, ignoring the spec mode. With header 120
        // and spec 900, a total of 80 gives 120, 500 gives 500, and 1200 gives 900.
        if (allHeight < headerHeight) {
            measureHeight = headerHeight;
        } else if (allHeight < height) {
            measureHeight = allHeight;
        } else {
            measureHeight = height;
        }

        //MUST CALL THIS
        setMeasuredDimension(width,
                showHeaderOnly ? headerHeight : measureHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stored for onLayout and the drag code, which need the size outside the layout callbacks.
        width = w;
        height = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A down inside the header claims the gesture by returning true; a down below it clears
        // isDragging and falls through to View.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 手指落在可移动区域，开启移动事件监听
            if (event.getY() <= headerHeight) {
                downTime = System.currentTimeMillis();
                isDragging = true;
                downPoint.set(event.getX(), event.getY());
                return true;
            }
            isDragging = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        /* 移动 和 onTouch 的逻辑 */
            if (isDragging) {

                // Moves within touchSlop of the down point are consumed but change nothing.
                float xyDistance = distance(downPoint.x, downPoint.y, event.getX(), event.getY());
                if (xyDistance <= touchSlop) {//当滑动距离过小的时候
                    return true;
                }

                LayoutParams lp = getLayoutParams();

                // The new height is the distance from the finger to the stored bottom, at least
                // headerHeight. With height 900, y 100 gives 800; y 850 gives 50, which becomes a
                // header of 120.
                int newHeight = (int) (height - event.getY() < headerHeight ? headerHeight : (height - event.getY()));

                if (lp.height == newHeight) {
                    return true;
                }

                // Dragging reveals the extra children from the next layout on.
                showHeaderOnly = false;

                // The height goes through the handler, so snapping and atBottom handling match the
                // animated path.
                Message msg = handler.obtainMessage(0);
                msg.arg1 = newHeight;
                msg.sendToTarget();

                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isDragging) {
                float xyDistance = distance(downPoint.x, downPoint.y, event.getX(), event.getY()); //计算XY坐标上面的滑动距离
                long timeDistance = System.currentTimeMillis() - downTime;//计算按下与抬起之间的时间
                // A short move done within 600 ms counts as a tap and toggles by isExpanded.
                if (xyDistance <= touchSlop && timeDistance <= 600) {//如果数值合适的话
                    if (!isExpanded) {
                        expand();
                    } else {
                        collapse();
                    }
                    return true;
                }

                // Otherwise the side is chosen by where the view's top sits: layoutTop 300 with
                // layoutBottom 1000 gives 300 < 500, so it expands.
                if (layoutTop < (layoutBottom / 2)) {
                    expand();
                } else {
                    collapse();
                }

                return true;
            }
        }

        // Events outside a header drag get the default View handling.
        return super.onTouchEvent(event);
    }

    /**
     * 计算两点之间的距离
     */
    public static float distance(double dx, double dy, double ux, double uy) {
        // Euclidean distance; for example, (0,0) to (3,4) gives 5.
        double distX, distY;
        distX = dx - ux;//计算X轴移动的距离
        distY = dy - uy;//计算Y轴移动的距离
        //返回两点间距离公式：...
        return (float) Math.sqrt(distX * distX + distY * distY);
    }


    /**
     * 从当前高度以特定速度移动到目标高度
     */
    public class HeightAnimator {
        public int startHeight;
        public int targetHeight;

        public HeightAnimator(int startHeight, int targetHeight) {
            this.startHeight = startHeight;
            this.targetHeight = targetHeight;
        }

        public void startAnimation() {
            // Runs on its own thread, sending 8 steps 30 ms apart, about 240 ms in all, through
            // the handler.
            new Thread(new Runnable() {
                public int currentHeight = 0;

                @Override
                public void run() {
                    int diffValue = targetHeight - startHeight;
                    currentHeight = startHeight;
                    final int count = 8;
                    // Set once before the first step so extra children stay visible during the
                    // animation; the handler may set it back at the header snap.
                    showHeaderOnly = false;
                    for (int i = 0; i < count; ++i) {
                        // Integer division drops the remainder. A difference of 880 steps by 110
                        // and lands exactly, while 100 steps by 12 and ends 4 short, within the
                        // handler's 10-pixel snap.
                        currentHeight = currentHeight + (int) (diffValue / count);
                        Message msg = handler.obtainMessage(0);
                        msg.arg1 = currentHeight;
                        msg.sendToTarget();

                        try {
                            // An interrupt only prints the trace; the loop goes on with the next
                            // step.
                            Thread.sleep(30);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
    }

}
