/*
 * Hosts the activity's content as its tracked child and passes touches to a ViewDragHelper, whose
 * callback clamps the content to the tracked edge's axis and records its offset. Each move updates
 * the scroll percent, which sets the scrim opacity in computeScroll, the relayout offsets and the
 * finish once the content is fully off. attachToActivity must run first, since every touch path
 * returns early while mContentView is null; scrollToFinishActivity gives the same slide-off
 * without a drag.
 */
package com.cysalix.lib.common.swipbackhelper;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

/**
 * Layout put between an activity's window and its content. A drag that starts in the band along
 * the tracked edge moves the content; let go past a third of the way (or flung outwards) it slides
 * off and the activity finishes, otherwise it slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int EDGE_RIGHT = ViewDragHelper.EDGE_RIGHT;
    public static final int EDGE_BOTTOM = ViewDragHelper.EDGE_BOTTOM;

    /**
     * Fraction past which a release with zero velocity slides off instead of back: on a 1080px
     * wide screen, 0.3 is 324px.
     */
    private static final float SCROLL_THRESHOLD = 0.3f;

    private final SwipeBackPage mPage;
    private final ViewDragHelper.Callback mDragCallback = new DragCallback();
    private ViewDragHelper mDragHelper;
    private Activity mActivity;
    private View mContentView;

    private boolean mEnable = true;
    private int mEdgeFlag = EDGE_LEFT;
    /**
     * The one edge of the current gesture, picked on touch down from mEdgeFlag; 0 means the touch
     * began outside every band, so nothing may be captured.
     */
    private int mTrackingEdge;
    /**
     * Fraction of the width or height that forms the touch band; at 0 the band is just the drag
     * helper's own edge size.
     */
    private float mEdgePercent;
    /**
     * Default scrim is black at alpha 0x99, 153 of 255.
     */
    private int mScrimColor = 0x99000000;
    private float mScrimOpacity;
    /**
     * How far the content is off, 0 to 1; computeScroll turns it into mScrimOpacity as 1 minus
     * this, so the scrim fades as the content leaves.
     */
    private float mScrollPercent;
    /**
     * Kept so onLayout puts the content back where the drag left it.
     */
    private int mContentLeft;
    private int mContentTop;

    SwipeBackLayout(Activity activity, SwipeBackPage page) {
        super(activity);
        mPage = page;
        mDragHelper = ViewDragHelper.create(this, 1f, mDragCallback);
    }

    /**
     * Moves the activity's content from the window into this layout.
     */
    void attachToActivity(Activity activity) {
        // Already placed in a window, so the content is not moved twice.
        if (getParent() != null) {
            return;
        }
        mActivity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        if (decorChild == null) {
            return;
        }
        // The theme's window background is copied onto content that has none, so the content stays
        // opaque while it slides.
        if (background != 0 && decorChild.getBackground() == null) {
            decorChild.setBackgroundResource(background);
        }
        // The content leaves the decor, joins this layout, and this layout takes its place filling
        // the decor, so every touch reaches this layout first.
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    View getContentView() {
        return mContentView;
    }

    void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    void setEdgePercent(float percent) {
        mEdgePercent = percent;
    }

    void setScrimColor(int color) {
        mScrimColor = color;
        invalidate();
    }

    void setSensitivity(float sensitivity) {
        // ViewDragHelper takes sensitivity only when created, so a new helper is built; larger
        // values shrink the touch slop.
        mDragHelper = ViewDragHelper.create(this, sensitivity, mDragCallback);
    }

    /**
     * Which edges a swipe may start from: {@link #EDGE_LEFT}, {@link #EDGE_RIGHT},
     * {@link #EDGE_BOTTOM}, or several of them or-ed together.
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlag = edgeFlags;
    }

    /**
     * How far in pixels the content is moved to the side, 0 when it is in place.
     */
    public int getmContentLeft() {
        return mContentLeft;
    }

    /**
     * Slides the content off towards the tracked edge's far side; the activity finishes when it
     * is gone.
     */
    public void scrollToFinishActivity() {
        // With no content to slide, the activity just finishes.
        if (mContentView == null) {
            if (mActivity != null) {
                mActivity.finish();
            }
            return;
        }
        int left = 0;
        int top = 0;
        // With several edges enabled, left wins over right and right over bottom; a bottom swipe
        // moves the content up to minus its height.
        if ((mEdgeFlag & EDGE_LEFT) != 0) {
            left = mContentView.getWidth();
            mTrackingEdge = EDGE_LEFT;
        } else if ((mEdgeFlag & EDGE_RIGHT) != 0) {
            left = -mContentView.getWidth();
            mTrackingEdge = EDGE_RIGHT;
        } else if ((mEdgeFlag & EDGE_BOTTOM) != 0) {
            top = -mContentView.getHeight();
            mTrackingEdge = EDGE_BOTTOM;
        }
        // computeScroll drives this slide, and onViewPositionChanged finishes the activity when
        // the percent reaches 1.
        mDragHelper.smoothSlideViewTo(mContentView, left, top);
        invalidate();
    }

    /**
     * The tracked edge whose band holds the point, or 0.
     */
    private int edgeAt(float x, float y) {
        // Band is the larger of mEdgePercent of the size and the helper's edge size: with width
        // 1080 and percent 0.1, a touch at x 100 lies in the 108px left band.
        float bandX = Math.max(getWidth() * mEdgePercent, mDragHelper.getEdgeSize());
        float bandY = Math.max(getHeight() * mEdgePercent, mDragHelper.getEdgeSize());
        if ((mEdgeFlag & EDGE_LEFT) != 0 && x <= bandX) {
            return EDGE_LEFT;
        }
        if ((mEdgeFlag & EDGE_RIGHT) != 0 && x >= getWidth() - bandX) {
            return EDGE_RIGHT;
        }
        if ((mEdgeFlag & EDGE_BOTTOM) != 0 && y >= getHeight() - bandY) {
            return EDGE_BOTTOM;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnable || mContentView == null) {
            return false;
        }
        // The edge is picked only on a fresh down while idle, so a touch during a settle keeps the
        // edge that settle uses.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mDragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            mTrackingEdge = edgeAt(event.getX(), event.getY());
        }
        try {
            return mDragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable || mContentView == null) {
            return false;
        }
        // Always consumes the event so the helper sees the rest of the gesture once it has
        // intercepted.
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mContentView != null) {
            // Lays the content at its drag offsets rather than at 0,0, so a layout pass mid-drag
            // does not snap it back.
            mContentView.layout(mContentLeft, mContentTop, mContentLeft + mContentView.getMeasuredWidth(),
                    mContentTop + mContentView.getMeasuredHeight());
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The scrim is drawn only while dragging or settling, and only while some opacity is left.
        if (child == mContentView && mScrimOpacity > 0 && mDragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            // Scales the colour's own alpha and keeps its RGB bits: 153 at opacity 0.6 gives (int)
            // 91.8, that is 91.
            int baseAlpha = (mScrimColor & 0xff000000) >>> 24;
            int alpha = (int) (baseAlpha * mScrimOpacity);
            int color = alpha << 24 | (mScrimColor & 0xffffff);
            canvas.save();
            // Clips to the strip the content has uncovered: left of it for a left swipe, right of
            // it for a right swipe, below it otherwise.
            if (mTrackingEdge == EDGE_LEFT) {
                canvas.clipRect(0, 0, child.getLeft(), getHeight());
            } else if (mTrackingEdge == EDGE_RIGHT) {
                canvas.clipRect(child.getRight(), 0, getRight(), getHeight());
            } else {
                canvas.clipRect(0, child.getBottom(), getRight(), getHeight());
            }
            canvas.drawColor(color);
            canvas.restore();
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public void computeScroll() {
        // continueSettling(true) moves the content one step and reports whether another frame is
        // needed.
        mScrimOpacity = 1 - mScrollPercent;
        if (mDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {

        /**
         * Stops finish from being called again while further position updates still arrive at
         * 100%.
         */
        private boolean mFinishing;

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return mEnable && child == mContentView && mTrackingEdge != 0;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // Any nonzero range lets the helper start a drag on that axis once the slop is passed;
            // 0 blocks that axis.
            return (mEdgeFlag & (EDGE_LEFT | EDGE_RIGHT)) != 0 ? 1 : 0;
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return (mEdgeFlag & EDGE_BOTTOM) != 0 ? 1 : 0;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            if (mTrackingEdge == EDGE_LEFT) {
                // A left swipe keeps left between 0 and the width, so the content moves only
                // right; a right swipe mirrors this between minus the width and 0.
                return Math.min(child.getWidth(), Math.max(left, 0));
            } else if (mTrackingEdge == EDGE_RIGHT) {
                return Math.min(0, Math.max(left, -child.getWidth()));
            }
            return 0;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            if (mTrackingEdge == EDGE_BOTTOM) {
                // A bottom swipe moves the content only upwards, between minus the height and 0.
                return Math.min(0, Math.max(top, -child.getHeight()));
            }
            return 0;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            mContentTop = top;
            if (mTrackingEdge == EDGE_BOTTOM) {
                // Offset over size along the tracked axis: 540 of 1080px gives 0.5.
                mScrollPercent = Math.abs((float) top / mContentView.getHeight());
            } else {
                mScrollPercent = Math.abs((float) left / mContentView.getWidth());
            }
            invalidate();
            if (mTrackingEdge == EDGE_LEFT) {
                // Only left swipes report progress to the page.
                mPage.onSwipeProgress(mScrollPercent);
            }
            // At 100% the content is already off screen, so the activity finishes with no window
            // animation.
            if (mScrollPercent >= 1 && !mFinishing && mActivity != null && !mActivity.isFinishing()) {
                mFinishing = true;
                mActivity.finish();
                mActivity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            int height = releasedChild.getHeight();
            int left = 0;
            int top = 0;
            if (mTrackingEdge == EDGE_LEFT) {
                // Any outward fling goes off and any inward fling goes back; with no velocity the
                // distance decides: 400 of 1080px is 0.37 > 0.3, so the content settles at 1080
                // and the activity finishes.
                left = xvel > 0 || (xvel == 0 && mScrollPercent > SCROLL_THRESHOLD) ? width : 0;
            } else if (mTrackingEdge == EDGE_RIGHT) {
                left = xvel < 0 || (xvel == 0 && mScrollPercent > SCROLL_THRESHOLD) ? -width : 0;
            } else if (mTrackingEdge == EDGE_BOTTOM) {
                top = yvel < 0 || (yvel == 0 && mScrollPercent > SCROLL_THRESHOLD) ? -height : 0;
            }
            // settleCapturedViewAt starts the slide, and computeScroll carries it to the target.
            mDragHelper.settleCapturedViewAt(left, top);
            invalidate();
        }
    }
}
