/*
 * Draws a filled header shape: a rectangle across the full width down to arcHeight above the
 * bottom, closed by a quadratic curve that bulges downward, and fills it with a horizontal colour
 * gradient. onSizeChanged builds the rectangle into path and places the curve's start, end and
 * control points. onDraw then appends the curve to the same path and fills it with the current
 * gradient. Every constructor calls init for the colour defaults before any size is known.
 */
package com.melretec.groupbuy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class ArcHeaderView extends View{

    public Paint paint;
    public int endColor,startColor,midColor;
    public LinearGradient gradient;//渐变
    public int width;
    public int height;
    public Path   path = new Path();
    public PointF startPoint;
    public PointF endPoint;
    public PointF controlPoint;
    /**
     * Vertical space, in pixels, left below the rectangle for the curve. With height 300 the
     * rectangle ends at y 230 and the control point sits at y 300, so the curve's lowest point is
     * 0.25*230 + 0.5*300 + 0.25*230 = 265, half of arcHeight below the rectangle.
     */
    public int arcHeight = 70;

    public ArcHeaderView(Context context) {
        super(context);
        init();
    }

    public ArcHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArcHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    @RequiresApi(api = 21)
    public ArcHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Final, so a subclass cannot override it while the constructors run; gradient stays null
     * until onSizeChanged or setGradientColors sets it.
     */
    public final void init(){
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.FILL);
        startPoint = new PointF(0,0);
        endPoint = new PointF(0,0);
        controlPoint = new PointF(0,0);
        startColor = Color.parseColor("#ff4d3b");
        midColor = Color.parseColor("#fd6759");
        endColor = Color.parseColor("#ff9e62");
    }


    public void setGradientColors(@ColorInt int startColor, @ColorInt int endColor){
        this.startColor = startColor;
        this.endColor = endColor;
        // Spans x 0 to the stored width, so it only lines up once a size is known; the next
        // onSizeChanged replaces it with a two-colour start-to-end gradient without midColor.
        gradient = new LinearGradient(0, 0, width, 0, new int[]{this.startColor, midColor,this.endColor}, null, Shader.TileMode.MIRROR);
        invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setShader(gradient);
        path.moveTo(startPoint.x,startPoint.y);
        // With FILL style the open curve contour is closed by a straight line back to startPoint,
        // so the area between the curve and the rectangle's bottom edge is filled.
        path.quadTo(controlPoint.x,controlPoint.y,endPoint.x,endPoint.y);
        canvas.drawPath(path,paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Only an exact spec updates the stored size; in AT_MOST or UNSPECIFIED mode the last
        // stored value is reused, which is 0 before the first size change.
        if(widthMode == MeasureSpec.EXACTLY){
            width = widthSize;
        }

        if(heightMode == MeasureSpec.EXACTLY){
            height = heightSize;
        }
        setMeasuredDimension(width,height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Clears the previous geometry so the rectangle is rebuilt for the new size rather than
        // added next to the old one.
        path.reset();
        path.moveTo(0f, 0f);
        path.addRect(0, 0, width, (height - arcHeight), Path.Direction.CCW);
        startPoint.x = 0;
        startPoint.y = height-arcHeight;
        endPoint.x = width;
        endPoint.y = height-arcHeight;
        controlPoint.x = width/2;
        controlPoint.y = height;

        gradient = new LinearGradient(0, 0, width,0, startColor,endColor,  Shader.TileMode.MIRROR);
        invalidate();
    }
}
