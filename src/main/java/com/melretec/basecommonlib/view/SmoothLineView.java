/*
 * A thin indicator line that slides under a row of equal-width segments, following a position plus
 * a fractional offset. The measured width is split into segmentCount segments, and a line of
 * lineLength is centered in one of them. setProgressPosition moves the line and redraws it. By
 * default the line is drawn along the top edge with a stroke twice the view height. showRoundCap
 * switches to a vertically centered line with rounded ends whose stroke equals the height.
 */
package com.melretec.basecommonlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.basecommonlib.R;

/**
 * 随页面位置平滑移动的指示线
 */
public class SmoothLineView extends View {


    /**
     * 默认长度18
     */
    public static final int DEFAULT_LINE_LENGTH_DP = 18;
    public Paint paint;
    public int lineLength;
    public Context context;


    /**
     * This is the divisor for the segment width, so it must not be zero.
     */
    public int segmentCount = 2;
    /**
     * 指示线距离原点的x偏移
     */
    public float indicatorX = 0;
    /**
     * 线宽
     */
    public int strokeWidth;

    public SmoothLineView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public SmoothLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public SmoothLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();

    }

    /**
     * startX and segmentWidth are cached by updateSegmentMetrics and by the fallback in
     * setProgressPosition.
     */
    public int startX;
    public int segmentWidth;

    public final void initPaint() {
        lineLength = ScreenUtils.dp2px(DEFAULT_LINE_LENGTH_DP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(ResourceUtils.getColor(context, R.color.orange));

    }

    /**
     * For example, width 1080 with 2 segments gives segmentWidth 540, and an 18dp line at density
     * 3 (54px) gives startX = (540 - 54) / 2 = 243.
     */
    public final void updateSegmentMetrics() {
        segmentWidth = getMeasuredWidth() / segmentCount;
        startX = (segmentWidth - lineLength) / 2;
    }

    public boolean roundCap;

    public void showRoundCap() {
        roundCap = true;
        paint.setStrokeCap(Paint.Cap.ROUND);
        strokeWidth = getMeasuredHeight();
        paint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * Before measurement, the screen width stands in for the view width. For example, with
     * segmentWidth 540 and startX 243, position 1 at offset 0.5 gives 540 + 243 + 270 = 1053.
     */
    public void setProgressPosition(int position, float positionOffset) {
        if (segmentWidth == 0) {
            segmentWidth = ScreenUtils.getScreenW() / segmentCount;
            startX = (segmentWidth - lineLength) / 2;
        }

        indicatorX = position * segmentWidth + startX + segmentWidth * positionOffset;
        invalidate();
    }

    /**
     * Without the round cap the line sits at y = 0 with a stroke of twice the height, so the half
     * inside the view fills its full height.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (roundCap) {
            canvas.drawLine(indicatorX, getMeasuredHeight() / 2f, indicatorX + lineLength, getMeasuredHeight() / 2f, paint);
        } else {
            canvas.drawLine(indicatorX, 0, indicatorX + lineLength, 0, paint);
        }

    }

    /**
     * A resize recomputes the segment metrics and the stroke but does not move indicatorX until
     * setProgressPosition is called again.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateSegmentMetrics();
        if (roundCap) {
            strokeWidth = getMeasuredHeight();
        } else {
            strokeWidth = (getMeasuredHeight() * 2);
        }
        paint.setStrokeWidth(strokeWidth);
    }

    /**
     * The argument is a color resource id, resolved through the stored context.
     */
    public void setColor(int color) {
        paint.setColor(ResourceUtils.getColor(context, color));
        invalidate();
    }

    /**
     * This recomputes the segments without redrawing; the line moves on the next
     * setProgressPosition.
     */
    public void setCounts(int counts) {
        segmentCount = counts;
        updateSegmentMetrics();
    }
}
