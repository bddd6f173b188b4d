/*
 * Animates a list of small bitmap hearts that rise from a touch point, drift sideways, rotate,
 * shrink and fade. sendBurst builds hearts with createHeart and posts them to the handler as what
 * 3 (one heart, at once) and what 4 (a list of three, 300 ms later). addHeart appends a heart to
 * hearts and starts animateHeart, whose three animators change that item and send message 0.
 * drawHearts draws every listed item with the one shared bitmap and matrix. Once released is set,
 * every listener returns before touching the handler, which release sets to null.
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

import java.util.ArrayList;
import java.util.List;

public class FloatingHeartManager {
    public Bitmap bitmap;
    public Matrix matrix;
    public boolean released;
    public HeartFrameLayout.HeartFrameHandler handler;
    public float spreadFactor;
    public List<HeartItem> hearts = new ArrayList<>();
    public final int rotationStep = 12;
    public final float driftFactor = 0.3f;
    /**
     * Used together with scaleSteps when animateHeart is called with alternate true. The heart
     * ramps up to full alpha by two thirds of the fade and is gone at the end.
     */
    public final int[] alternateAlphaSteps = {0, 32, 64, 128, 255, 128, 0};
    public final float[] alternateScaleSteps = {0.0f, 0.4f, 0.4f, 0.25f, 0.15f};
    public final float[] moveValues = {0.0f, 2.5f, 3.5f, 4.5f};
    public final int moveDuration = 2000;
    public final int fadeDuration = 1700;
    public final int scaleDuration = 2000;
    public final float initialScale = 0.4f;
    /**
     * Used together with alternateScaleSteps when alternate is false. Seven values give six equal
     * segments, so the heart stays invisible for the first third of the 1700 ms fade, reaches 255
     * at the half and then fades out.
     */
    public final int[] alphaSteps = {0, 0, 0, 255, 255, 128, 0};
    public final float[] scaleSteps = {0.4f, 0.4f, 0.4f, 0.25f, 0.15f};
    /**
     * Read once per instance. createHeart sizes each heart at 0.4 of this value.
     */
    public int heartSize = BaseLibApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.heart_frame_large_heart_size);

    public FloatingHeartManager(HeartFrameLayout.HeartFrameHandler heartFrameHandler) {
        this.released = false;
        this.matrix = new Matrix();
        this.handler = heartFrameHandler;
    }

    public final Paint createPaint(int alpha) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setAlpha(alpha);
        return paint;
    }

    public final void drawHeart(Canvas canvas, int index, HeartItem heart) {
        this.matrix.reset();
        float scale = heart.scale;
        // The scale pivot sits half a scaled size from x and y, while the rotation pivot uses the
        // unscaled centre. For example, with heartSize 100, width is 40, and at scale 0.4 the
        // scale pivot is x + 8 but the rotation pivot is x + 20.
        this.matrix.postScale(scale, scale, heart.x + ((heart.width / 2.0f) * scale), heart.y + ((heart.height / 2.0f) * scale));
        this.matrix.postRotate(heart.rotation, heart.x + (heart.width / 2.0f), heart.y + (heart.height / 2.0f));
        canvas.save();
        canvas.concat(this.matrix);
        // The bitmap is drawn at its own pixel size, offset up and left by 1.5 times the heart's
        // width and height. width and height only place the drawing, and setBitmap must have been
        // called before any draw.
        canvas.drawBitmap(this.bitmap, (float) (heart.x - (heart.width * 1.5d)), (float) (heart.y - (heart.height * 1.5d)), heart.paint);
        canvas.restore();
        // The alpha reaches the paint after drawing, so a frame shows the alpha stored at the
        // previous draw.
        heart.paint.setAlpha(heart.alpha);
    }

    /**
     * The heart is listed even when released is set, but animateHeart then returns without
     * animating it.
     */
    public void addHeart(HeartItem heart, boolean alternate) {
        this.hearts.add(heart);
        animateHeart(heart, alternate);
    }

    /**
     * Removes the items from drawing only. Animators already started keep their own item and keep
     * sending messages.
     */
    public void clear() {
        List<HeartItem> list = this.hearts;
        if (list != null) {
            list.clear();
        }
    }

    public void drawHearts(Canvas canvas) {
        if (this.hearts != null) {
            for (int i = 0; i < this.hearts.size(); i++) {
                drawHeart(canvas, i, this.hearts.get(i));
            }
        }
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    /**
     * released is set first so that listener callbacks already queued return early instead of
     * using the handler that is set to null below.
     */
    public void release() {
        this.released = true;
        this.hearts = null;
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }
        this.bitmap = null;
        this.matrix = null;
        this.handler = null;
        List<HeartItem> list = this.hearts;
        if (list != null) {
            list.clear();
        }
    }

    public void sendBurst(ScreenPoint screenPoint) {
        if (screenPoint == null) {
            return;
        }
        HeartFrameLayout.HeartFrameHandler heartFrameHandler = this.handler;
        if (heartFrameHandler != null) {
            // The four hearts differ by direction and index. Index 0 never drifts sideways, index
            // -1 and -2 drift left, and index 1 drifts right. Their rotations are index × 12, so
            // 0, -12, 12 and -24 degrees.
            HeartItem createHeart = createHeart(screenPoint, 1, 0);
            Message heartMessage = heartFrameHandler.obtainMessage();
            heartMessage.what = 3;
            heartMessage.obj = createHeart;
            heartFrameHandler.sendMessageDelayed(heartMessage, 0L);
            ArrayList arrayList = new ArrayList();
            arrayList.add(createHeart(screenPoint, 0, -1));
            arrayList.add(createHeart(screenPoint, 1, 1));
            arrayList.add(createHeart(screenPoint, 0, -2));
            Message heartsMessage = heartFrameHandler.obtainMessage();
            heartsMessage.what = 4;
            heartsMessage.obj = arrayList;
            heartFrameHandler.sendMessageDelayed(heartsMessage, 300L);
        }
    }

    /**
     * The touch coordinates are truncated to whole pixels. The returned item starts at scale 0.4
     * and full alpha until its animators overwrite those values.
     */
    public HeartItem createHeart(ScreenPoint screenPoint, int direction, int index) {
        HeartItem heart = new HeartItem();
        heart.alpha = 255;
        heart.x = (int) screenPoint.getX();
        heart.y = (int) screenPoint.getY();
        heart.paint = createPaint(heart.alpha);
        heart.rotation = index * 12;
        heart.direction = direction;
        heart.scale = 0.4f;
        heart.index = index;
        int size = this.heartSize;
        heart.width = size * 0.4f;
        heart.height = size * 0.4f;
        return heart;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void animateHeart(final HeartItem heart, boolean alternate) {
        ValueAnimator scaleAnimator;
        if (this.released) {
            return;
        }
        // With alternate true, the alpha fades in early and the scale runs from 0.4 down to 0.15.
        // Otherwise the alpha appears late and the scale grows from 0 to 0.4 before shrinking.
        ValueAnimator alphaAnimator = alternate ? ValueAnimator.ofInt(this.alternateAlphaSteps) : ValueAnimator.ofInt(this.alphaSteps);
        if (alternate) {
            scaleAnimator = ValueAnimator.ofFloat(this.scaleSteps);
        } else {
            scaleAnimator = ValueAnimator.ofFloat(this.alternateScaleSteps);
        }
        // The move values are per-update steps, not positions. Each update subtracts the current
        // value from y, so the total rise depends on how many frames fire in the 2000 ms.
        ValueAnimator moveAnimator = ValueAnimator.ofFloat(this.moveValues);
        moveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (FloatingHeartManager.this.released) {
                    return;
                }
                HeartItem target = heart;
                if (target != null) {
                    float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                    // The sideways step grows with the index. For example, at value 4.5 with index
                    // -2 the step is 2.7 px per update, and at index 0 the step is 0.
                    float abs = Math.abs(floatValue * 0.3f * heart.index);
                    // direction 0 drifts left, 1 drifts right
                    int direction = target.direction;
                    if (direction == 0) {
                        target.x -= abs;
                    } else if (direction == 1) {
                        target.x += abs;
                    }
                    target.y -= floatValue;
                    FloatingHeartManager.this.handler.sendEmptyMessage(0);
                }
            }
        });
        moveAnimator.setDuration(2000L);
        moveAnimator.start();
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (FloatingHeartManager.this.released) {
                    return;
                }
                HeartItem target = heart;
                if (target != null) {
                    target.scale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                    FloatingHeartManager.this.handler.sendEmptyMessage(0);
                }
            }
        });
        scaleAnimator.setDuration(2000L);
        scaleAnimator.start();
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (FloatingHeartManager.this.released) {
                    return;
                }
                HeartItem target = heart;
                if (target != null) {
                    target.alpha = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                    FloatingHeartManager.this.handler.sendEmptyMessage(0);
                }
            }
        });
        alphaAnimator.setDuration(1700L);
        alphaAnimator.start();
    }
}
