/*
 * Fades the background of an add button while the user scrolls, restores it when scrolling stops,
 * and plays enter and exit animations on that button. handleAddUgcUpdateBackground adds scroll
 * distance to mYOffset and lowers the background alpha by that amount. handleAddUgcAnim with state
 * 0 then animates the alpha back to 255, over a time proportional to that distance, and resets
 * mYOffset. Each of those calls, and onDestroy, first cancels any running alpha animation and
 * drops the cached enter and exit animations, so the next enter or exit call reloads them from
 * resources.
 */
package com.cysalix.lib.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cysalix.lib.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * @desc 发布效果
 */
public class AddUgcAnimHelper {

    private final String TAG = "AddUgcAnimHelperTag";
    /**
     * Accumulated absolute scroll distance in alpha units; handleAddUgcUpdateBackground keeps it
     * between 0 and 76.
     */
    private int mYOffset;//移动距离
    private ValueAnimator objectAnimatorEnd;
    private Animation mEnterAnimation;
    private Animation mExitAnimation;

    private final static int MAX_ALPHA = 255;

    /**
     * The alpha animator is cancelled and cleared only while it is running; the view animations
     * are cancelled and cleared whenever they are set. Exceptions are printed and swallowed.
     */
    private void cancelAnim(){
        try {
            if (objectAnimatorEnd != null && objectAnimatorEnd.isRunning()) {
                objectAnimatorEnd.cancel();
                objectAnimatorEnd = null;
            }
            if (mExitAnimation != null) {
                mExitAnimation.cancel();
                mExitAnimation = null;
            }
            if (mEnterAnimation != null) {
                mEnterAnimation.cancel();
                mEnterAnimation = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置加号的背景色的透明度变化
    public void handleAddUgcAnim(int state, final SimpleDraweeView imageView) {
        // Any other state leaves the background as it is.
        if (state == 0) {//停再下来产生动画
            try {
                cancelAnim();
                // Animates from the current faded alpha back to full; for example, mYOffset 50
                // runs from 205 to 255.
                objectAnimatorEnd = ValueAnimator.ofInt(MAX_ALPHA - mYOffset, MAX_ALPHA);
                // 76.5 is 30% of 255, so the longest fade-back (mYOffset 76) lasts about 993 ms,
                // and mYOffset 0 gives a zero duration.
                objectAnimatorEnd.setDuration((int) (mYOffset * 1000f / 76.5f));
                objectAnimatorEnd.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int alpha = (Integer) animation.getAnimatedValue();
                        if (imageView != null && imageView.getBackground() != null) {
                            imageView.getBackground().setAlpha(alpha);
                        }
                    }
                });
                // Reset only after the start value and duration have been computed from it, so the
                // next scroll accumulates from zero.
                mYOffset = 0;
                objectAnimatorEnd.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private final static float MIN_ALPHA_RATE = 0.7f;
    private final static float MAX_ALPHA_RATE = 1.0f;
    private final static float MAX_DURATION = 1000f;

    //更新透明度在0.7-1.0之间
    public void handleAddUgcUpdateBackground(SimpleDraweeView view, int dy) {
        cancelAnim();
        // Direction is ignored: scrolls of +30 then -20 add up to 50, giving alpha 205.
        mYOffset += Math.abs(dy);
        // Caps the fade at 76, so alpha never drops below 179, about 70% of 255.
        if(mYOffset>76.5f){
            mYOffset = 76;
        }
        if (view != null && view.getBackground() != null) {
            view.getBackground().setAlpha(MAX_ALPHA - mYOffset);
        }
    }

    public void onDestroy() {
        cancelAnim();
    }

    //出现动画
    public void startAddUgcEnterAnim(Context context, SimpleDraweeView addUgcView) {
        addUgcView.clearAnimation();
        addUgcView.setVisibility(View.VISIBLE);
        // Loaded once and reused until cancelAnim clears it.
        if (mEnterAnimation == null) {
            mEnterAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_add_enter);
        }
        addUgcView.startAnimation(mEnterAnimation);
    }

    //消失动画
    public void startAddUgcExitAnim(Context context, final SimpleDraweeView addUgcView) {
        addUgcView.clearAnimation();
        // The listener is attached only when the animation is first loaded; it sets the view to
        // GONE once the animation ends.
        if (mExitAnimation == null) {
            mExitAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_add_exit);
            mExitAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    addUgcView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        addUgcView.startAnimation(mExitAnimation);
    }
}
