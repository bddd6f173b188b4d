/*
 * Draws a bitmap icon rotated by a stored angle. setIcon and setAngle update that state and
 * request a redraw. Each onDraw builds a fresh rotated copy of the icon and draws it at the
 * top-left with the red anti-aliased paint. viewWidth and viewHeight are refreshed from both
 * measurement and size-change callbacks.
 */
package com.veltara.mapkit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class CompassView extends View{

    /**
     * Degrees, as Matrix.setRotate expects, turning about the icon centre.
     */
    public float angle = 0;

    public Bitmap icon;

    public int viewWidth, viewHeight;

    public int defaultWidth = 40, defaultHeight = 40;

    public Paint paint;

    public RectF bounds = new RectF();

    public CompassView(Context context) {
        this(context, null);
    }

    public CompassView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompassView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
    }

    // Returns a copy of the icon rotated by the current angle around its centre
    private Bitmap getBitmap(){
        if(icon == null){
            return null;
        }
        Matrix matrix = new Matrix();
        // The pivot uses integer division. Example: a 41x41 icon turns about (20, 20).
        matrix.setRotate(angle, icon.getWidth()/2, icon.getHeight()/2);
        // The copy has the icon's own size, so rotated corners that leave that square are cut off.
        Bitmap b = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), icon.getConfig());
        Canvas canvas = new Canvas(b);
        Paint p = new Paint();
        canvas.drawBitmap(icon, matrix, p);
        return b;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        Bitmap bitmap = getBitmap();
        if(bitmap != null){
            bounds.set(0, 0, viewWidth, viewHeight);
            // Drawn at the view origin with no padding offset, and at the bitmap's own size rather
            // than scaled to the view.
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Excludes padding, but onSizeChanged then overwrites these with the full size, so the
        // values hold whichever callback ran last.
        viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        viewHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh){
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    public void setAngle(float angle) {
        // An unchanged angle skips the redraw.
        if(angle != this.angle) {
            this.angle = angle;
            // postInvalidate lets this be called from a non-UI thread.
            postInvalidate();
        }
    }

    public void setIcon(Bitmap b){
        // A null or recycled bitmap is ignored and the previous icon is kept.
        if(b != null && !b.isRecycled()) {
            icon = b;
            postInvalidate();
        }
    }
}
