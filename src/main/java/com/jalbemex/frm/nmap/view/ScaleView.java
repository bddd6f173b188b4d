/*
 * Draws a distance scale bar at an aligned, margin-offset spot in the view: a fixed 120x40 bitmap
 * with end ticks, a baseline and a centered distance label. A density-derived factor set in the
 * constructor sizes the label text and the default right-bottom margin. onDraw rebuilds the bitmap
 * from the current scale and color on each pass and places it using the position and the size
 * saved in onSizeChanged, and the setters trigger a redraw.
 */
package com.jalbemex.frm.nmap.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.jalbemex.core.utils.Utils;

/**
 * 比例尺绘制View
 *
 */
public class ScaleView extends View {
    private float scaleDensity = 1;
    private boolean showScale = true;
    private float scale = 0;
    private float scaleX = 0, scaleY = 0;
    private int scaleColor = Color.BLACK;
    private int viewWidth;
    private int viewHeight;
    private Paint paint;
    private LayoutPosition position;

    public ScaleView(Context context) {
        super(context);
        float d = context.getResources().getDisplayMetrics().density;
        // The factor is density/2 up to density 1 and density/3 above it, capped at 1, so density
        // 1 gives 0.5, density 2 gives about 0.67, and density 3 or higher gives 1.
        if (d <= 1) {
            scaleDensity = d / 2;
        } else {
            scaleDensity = d / 3;
        }
        scaleDensity = scaleDensity > 1 ? 1 : scaleDensity;
        position = new LayoutPosition(LayoutPosition.Align.RIGHT_BOTTOM, Utils.px2dip(context, 332 * scaleDensity) + 5 / scaleDensity, 5);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(2);
    }

    private Bitmap createScaleBitmap(float scale) {
        //图片尺寸 120*40
        int w = 120;
        int h = 40;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);

        //画轴心
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(scaleColor);
        paint.setStrokeWidth(4);
        // Ticks at x=2 and x=118 run from y=28 to the bottom edge, and the 6 px baseline at y=37
        // spans the full width.
        canvas.drawLine(2, h - 12, 2, h, paint);
        canvas.drawLine(w - 2, h - 12, w - 2, h, paint);

        paint.setStrokeWidth(6);
        canvas.drawLine(0, h - 3, w, h - 3, paint);

        //画文字
        paint.setTextAlign(Paint.Align.CENTER);
        // scaleDensity is at most 1, so the text size never goes above 36, and the cap below holds
        // it there in any case.
        float textSize = 36f * scaleDensity;
        paint.setTextSize(textSize > 36f ? 36f : textSize);
        String label = null;
        // The distance is scale times the 120 px bar width, truncated, so a scale of 2.5 gives
        // "300 米".
        int dis = (int) (w * scale);
        label = dis + " 米";
        int xPos = w / 2;
        int yPos = h - 10;
        canvas.drawText(label, xPos, yPos, paint);
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);

        if (showScale) {
            // Rebuilt on each draw so that changes to scale and color made through the setters
            // appear.
            Bitmap bitmap = createScaleBitmap(scale);
            int px = Utils.dp2px(getContext(), position.getMarginX());
            int py = Utils.dp2px(getContext(), position.getMarginY());
            switch (position.getAlign()) {
                case LEFT_TOP:
                    scaleX = px;
                    scaleY = py;
                    break;
                case LEFT_BOTTOM:
                    scaleX = px;
                    scaleY = viewHeight - py - bitmap.getHeight();
                    break;
                case RIGHT_TOP:
                    scaleX = viewWidth - px - bitmap.getWidth();
                    scaleY = py;
                    break;
                case RIGHT_BOTTOM:
                    // A 1080x1920 view with 40 px and 15 px margins puts the bar at (920, 1865).
                    scaleX = viewWidth - px - bitmap.getWidth();
                    scaleY = viewHeight - py - bitmap.getHeight();
                    break;
                case CENTER:
                    scaleX = viewWidth / 2 - px - bitmap.getWidth() / 2;
                    scaleY = viewHeight / 2 - py - bitmap.getHeight() / 2;
                    break;
                default:
                    break;
            }
            canvas.drawBitmap(bitmap, scaleX, scaleY, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * 设置控件的布局位置
     *
     * @param position 布局位置
     */
    public void setPosition(LayoutPosition position) {
        if (position == null) {
            return;
        }
        this.position = position;
        postInvalidate();
    }

    public void setScale(float scale) {
        // Redraws only when the value changes; setScaleColor works the same way.
        if (this.scale != scale) {
            this.scale = scale;
            postInvalidate();
        }
    }

    public void setScaleColor(int color) {
        if (scaleColor != color) {
            scaleColor = color;
            postInvalidate();
        }
    }

    public void setShowScale(boolean show) {
        showScale = show;
        postInvalidate();
    }
}
