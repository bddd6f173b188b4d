/*
 * Draws a thin bar whose filled width tracks a progress value from 0 to 100; animators set that
 * value, not the numbers passed in. A page progress given to setWebProgress starts a linear
 * trickle toward 95. A value of 95 or more runs a completion animation to 100 that also fades the
 * view out, after which the view hides and resets. The state field tells apart idle (OFF),
 * animating (ON) and completion requested (DONE). The shared update listener writes each animated
 * value into progress and redraws.
 */
package com.zenvono.library.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * A thin horizontal progress bar for page loading.
 */
public class ProgressIndicator extends FrameLayout {

    private static final class State {
        static final int OFF = 0;
        static final int ON = 1;
        static final int DONE = 2;
    }

    /**
     * Durations in milliseconds for a bar as wide as the screen; onSizeChanged scales them to the
     * view's width.
     */
    private int trickleDuration = 8000;
    private int finishDuration = 450;
    /**
     * Read only in init, so changes affect only views constructed afterwards.
     */
    public static int heightDp = 3;
    public static String defaultColor = "#1E90FF";

    private Paint paint;
    /**
     * Current progress, from 0 to 100
     */
    private float progress = 0;
    /**
     * Defines the color of the progress
     */
    private int color;
    /**
     * Currently running animator
     */
    private Animator animator;
    /**
     * Height used when measured with AT_MOST
     */
    private int defaultHeight;
    private int viewWidth = 0;
    private int state = State.OFF;
    /**
     * Is the view started
     */
    private boolean started = false;

    public ProgressIndicator(Context context) {
        this(context, null);
    }

    public ProgressIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defaultStyle) {
        paint = new Paint();
        color = Color.parseColor(defaultColor);

        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.SQUARE);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        viewWidth = dm.widthPixels;
        defaultHeight = dpToPx(heightDp);
    }

    public void setColor(String webColor) {
        setColor(Color.parseColor(webColor));
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The bar is drawn in place of children: super.dispatchDraw is not called, so child views
        // are not drawn. Progress 40 on a 1080 px view fills 0 to 432 px.
        canvas.drawRect(0, 0, progress / 100f * getWidth(), getHeight(), paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // If the running animator is a completion set, cancelling it also fires its end listener
        // and so completeProgress.
        if (animator != null && animator.isStarted()) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // An AT_MOST width is capped at the screen width, and an AT_MOST height becomes the
        // heightDp default. EXACTLY and UNSPECIFIED use the given sizes. At density 2.75, 3 dp is
        // 8.25 + 0.5, truncated to 8 px.
        setMeasuredDimension(widthMode == MeasureSpec.AT_MOST ? Math.min(widthSize, getContext().getResources().getDisplayMetrics().widthPixels) : widthSize,
                heightMode == MeasureSpec.AT_MOST ? defaultHeight : heightSize);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // Scaling keeps the bar's speed in pixels per second the same as a full-width bar: a view
        // half the screen wide gets 4000 and 225 ms.
        if (viewWidth >= screenWidth) {
            trickleDuration = 8000;
            finishDuration = 450;
        } else {
            float widthRate = (float) viewWidth / screenWidth;
            trickleDuration = (int) (8000 * widthRate);
            finishDuration = (int) (450 * widthRate);
        }
    }

    public void setWebProgress(int progress) {
        // Values 0 to 94 start the trickle once per run and otherwise only keep the view visible.
        // Values of 95 and above, and negative values, request completion and mark the state DONE
        // so later calls do not restart it.
        if (progress >= 0 && progress < 95) {
            if (!started) {
                startProgress();
            } else {
                setProgress(progress);
            }
        } else {
            setProgress(progress);
            finishProgress();
        }
    }

    public void setProgress(int progress) {
        setProgress((float) progress);
    }

    /**
     * Set a progress percentage of the view
     *
     * @param newProgress Define the percentage of the progress
     */
    public void setProgress(float newProgress) {
        // A 100 that arrives with no animation running hides the view without animating.
        if (state == State.OFF && newProgress == 100) {
            setVisibility(GONE);
            return;
        } else if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
        /**
         * Below 95 the running trickle animation keeps going
         */
        if (newProgress < 95) {
            // newProgress is never stored in progress; only the animators set that field.
            return;
        }

        /**
         * Animate progress
         */
        if (state != State.DONE) {
            // Skipped once completion is marked DONE, so a repeated 100 does not restart the
            // finish animation.
            animateProgress(true);
        }
    }

    public void startProgress() {
        started = true;
        setVisibility(VISIBLE);
        progress = 0;
        animateProgress(false);
    }

    /**
     * Completes progress indicator
     */
    private void finishProgress() {
        started = false;
        state = State.DONE;
    }

    /**
     * Animate progress position
     */
    private void animateProgress(final boolean done) {
        final float endProgress = done ? 100 : 95;
        if (animator != null && animator.isStarted()) {
            animator.cancel();
        }
        progress = progress == 0 ? 0.00000001f : progress;
        // Undoes any fade left over from an earlier completion.
        setAlpha(1.0f);

        if (!done) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(progress, endProgress);
            // This is the fraction still left to reach 95. From 0 it is 0.95, so a full-width
            // trickle lasts 0.95 × 8000 = 7600 ms; from 50 it is 0.45, giving 3600 ms.
            float value = 1.0f - progress / 100 - 0.05f;
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setDuration((long) (value * trickleDuration));
            valueAnimator.addUpdateListener(updateListener);
            valueAnimator.start();
            animator = valueAnimator;
        } else {
            Animator trickle = null;
            // From below 95, the set first decelerates to 95 (from 40 that takes 0.55 × 450 ≈ 247
            // ms) and then runs the fade and the 95→100 step together. From 95 or above, it goes
            // straight to that pair.
            if (progress < 95.0) {
                ValueAnimator progressAnimator = ValueAnimator.ofFloat(progress, 95);
                float value = 1.0f - progress / 100 - 0.05f;
                progressAnimator.setInterpolator(new LinearInterpolator());
                progressAnimator.setDuration((long) (value * finishDuration));
                progressAnimator.setInterpolator(new DecelerateInterpolator());
                progressAnimator.addUpdateListener(updateListener);
                trickle = progressAnimator;
            }

            ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
            fadeAnimator.setDuration(630);
            ValueAnimator endAnimator = ValueAnimator.ofFloat(95, 100);
            endAnimator.setDuration(500);
            endAnimator.addUpdateListener(updateListener);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(fadeAnimator, endAnimator);
            AnimatorSet completeAnimator = animatorSet;
            if (trickle != null) {
                completeAnimator = new AnimatorSet();
                completeAnimator.play(animatorSet).after(trickle);
            }
            // The listener is on the outer set, so completeProgress runs once, after both the fade
            // and the final step end.
            completeAnimator.addListener(animationEndListener);
            completeAnimator.start();
            animator = completeAnimator;
        }
        // Set after starting, so a finishProgress call straight after this method leaves DONE in
        // place.
        state = State.ON;
    }

    private final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            float temp = (float) valueAnimator.getAnimatedValue();
            progress = temp;
            invalidate();
        }
    };

    private final AnimatorListenerAdapter animationEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            completeProgress();
        }
    };

    private void completeProgress() {
        // Only a finished completion (DONE with progress exactly 100) hides and resets the bar;
        // any other end just returns the state to OFF.
        if (state == State.DONE && progress == 100) {
            setVisibility(GONE);
            progress = 0;
            setAlpha(1.0f);
        }
        state = State.OFF;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel.
     */
    private int dpToPx(float dp) {
        Resources resources = getContext().getResources();
        float px = dp * resources.getDisplayMetrics().density;
        return (int) (px + 0.5F);
    }
}
