/*
 * Draws a filled, anti-aliased triangle, white by default, whose corners are the bottom-left,
 * top-right and bottom-right of the view, so the slanted edge runs from bottom-left to top-right.
 * The path is rebuilt on every size change and then painted in onDraw.
 */
package com.melretec.main.fragment.homeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

public class TriangleView extends View {

    private Paint paint;
    private Path path;

    public TriangleView(Context context) {
        super(context);
        initPaint();
    }

    public TriangleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public TriangleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();

    }

    private void initPaint(){
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path,paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clearing first keeps the old outline from being added to the new one when the size
        // changes again.
        path.reset();
        path.moveTo(0,h);
        path.lineTo(w,0);
        path.lineTo(w,h);
        path.close();
    }

    /**
     * The view is not invalidated here, so the new colour appears on the next redraw.
     */
    public void setColor(@ColorInt int color){
        paint.setColor(color);
    }

}
