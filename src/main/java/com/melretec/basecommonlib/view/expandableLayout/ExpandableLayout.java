/*
 * A FrameLayout that measures its content normally and then reports only a fraction of that
 * height, from 0 to 1. Every change goes through update, which records the fraction and one of
 * four state codes, hides the layout at 0, requests a new layout and tells the listener.
 * setExpanded either jumps to the end value through setExpansion or runs a 300ms ValueAnimator
 * from the current fraction.
 */
package com.melretec.basecommonlib.view.expandableLayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows its content at a fraction of the content's height: 0 collapsed, 1 fully expanded.
 * expand and collapse animate the fraction when asked to.
 */
public class ExpandableLayout extends FrameLayout {

    public static final int COLLAPSED = 0;
    public static final int COLLAPSING = 1;
    public static final int EXPANDING = 2;
    public static final int EXPANDED = 3;

    private static final int DURATION_MS = 300;

    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    private float expansion;
    private int state = COLLAPSED;
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        // Children keep their full measured size and only this layout's height shrinks; with 200px
        // of content and 0.25, the layout is 50px tall.
        setMeasuredDimension(getMeasuredWidth(), Math.round(height * expansion));
    }

    public boolean isExpanded() {
        return state == EXPANDING || state == EXPANDED;
    }

    public void toggle() {
        if (isExpanded()) {
            collapse(true);
        } else {
            expand(true);
        }
    }

    public void expand(boolean animate) {
        setExpanded(true, animate);
    }

    public void collapse(boolean animate) {
        setExpanded(false, animate);
    }

    private void setExpanded(boolean expand, boolean animate) {
        // A collapse in progress counts as not expanded, so expand can still reverse it from where
        // it stands.
        if (expand == isExpanded()) {
            return;
        }
        float target = expand ? 1f : 0f;
        if (animator != null) {
            // The listeners are removed first because cancel fires onAnimationEnd, which would
            // otherwise jump the fraction to the old target.
            animator.removeAllListeners();
            animator.cancel();
        }
        if (!animate) {
            setExpansion(target);
            return;
        }
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(a -> update((float) a.getAnimatedValue(), expand ? EXPANDING : COLLAPSING));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                update(target, expand ? EXPANDED : COLLAPSED);
            }
        });
        state = expand ? EXPANDING : COLLAPSING;
        animator.start();
    }

    public void setExpansion(float expansion) {
        float value = Math.max(0f, Math.min(1f, expansion));
        // Between 0 and 1 the direction sets the state: going from 0.3 to 0.6 gives EXPANDING.
        int newState = value == 0f ? COLLAPSED : value == 1f ? EXPANDED : value > this.expansion ? EXPANDING : COLLAPSING;
        update(value, newState);
    }

    private void update(float value, int newState) {
        expansion = value;
        state = newState;
        // GONE at 0 also stops a collapsed layout from drawing or taking touches.
        setVisibility(value == 0f ? GONE : VISIBLE);
        requestLayout();
        if (listener != null) {
            listener.onExpansionUpdate(value, newState);
        }
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }
}
