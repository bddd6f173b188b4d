/*
 * Shows text with compound drawables that are all forced to one fixed pixel size, read from styled
 * attributes or set later. Every path that changes the drawables or the size ends in
 * updateDrawables, which reapplies the bounds. While either dimension is 0, the drawables keep
 * their own bounds.
 */
package com.zenvono.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.zenvono.library.R;

public final class DrawableTextView extends AppCompatTextView {

    private int drawableWidth;
    private int drawableHeight;

    public DrawableTextView(@NonNull Context context) {
        this(context, null);
    }

    public DrawableTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("WeakerAccess")
    public DrawableTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MetroDrawableTextView);
        drawableWidth = a.getDimensionPixelSize(R.styleable.MetroDrawableTextView_metroDrawableWidth, 0);
        drawableHeight = a.getDimensionPixelSize(R.styleable.MetroDrawableTextView_metroDrawableHeight, 0);
        a.recycle();

        // Any call to the overridden setters made during superclass construction sees both sizes
        // at 0 and returns early, so the drawables are sized here once the attributes are read.
        updateDrawables();
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        updateDrawables();
    }

    @Override
    public void setCompoundDrawablesRelative(@Nullable Drawable start, @Nullable Drawable top, @Nullable Drawable end, @Nullable Drawable bottom) {
        super.setCompoundDrawablesRelative(start, top, end, bottom);
        updateDrawables();
    }

    @SuppressWarnings("unused")
    public void setDrawableHeight(int height) {
        this.drawableHeight = height;
        updateDrawables();
    }

    @SuppressWarnings("unused")
    public void setDrawableWidth(int width) {
        this.drawableWidth = width;
        updateDrawables();
    }

    private void updateDrawables() {
        if (drawableWidth == 0 || drawableHeight == 0) return;

        Drawable[] raw = getCompoundDrawables();
        Drawable[] rawRel = getCompoundDrawablesRelative();
        int layoutDirection = getLayoutDirection();

        // Each side prefers the relative drawable, with start mapped to left in LTR and to right
        // in RTL, and falls back to the absolute drawable when none is set.
        Drawable left = rawRel[layoutDirection == LAYOUT_DIRECTION_LTR ? 0 : 2];
        if (left == null) left = raw[0];

        Drawable top = rawRel[1];
        if (top == null) top = raw[1];

        Drawable right = rawRel[layoutDirection == LAYOUT_DIRECTION_LTR ? 2 : 0];
        if (right == null) right = raw[2];

        Drawable bottom = rawRel[3];
        if (bottom == null) bottom = raw[3];

        // Calls the superclass setter directly so the override above is not re-entered, which
        // would recurse.
        super.setCompoundDrawables(applyBounds(left), applyBounds(top), applyBounds(right), applyBounds(bottom));
    }

    private Drawable applyBounds(Drawable drawable) {
        if (drawable == null) return null;
        // Bounds are set on the drawable instance itself, which is then returned.
        if (drawableWidth != 0 && drawableHeight != 0)
            drawable.setBounds(0, 0, drawableWidth, drawableHeight);
        return drawable;
    }
}
