/*
 * Draws a like icon centred in the view with a ring of red dots around it, and animates both when
 * a like action is set. setLikeAction stores the state and starts two ValueAnimators that each
 * call invalidate: one scales the icon from its base size, the other scales the dot radius from
 * maxFlameRadius. onDraw reads the fields those animators write, using viewWidth and viewHeight
 * cached in onLayout. Without an exact size spec, each dimension falls back to maxSize pixels.
 * Both icons are decoded once in the constructor, either from XML attributes or from built-in
 * mipmaps.
 */
package com.melretec.commonview.likeView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import com.melretec.commonview.R;

/**
 * 点赞动画
 */
public class AnimationLikeView extends View {
    /**
     * This count is used when flame_num is absent or set to 0.
     */
    private final int defaultSize = 8;
    private final String logTag = "AnimationLikeView";
    private Paint paint;
    private boolean liked;//中心图标是否展示已点赞状态
    private int likedImageResId;//已点赞的图标
    private int unlikedImageResId;//未点赞的图标
    private int viewWidth = 0;// 宽
    private int viewHeight = 0;// 高
    private float centerViewWidth = 60;//中心图标宽度
    private float centerViewHeight = 60;//中心图标高度
    private float flameRadius = 0;//火焰点半径
    private float maxFlameRadius = 15;//火焰点最大半径
    private float baseCenterViewWidth = 60;//中心图标基准宽度
    private float baseCenterViewHeight = 60;//中心图标基准高度
    /**
     * This is the size in pixels that measureSize returns for wrap_content or unspecified specs.
     */
    private int maxSize = 100;
    /**
     * Both animations share this duration of 800 ms, so the icon pulse and the dot burst end
     * together.
     */
    private int animationDuration = 800;
    private int flameCount = defaultSize;//火焰点个数
    private Bitmap likedBitmap;
    private Bitmap unlikedBitmap;

    public AnimationLikeView(Context context) {
        this(context, null);
    }

    public AnimationLikeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AnimationLikeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before decoding, because they supply the resource ids. An id of
        // 0 means none was given, and the built-in icon is used instead.
        readAttributes(context, attrs);
        paint = new Paint();
        likedBitmap = decodeIcon(likedImageResId == 0 ? R.mipmap.icon_new_like_liked : likedImageResId);
        unlikedBitmap = decodeIcon(unlikedImageResId == 0 ? R.mipmap.icon_new_like_unlike : unlikedImageResId);
    }

    /**
     * Decodes an icon; art that is no bitmap (a drawable XML) is drawn into one of its own size.
     */
    private Bitmap decodeIcon(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        if (bitmap != null) {
            return bitmap;
        }
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        // getIntrinsicWidth returns -1 for drawables without an intrinsic size, and createBitmap
        // rejects sizes below 1. The Math.max calls keep the bitmap at least 1×1.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    private void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Only the theme and the XML attributes are consulted, with no default style.
        // getIndexCount visits only attributes that were actually set.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.animate_like_view, 0, 0);
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int index = typedArray.getIndex(i);
            if (index == R.styleable.animate_like_view_center_view_width) {
                // The chained assignment sets the base and the current size together, so the scale
                // animation multiplies from the XML size.
                baseCenterViewWidth = centerViewWidth = typedArray.getDimensionPixelSize(R.styleable.animate_like_view_center_view_width, 0);
            }
            if (index == R.styleable.animate_like_view_center_view_height) {
                baseCenterViewHeight = centerViewHeight = typedArray.getDimensionPixelSize(R.styleable.animate_like_view_center_view_height, 0);
            }
            if (index == R.styleable.animate_like_view_flame_radius) {
                maxFlameRadius = typedArray.getDimensionPixelSize(R.styleable.animate_like_view_flame_radius, 0);
            }
            if (index == R.styleable.animate_like_view_star_back_ground_select) {
                likedImageResId = typedArray.getResourceId(R.styleable.animate_like_view_star_back_ground_select, 0);
            }
            if (index == R.styleable.animate_like_view_star_back_ground_un_select) {
                unlikedImageResId = typedArray.getResourceId(R.styleable.animate_like_view_star_back_ground_un_select, 0);
            }
            if (index == R.styleable.animate_like_view_flame_num) {
                flameCount = typedArray.getInteger(R.styleable.animate_like_view_flame_num, 0);
            }
            // This check runs on every pass of the loop, so an explicit flame_num of 0 becomes 8
            // dots.
            if (flameCount == 0) {
                flameCount = defaultSize;
            }
        }
        typedArray.recycle();
    }

    private int measureSize(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // With match_parent and 300 px, the result is 300. With wrap_content and 300 px available,
        // it is min(100, 300) = 100. With an unspecified spec, it is 100.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(maxSize, specSize);
        } else {
            result = maxSize;
        }
        return result;
    }

    private void startBounceAnimation() {
        // The radius factor peaks at 1.5 and ends at 0, so the dots vanish when the animation
        // finishes. With maxFlameRadius 15, the radius peaks at 22.5 px. BounceInterpolator
        // reshapes the timing across these keyframes.
        ValueAnimator animator = ValueAnimator.ofFloat(0.1F, 0.3F, 0.8F, 1.5F, 1.0F, 0.5F, 0.1F, 0.0F);
        animator.setInterpolator(new BounceInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                flameRadius = maxFlameRadius * (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.setDuration(animationDuration);
        animator.start();
    }

    private void startScaleAnimation() {
        // The scale ends at 1.0, so the icon returns to its base size. With a base of 60, it dips
        // to 30, peaks at 84 and settles at 60.
        ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.5F, 0.8F, 1.4F, 1.0F, 0.8F, 1.1F, 1.0F);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Log.e("AnimationLikeView", "onAnimationUpdate: " + animation.getAnimatedValue());
                centerViewWidth = baseCenterViewWidth * (float) animation.getAnimatedValue();
                centerViewHeight = baseCenterViewHeight * (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.setDuration(animationDuration);
        animator.start();
    }

    private void drawFlames(Canvas canvas) {
        // The origin is moved to the centre without save and restore. This is the last drawing
        // step in onDraw, after drawCenterBitmap has restored its own translation.
        canvas.translate(viewWidth / 2, viewHeight / 2);
        paint.setStrokeWidth(flameRadius);
        paint.setColor(getResources().getColor(R.color.red));
        for (int i = 0; i < flameCount; i++) {
            // Each dot's centre sits viewHeight/2 − flameRadius from the middle, so its outer edge
            // reaches the half-height. With a height of 100 and a radius of 15, the centre is at
            // 35 and the edge at 50. The rotation then carries the next dot around the ring.
            canvas.drawCircle(0, viewHeight / 2 - flameRadius, flameRadius, paint);
            // This uses float division: 8 flames step 45°, while 7 flames step about 51.4° and the
            // ring spans 360°.
            canvas.rotate(360f / flameCount);
        }
    }

    private void drawCenterBitmap(Canvas canvas) {
        canvas.save();
        // The offset centres the icon at its current animated size. A 100 px view with an 84 px
        // icon gives an offset of 8.
        canvas.translate(viewWidth / 2 - centerViewWidth / 2, viewHeight / 2 - centerViewHeight / 2);
        RectF rectF = new RectF(0, 0, centerViewWidth, centerViewHeight);
        Bitmap bitmap = liked ? likedBitmap : unlikedBitmap;
        // A null source rect scales the whole bitmap into rectF.
        canvas.drawBitmap(bitmap, null, rectF, paint);
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The icon is drawn before the dots, so the dots paint over it where they overlap.
        drawCenterBitmap(canvas);
        drawFlames(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The size is cached here, so drawing before the first layout uses 0 for both dimensions.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
    }

    /**
     * 设置点赞状态并播放点赞动画
     *
     * @param liked true点赞 false取消点赞
     */
    public void setLikeAction(boolean liked) {
        this.liked = liked;
        startScaleAnimation();
        startBounceAnimation();
    }

    /**
     * 设置点赞状态
     *
     * @param liked 点赞状态
     */
    public void setLikeStatus(boolean liked) {
        // Only a redraw happens here. The icon keeps its last animated size and the dots keep
        // their last radius, which is 0 after a finished burst.
        this.liked = liked;
        invalidate();
    }


}
