/*
 * A ViewGroup that flows its children into rows. onMeasure walks the visible children and wraps
 * whenever the next one would pass the inner width; this gives the widest row and the sum of the
 * row heights. onLayout repeats the same walk to place each child, then centreLine shifts each
 * finished row right when the horizontal gravity is centre. The spacing and gravity setters call
 * requestLayout so both passes run again, and GONE children take no room.
 */
package com.melretec.commonview.autoNextLineLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new row when the next child would not fit.
 */
public class AutoNextLineLayout extends ViewGroup {

    public int horizontalSpacing;
    public int verticalSpacing;
    /** With Gravity.CENTER_HORIZONTAL each row is centred; otherwise rows start at the left. */
    public int gravity = Gravity.START;

    public AutoNextLineLayout(Context context) {
        super(context);
    }

    public AutoNextLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoNextLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        requestLayout();
    }

    public int getGravity() {
        return gravity;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width means there is no limit, so every child stays on one row. Otherwise
        // the row limit is the width minus the left and right padding.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild subtracts this view's padding from the parent specs, so a child's width
            // is capped by the layout. Child margins are not counted.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The first child of a row needs no leading spacing. For example, lineWidth 100,
            // spacing 8 and a child 50 wide give needed 158.
            int needed = lineWidth == 0 ? childWidth : lineWidth + horizontalSpacing + childWidth;
            // A row wraps only when it already holds a child, so a child wider than maxLineWidth
            // still gets a row of its own. For example, with maxLineWidth 150 and needed 158, a
            // new row starts with lineWidth 50.
            if (lineWidth > 0 && needed > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + verticalSpacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // This closes the last row, which the loop never adds. With no visible children, both
        // totals stay 0 and the height is just the padding.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;
        // EXACTLY takes the given width. AT_MOST takes the widest row plus padding, capped at the
        // given size. UNSPECIFIED takes the content width as it is.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(), widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This is the right limit in this view's own coordinates; l is subtracted because the r
        // and l arguments are in the parent's coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int lineStart = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // x already includes the trailing spacing, so this check matches the needed >
            // maxLineWidth test in onMeasure. Rows therefore break at the same children in both
            // passes. A row that still holds no child never wraps.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                // x - horizontalSpacing is the right edge of the row's last child, so the argument
                // is that row's free space. For example, maxRight 300, x 258 and spacing 8 leave
                // 50, and the row shifts by 25.
                centreLine(lineStart, i, maxRight - (x - horizontalSpacing));
                lineStart = i;
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + horizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last row is handled here because no later child triggers a wrap for it.
        centreLine(lineStart, getChildCount(), maxRight - (x - horizontalSpacing));
    }

    /**
     * Moves the children from start (inclusive) to end (exclusive) right by half the row's free
     * space when the rows are centred.
     */
    private void centreLine(int start, int end, int freeSpace) {
        // Only the horizontal bits of gravity are tested, so Gravity.CENTER also centres the rows.
        // Zero or negative free space, as with a single child wider than the row, leaves the row
        // where it is.
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) != Gravity.CENTER_HORIZONTAL || freeSpace <= 0) {
            return;
        }
        for (int i = start; i < end; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Integer halving drops an odd pixel: 51 free pixels give a shift of 25.
                // offsetLeftAndRight moves children that have already been laid out without
                // another layout pass.
                child.offsetLeftAndRight(freeSpace / 2);
            }
        }
    }
}
