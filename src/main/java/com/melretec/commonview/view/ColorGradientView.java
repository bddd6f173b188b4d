/*
 * Builds a coloured panel from two stacked child views: a 56dp strip at the top, whose background
 * fades from a chosen colour at its bottom edge to fully transparent at its top, and a solid block
 * of the same colour beneath it with rounded bottom corners. Every constructor runs init, so both
 * children exist before any setter is called. setColor gives both children their backgrounds. The
 * block starts at zero height until setBottomViewHeight is called, because an empty View set to
 * WRAP_CONTENT has no content to measure.
 */
package com.melretec.commonview.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;

import com.cysalix.lib.utils.ScreenUtils;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class ColorGradientView extends ConstraintLayout {
    public View gradientView;
    public View bottomView;
    public int gradientHeight;
    public int bottomViewCornerRadius;
    public ColorGradientView(@NonNull Context context) {
        super(context);

        init();
    }

    /**
     * Must run after initGradientView, because the block is constrained to sit directly under the
     * strip's generated id.
     */
    public final void initBottomView() {
        bottomView = new View(getContext());
        bottomView.setId(View.generateViewId());
        ConstraintLayout.LayoutParams bottomLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        bottomLayoutParams.topToBottom = gradientView.getId();
        bottomView.setLayoutParams(bottomLayoutParams);
        addView(bottomView);
    }

    public final void initGradientView() {
        gradientView = new View(getContext());
        gradientView.setId(View.generateViewId());
        // A topToTop of 0 is ConstraintLayout's PARENT_ID, which pins the strip to the top of this
        // layout.
        ConstraintLayout.LayoutParams gradientLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(56.0f));
        gradientLayoutParams.topToTop = 0;
        gradientView.setLayoutParams(gradientLayoutParams);
        addView(gradientView);
    }

    /**
     * setBottomViewColor reads the radius, so it gets a 4dp default before any colour is applied.
     */
    public final void init() {
        bottomViewCornerRadius = ScreenUtils.dp2px(4.0f);
        initGradientView();
        initBottomView();
    }

    /**
     * Starts a 200 ms fade-out and then sets GONE in the same call.
     */
    public void hide() {
        Animation hideAnimation = new AlphaAnimation(1.0f, 0.0f);
        hideAnimation.setDuration(200);
        startAnimation(hideAnimation);
        setVisibility(GONE);
    }

    public void setColor(int color) {
        setGradientColors(color);
        setBottomViewColor(color);
    }

    public final void setBottomViewColor(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two bottom corners get bottomViewCornerRadius.
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, bottomViewCornerRadius, bottomViewCornerRadius, bottomViewCornerRadius, bottomViewCornerRadius});
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        bottomView.setBackground(drawable);
    }

    public final void setGradientColors(int color) {
        // The second colour is the same colour with alpha 0. With BOTTOM_TOP the first entry is
        // drawn at the bottom, so the strip is opaque where it meets the block and clear at its
        // top.
        int[] colors = new int[]{color, ColorUtils.setAlphaComponent(color, 0)};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP); // 设置渐变方向
        drawable.setColors(colors);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        gradientView.setBackground(drawable);
    }

    /**
     * Makes the view visible but only returns a 500 ms fade-in, so the caller has to start it.
     */
    public AlphaAnimation getEnterAnimation() {
        setVisibility(VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        return animation;
    }

    /**
     * Only stores the value, which takes effect the next time setColor or setBottomViewColor
     * builds the drawable.
     */
    public void setBottomViewCornerRadii(int radii){
        bottomViewCornerRadius =radii;
    }

    /**
     * Height is in pixels and replaces the WRAP_CONTENT from initBottomView; bottomView must
     * already exist, which every constructor guarantees.
     */
    public void setBottomViewHeight(int height){
        ViewGroup.LayoutParams layoutParams = bottomView.getLayoutParams();
        layoutParams.height = height;
        bottomView.setLayoutParams(layoutParams);
    }
    public ColorGradientView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ColorGradientView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }
}
