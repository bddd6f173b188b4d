/*
 * Draws a looping scan effect beneath the image this view displays. startScan builds the paints
 * and an endless ValueAnimator that runs from 0 to 24 over 2400 ms. Each frame stores the value in
 * scanProgress and invalidates, and onDraw turns that value into three phases: nothing up to 3,
 * then a gradient band sliding down inside a circular clip up to 17, then a ring that shrinks and
 * thins until 24. onMeasure scales all geometry from a 750 by 1334 design whenever the measured
 * size changes, and frames are skipped until that has happened.
 */
package com.melretec.arevent.arview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.cysalix.lib.utils.LogUtil;
import androidx.annotation.Nullable;
import com.melretec.arevent.R;

public class ArScanView extends androidx.appcompat.widget.AppCompatImageView {
    public static final int ANIM_DURATION = 2400;
    /**
     * One animator unit lasts ANIM_DURATION / SCAN_RANGE = 100 ms, so the three phases last 300,
     * 1400 and 700 ms.
     */
    public static final int SCAN_RANGE = 24;

    /**
     * Phase bounds are in animator units: the idle phase ends at 3, the band phase ends at 3 + 14
     * = 17, and the ring phase fills 17 to 24.
     */
    public static final int PHASE_ONE_END = 3;
    public static final int PHASE_TWO_SPAN = 14;
    public static final int PHASE_THREE_SPAN = 7;
    /**
     * The starting value -1 and the 0 set by stopScan both match no drawing branch that paints
     * anything, so only the plain image shows.
     */
    public float scanProgress = -1;
    public ValueAnimator scanAnimator;
    public Paint strokePaint = new Paint();

    public int viewHeight;

    public int viewWidth;

    // 外圈圆环半径 直径
    public float outerLeft; //725
    public float outerTop;

    // 内圈圆环半径 直径
    public float innerLeft; //510
    public float innerTop;

    /**
     * Distance the ring's edge moves inward during the ring phase, from the outer-ring inset to
     * the inner-ring inset; Y reuses the X value so the ring stays round.
     */
    public float ringInsetX;
    public float ringInsetY;

    public RectF arcRect = new RectF();

    public float arcStrokeWidth;//27
    public float arcDiameter; //454

    //各种设计尺寸
    public static final int DESIGN_WIDTH = 750;
    public static final int DESIGN_HEIGHT = 1334;
    public static final int BAND_DESIGN_HEIGHT = 100;
    public static final int INNER_RING_DESIGN = 510;
    public static final int ARC_DESIGN_WIDTH = 454;
    public static final int OUTER_RING_DESIGN = 725;
    public static final int CIRCLE_DESIGN_WIDTH = 510;//圆心圆的直径
    public static final int STROKE_DESIGN_WIDTH = 27;//圆环宽

    //过光带底部的shader
    public LinearGradient gradient;

    public Paint fillPaint = new Paint();

    /**
     * A circle of arcDiameter centred in the view; the band phase clips to it, so the band only
     * shows inside the circle.
     */
    public Path clipPath = new Path();
    // 过光带高度
    public float bandHeight;

    // 过光带 top
    public float bandTop;
    // 过光带 bottom
    public float bandBottom;
    // 过光带 left
    public float bandLeft;
    // 过光带 right
    public float bandRight;
    // 过光行程
    public float bandSpan;

    public ArScanView(Context context) {
        super(context);
    }

    public ArScanView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ArScanView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the first call builds the paints and the animator; later calls do nothing, so repeated
     * startScan calls reuse one animator.
     */
    public final void initAnimator() {
        if (scanAnimator == null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            strokePaint.setAntiAlias(true);
            strokePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_scan_anim));
            strokePaint.setStyle(Paint.Style.STROKE);

            fillPaint.setAntiAlias(true);
            fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_scan_anim));
            fillPaint.setStyle(Paint.Style.FILL);

            scanAnimator = ValueAnimator.ofFloat(0, SCAN_RANGE).setDuration(ANIM_DURATION);
            scanAnimator.setRepeatCount(ValueAnimator.INFINITE);

            scanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Before the first measure all geometry is zero, so frames are dropped instead
                    // of drawing at the origin.
                    if (viewWidth == 0 || viewHeight == 0) {
                        return;
                    }
                    scanProgress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });


            scanAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                }
            });
        }
    }

    public void startScan() {
        initAnimator();
        // Cancelling first makes a call during a running loop restart it from 0.
        scanAnimator.cancel();
        scanAnimator.start();
    }

    public void stopScan() {
        // Needs scanAnimator to exist already, so initAnimator or startScan has to run before
        // this.
        scanAnimator.cancel();
        scanProgress = 0;
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Saving and restoring undoes the clip and translate before super.onDraw, which paints the
        // image on top of the scan effect.
        int layerId =  canvas.save();

        // waiting
        if (scanProgress >= 0 && scanProgress <= PHASE_ONE_END) {

            // 间隔

            // 过光
        } else if (scanProgress > PHASE_ONE_END && scanProgress < PHASE_ONE_END + PHASE_TWO_SPAN) {
            float top = bandTop;
            float left = bandLeft;
            float right = bandRight;

            // For a 750 by 1334 view at scanProgress 10: (10 - 3) / 14 = 0.5, so the band moves
            // down 0.5 * 554 = 277 px.
            float bandProgress = (scanProgress - PHASE_ONE_END) / PHASE_TWO_SPAN;
            canvas.clipPath(clipPath);
            float offsetY = bandProgress * bandSpan;

            // The gradient shader is set in canvas coordinates, so translating the canvas moves
            // the shader with the rectangle and keeps the fade aligned with the band.
            canvas.translate(0, offsetY);
            canvas.drawRect(left, top, right, top + bandHeight, fillPaint);
        } else if (scanProgress >= PHASE_ONE_END + PHASE_TWO_SPAN) {
            // 圆环
            float radiusProgress = (scanProgress - (PHASE_ONE_END + PHASE_TWO_SPAN)) / PHASE_THREE_SPAN;
            // At scanProgress 20.5 on a 750-wide view, radiusProgress is 0.5, thickness is 13.5
            // and left is 12 + 108 * 0.5 + 6.75 = 72.75. At 24 the stroke is 0 at the inner-ring
            // inset.
            float thickness = arcStrokeWidth * (1 - radiusProgress);

            float left = outerLeft + ringInsetX * radiusProgress + thickness / 2;
            // Right and bottom mirror left and top, which keeps the ring centred; half the stroke
            // is added because a stroke is drawn centred on the oval's edge.
            float right = viewWidth - left;

            float top = outerTop + ringInsetY * radiusProgress + thickness / 2;
            float bottom = viewHeight - top;

            arcRect.set(left, top, right, bottom);
            strokePaint.setStrokeWidth(thickness);
            canvas.drawArc(arcRect, 0, 360, false, strokePaint);

        }

        canvas.restoreToCount(layerId);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Geometry and the gradient are rebuilt only when the measured size changes, not on every
        // measure pass.
        if (viewWidth != getMeasuredWidth() || viewHeight != getMeasuredHeight()) {
            viewHeight = getMeasuredHeight();
            viewWidth = getMeasuredWidth();

            // These are int expressions that truncate before being stored. For a width of 750:
            // (750 - 725) / 2 = 12, innerLeft = 120, ringInsetX = 108.
            outerLeft = (viewWidth - viewWidth * OUTER_RING_DESIGN / DESIGN_WIDTH) / 2;

            innerLeft = (viewWidth - viewWidth * INNER_RING_DESIGN / DESIGN_WIDTH) / 2;
            ringInsetX = innerLeft - outerLeft;

            // The vertical offset uses the width-scaled diameter, so the outer ring is a circle
            // rather than an ellipse.
            outerTop = (viewHeight - viewWidth * OUTER_RING_DESIGN / DESIGN_WIDTH) / 2;

            innerTop = (viewHeight - viewWidth * INNER_RING_DESIGN / DESIGN_WIDTH) / 2;

            ringInsetY = ringInsetX;

            arcStrokeWidth = viewWidth * STROKE_DESIGN_WIDTH / DESIGN_WIDTH;
            arcDiameter = viewWidth * ARC_DESIGN_WIDTH / DESIGN_WIDTH;

            // Band height scales with the view height, while the circle scales with the width.
            bandHeight = viewHeight * BAND_DESIGN_HEIGHT / DESIGN_HEIGHT;
            // 过光带的展示从顶部到底部
            float circleStartY = (viewHeight - arcDiameter) / 2;
            float circleEndY = viewHeight - circleStartY;

            // top 是 gradient起始位置
            // top 是 circle 顶部向上走一个bandHeight 的位置
            bandTop = circleStartY - bandHeight;

            // For 750 by 1334: the circle spans y 440 to 894 and bandTop is 340, so bandSpan is
            // 554. At the end of the band phase the band's top meets the circle's bottom and the
            // band has left the clip.
            bandBottom = circleEndY;
            float circleStartX = (viewWidth - arcDiameter) / 2;

            // 重置光带移动的行程
            bandSpan = bandBottom - bandTop;

            bandLeft = circleStartX;
            bandRight = viewWidth - bandLeft;

            // 过光是clipCanvas的，所以要设置clipath
            clipPath.reset();
            clipPath.addCircle(viewWidth/2, viewHeight/2, arcDiameter/2, Path.Direction.CCW);
            // The fade runs from color_scan_anim_trans at the band's top to color_scan_start_anim
            // at its bottom, clamped outside. Setting it replaces the flat colour fillPaint was
            // given.
            gradient = new LinearGradient(0, bandTop, 0, bandTop + bandHeight, getResources().getColor(R.color.color_scan_anim_trans),
                    getResources().getColor(R.color.color_scan_start_anim), Shader.TileMode.CLAMP);
            fillPaint.setShader(gradient);

            LogUtil.e(" m " + viewWidth + " " + outerLeft + " " + innerLeft + " " + ringInsetX + " " + bandHeight);
        }
    }
}
