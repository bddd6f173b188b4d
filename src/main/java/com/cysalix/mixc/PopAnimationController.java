/*
 * Runs a pop effect on a group of views. show scales an icon down from 1.4x to normal, slides a
 * container down 12 dp into place and fades a title in, all over 200 ms. hide scales the icon back
 * up to 1.4x and slides the container up 12 dp over 400 ms, and also animates the badge view's
 * alpha from 0 to 1. Animators are built lazily on first use and kept in fields for reuse, so each
 * cancel method does nothing until its animation has been created once.
 */
package com.cysalix.mixc;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.utils.ScreenUtils;

public class PopAnimationController {
    public ImageView iconView, badgeView;
    public TextView titleView;
    public ConstraintLayout containerLayout;
    /**
     * These stay null until the first show or hide call builds them, which is why every cancel
     * step checks for null.
     */
    public AnimatorSet showSet, hideSet;
    public ObjectAnimator showTranslation, showAlpha, hideAlpha, hideTranslation;

    public PopAnimationController(ImageView iconView, TextView titleView, ConstraintLayout containerLayout, ImageView badgeView) {
        this.iconView = iconView;
        this.titleView = titleView;
        this.containerLayout = containerLayout;
        this.badgeView = badgeView;
    }

    /**
     * 取消隐藏时的所有工作动画
     */
    public void cancelHideAnimations() {
        if (hideSet != null) {
            hideSet.cancel();
        }
        if (hideTranslation != null) {
            hideTranslation.cancel();
        }
        if (hideAlpha != null) {
            hideAlpha.cancel();
        }
    }

    /**
     * 取消显示时的所有动画
     */
    public void cancelShowAnimations() {
        if (showSet != null) {
            showSet.cancel();
        }
        if (showTranslation != null) {
            showTranslation.cancel();
        }
        if (showAlpha != null) {
            showAlpha.cancel();
        }
    }

    /**
     * show and hide do not cancel each other, so this is the call that stops both directions at
     * once.
     */
    public void cancelAnimations() {
       cancelHideAnimations();
       cancelShowAnimations();
    }

    /**
     * 执行元素展示的动画
     */
    public void show() {
        // Each animator is created only once; later calls restart the same instances from their
        // start values.
        if (showAlpha == null) {
            showAlpha = ObjectAnimator.ofFloat(titleView, "alpha", 0f, 1f);
            showAlpha.setDuration(200);
        }
        if (showSet == null) {
            showSet = new AnimatorSet();
            ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(iconView, "scaleX", 1.4f, 1.0f);
            ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(iconView, "scaleY", 1.4f, 1.0f);
            showSet.play(animatorScaleX).with(animatorScaleY);
            showSet.setDuration(200);
        }
        if (showTranslation == null) {
            // The 12 dp offset is converted to pixels once, when this animator is created, and is
            // not recomputed on later calls.
            showTranslation = ObjectAnimator.ofFloat(containerLayout, "TranslationY",
                    -ScreenUtils.dp2px(12f), 0f);
            showTranslation.setDuration(200);
        }
        // The three animators start back to back with the same 200 ms duration, so they run
        // together.
        showSet.start();
        showTranslation.start();
        showAlpha.start();
    }

    /**
     * 执行元素隐藏的动画
     */
    public void hide() {
        if (hideAlpha == null) {
            hideAlpha = ObjectAnimator.ofFloat(badgeView, "alpha",  0f,1f);
            hideAlpha.setDuration(400);
        }

        if (hideSet == null) {
            hideSet = new AnimatorSet();
            ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(iconView, "scaleX", 1.0f, 1.4f);
            ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(iconView, "scaleY", 1.0f, 1.4f);
            hideSet.play(animatorScaleX).with(animatorScaleY);
            hideSet.setDuration(400);
        }
        if (hideTranslation == null) {
            hideTranslation = ObjectAnimator.ofFloat(containerLayout, "TranslationY",
                    0f, -ScreenUtils.dp2px(12f));
            hideTranslation.setDuration(400);
        }
        // The hide animators run for 400 ms, twice as long as the show animators.
        hideAlpha.start();
        hideSet.start();
        hideTranslation.start();
    }

}
