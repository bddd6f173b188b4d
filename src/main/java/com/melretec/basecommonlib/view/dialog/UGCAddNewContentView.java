/*
 * Draws a full-size overlay with a dimmed background, two option buttons and an open button, and
 * animates it between hidden and expanded. expand and collapse each run a 200 ms fade, start a
 * height animation on the button container and rotate the open button by 45 degrees. The shared
 * flags animating and expanded gate every toggle, so only one runs at a time. A
 * ContentViewListener can veto toggles and is told of clicks and of each finished toggle. The
 * container's full height is measured once, on the first layout, and the height animation depends
 * on it.
 */
package com.melretec.basecommonlib.view.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;

import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.R;

public class UGCAddNewContentView extends ConstraintLayout {
    /**
     * Shared by the fade, height and rotation animators.
     */
    public static final int ANIMATION_DURATION = 200;
    public ContentViewListener contentViewListener;
    public SimpleDraweeView openButton;
    public ConstraintLayout pubBackground;
    public LinearLayoutCompat discountButton;
    public LinearLayoutCompat normalButton;
    public LinearLayoutCompat moreButtonContainer;

    /**
     * Makes an expand start the height animation only once, on the first fade frame past 0.2;
     * reset at the start of each expand.
     */
    public boolean heightAdjusted;
    /**
     * Full measured height of the button container; -1 means not measured yet, which lets the
     * layout listener record it only once.
     */
    public int containerHeight = -1;
    /**
     * True while a fade runs, and expand and collapse return early while it is set. Cleared at the
     * end of an expand, and by resetState after a collapse.
     */
    public boolean animating = false;
    /**
     * Set to true when the expand fade starts, not when it ends, and back to false only in
     * resetState.
     */
    public boolean expanded = false;
    public View outerButton;

    /**
     * Kept in a field so the listener can unregister itself after its first call.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * Latest fade animator, kept so hideInstantly can cancel it.
     */
    private ValueAnimator toggleAnimator;

    public UGCAddNewContentView(Context context) {
        this(context, null);
    }

    public UGCAddNewContentView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UGCAddNewContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // The layout is inflated without a parent and then attached with MATCH_PARENT params, so
        // it fills this view.
        Constraints.LayoutParams params = new Constraints.LayoutParams(Constraints.LayoutParams.MATCH_PARENT,
                Constraints.LayoutParams.MATCH_PARENT);
        View contentView = inflate(getContext(), R.layout.layout_ugc_pub_new_content_view, null);
        addView(contentView, params);

        pubBackground = findViewById(R.id.ugc_home_pub_background);
        discountButton = findViewById(R.id.iv_home_add_ugc_discount);
        normalButton = findViewById(R.id.iv_home_add_ugc_normal);
        openButton = findViewById(R.id.iv_home_add_ugc_open);
        moreButtonContainer = findViewById(R.id.more_button_container);

        // Reads the container height on the first global layout, before any height animation has
        // changed it, then unregisters so later passes cannot overwrite it.
        moreButtonContainer.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (containerHeight < 0) {
                    containerHeight = moreButtonContainer.getMeasuredHeight();
                    Log.e("haha", containerHeight + "");
                }
                moreButtonContainer.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            }
        });

        pubBackground.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentViewListener != null){
                    contentViewListener.onBackgroundClick();
                }
            }
        });

        // The listener sees the state before the toggle; canToggle inside expand or collapse can
        // still refuse the toggle.
        openButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentViewListener != null) {
                    contentViewListener.onToggleClick(expanded);
                }
                if (expanded) {
                    collapse();
                } else {
                    expand();
                }
            }
        });

        discountButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentViewListener != null) {
                    contentViewListener.onDiscountClick();
                }
            }
        });

        normalButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentViewListener != null) {
                    contentViewListener.onNormalClick();
                }
            }
        });
    }

    public void expand() {
        // Guards run in order: a fade already running, then the listener's veto, then an
        // already-expanded state. The listener can therefore be asked even when expand would do
        // nothing.
        if (animating) return;

        if (contentViewListener != null){
            boolean canToggle = contentViewListener.canToggle(expanded);
            if (!canToggle){
                return;
            }
        }

        if (expanded) {
            return;
        }

        heightAdjusted = false;
        // Fade from 0 to 1. The background drawable alpha goes from 0 to 255, so a fraction of 0.5
        // gives 127 after truncation, while the buttons use the fraction directly.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        toggleAnimator = valueAnimator;
        valueAnimator.setDuration(ANIMATION_DURATION);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float fraction = (Float) animation.getAnimatedValue();
                pubBackground.getBackground().setAlpha((int) (255 * fraction));
                discountButton.setAlpha(fraction);
                normalButton.setAlpha(fraction);
                openButton.setAlpha(fraction);
                // Starts the container growth once the faded value passes 0.2, so the growth
                // overlaps the rest of the fade.
                if (fraction > 0.2 && !heightAdjusted) {
                    heightAdjusted = true;
                    animateHeight(false);
                }
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // State changes at the start, so expanded is already true during the fade, and the
                // animating flag blocks clicks until it ends.
                animating = true;
                expanded = true;
                moreButtonContainer.setVisibility(VISIBLE);
                pubBackground.setVisibility(VISIBLE);
                discountButton.setVisibility(VISIBLE);
                normalButton.setVisibility(VISIBLE);
                openButton.setVisibility(VISIBLE);
                rotateOpenButton(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                if (contentViewListener != null) {
                    contentViewListener.onToggleEnd(expanded);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    public void collapse() {
        // Same guard order as expand, so the listener is again asked before the state check.
        if (animating) return;

        if (contentViewListener != null){
            boolean canToggle = contentViewListener.canToggle(expanded);
            if (!canToggle){
                return;
            }
        }

        if (!expanded) {
            return;
        }

        // Fade from 1 to 0. Unlike expand, the height shrink and the rotation back both start
        // together with the fade.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f);
        toggleAnimator = valueAnimator;
        valueAnimator.setDuration(ANIMATION_DURATION);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float fraction = (Float) animation.getAnimatedValue();
                pubBackground.getBackground().setAlpha((int) (255 * fraction));
                discountButton.setAlpha(fraction);
                normalButton.setAlpha(fraction);
                openButton.setAlpha(fraction);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                rotateOpenButton(true);
                animateHeight(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Views are hidden and the listener is notified only once the fade has fully
                // reached 0.
                resetState();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    public void hideInstantly() {
        // Listeners are removed before cancel, because cancel would otherwise fire onAnimationEnd
        // and run that animator's end logic on top of the reset below.
        if (toggleAnimator != null) {
            toggleAnimator.removeAllListeners();
            toggleAnimator.cancel();
            toggleAnimator = null;
        }
        // Starts the rotate-back animation whatever the current state is, then hides everything
        // and notifies the listener with false.
        rotateOpenButton(true);
        resetState();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While collapsed, touches are reported as unhandled so they reach whatever lies behind
        // this view; when expanded, normal View handling decides.
        if (!expanded) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    public ContentViewListener getContentViewListener() {
        return contentViewListener;
    }

    /**
     * Owner callbacks: canToggle gets the state before a toggle and can stop it, onToggleEnd gets
     * the state after it, and onToggleClick gets the state at the moment the open button is
     * tapped.
     */
    public interface ContentViewListener {
        boolean canToggle(boolean opened); // 是否允许切换展开和闭合

        void onToggleEnd(boolean opened);

        void onBackgroundClick();

        void onDiscountClick();

        void onNormalClick();

        void onToggleClick(boolean opened);
    }

    public View getOuterButton() {
        return outerButton;
    }

    public void setOuterButton(View outerButton) {
        this.outerButton = outerButton;
    }

    public void setContentViewListener(ContentViewListener contentViewListener) {
        this.contentViewListener = contentViewListener;
    }

    public void animateHeight(boolean close) {
        // Moves between 80% and 100% of the measured height with deceleration. For example, 300 px
        // animates 240 to 300 on open and 300 to 240 on close. The product is truncated, so 301
        // also gives 240.
        int finalHeight = (int) (containerHeight * 0.8); // 让高度减少到80%
        ValueAnimator heightAnimator;
        if (close) {
            heightAnimator = ValueAnimator.ofInt(containerHeight, finalHeight);
        } else {
            heightAnimator = ValueAnimator.ofInt(finalHeight, containerHeight);
        }

        heightAnimator.setInterpolator(new DecelerateInterpolator());
        heightAnimator.setDuration(ANIMATION_DURATION);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // Writes the height into the existing params and sets them back, which requests a
                // new layout on each frame.
                ViewGroup.LayoutParams layoutParams = moreButtonContainer.getLayoutParams();
                layoutParams.height = value;
                moreButtonContainer.setLayoutParams(layoutParams);
            }
        });
        heightAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        heightAnimator.start();
    }

    public void resetState() {
        animating = false;
        expanded = false;
        // GONE rather than INVISIBLE, so the hidden parts take no layout space.
        moreButtonContainer.setVisibility(GONE);
        pubBackground.setVisibility(GONE);
        discountButton.setVisibility(GONE);
        normalButton.setVisibility(GONE);
        openButton.setVisibility(GONE);

        if (contentViewListener != null) {
            contentViewListener.onToggleEnd(expanded);
        }
    }

    /**
     * Static so it can turn any view: true animates from 45 to 0 degrees, false from 0 to 45.
     */
    public static void animateRotation(boolean fromRotatedState, final View view) {
        ValueAnimator rotationAnimator;
        if (fromRotatedState) {
            rotationAnimator = ValueAnimator.ofFloat(45f, 0f);
        } else {
            rotationAnimator = ValueAnimator.ofFloat(0f, 45f);
        }
        rotationAnimator.setDuration(ANIMATION_DURATION);
        rotationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float angle = (Float) animation.getAnimatedValue();
                view.setRotation(angle);
            }
        });
        rotationAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        rotationAnimator.start();
    }

    public final void adjustBottomMargin() {
        // The cast assumes the open button's parent is a ConstraintLayout. Each call adds the
        // extra value on top of the current margin, so two calls add it twice.
        LayoutParams layoutParams = (LayoutParams) openButton.getLayoutParams();
        int originalMargin = layoutParams.bottomMargin; // 获取原始的 bottomMargin 值
        int extraMargin = ScreenUtils.getStatusBarHeightForTheTopNarrowBar(this.getContext()); // 获取额外的 margin 值
        int newMargin = originalMargin + extraMargin; // 将额外的 margin 值添加到原始值中
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, newMargin); // 设置新的 margin 参数
        openButton.setLayoutParams(layoutParams);
    }

    public void rotateOpenButton(boolean fromRotatedState) {
        animateRotation(fromRotatedState, openButton);
    }
}
