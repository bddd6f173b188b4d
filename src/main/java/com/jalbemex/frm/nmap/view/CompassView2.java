/*
 * Draws a compass icon, rotated by an angle the caller sets, at an aligned and margin-offset spot
 * in the view, and reports a press on it to a click listener. onDraw rotates the icon and places
 * it using the layout position and the view size saved in onSizeChanged, then records a padded hit
 * rectangle in bounds. onTouchEvent and CompassLongPressTask share bounds and touchPoint: a press
 * that starts inside and is still inside 60 ms later sends a message to CompassHandler, which
 * calls the listener. The handler is dropped on detach and rebuilt on attach.
 */
package com.jalbemex.frm.nmap.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.cysalix.mixc.OnCompassClickListener;
import com.jalbemex.core.utils.BitmapUtils;
import com.jalbemex.core.utils.Utils;
import com.jalbemex.frm.nmap.utils.ImageUtil;

import java.lang.ref.WeakReference;

public class CompassView2 extends View {
    private int viewWidth;
    private int viewHeight;
    private float angle = 0;
    private int iconX = 40;
    private int iconY = 40;
    private Bitmap icon;
    private boolean show = true;
    private Paint paint;
    private RectF bounds = new RectF();
    private PointF touchPoint = new PointF();
    private LayoutPosition position = new LayoutPosition(LayoutPosition.Align.LEFT_TOP, 16, 16);
    private Handler handler;
    private CompassLongPressTask longPressTask = new CompassLongPressTask();
    private OnCompassClickListener clickListener;

    public CompassView2(Context context) {
        super(context);
        Bitmap temp = BitmapUtils.loadBitmapFromAsset(context, "rtm_nmap_image_compass.png");
        icon = ImageUtil.scale(context, temp);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        // The handler binds to the looper of the constructing thread, so the click listener runs
        // on that thread.
        handler = new CompassHandler(this);
    }

    /**
     * 获取旋转后的bitmap
     */
    private Bitmap getBitmap() {
        Matrix matrix = new Matrix();
        // Rotates by angle degrees about the icon's center into a bitmap of the same size, so the
        // placement math in onDraw does not change with the angle, though corners that rotate past
        // the original edges are cut off.
        matrix.setRotate(angle, icon.getWidth() / 2, icon.getHeight() / 2);
        Bitmap rotated = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), icon.getConfig());
        Canvas canvas = new Canvas(rotated);
        Paint paint = new Paint();
        canvas.drawBitmap(icon, matrix, paint);
        return rotated;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (handler == null) {
            // Recreated here because onDetachedFromWindow sets it to null, and the long-press task
            // needs it after the view is attached again.
            handler = new CompassHandler(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling the pending task first stops it from running against the handler that is set
        // to null just below.
        removeCallbacks(longPressTask);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);

        if (show) {
            Bitmap bitmap = getBitmap();

            if (bitmap == null) return;

            if (position != null) {
                // Margins go through Utils.dp2px before being used as pixel offsets from the
                // chosen edge.
                int px = Utils.dp2px(getContext(), position.getMarginX());
                int py = Utils.dp2px(getContext(), position.getMarginY());
                switch (position.getAlign()) {
                    case LEFT_TOP:
                        iconX = px;
                        iconY = py;
                        break;
                    case LEFT_BOTTOM:
                        iconX = px;
                        iconY = viewHeight - py - bitmap.getHeight();
                        break;
                    case RIGHT_TOP:
                        iconX = viewWidth - px - bitmap.getWidth();
                        iconY = py;
                        break;
                    case RIGHT_BOTTOM:
                        iconX = viewWidth - px - bitmap.getWidth();
                        iconY = viewHeight - py - bitmap.getHeight();
                        break;
                    case CENTER:
                        // CENTER centers the icon and then shifts it left and up by the margins; a
                        // 1080x1920 view, a 60x60 icon and 16 px margins give (494, 914).
                        iconX = viewWidth / 2 - px - bitmap.getWidth() / 2;
                        iconY = viewHeight / 2 - py - bitmap.getHeight() / 2;
                        break;
                    default:
                        break;
                }
            } else {
                iconX -= bitmap.getWidth() / 2;
                iconY -= bitmap.getHeight() / 2;
            }
            // The hit rectangle is the icon grown by 30 px on each side, so a 60x60 icon at (42,
            // 42) yields (12, 12)-(132, 132) and touches slightly off the icon still count.
            bounds.set(iconX - 30, iconY - 30, iconX + bitmap.getWidth() + 30, iconY + bitmap.getHeight() + 30);
            canvas.drawBitmap(bitmap, iconX, iconY, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchPoint.set(event.getX(), event.getY());
                // Posted on every down, even outside bounds; the task checks bounds again against
                // the latest touch point before firing.
                postDelayed(longPressTask, 60);
                // Returning true only when the press starts inside bounds makes this view receive
                // the rest of the gesture; otherwise later MOVE and UP events are not delivered
                // here.
                return bounds.contains(touchPoint.x, touchPoint.y);
            case MotionEvent.ACTION_MOVE:
                // Keeps touchPoint current, so the delayed task tests where the finger is after 60
                // ms rather than where it went down.
                touchPoint.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger before 60 ms cancels the task, so no click is reported for
                // that press.
                removeCallbacks(longPressTask);
                break;
            default:
                break;
        }
        // A touch that goes down outside the bounds is left unconsumed, so it can still reach
        // whatever lies beneath.
        return false;
    }

    public void setAngle(float angle) {
        // Skips the redraw when the angle is unchanged; postInvalidate lets callers set the angle
        // from any thread.
        if (angle != this.angle) {
            this.angle = angle;
            postInvalidate();
        }
    }

    public void setIcon(Bitmap icon) {
        // A null or recycled bitmap is ignored and the current icon is kept.
        if (null != icon && !icon.isRecycled()) {
            this.icon = icon;
            postInvalidate();
        }
    }

    public void setOnCompassClickListener(OnCompassClickListener listener) {
        clickListener = listener;
    }

    public void setPosition(LayoutPosition position) {
        if (position == null) {
            return;
        }
        this.position = position;
        postInvalidate();
    }

    public void setShow(boolean show) {
        this.show = show;
        postInvalidate();
    }

    public class CompassLongPressTask implements Runnable {
        @Override
        public void run() {
            if (bounds.contains(touchPoint.x, touchPoint.y)) {
                // The message content is not read; any message on CompassHandler triggers the
                // click callback.
                handler.sendEmptyMessage(0);
            }
        }
    }

    public static class CompassHandler extends Handler {
        /**
         * Held weakly, so a queued message does not keep a detached view reachable; if the view
         * has been collected, the message does nothing.
         */
        WeakReference<CompassView2> viewRef;

        public CompassHandler(CompassView2 view) {
            viewRef = new WeakReference<CompassView2>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            CompassView2 view = viewRef.get();
            if (view != null) {
                if (view.clickListener != null) {
                    view.clickListener.onCompassClick();
                }
            }
        }
    }
}
