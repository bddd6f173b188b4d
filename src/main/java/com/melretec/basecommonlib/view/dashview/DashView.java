/*
 * Draws a dashed line along the view's width or height, chosen by orientation. The constructor
 * sets density-based dash length and gap and reads any XML attributes. onMeasure derives the
 * drawable lengths from the spec sizes minus padding and sets the paint's stroke width to the
 * cross size. onDraw then repeats short line segments along the chosen axis, so each dash is as
 * thick as the view's inner cross size.
 */
package com.melretec.basecommonlib.view.dashview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cysalix.lib.utils.ScreenUtils;
import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import com.melretec.basecommonlib.R;

/**
 * 虚线View
 */
public class DashView extends View {

    /**
     * Values of orientation; onDraw draws horizontally for any value other than 0.
     */
    public static final int ORIENTATION_VERTICAL = 0;      //垂直方向
    public static final int ORIENTATION_HORIZONTAL = 1;    //水平方向

    public static final int DASH_STYLE_ONE = 1;
    public static final int DASH_STYLE_TWO = 2;
    //垂直和水平方向可绘制的长度（像素）
    public int verticalLength;
    public int horizontalLength;
    //虚线的宽度
    public float dashWidth;
    //每条虚线间的距离
    public float dashGap;
    //颜色
    public int dashColor;
    //方向
    public int orientation = ORIENTATION_HORIZONTAL;
    //虚线画笔
    public Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DashView(Context context) {
        this(context, null);
    }

    public DashView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Defaults of a 1 dp dash and a 2 dp gap, scaled by screen density.
        dashWidth = 1 * ScreenUtils.getScreenDensity();
        dashGap = 2 * ScreenUtils.getScreenDensity();
        dashColor = Color.BLACK;

        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DashView, defStyleAttr, 0);
        // Loops only over attributes actually present, so unset ones keep the defaults above; with
        // no colour given, the paint keeps Paint's default opaque black.
        final int N = typedArray.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.DashView_orientation) {
                orientation = typedArray.getInt(attr, ORIENTATION_VERTICAL);
            } else if (attr == R.styleable.DashView_dashColor) {
                dashColor = typedArray.getColor(attr, Color.BLACK);
                dashPaint.setColor(dashColor);
            } else if (attr == R.styleable.DashView_dashWidth) {
                dashWidth = typedArray.getDimension(attr, 1 * ScreenUtils.getScreenDensity());
            } else if (attr == R.styleable.DashView_dashGap) {
                dashGap = typedArray.getDimension(attr, 2 * ScreenUtils.getScreenDensity());
            }
        }
        typedArray.recycle();
    }


    /**
     * 画水平方向虚线
     */
    public void drawHorizontalDash(Canvas canvas) {
        // save and restore undo the translations that pile up inside the loop.
        canvas.save();
        canvas.translate(dashWidth / 2, 0);
        // Each dash is a line dashWidth long, and the loop steps by dashWidth + dashGap while the
        // step start stays within horizontalLength; length 10, width 1 and gap 2 draw dashes at
        // steps 0, 3, 6 and 9.
        for (float length = 0; length <= horizontalLength; length += dashWidth + dashGap) {
            canvas.drawLine(0, 0, dashWidth, 0, dashPaint);
            canvas.translate(dashWidth + dashGap, 0);
        }
        canvas.restore();
    }

    /**
     * 画垂直方向虚线
     */
    public void drawVerticalDash(Canvas canvas) {
        canvas.save();
        canvas.translate(0, dashWidth / 2);
        for (float length = 0; length <= verticalLength; length += dashWidth + dashGap) {
            canvas.drawLine(0, 0, 0, dashWidth, dashPaint);
            canvas.translate(0, dashWidth + dashGap);
        }
        canvas.restore();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (orientation == ORIENTATION_VERTICAL) {
            drawVerticalDash(canvas);
        } else {
            drawHorizontalDash(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        horizontalLength = width - getPaddingLeft() - getPaddingRight();
        verticalLength = height - getPaddingTop() - getPaddingBottom();
        // Stroke width is the inner size across the line: the inner width for vertical and the
        // inner height for horizontal.
        dashPaint.setStrokeWidth(orientation == ORIENTATION_VERTICAL ? horizontalLength : verticalLength);
    }

    /**
     * 设置虚线颜色
     */
    public void setDashColor(@ColorInt int dashColor) {
        // Only the paint changes; the new colour shows at the next draw.
        dashPaint.setColor(dashColor);
    }

    /**
     * 设置虚线间的间距
     */
    public void setDashGap(float dashGap) {
        // Read by the draw loop at the next onDraw.
        this.dashGap = dashGap;
    }

    /**
     * 设置虚线宽
     */
    public void setDashWidth(float dashWidth) {
        this.dashWidth = dashWidth;
    }

}
