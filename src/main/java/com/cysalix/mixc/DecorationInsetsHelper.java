/*
 * Copies a view's margins into a Rect, or zero insets when the view's layout params carry no
 * margins.
 */
package com.cysalix.mixc;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * 吸顶头部：读取 View 的外边距
 */
public class DecorationInsetsHelper {

    public void fillInsets(Rect insets, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) layoutParams;
            insets.set(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
        } else {
            // Zeroed explicitly, so a reused Rect does not keep insets from an earlier view.
            insets.set(0, 0, 0, 0);
        }
    }
}
