/*
 * Shows one large, tilted heart bitmap that pops in, bounces and fades. sendHeart builds a heart
 * and posts it to the handler as what 1 after 150 ms. setHeart stores a heart and starts the two
 * animators built once in the constructor. On each update they write scale or alpha into the
 * current heart and send message 0, and draw renders that heart. The same two animators serve
 * every heart, because their listeners always read the field and not a captured item.
 */
package zenriVan;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Message;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.mixc.HeartItem;
import com.cysalix.mixc.ScreenPoint;
import com.melretec.commonview.R;

public class LargeHeartManager {
    public Bitmap bitmap;
    public HeartItem heart;
    public HeartFrameLayout.HeartFrameHandler handler;
    public int heartSize;
    public ValueAnimator mAlphaAnimator;
    public ValueAnimator mScaleAnimator;
    public Matrix matrix;
    public final int initialRotation = -10;
    public final int alphaDuration = 2000;
    public final int scaleDuration = 1000;
    public boolean released = false;

    public LargeHeartManager(HeartFrameLayout.HeartFrameHandler heartFrameHandler) {
        // Read once per instance, this sets the width and height of every heart createHeart
        // builds.
        this.heartSize = BaseLibApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.heart_frame_large_heart_size);
        this.matrix = new Matrix();
        this.handler = heartFrameHandler;
        initAnimators();
    }

    public final Paint createPaint(int alpha) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setAlpha(alpha);
        return paint;
    }

    public final void initAnimators() {
        // Nine values give eight equal segments of progress. The heart grows from 0 to an
        // overshoot of 1.4, settles, bounces to 1.2 and ends at 0.8 after 1000 ms.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.0f, 1.0f, 1.4f, 1.3f, 1.1f, 1.0f, 1.2f, 1.0f, 0.8f);
        this.mScaleAnimator = scaleAnimator;
        scaleAnimator.setDuration(1000L);
        this.mScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (LargeHeartManager.this.released) {
                    return;
                }
                if (LargeHeartManager.this.heart != null) {
                    LargeHeartManager.this.heart.scale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                    LargeHeartManager.this.handler.sendEmptyMessage(0);
                }
            }
        });
        // Ten values over 2000 ms: full alpha after the first ninth, held until seven ninths, 128
        // at eight ninths and 0 at the end. The heart therefore stays visible for a second after
        // the scale animation has finished.
        ValueAnimator alphaAnimator = ValueAnimator.ofInt(0, 255, 255, 255, 255, 255, 255, 255, 128, 0);
        this.mAlphaAnimator = alphaAnimator;
        alphaAnimator.setDuration(2000L);
        this.mAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (LargeHeartManager.this.released) {
                    return;
                }
                if (LargeHeartManager.this.heart != null) {
                    LargeHeartManager.this.heart.alpha = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                    LargeHeartManager.this.handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * The null checks matter after release, which sets both animators to null.
     */
    public final void startAnimators() {
        if (this.released) {
            return;
        }
        ValueAnimator scaleAnimator = this.mScaleAnimator;
        if (scaleAnimator != null) {
            scaleAnimator.start();
        }
        ValueAnimator alphaAnimator = this.mAlphaAnimator;
        if (alphaAnimator != null) {
            alphaAnimator.start();
        }
    }

    public final void drawHeart(Canvas canvas) {
        HeartItem current = this.heart;
        if (current == null) {
            return;
        }
        this.matrix.reset();
        HeartItem scaled = this.heart;
        float scale = scaled.scale;
        // Scaling pivots on (x, y), while rotation pivots on (x, y) shifted by half the width and
        // height.
        this.matrix.postScale(scale, scale, scaled.x, scaled.y);
        HeartItem rotated = this.heart;
        this.matrix.postRotate(rotated.rotation, rotated.x + (rotated.width / 2.0f), rotated.y + (rotated.height / 2.0f));
        canvas.save();
        canvas.concat(this.matrix);
        Bitmap bitmap = this.bitmap;
        HeartItem drawn = this.heart;
        // The bitmap is centred horizontally on x and raised by 1.4 times half its height. For
        // example, with size 200 its top-left corner is at x − 100, y − 140. The bitmap must
        // already be set.
        canvas.drawBitmap(bitmap, drawn.x - (drawn.width / 2.0f), (float) (drawn.y - (drawn.height / 2.0f * 1.4d)), drawn.paint);
        canvas.restore();
        HeartItem faded = this.heart;
        // The alpha is applied after drawing, so it takes effect on the following frame.
        faded.paint.setAlpha(faded.alpha);
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    /**
     * released is set before the handler becomes null, so listener callbacks that still fire
     * return early.
     */
    public void release() {
        this.released = true;
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }
        this.bitmap = null;
        this.matrix = null;
        this.handler = null;
        this.heart = null;
        this.mScaleAnimator = null;
        this.mAlphaAnimator = null;
    }

    public void sendHeart(ScreenPoint screenPoint) {
        if (screenPoint == null) {
            return;
        }
        HeartFrameLayout.HeartFrameHandler heartFrameHandler = this.handler;
        if (heartFrameHandler != null) {
            Message heartMessage = heartFrameHandler.obtainMessage();
            heartMessage.what = 1;
            heartMessage.obj = createHeart(screenPoint);
            // The 150 ms delay holds the heart back before the handler receives it.
            this.handler.sendMessageDelayed(heartMessage, 150L);
        }
    }

    /**
     * The heart uses the full heartSize and a tilt of -10 degrees. Its scale of 1 is replaced by
     * the scale animator's first value, 0, once setHeart starts it.
     */
    public HeartItem createHeart(ScreenPoint screenPoint) {
        HeartItem heart = new HeartItem();
        heart.scale = 1.0f;
        heart.alpha = 255;
        heart.x = screenPoint.getX();
        heart.y = screenPoint.getY();
        heart.paint = createPaint(heart.alpha);
        heart.rotation = -10;
        int size = this.heartSize;
        heart.width = size;
        heart.height = size;
        return heart;
    }

    public void draw(Canvas canvas) {
        drawHeart(canvas);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Replaces the current heart and starts both shared animators again. That call does nothing
     * once release has run.
     */
    public void setHeart(HeartItem heart) {
        this.heart = heart;
        startAnimators();
    }
}
