/*
 * A FrameLayout that first measures normally and then, when a positive target width-to-height
 * ratio is set, changes its own size to match that ratio in the way the resize mode picks. It
 * measures a second time at the new size. The resize mode comes from the resize_mode XML attribute
 * and defaults to fit. Setting a different ratio or mode triggers a new layout pass. Each measure
 * reports the target ratio, the measured ratio and whether they differ to an optional listener,
 * through a Runnable that is posted to this view and merges repeated updates into one callback.
 */
package com.melretec.basecommonlib.view.mcplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import com.melretec.basecommonlib.R;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class AspectRatioFrameLayout extends FrameLayout {

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE_USE)
    public @interface ResizeMode {}

    public static final int RESIZE_MODE_FIT = 0;

    public static final int RESIZE_MODE_FIXED_WIDTH = 1;

    public static final int RESIZE_MODE_FIXED_HEIGHT = 2;

    public static final int RESIZE_MODE_FILL = 3;

    public static final int RESIZE_MODE_ZOOM = 4;

    public interface AspectRatioListener {

        void onAspectRatioChanged(
                float targetAspectRatio, float naturalAspectRatio, boolean aspectRatioMismatch);
    }

    /**
     * Relative tolerance: a target ratio within 1% of the measured ratio counts as a match and
     * leaves the size unchanged.
     */
    public static final float ASPECT_RATIO_TOLERANCE = 0.01f;

    public final AspectRatioNotifier notifier;

    /**
     * Zero, the default, or any negative value turns off resizing and notifications.
     */
    public float aspectRatio;

    @Nullable public AspectRatioListener aspectRatioListener;

    @ResizeMode public int resizeMode = RESIZE_MODE_FIT;

    public AspectRatioFrameLayout(Context context) {
        this(context, null);
    }

    public AspectRatioFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Reads resize_mode from the XML attributes, falls back to fit, and recycles the
            // TypedArray in finally even if reading fails.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                    R.styleable.AspectRatioFrameLayout, 0, 0);
            try {
                resizeMode = typedArray.getInt(R.styleable.AspectRatioFrameLayout_resize_mode, RESIZE_MODE_FIT);
            } finally {
                typedArray.recycle();
            }
        }
        notifier = new AspectRatioNotifier();
    }

    @ResizeMode
    public int getResizeMode() {
        return resizeMode;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio <= 0) {
            // Aspect ratio not set.
            return;
        }

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float viewAspectRatio = (float) width / height;
        // Positive when the target is wider than the view. For example, 16/9 ≈ 1.778 on a
        // 1000x1000 measure gives 1.778 / 1.0 - 1 ≈ 0.778.
        float aspectDeformation = aspectRatio / viewAspectRatio - 1;
        if (Math.abs(aspectDeformation) <= ASPECT_RATIO_TOLERANCE) {
            // We're within the allowed tolerance.
            notifier.update(aspectRatio, viewAspectRatio, /* aspectRatioMismatch= */ false);
            return;
        }

        // We're not within the allowed tolerance.
        switch (resizeMode) {
            case RESIZE_MODE_FIXED_WIDTH:
                // Keeps the width and derives the height. For example, width 1000 at ratio 2 gives
                // height 500.
                height = (int) (width / aspectRatio);
                break;
            case RESIZE_MODE_FIXED_HEIGHT:
                width = (int) (height * aspectRatio);
                break;
            case RESIZE_MODE_ZOOM:
                // Zoom grows the short side so the view covers the measured box. For 16/9 on
                // 1000x1000 the width becomes (int)(1000 * 1.778) = 1777, which crops the content.
                if (aspectDeformation > 0) {
                    width = (int) (height * aspectRatio);
                } else {
                    height = (int) (width / aspectRatio);
                }
                break;
            case RESIZE_MODE_FIT:
                // Fit shrinks one side so the view fits inside the measured box. For 16/9 on
                // 1000x1000 the height becomes (int)(1000 / 1.778) = 562, and each cast to int
                // truncates.
                if (aspectDeformation > 0) {
                    height = (int) (width / aspectRatio);
                } else {
                    width = (int) (height * aspectRatio);
                }
                break;
            case RESIZE_MODE_FILL:
            default:
                // Fill and unknown modes keep the measured size.
                break;
        }
        notifier.update(aspectRatio,viewAspectRatio, /* aspectRatioMismatch= */ true);
        // Measures again with EXACTLY specs so the children are laid out at the corrected size and
        // not the first measure's size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * Set the aspect ratio that this {@link AspectRatioFrameLayout} should enforce.
     *
     * @param widthHeightRatio The width to height ratio.
     */
    public void setAspectRatio(float widthHeightRatio) {
        // Exact float comparison, so setting the same ratio again does not request a layout.
        if (this.aspectRatio != widthHeightRatio) {
            this.aspectRatio = widthHeightRatio;
            requestLayout();
        }
    }

    /**
     * Sets {@link AspectRatioListener}.
     *
     * @param listener The listener to be notified about aspect ratios changes, or null to clear a
     *     listener that was previously set.
     */
    public void setAspectRatioListener(@Nullable AspectRatioListener listener) {
        aspectRatioListener = listener;
    }

    /**
     * Sets the resize mode which can be of value {@link #RESIZE_MODE_FIT},
     * {@link #RESIZE_MODE_FIXED_WIDTH}, {@link #RESIZE_MODE_FIXED_HEIGHT}, {@link
     * #RESIZE_MODE_FILL} or {@link #RESIZE_MODE_ZOOM}.
     *
     * @param resizeMode The resize mode.
     */
    public void setResizeMode(@ResizeMode int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    /**
     * Holds the latest values, and the posted flag keeps at most one copy queued. Several measures
     * before it runs overwrite the values, so the listener gets only the newest ones.
     */
    public final class AspectRatioNotifier implements Runnable {

        public boolean posted;
        public float targetAspectRatio;
        public float naturalAspectRatio;
        public boolean aspectRatioMismatch;

        public void update(
                float targetAspectRatio,
                float naturalAspectRatio,
                boolean aspectRatioMismatch) {
            this.targetAspectRatio = targetAspectRatio;
            this.naturalAspectRatio = naturalAspectRatio;
            this.aspectRatioMismatch = aspectRatioMismatch;
            if (!posted) {
                posted = true;
                post(this);
            }
        }

        @Override
        public void run() {
            // Cleared before the listener is checked, so the next update posts again even when no
            // listener is set.
            posted = false;
            if (aspectRatioListener == null) {
                return;
            }
            aspectRatioListener.onAspectRatioChanged(
                    targetAspectRatio, naturalAspectRatio, aspectRatioMismatch);
        }
    }
}
