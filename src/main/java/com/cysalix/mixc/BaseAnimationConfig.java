/*
 * Holds shared animation settings (interpolator, duration, pivot fractions, fill flags) that
 * subclasses turn into a view Animation or a property Animator. Callers chain the setters, then
 * call buildAnimation or buildAnimator. Each build call logs the settings, delegates to the
 * subclass factory, and then restores defaults and runs the onFinished hook according to two flags
 * fixed at construction. Subclasses can copy duration and interpolator onto their result through
 * applyToAnimation or applyToAnimator. The setters return this cast to T, so chaining keeps the
 * subclass type only when the subclass passes itself as T.
 */
package com.cysalix.mixc;

import android.animation.Animator;
import android.content.res.Resources;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;

import razerdp.util.log.PopupLog;

/**
 * 基础动画配置项
 */
public abstract class BaseAnimationConfig<T> {
     /**
      * Read once from the system resources when the class is initialized, so every config starts
      * with the platform's medium animation time and resetConfig returns to it.
      */
     public final static long defaultDuration = Resources.getSystem().getInteger(android.R.integer.config_mediumAnimTime);
     /**
      * One interpolator instance is shared by every config that has not set its own.
      */
     public final static Interpolator defaultInterpolator = new AccelerateDecelerateInterpolator();

    /**
     * 插值器
     */
    public Interpolator interpolator;
    /**
     * 动画持续时间
     */
    public long duration;
    /**
     * 中点X轴 [0.0-1.0]
     */
    public float pivotX;
    /**
     * 中点Y轴 [0.0-1.0]
     */
    public float pivotY;
    /**
     * 起始位置X轴 [0.0-1.0]
     */
    public float fromPivotX;
    /**
     * 起始位置Y轴 [0.0-1.0]
     */
    public float fromPivotY;
    /**
     * please see {@link Animation#setFillBefore(boolean)}~~
     */
    public boolean fillBefore;
    /**
     * please see {@link Animation#setFillAfter(boolean)}~~
     */
    public boolean fillAfter;

    /**
     * When true, each build call reverts the settings to defaults right after the animation is
     * created, so setter values apply to that one build only.
     */
    public final boolean resetOnPrepare;
    /**
     * When true, each build call runs onFinished after the animation is created.
     */
    public final boolean resetOnFinish;

    public String tag;


    /**
     * The tag is the concrete subclass's simple name; fillAfter starts true, while fillBefore and
     * the pivots keep their zero and false defaults.
     */
    public BaseAnimationConfig(boolean resetOnPrepare, boolean resetOnFinish) {
        tag = getClass().getSimpleName();
        this.interpolator = defaultInterpolator;
        this.duration = defaultDuration;
        this.fillAfter = true;
        this.resetOnPrepare = resetOnPrepare;
        this.resetOnFinish = resetOnFinish;
    }


    /**
     * 构建配置项，设置属性完后请调用该方法应用配置
     */
    public final Animation buildAnimation(boolean inOrOut) {
        logConfig();
        Animation anim = createAnimation(inOrOut);
        // The reset comes after createAnimation has read the fields; resetting earlier would build
        // from defaults and lose the caller's settings.
        if (resetOnPrepare) {
            resetConfig();
        }
        if (resetOnFinish) {
            onFinished();
        }
        return anim;
    }

    public final Animator buildAnimator(boolean inOrOut) {
        logConfig();
        Animator animator = createAnimator(inOrOut);
        if (resetOnPrepare) {
            resetConfig();
        }
        if (resetOnFinish) {
            onFinished();
        }
        return animator;
    }

    public abstract Animation createAnimation(boolean inOrOut);

    public abstract Animator createAnimator(boolean inOrOut);

    public String describeConfig() {
        return "BaseConfig{" +
                "interpolator=" + (interpolator == null ? "null" : interpolator.getClass().getSimpleName()) +
                ", duration=" + duration +
                ", pivotX=" + pivotX +
                ", pivotY=" + pivotY +
                ", fillBefore=" + fillBefore +
                ", fillAfter=" + fillAfter +
                '}';
    }

    /**
     * Animator has no fill flags, so only duration and interpolator are copied; a null animator is
     * ignored.
     */
    public void applyToAnimator(Animator animator) {
        if (animator == null) return;
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
    }

    public void applyToAnimation(Animation animation) {
        if (animation == null) return;
        animation.setFillBefore(fillBefore);
        animation.setFillAfter(fillAfter);
        animation.setDuration(duration);
        animation.setInterpolator(interpolator);
    }

    public T setDuration(long duration) {
        this.duration = duration;
        return (T) this;
    }

    public T setFillAfter(boolean fillAfter) {
        this.fillAfter = fillAfter;
        return (T) this;
    }

    public T setFillBefore(boolean fillBefore) {
        this.fillBefore = fillBefore;
        return (T) this;
    }

    public T setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return (T) this;
    }

    /**
     * Equal for all instances of the same concrete class, since it hashes the class's string form
     * rather than the instance.
     */
    public int typeHash() {
        return String.valueOf(this.getClass()).hashCode();
    }

    /**
     * Writes describeConfig and toString under the tag only when PopupLog.j() returns true.
     */
    public void logConfig() {
        if (PopupLog.j()) {
            PopupLog.i(tag, describeConfig(), this.toString());
        }
    }

    /**
     * Empty by default; buildAnimation and buildAnimator call it after creation when resetOnFinish
     * is set.
     */
    public void onFinished() {

    }

    public T setPivot(@FloatRange(from = 0.0, to = 1.0F) float x, @FloatRange(from = 0.0, to = 1.0F) float y) {
        this.pivotX = x;
        this.pivotY = y;
        return (T) this;
    }

    public T setFromPivot(@FloatRange(from = 0.0, to = 1.0F) float fromPivotX, @FloatRange(from = 0.0, to = 1.0F) float fromPivotY) {
        this.fromPivotX = fromPivotX;
        this.fromPivotY = fromPivotY;
        return (T) this;
    }

    public T setPivotX(@FloatRange(from = 0.0, to = 1.0F) float x) {
        this.pivotX = x;
        return (T) this;
    }

    public T setPivotY(@FloatRange(from = 0.0, to = 1.0F) float y) {
        this.pivotY = y;
        return (T) this;
    }

    /**
     * The tag and the two reset flags are left unchanged.
     */
    public void resetConfig() {
        this.duration = defaultDuration;
        this.interpolator = defaultInterpolator;
        this.fromPivotX = pivotX = 0.0F;
        this.fromPivotY = pivotY = 0.0F;
        this.fillAfter = true;
        this.fillBefore = false;
    }
}
