/*
 * Shows a background image with a thin horizontal line over it that sweeps from the vertical
 * centre up to the top, down to the bottom and back to the centre in one linear pass. scheduleScan
 * queues that pass after a delay. The pending flag lets at most one pass be queued or running at a
 * time, and it clears when the pass ends or the view detaches. refreshBackground swaps the
 * background image and line colour to match the home config, or falls back to the defaults.
 */
package com.melretec.main.fragment.homeview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.HomeConfigManager;
import androidx.annotation.NonNull;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.main.R;

public class HomeScanView extends FrameLayout {

    private ValueAnimator scanAnimator;
    private int centerPosition;
    private int topPosition;
    private int bottomPosition;

    private View scanLine;
    private SimpleDraweeView bgImage;
    private FrameLayout.LayoutParams lineParams;

    private int viewHeight;
    private int lineWidth;
    private int lineHeight;
    private int margin;

    private static final int padding = 10;
    private static final int animDuration = 1050;
    private static final int shortDuration = 350;
    private static final int restartDelay = 1000;

    private Handler handler = new Handler();
    private Runnable restartRunnable;

    private boolean pending = false;

    public HomeScanView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        lineWidth = ScreenUtils.dp2px(15.3f);
        lineHeight = ScreenUtils.dp2px(1.3f);
        margin = ScreenUtils.dp2px(1.0f);
        // The local padding shadows the constant and converts its 10 dp to pixels for all four
        // sides.
        int padding = ScreenUtils.dp2px(HomeScanView.padding);
        // 背景
        bgImage = new SimpleDraweeView(getContext());
        // The sweep positions come from this fixed height, not from the measured height of the
        // view, so the line's travel does not follow the real size.
        viewHeight = ScreenUtils.dp2px(17.3f);
        bgImage.setBackgroundResource(R.mipmap.bg_home_scan);
        addView(bgImage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置背景Padding
        setPadding(padding, padding, padding, padding);

        // 线
        scanLine = new View(getContext());
        lineParams = new LayoutParams(lineWidth, lineHeight);
        lineParams.gravity = Gravity.CENTER_HORIZONTAL;
        // The line starts centred, e.g. viewHeight 52 px and lineHeight 4 px give a top margin of
        // 24. The same value is kept as the end point of the last leg.
        centerPosition = lineParams.topMargin = (viewHeight - lineHeight) / 2;
        topPosition = margin;
        // The bottom stop mirrors the top stop, leaving one margin between the line's lower edge
        // and viewHeight.
        bottomPosition = viewHeight - topPosition - lineHeight;
        addView(scanLine, lineParams);
        scanLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_cdab6a));

        // 重启动画
        restartRunnable = new Runnable() {
            @Override
            public void run() {
                startAnimation();
            }
        };
    }

    private void startAnimation(){
        // The value runs from 0 to 3, and each whole unit is one leg, so with a linear
        // interpolator each leg lasts a third of 1050 ms, that is 350 ms.
        scanAnimator = ValueAnimator.ofFloat(0f, 3f).setDuration(animDuration);
        // 匀速
        scanAnimator.setInterpolator(new LinearInterpolator());
        scanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) scanAnimator.getAnimatedValue();
                // Each branch interpolates linearly between two stops. For example, at 1.5 the
                // middle branch gives the midpoint of topPosition and bottomPosition, and at 3 the
                // last branch returns exactly centerPosition.
                if (animatedValue <= 1) {
                    // 中间 --> 上边
                    lineParams.topMargin = (int) (topPosition + (centerPosition - topPosition) * (1 - animatedValue));
                } else if (animatedValue <= 2) {
                    // 上边 --> 底部
                    lineParams.topMargin = (int) (topPosition * (2 - animatedValue) + bottomPosition * (animatedValue - 1));
                } else {
                    // 底部 --> 中间
                    lineParams.topMargin = (int) (centerPosition * (animatedValue - 2) + bottomPosition * (3 - animatedValue));
                }
                // Changing topMargin on the shared params object does nothing until the params are
                // set again, which requests a new layout.
                scanLine.setLayoutParams(lineParams);
            }
        });
        scanAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // onAnimationEnd also runs after cancel, so pending is cleared either way and the
                // next scheduleScan can post again.
                pending = false;
            }
        });
        scanAnimator.start();
    }

    public void scheduleScan(){

        // Calls made while a pass is queued or running are dropped, so repeated calls cannot stack
        // several starts.
        if (pending) {
            return;
        }

        pending = true;
        // The start runs on this view's Handler one second later, through the same Runnable each
        // time.
        handler.postDelayed(restartRunnable,restartDelay);
    }

    public void refreshBackground(){
            // With no configured image, both the default background resource and the default line
            // colour are restored.
            if (TextUtils.isEmpty(HomeConfigManager.getScanBgImage())) {
                bgImage.setBackgroundResource(R.mipmap.bg_home_scan);
                scanLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_cdab6a));
            } else {
                bgImage.setBackgroundResource(R.color.transparent);
                ImageLoader.newInstance(getContext()).setImage(bgImage, HomeConfigManager.getScanBgImage());
                // Integer.MAX_VALUE is treated as "no colour configured", and the line then keeps
                // the default colour.
                if (HomeConfigManager.getNavigatorTextColor() != Integer.MAX_VALUE) {
                    scanLine.setBackgroundColor(HomeConfigManager.getNavigatorTextColor());
                } else {
                    scanLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_cdab6a));
                }
            }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling a running animator fires its end callback. The queued start is removed only
        // inside this branch.
        if (null != scanAnimator) {
            scanAnimator.cancel();
            handler.removeCallbacks(restartRunnable);
        }
        // Cleared unconditionally, so scheduleScan works again after the view is reattached.
        pending = false;
        super.onDetachedFromWindow();
    }
}
