/*
 * Fades and slides a target view together with a ColorGradientView over 500 ms. show makes the
 * gradient visible and moves target from 0 up to -6dp while both views fade in. hide moves target
 * back and fades both views out, then sets the gradient to GONE. animatorSet refers to the set
 * that either method started most recently. The optional callback receives a blend fraction that
 * rises from 0 to 1 in both directions.
 */
package com.cysalix.mixc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.commonview.view.ColorGradientView;

public class GradientViewAnimator {

    /**
     * 6dp converted to pixels once, when the class is loaded.
     */
    public static final int OFFSET_PX = ScreenUtils.dp2px(6);

    public AnimatorSet animatorSet;

    /**
     * 显示渐变visable
     */
    public void show(final ColorGradientView gradientView, final View target, final ColorBlendCallback callback) {
        gradientView.setVisibility(View.VISIBLE);
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(target, "translationY", 0, -OFFSET_PX);
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                target.setAlpha(alpha);
                gradientView.setAlpha(alpha);
                if (callback != null) {
                    callback.onBlend(alpha);
                }
            }
        });
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.playTogether(translationAnimator, alphaAnimator);
        animatorSet.start();
    }

    public void hide(final ColorGradientView gradientView, final View target, final ColorBlendCallback callback) {
        // Hidden once the fade-out ends.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(target, "translationY", -OFFSET_PX, 0);
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                target.setAlpha(alpha);
                gradientView.setAlpha(alpha);
                if (callback != null) {
                    // Reporting 1 - alpha makes the blend rise while the views fade out; at alpha
                    // 0.8 the callback receives 0.2.
                    callback.onBlend(1.0f - alpha);
                }
            }
        });
        animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A hide whose set has since been replaced by a later show or hide no longer
                // matches animatorSet, so it leaves the gradient's visibility to the newer
                // animation.
                if (animation == animatorSet) {
                    gradientView.setVisibility(View.GONE);
                }
            }
        });
        animatorSet.setDuration(500);
        animatorSet.playTogether(translationAnimator, alphaAnimator);
        animatorSet.start();
    }
}
