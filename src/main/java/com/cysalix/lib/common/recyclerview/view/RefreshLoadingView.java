/*
 * Draws a 270-degree stroked arc whose start angle a looping animator turns. The animator is
 * started or stopped whenever attachment or visibility changes, so the arc spins only while the
 * view can be seen. createProgressView lets callers choose between this view and the platform's
 * small spinner.
 */
package com.cysalix.lib.common.recyclerview.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.cysalix.lib.R;
import com.cysalix.lib.utils.ScreenUtils;

/**
 * Spinning arc shown while a refresh or a page load runs. It turns only while it is shown.
 */
public class RefreshLoadingView extends View {

    /**
     * Colour, width and round caps are set once in the constructor; onDraw reuses this paint and
     * arcRect, so nothing is allocated per frame.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private ValueAnimator animator;
    /**
     * Start angle of the arc in degrees, 0 to 360, written by the animator and read by onDraw.
     */
    private float angle;
    private int defaultSize;

    public RefreshLoadingView(Context context) {
        this(context, null);
    }

    public RefreshLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultSize = ScreenUtils.dp2px(context, 20);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(ScreenUtils.dp2px(context, 2));
        paint.setColor(ContextCompat.getColor(context, R.color.refresh_loading_lib_recycler));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps an exact size from the parent, caps the 20dp default by an at-most
        // size, and otherwise uses 20dp.
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke is inset on every side so the stroke's outer edge stays inside the
        // padded box and is not clipped; a 2dp stroke on a 2x screen is 4px wide, so the inset is
        // 2px.
        float inset = paint.getStrokeWidth() / 2;
        arcRect.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        // Sweeps 270 degrees from the moving start angle, leaving a 90-degree gap that makes the
        // turning visible.
        canvas.drawArc(arcRect, angle, 270, false, paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before leaving the window so the animator stops invalidating a detached view.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This also fires when an ancestor changes visibility, and isShown checks the whole parent
        // chain, so hiding a container of this view stops the spin.
        updateAnimation();
    }

    private void updateAnimation() {
        if (isAttachedToWindow() && isShown()) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    private void startAnimation() {
        if (animator == null) {
            // Created once and kept: 0 to 360 over 800 ms, linear and repeating forever, gives one
            // steady turn every 0.8 s.
            animator = ValueAnimator.ofFloat(0, 360);
            animator.setDuration(800);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    angle = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        // Skipping start when already running keeps repeated attach or visibility calls from
        // restarting at 0 and making the arc jump.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    private void stopAnimation() {
        if (animator != null) {
            // cancel keeps the animator for the next startAnimation, and angle keeps its last
            // value.
            animator.cancel();
        }
    }

    /**
     * Progress view for a progress style: -1 is the system spinner, any other style this view.
     */
    static View createProgressView(Context context, int style) {
        if (style == -1) {
            return new android.widget.ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        }
        return new RefreshLoadingView(context);
    }
}
