/*
 * Draws one expanding, fading ring at a touch point. addHeart builds the shared HeartItem at full
 * alpha and starts two 700 ms animators. On each update they write scale, alpha and stroke width
 * into that item and send message 0 to the handler. draw then scales the canvas about the ring's
 * centre and strokes the circle. After reset, every listener skips its work because heart is null.
 */
package zenriVan;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.cysalix.mixc.HeartItem;
import com.cysalix.mixc.ScreenPoint;

public class CircleEffectManager {
    public final String TAG = "CircleViewManager";
    public final int duration = 700;
    public final float thickStroke = 2.0f;
    public final float mediumStroke = 1.0f;
    public final float thinStroke = 0.5f;
    public float radius = 6.0f;
    public HeartItem heart;
    public HeartFrameLayout.HeartFrameHandler handler;
    public Matrix matrix;

    public CircleEffectManager(HeartFrameLayout.HeartFrameHandler heartFrameHandler) {
        this.handler = heartFrameHandler;
        this.matrix = new Matrix();
    }

    /**
     * setAlpha runs after setColor, so the alpha argument replaces the alpha that the colour
     * string carries. The paint only strokes the outline, starting at thickStroke width.
     */
    public final Paint createPaint(int alpha) {
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#ccf80a3c"));
        paint.setAntiAlias(true);
        paint.setAlpha(alpha);
        paint.setStrokeWidth(this.thickStroke);
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    public final void startAnimations() {
        // The six values are spread evenly over the animation's progress, one segment per fifth.
        // The scale jumps from 1 up to 6, dips to 4, peaks at 20 and ends at 4.8.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1.0f, 3.0f, 6.0f, 4.0f, 20.0f, 4.8f);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (CircleEffectManager.this.heart != null) {
                    CircleEffectManager.this.heart.scale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                    CircleEffectManager.this.handler.sendEmptyMessage(0);
                }
            }
        });
        scaleAnimator.setDuration(this.duration);
        scaleAnimator.start();
        ValueAnimator alphaAnimator = ValueAnimator.ofInt(255, 64, 32, 16, 8, 0);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (CircleEffectManager.this.heart != null) {
                    // The stroke thins by elapsed play time: 2 before 350 ms, 1 from 350 to 525
                    // ms, and 0.5 after that.
                    if (valueAnimator.getCurrentPlayTime() >= 350 && valueAnimator.getCurrentPlayTime() < 525) {
                        CircleEffectManager.this.heart.paint.setStrokeWidth(CircleEffectManager.this.mediumStroke);
                    } else if (valueAnimator.getCurrentPlayTime() >= 525) {
                        CircleEffectManager.this.heart.paint.setStrokeWidth(CircleEffectManager.this.thinStroke);
                    }
                    CircleEffectManager.this.heart.alpha = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                    CircleEffectManager.this.handler.sendEmptyMessage(0);
                }
            }
        });
        alphaAnimator.setDuration(this.duration);
        alphaAnimator.start();
    }

    public void draw(Canvas canvas) {
        HeartItem current = this.heart;
        if (current == null) {
            return;
        }
        this.matrix.reset();
        HeartItem scaled = this.heart;
        float scale = scaled.scale;
        // Scaling about the centre keeps the ring in place as it grows. With radius 6 and scale
        // 20, it is drawn 120 px wide in radius.
        this.matrix.postScale(scale, scale, scaled.x, scaled.y);
        canvas.save();
        canvas.concat(this.matrix);
        canvas.drawCircle(this.heart.x, this.heart.y, this.radius, this.heart.paint);
        canvas.restore();
        // The alpha is copied into the paint only after the circle is drawn, so each frame strokes
        // with the alpha stored at the previous draw.
        Paint paint = this.heart.paint;
        if (paint != null) {
            paint.setAlpha(current.alpha);
        }
    }

    public void reset() {
        this.heart = null;
        this.handler = null;
    }

    /**
     * This replaces any earlier heart. The listeners read this.heart on every update, so animators
     * still running from an earlier call also write into the new item.
     */
    public void addHeart(ScreenPoint screenPoint) {
        this.heart = new HeartItem();
        HeartItem created = this.heart;
        created.scale = 1.0f;
        created.x = screenPoint.getX();
        this.heart.y = screenPoint.getY();
        HeartItem item = this.heart;
        item.alpha = 255;
        item.paint = createPaint(255);
        startAnimations();
    }
}
