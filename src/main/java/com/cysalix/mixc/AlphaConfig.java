/*
 * Keeps a start and end opacity and turns them into a view Animation or a property Animator that
 * fades between the two. The constructors and onFinished reset the pair to 0 then 1 and clear
 * hasCustomAlpha, and every setter raises that flag. While the flag is down, a fade-in request
 * swaps the pair in both factories, so the default 0 to 1 comes out as 1 to 0.
 */
package com.cysalix.mixc;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * alpha 透明度变化配置
 */

public class AlphaConfig extends BaseAnimationConfig<AlphaConfig> {

    /**
     * The constructor's onFinished call runs this override, so the preset holds 0 to 1 with
     * hasCustomAlpha true and is never swapped. Each reset restores those same values.
     */
    public static final AlphaConfig FADE_IN = new AlphaConfig(true, true) {
        @Override
        public void onFinished() {
            super.onFinished();
            setAlphaFrom(0.0f);
            setAlphaTo(1.0f);
        }
    };

    public static final AlphaConfig FADE_OUT = new AlphaConfig(true, true) {
        @Override
        public void onFinished() {
            super.onFinished();
            setAlphaFrom(1.0f);
            setAlphaTo(0.0f);
        }
    };

    /**
     * 透明度：开始
     */
    public float alphaFrom;

    /**
     * 透明度：结束
     */
    public float alphaTo;

    /**
     * Raised by any setter. While it is false, fade-in requests swap alphaFrom and alphaTo.
     */
    public boolean hasCustomAlpha;

    public AlphaConfig() {
        super(false, false);
        onFinished();
    }

    public AlphaConfig(boolean resetOnPrepare, boolean resetOnFinish) {
        super(resetOnPrepare, resetOnFinish);
        onFinished();
    }

    /**
     * 恢复默认透明度
     */
    @Override
    public void onFinished() {
        this.alphaFrom = 0.0f;
        this.alphaTo = 1.0f;
        this.hasCustomAlpha = false;
    }

    public AlphaConfig setAlphaFrom(@FloatBounds(from = 0.0, to = 1.0) float alphaFrom) {
        this.alphaFrom = alphaFrom;
        this.hasCustomAlpha = true;
        return this;
    }

    /**
     * Clamps to 0..255, then scales to 0..1: 128 gives about 0.502, 300 gives 1.0 and -5 gives 0.
     */
    public AlphaConfig setAlphaFromInt(int alphaFrom) {
        alphaFrom = Math.max(0, Math.min(255, alphaFrom));

        this.alphaFrom = alphaFrom / 255f;
        this.hasCustomAlpha = true;
        return this;
    }

    public AlphaConfig setAlphaTo(@FloatBounds(from = 0.0, to = 1.0) float alphaTo) {
        this.alphaTo = alphaTo;
        this.hasCustomAlpha = true;
        return this;
    }

    public AlphaConfig setAlphaFromLevel(int level) {
        this.alphaFrom = Math.max(0, Math.min(255, level)) / 255f;
        this.hasCustomAlpha = true;
        return this;
    }

    @Override
    public String toString() {
        return "AlphaConfig{" +
                "alphaFrom=" + alphaFrom +
                ", alphaTo=" + alphaTo +
                '}';
    }

    @Override
    public Animation createAnimation(boolean isFadeIn) {
        final Animation result = new AlphaAnimation(
                isFadeIn && !hasCustomAlpha ? alphaTo : alphaFrom,  // 为淡入时，自动反转透明度
                isFadeIn && !hasCustomAlpha ? alphaFrom : alphaTo);

        applyToAnimation(result);
        return result;
    }

    @Override
    public Animator createAnimator(boolean isFadeIn) {
        // Built with a null target, so a target must be set before it changes any view's alpha.
        final Animator result = ObjectAnimator.ofFloat(
                null,
                View.ALPHA,
                isFadeIn && !hasCustomAlpha ? alphaTo : alphaFrom,  // 为淡入时，自动反转透明度
                isFadeIn && !hasCustomAlpha ? alphaFrom : alphaTo);

        applyToAnimator(result);
        return result;
    }
}
