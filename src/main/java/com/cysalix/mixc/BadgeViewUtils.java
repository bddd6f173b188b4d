package com.cysalix.mixc;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets a view's layout size in pixels (-1 match parent, -2 wrap content).
 */
public final class BadgeViewUtils {

    private BadgeViewUtils() {
    }

    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /** A square of the given side. */
    public static void setViewSize(View view, int size) {
        setViewSize(view, size, size);
    }

    /** The height only; the width stays as laid out. */
    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    /** Draws a layout at the given fraction of its size, so a 100px child shows at ratio * 100px. */
    public static void scaleViewGroup(ViewGroup viewGroup, float ratio) {
        viewGroup.setScaleX(ratio);
        viewGroup.setScaleY(ratio);
    }
    /** The top margin only. */
    public static void setMarginTop(View view, int top) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = top;
        view.setLayoutParams(params);
    }

    /** The right margin only. */
    public static void setMarginRight(View view, int right) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.rightMargin = right;
        view.setLayoutParams(params);
    }

    /** The top padding only. */
    public static void setPaddingTop(View view, int top) {
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    /** The bottom margin only. */
    public static void setMarginBottom(View view, int bottom) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.bottomMargin = bottom;
        view.setLayoutParams(params);
    }

    /** A square whose side is the given fraction of the screen's width. */
    public static void setWidthRatio(View view, float ratio) {
        setViewSize(view, (int) (view.getResources().getDisplayMetrics().widthPixels * ratio));
    }

    /** The width only; the height stays as laid out. */
    public static void setLayoutWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    /** Tabs of a tab row (a RecyclerView) stand this many pixels apart. */
    public static void setTabSpacing(RecyclerView tabs, int spacing) {
        tabs.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
            }
        });
    }
}
