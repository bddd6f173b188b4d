/*
 * Animates a QR image between its in-place source view and an enlarged copy in an overlay, fading
 * a backdrop along with it. The constructor inflates the overlay into the activity root and builds
 * one 0-to-1 ValueAnimator. expand and collapse reuse that animator: the expanding flag picks the
 * direction, and location holds the screen position captured at the start. Subclasses supply the
 * layout, the overlay views and the per-frame geometry, while the animating and expanded flags
 * gate input and repeated calls.
 */
package com.cysalix.mixc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;

public abstract class QrCodeZoomAnimator {

    public static final int ANIMATION_DURATION = 400;
    public BaseActivity activity;
    public RelativeLayout rootLayout;
    public View fadeView;
    public View scrollOutView;
    public ValueAnimator animator;
    public SimpleDraweeView expandedImage;
    public SimpleDraweeView sourceImage;
    public boolean expanding;
    public boolean expanded;
    public int screenW;
    public int screenH;
    public int[] location = new int[2];
    public int mode;
    /**
     * True from the start of expand or collapse until onAnimationEnd; while it is true, repeat
     * calls are ignored and scrollOutView swallows touches.
     */
    public boolean animating = false;

    /**
     * 切换动画前后，目标View所在的位置
     *
     * @param fraction       动画帧百分比
     * @param sourceImage    源图片
     * @param expandedImage  扩大了的图片
     * @param initialLocalX  目标View起始位置X坐标
     * @param initialLocalY  目标View起始位置Y坐标
     */
    public abstract void applyFrame(float fraction, SimpleDraweeView sourceImage, SimpleDraweeView expandedImage,
        int initialLocalX, int initialLocalY);

    // 布局Id
    public abstract int getLayoutId();

    public abstract void initView();

    public abstract SimpleDraweeView createExpandedImage(View root);

    public abstract View createFadeView(View root);

    public abstract void onExpandStart(SimpleDraweeView sourceImage, SimpleDraweeView expandedImage);

    public abstract void onCollapseStart(SimpleDraweeView sourceImage, SimpleDraweeView expandedImage);

    public QrCodeZoomAnimator(View scrollOutView, RelativeLayout activityRoot, SimpleDraweeView sourceImage) {
        // The root's context is cast, so activityRoot must belong to a BaseActivity.
        this.activity = (BaseActivity) activityRoot.getContext();
        this.rootLayout = activityRoot;
        this.sourceImage = sourceImage;
        this.scrollOutView = scrollOutView;
        // Subclass hooks are called here, before the subclass's own field initializers run.
        // initRootView comes first because it creates expandedImage and fadeView, which the
        // animator callbacks read.
        initRootView();
        initView();
        this.mode = 0;
        initAnimator();
    }

    public final void initAnimator() {
        screenW = ScreenUtils.getScreenW(BaseCommonLibApplication.i());
        screenH = ScreenUtils.getScreenH(BaseCommonLibApplication.i());
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(ANIMATION_DURATION);
        // 每一帧更新目标View的位置和透明度
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                // location was captured when the animation started, so every frame measures from
                // the same starting point.
                applyFrame(fraction, sourceImage, expandedImage, location[0], location[1]);
                applyAlpha(fraction);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // expanded takes the direction that just finished. After a collapse, the source
                // view is shown again and swipe-back, which expand turned off, is turned back on.
                expanded = expanding;
                if (!expanded) {
                    sourceImage.setVisibility(View.VISIBLE);
                    expandedImage.setVisibility(View.INVISIBLE);
                    activity.setSwipeBackEnable(true);
                }
                animating = false;
            }
        });
    }

    public final void initRootView() {
        View root = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        rootLayout.addView(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press anywhere on the overlay while expanded is consumed and turned into a
                // back press; otherwise the touch passes through.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (expanded) {
                        activity.onBackPressed();
                        return true;
                    }
                }
                return false;
            }
        });

        expandedImage = createExpandedImage(root);
        fadeView = createFadeView(root);
        if (scrollOutView != null) {
            scrollOutView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes the touch, so the scrolling view is frozen only
                    // while an animation runs.
                    return animating;
                }
            });
        }

    }

    public void loadImage(String url) {
        ImageLoader imageLoader = ImageLoader.newInstance(activity.getApplication());
        imageLoader.setImage(expandedImage, url);
    }

    // 收起动画播放
    public boolean collapse() {
        // Returns true only when the image is neither expanded nor animating. For example,
        // expanded=false with animating=true during an expansion gives false, and starting a
        // collapse also returns false.
        if (expanded) {
            if (animating) {
                return false;
            }
            animating = true;
            expanding = false;
            animator.cancel();

            onCollapseStart(sourceImage, expandedImage);

            expandedImage.setVisibility(View.VISIBLE);
            // The start point is read from the enlarged image here, whereas expand reads it from
            // the source view.
            expandedImage.getLocationOnScreen(location);
            animator.start();
            return false;
        }
        return !animating;
    }

    public void setSourceImage(SimpleDraweeView sourceImage) {
        this.sourceImage = sourceImage;
    }

    public void applyAlpha(float fraction) {
        // The backdrop fades in while expanding and out while collapsing: at fraction 0.25, alpha
        // is 0.25 when expanding and 0.75 when collapsing.
        float alpha = expanding ? fraction : (1 - fraction);
        fadeView.setAlpha(alpha);
    }

    // 展开动画播放
    public void expand() {
        // Ignored while animating or already expanded, so repeated taps start at most one
        // expansion.
        if (!animating && !expanded) {
            animating = true;
            activity.setSwipeBackEnable(false);
            expanding = true;
            sourceImage.getLocationOnScreen(location);
            expandedImage.setVisibility(View.VISIBLE);
            sourceImage.setVisibility(View.INVISIBLE);
            onExpandStart(sourceImage, expandedImage);
            animator.start();
        }
    }

}
