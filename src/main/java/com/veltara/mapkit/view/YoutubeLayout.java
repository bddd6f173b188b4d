/*
 * A two-child layout where ViewDragHelper drags child 0, the header, vertically between the top
 * padding and maxOffset. The header's top is kept in currentTop, and onLayout places both children
 * from it. While the header moves, expandFraction, which is top divided by maxOffset, shrinks the
 * header toward its bottom-right corner down to half size and fades the content. Releases and taps
 * settle the header at one end through the helper, and computeScroll advances those animations
 * frame by frame.
 */
package com.veltara.mapkit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;

import androidx.customview.widget.ViewDragHelper;

public class YoutubeLayout extends ViewGroup {
    public final ViewDragHelper dragHelper;
    /**
     * Header top inside this view, written by the drag callback and read by onLayout.
     */
    public int currentTop;
    public float touchDownX;
    public float touchDownY;
    /**
     * Height available for the header to travel, recomputed on each layout.
     */
    public int maxOffset;
    /**
     * 0 with the header at the top padding, 1 at maxOffset; it drives the scaling, the fading and
     * the tap toggle.
     */
    public float expandFraction;
    public View headerView;
    public View contentView;
    public YoutubeLayout(Context context) {
        this(context, null);
    }
    public YoutubeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public YoutubeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Only the first two children are used, in this order.
        headerView = getChildAt(0);//获取到第一个子view
        contentView = getChildAt(1);//获取到第二个子view
    }
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        maxOffset = this.getHeight() - headerView.getHeight();
        headerView.layout(0, currentTop, r, currentTop + headerView.getMeasuredHeight());
        // The content's bottom is currentTop + b, so it slides down together with the header.
        contentView.layout(0, currentTop + headerView.getMeasuredHeight(), r, currentTop + b);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //测量两个子View的信息,后面才能使用getMeasuerdHeight.getMeasuerdWidth
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Both sizes resolve to the spec sizes, so this layout fills what its parent offers.
        int widthResult = resolveSizeAndState(widthSize, widthMeasureSpec, 0);//取出宽度的确定模式
        int heightResult = resolveSizeAndState(heightSize, heightMeasureSpec, 0);//取出高度的确定模式

        setMeasuredDimension(widthResult, heightResult);
    }
    @Override
    public void computeScroll() {
        // Each frame advances the settle, and a new frame is posted until the helper reports the
        // settle is done.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
    public class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the header can be dragged; touches on the content never start a capture.
            return child == headerView;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            currentTop = top;
            // With height 1000 and header 200, maxOffset is 800; top 400 gives fraction 0.5,
            // header scale 0.75 and content alpha 0.5.
            expandFraction = top * 1f / maxOffset;
            // Pivoting at the bottom-right corner keeps that corner fixed while the header
            // shrinks.
            headerView.setPivotX(headerView.getWidth());
            headerView.setPivotY(headerView.getHeight());
            headerView.setScaleX(1 - expandFraction/2);
            headerView.setScaleY(1 - expandFraction/2);
            contentView.setAlpha(1 - expandFraction);
            // The relayout repositions both children from the new currentTop.
            requestLayout();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            final int topBound = getPaddingTop();
            // The lower bound also subtracts the header's bottom padding before clamping.
            final int bottomBound = getHeight() - headerView.getHeight() - headerView.getPaddingBottom();
            return Math.min(Math.max(top, topBound), bottomBound);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return maxOffset;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int top = getPaddingTop();
            // A downward fling, or a release with no speed past the halfway point, settles at the
            // bottom. For example, yvel 0 and fraction 0.6 give paddingTop + maxOffset.
            if (yvel > 0 || (yvel == 0 && expandFraction > 0.5)) {
                top += maxOffset;
            }
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
            // Invalidating starts the computeScroll loop that drives the settle.
            YoutubeLayout.this.invalidate();
        }
    }
    //下面的代码是让手势可以事件拖动布局
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        // Any action other than a down cancels the helper and returns the default ViewGroup
        // result, so only downs reach the code below.
        if (action != MotionEvent.ACTION_DOWN) {
            dragHelper.cancel();
            return super.onInterceptTouchEvent(ev);
        }
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            // 终止拖拽操作
            dragHelper.cancel();
            return false;
        }

        float x = ev.getX();
        float y = ev.getY();
        boolean interceptTap = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                touchDownY = y;
                // A down on the header is intercepted even if the helper alone would not intercept
                // it.
                interceptTap = dragHelper.isViewUnder(headerView, (int) x, (int) y);
                break;
            case MotionEvent.ACTION_MOVE:
                float adx = Math.abs(x - touchDownX);
                float ady = Math.abs(y - touchDownY);
                int slop = dragHelper.getTouchSlop();
                if (ady > slop && adx > ady) {
                    dragHelper.cancel();
                    return false;
                }
        }

        return dragHelper.shouldInterceptTouchEvent(ev) || interceptTap;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the helper first, so drags keep moving the header.
        dragHelper.processTouchEvent(event);

        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        boolean isHeaderViewUnder = dragHelper.isViewUnder(headerView, (int) x, (int) y);
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                touchDownY = y;
                break;
            case MotionEvent.ACTION_UP:
                float dx = x - touchDownX;
                float dy = y - touchDownY;
                int slop = dragHelper.getTouchSlop();
                // A tap is a squared move below the squared slop on the header. With slop 8, a
                // move of (3,4) gives 25 < 64.
                if (dx * dx + dy * dy < slop * slop && isHeaderViewUnder) {
                    // At exactly 0 the header slides to the bottom; at any other fraction it
                    // returns to the top.
                    if (expandFraction == 0) {
                        slideTo(1f);
                    } else {
                        slideTo(0);
                    }
                }
                break;
        }
        // && binds tighter than ||, so this is true for a hit on the header or any point inside
        // the content.
        return isHeaderViewUnder && isPointInView(headerView, (int) x, (int) y) || isPointInView(contentView, (int) x, (int) y);
    }
    /**
     * Converts local coordinates to screen coordinates through this view's screen position, then
     * tests against the view's screen rectangle, left and top inclusive, right and bottom
     * exclusive.
     */
    public final boolean isPointInView(View view, int x, int y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int[] parentLocation = new int[2];
        this.getLocationOnScreen(parentLocation);
        int screenX = parentLocation[0] + x;
        int screenY = parentLocation[1] + y;
        return screenX >= location[0] && screenX < location[0] + view.getWidth() &&
                screenY >= location[1] && screenY < location[1] + view.getHeight();
    }

    /**
     * 收起
     */
    public void collapse() {
        slideTo(0);

    }

    /**
     * 扩大
     */
    public void expand() {
        slideTo(1f);
    }

    public boolean slideTo(float slideOffset) {
        // Offset 0 maps to the top padding and 1 to the padding plus maxOffset. With no padding
        // and maxOffset 800, 0.5 gives 400.
        int topMarin = (int) (getPaddingTop() + slideOffset * maxOffset);
        // The helper returns false when the header is already at the target, so no frame is posted
        // and false is returned.
        if (dragHelper.smoothSlideViewTo(headerView, headerView.getLeft(), topMarin)) {
            ViewCompat.postInvalidateOnAnimation(this);
            return true;
        }
        return false;
    }

}
