/*
 * Drives a pull-down header for a user-center list: as the user drags, it resizes a header view,
 * picks a state from how far past defaultHeight it has reached, and on release either snaps back,
 * holds a refreshing position, or enters an ad. onMove turns drag offsets into a height and a
 * state, and releaseAction decides the outcome when the finger lifts. smoothScrollTo animates
 * height changes through one shared animator whose update listener writes both the height and the
 * ad image scale. Height is read and written through a HeightIntercept when one is set, otherwise
 * through headerView's layout params. A PullListener receives ad-entry, pre-draw and scale
 * callbacks.
 */
package com.melretec.main.activity.newusercenter.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.common.recyclerview.view.ArrowRefreshHeader;
import com.cysalix.lib.common.recyclerview.view.RefreshLoadingView;
import com.cysalix.lib.protocal.OnTopIntercept;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.ClickGuard;
import com.cysalix.mixc.HeaderHeightView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.model.AdModel;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.R;

/**
 * All thresholds below are pixel distances measured above defaultHeight, so defaultHeight must be
 * set through setViewDefaultHeight before they mean anything.
 */
public class UserCenterHeaderRefreshView extends ArrowRefreshHeader implements OnTopIntercept,HeaderHeightView {
    /*** 最大下拉高度*/
    public static final int MAX_DRAG_HEIGHT = 1200;
    /**
     * Becomes adOffset. An ad-enabled header at least this far past defaultHeight shows
     * STATE_RELEASE_TO_AD, and releasing there enters the ad.
     */
    public static final int maxDragDimen = ResourceUtils.getDimension(R.dimen.dp_40);
    /** 下拉到能够跳转的高度 */
    public static final int MAX_HEIGHT = 1100;
    /**
     * Becomes enterOffset, the smaller distance at which an ad-enabled header shows
     * STATE_PULL_TO_AD.
     */
    public static final int minDragDimen = ResourceUtils.getDimension(R.dimen.dp_15);
    /** 下拉超过触发偏移 */
    public static final int STATE_PULL_TO_REFRESH = 9;
    /** 松手进入广告 */
    public static final int STATE_RELEASE_TO_AD = 10;
    /** 进入广告 */
    public static final int STATE_ENTERING_AD = 11;
    /** 下拉进入广告 */
    public static final int STATE_PULL_TO_AD = 12;

    /**
     * Set by setAdStyle and setNoAdStyle. It gates both ad states in onMove and the ad branch in
     * releaseAction.
     */
    public boolean enableAd;

    /**
     * Becomes refreshOffset. A release at or below defaultHeight + refreshOffset snaps back
     * without refreshing. It comes from the same dimension as adOffset, so the two distances are
     * equal.
     */
    public static final int refreshDimen = ResourceUtils.getDimension(R.dimen.dp_40);
    public static final float SCALE_FACTOR = 1.3f;

    /** 触发下拉状态的偏移量(dp) */
    public static final int THRESHOLD_DP = 5;

    /**
     * Bound to the thread that constructs the view; resetDelayed posts reset on it.
     */
    public Handler handler = new Handler();
    public View headerView;

    public RefreshLoadingView loadingView;
    public TextView stateTv;
    public ImageView adIv;
    public TextView enterActivityTv;

    /**
     * Inserted into the ad prompt texts built in setState.
     */
    public String tireName = "";

    /**
     * Holds color resource ids, not color values; setNoAdStyle and setAdStyle resolve them through
     * getResources().getColor.
     */
    public int noAdTextColor;
    public int adTextColor;
    public String adUrl;

    public int adOffset;
    public int enterOffset;
    public int refreshOffset;
    public int triggerOffset;
    public int refreshingOffset;

    /**
     * The last state applied by setState, which returns early when asked for this same value
     * again.
     */
    public int state;

    /** 高度容器接口 */
    public HeightIntercept heightIntercept;

    public PullListener pullListener;
    /**
     * Created lazily by the first smoothScrollTo and reused for every later height animation.
     */
    public ValueAnimator animator;
    public int defaultHeight;
    public ViewTreeObserver.OnPreDrawListener preDrawListener;
    /**
     * Cleared by showRefreshingHeader and set again by reset. releaseAction returns the value it
     * had before that release.
     */
    public boolean canReset = true;
    public static final int REFRESH_HEIGHT_DP = 35;
    public int spareHeight;

    public UserCenterHeaderRefreshView(Context context) {
        this(context, null);
    }

    public UserCenterHeaderRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserCenterHeaderRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public float dragRate() {
        return 2.5f;
    }

    /**
     * 构建指定图片的ResizeOptions
     */
    public ResizeOptions buildResizeOptions(String url) {
        // Fits the image inside the screen. A 2000x1000 image on a 1080-wide screen is landscape
        // and wider than the screen, so it becomes 1080 x (1080/2000*1000) = 1080x540. An image
        // already within the screen leaves wh at zero, and a zero or unknown dimension also yields
        // null.
        int[] tmp = PublicMethod.getImageWidthAndHeight(url);
        int[] wh = {0, 0};
        int screenW = ScreenUtils.getScreenW();
        int screenH = ScreenUtils.getScreenH();
        if (tmp != null && tmp.length == 2) {
            int w = tmp[0];
            int h = tmp[1];
            if (w == 0 || h == 0) {
                return null;
            }
            if (w >= h && w > screenW) {
                // 横向图片按屏幕宽度缩放
                wh[0] = screenW;
                wh[1] = (int) ((float) wh[0] / w * h);

            } else if (w < h && h > screenH) {
                wh[0] = (int) ((float) screenH / h * w);

                wh[1] = screenH;
            }
        }
        if (wh[0] > 0 && wh[1] > 0) {
            LogUtil.e("PullRefreshLayout", "newWh[0]:" + wh[0] + " newWh[1]:" + wh[1]);
            return new ResizeOptions(wh[0], wh[1]);
        }
        return null;
    }

    /**
     * Listeners are removed before cancel so that cancelling fires no callbacks.
     */
    public void cancelAnimator() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    /**
     * Holds the header refreshingOffset above its default height until reset. canReset is cleared
     * first so the release that triggered this still returns the earlier value.
     */
    public final void showRefreshingHeader() {
        canReset = false;
        setState(STATE_REFRESHING);
        smoothScrollTo(defaultHeight + refreshingOffset);
    }

    public ImageView getAdIv() {
        return adIv;
    }

    public boolean getEnableAd() {
        return enableAd;
    }

    public int getRefreshingOffset() {
        return refreshingOffset;
    }

    public TextView getStateTv() {
        return stateTv;
    }

    @Override
    public int getVisibleHeight() {
        if (heightIntercept != null) {
            return heightIntercept.getHeight();
        }
        // Without an intercept, this is the on-screen part of headerView capped at its layout
        // height. A visible rect of zero height falls back to the layout height.
        ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
        Rect rect = new Rect();
        headerView.getLocalVisibleRect(rect);
        if (rect.bottom - rect.top == 0) {
            return layoutParams.height;
        } else {
            return Math.min(rect.bottom - rect.top, layoutParams.height);
        }
    }

    public void removePreDrawListener() {
        if (headerView != null) {
            // Errors raised by the view tree observer are caught and printed rather than
            // propagated.
            try {
                headerView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 重置
    public void resetDelayed() {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reset();
                }
            }, 500);
        }
    }

    @Override
    public void initView() {
        //由dp-->px (the dimens are already px)
        adOffset = maxDragDimen;
        enterOffset = minDragDimen;
        refreshOffset = refreshDimen;
        triggerOffset = ScreenUtils.dp2px(THRESHOLD_DP);
        refreshingOffset = ScreenUtils.dp2px(REFRESH_HEIGHT_DP);
        headerView = View.inflate(getContext(), R.layout.view_usercenter_refrsh_header, null);
        stateTv = headerView.findViewById(com.melretec.basecommonlib.R.id.tv_state);
        enterActivityTv = headerView.findViewById(com.melretec.basecommonlib.R.id.tv_enter_activity);
        loadingView = headerView.findViewById(com.melretec.basecommonlib.R.id.refresh_load_view);
        adIv = headerView.findViewById(com.melretec.basecommonlib.R.id.iv_pic);
        noAdTextColor = com.melretec.basecommonlib.R.color.color_999999;
        adTextColor = com.melretec.basecommonlib.R.color.color_F6E8CE;
        setNoAdStyle();
        initListeners();
        addView(headerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean isCanRefresh() {
        // Returns true whenever the header is taller than defaultHeight, whatever the state.
        if (getVisibleHeight() > defaultHeight) {
            if (state == STATE_RELEASE_TO_AD || state == STATE_PULL_TO_REFRESH) {
                return true;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean isNeedInterceptMove() {
        // While the listener reports canPull, moves are never intercepted. Otherwise moves are
        // intercepted past triggerOffset, except in STATE_REFRESHING and STATE_DONE.
        if (pullListener != null && pullListener.canPull()) {
            return false;
        }
        if (getVisibleHeight() > defaultHeight + triggerOffset) {
            if (state != STATE_REFRESHING && state != STATE_DONE) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isOnTop() {
        // Reports the header as on top at any height from defaultHeight upward, including exactly
        // defaultHeight.
        if (getVisibleHeight() >= defaultHeight) {
            return true;
        } else {
            // Falling below defaultHeight also resets the state to STATE_NORMAL.
            setState(STATE_NORMAL);
            return false;
        }
    }

    public void bindAd(AdModel adInfo, boolean isNeedShowIv) {
        if (adInfo == null) {
            //广告为空，使用无广告样式
            setNoAdStyle();
            return;
        }
        //设置跳转地址
        adUrl = adInfo.getAdUrl();
        //有广告图片时使用广告样式
        if (TextUtils.isEmpty(adInfo.getNewAdPictureUrl())) {
            setNoAdStyle();
        } else {
            setAdStyle(adInfo.getNewAdPictureUrl(), isNeedShowIv);
        }
    }

    @Override
    public void justSetVisibleHeightOnly(int height) {
        setVisibleHeight(height);
    }

    public void setNoAdStyle() {
        setPullTextColor(getResources().getColor(noAdTextColor));
        enableAd = false;
    }

    public final void setAdStyle(String adPictureUrl, boolean isNeedShowIv) {
        if (isNeedShowIv) {
            // Only the image visibility and the text colors change here.
            adIv.setVisibility(VISIBLE);
        } else {
            adIv.setVisibility(GONE);
        }
        setPullTextColor(getResources().getColor(adTextColor));
        enableAd = true;
    }

    public final void initListeners() {
        preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (pullListener != null) {
                    pullListener.onHeaderPreDraw();
                }
                // Returning true lets every frame proceed to draw; the listener only notifies.
                return true;
            }
        };

        // The pre-draw listener is added on each attach and removed on detach, so it follows the
        // header's current window.
        headerView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                headerView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                removePreDrawListener();
            }
        });
    }

    @Override
    public int minHeaderHeight() {
        return defaultHeight;
    }

    public final void notifyPullAd() {
        // Fires only when an ad URL exists and ClickGuard does not report a repeat within 1200 ms.
        // It is reached from onMove at MAX_HEIGHT and from setState on entering STATE_ENTERING_AD,
        // and ad entry is reported through onRefresh.
        if (!TextUtils.isEmpty(adUrl) && !ClickGuard.isFastClick(1200L)) {
            pullListener.onRefresh();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onMove(float offSet, float totalOffSet) {
        if (totalOffSet >= MAX_DRAG_HEIGHT) {
            totalOffSet = MAX_DRAG_HEIGHT;
        }
        if (getVisibleHeight() >= MAX_HEIGHT) {
            notifyPullAd();
            return;
        }
        // For example, a totalOffSet of 300 gives a scale of 1.25; after clamping, the scale never
        // exceeds 2.
        setImageScale(totalOffSet / MAX_DRAG_HEIGHT + 1);
        // Doubles the incremental offset onto the current height: a visible height of 300 and an
        // offSet of 10 give 320.
        int currentHeight = (int) (2 * offSet + getVisibleHeight());
        int targetState = STATE_PULL_TO_REFRESH;

        if (heightIntercept == null) {
            setViewHeight(currentHeight);
        }

        // Thresholds are tested from the largest down, so the first match wins. With defaultHeight
        // 200, adOffset and refreshOffset 120, enterOffset 45 and triggerOffset 15, a height of
        // 260 becomes STATE_PULL_TO_AD with an ad and STATE_PULL_TO_REFRESH without one.
        if (enableAd && currentHeight >= defaultHeight + adOffset) {
            targetState = STATE_RELEASE_TO_AD;
        } else if (enableAd && currentHeight >= defaultHeight + enterOffset) {
            targetState = STATE_PULL_TO_AD;
        } else if (currentHeight >= defaultHeight + refreshOffset) {
            targetState = 1;
        } else if (currentHeight >= defaultHeight + triggerOffset) {
            targetState = STATE_PULL_TO_REFRESH;
        } else {
            targetState = 0;
        }
        setState(targetState);
    }

    @Override
    public void refreshComplete() {
        // Ignored while entering an ad, so a finished refresh does not snap the header back during
        // that transition.
        if (state != STATE_ENTERING_AD) {
            setState(STATE_DONE);
            reset();
        }
    }

    @Override
    public boolean releaseAction() {
        boolean result = canReset;
        // While an ad is being entered, a release changes nothing.
        if (state == STATE_ENTERING_AD) {
            //当前正在进入广告，返回false
            return false;
        } else if (getVisibleHeight() <= defaultHeight + refreshOffset) {
            setState(STATE_NORMAL);
            smoothScrollTo(defaultHeight);
            return false;
        } else if (enableAd && getVisibleHeight() >= defaultHeight + adOffset) {
            //页面有广告区并且进入
            if (!TextUtils.isEmpty(adUrl)) {
                setState(STATE_ENTERING_AD);
                return true;
            } else {
                //没有跳转地址，显示刷新中的头部
                showRefreshingHeader();
            }
        } else {
            showRefreshingHeader();
        }
        return result;
    }

    @Override
    public void reset() {
        // Re-enables canReset and animates back only when the height differs from defaultHeight.
        canReset = true;
        int currentHeight = getVisibleHeight();
        if (currentHeight != defaultHeight) {
            smoothScrollTo(defaultHeight);
        }
        setState(STATE_NORMAL);
    }

    public void setEnableAd(boolean enableAd) {
        this.enableAd = enableAd;
    }

    public void setHeightIntercept(HeightIntercept heightIntercept) {
        this.heightIntercept = heightIntercept;
    }

    public void setNoAdTextColor(int noAdTextColor) {
        this.noAdTextColor = noAdTextColor;
    }

    public void setPullListener(PullListener listener) {
        this.pullListener = listener;
    }

    public void setPullTextColor(int color) {
        stateTv.setTextColor(color);
        enterActivityTv.setTextColor(color);
    }

    @Override
    public void setState(int state) {
        // Nothing happens before initView has found the views. loadingView is hidden on every
        // state change.
        if (state == this.state) {
            return;
        }
        if (stateTv == null) {
            return;
        }
        loadingView.setVisibility(GONE);
        switch (state) {
            case STATE_NORMAL:
                stateTv.setText("");
                enterActivityTv.setText("");
                setImageScale(1.0f);
                break;
            case STATE_RELEASE_TO_REFRESH:
                stateTv.setText("");
                enterActivityTv.setText("");
                break;
            case STATE_REFRESHING:
                stateTv.setText("");
                enterActivityTv.setText("");
                break;
            case STATE_DONE:
                stateTv.setText("");
                enterActivityTv.setText("");
                break;
            case STATE_PULL_TO_REFRESH:
                stateTv.setText("");
                enterActivityTv.setText("");
                break;
            case STATE_RELEASE_TO_AD:
                stateTv.setText("");
                if (TextUtils.isEmpty(adUrl)) {
                    enterActivityTv.setText(com.melretec.basecommonlib.R.string.listview_header_hint_soon_to_refresh);
                } else {
                    // With an ad URL, the prompt names tireName; without one, the generic refresh
                    // hint shows instead.
                    enterActivityTv.setText("松手进入" + tireName + "尊享空间");
                }
                break;
            case STATE_PULL_TO_AD:
                if (TextUtils.isEmpty(adUrl)) {
                    stateTv.setText(com.melretec.basecommonlib.R.string.listview_header_hint_soon_to_refresh);
                } else {
                    stateTv.setText("下拉进入" + tireName + "尊享空间");
                }
                enterActivityTv.setText("");
                break;
            case STATE_ENTERING_AD:
                // notifyPullAd runs before this.state is updated, so listeners see the previous
                // state during the callback.
                notifyPullAd();
                stateTv.setText("");
                enterActivityTv.setText("");
                setImageScale(1.0f);
                break;
            default:
        }
        this.state = state;
    }

    public void setStateTvMarginBottom(int dimen) {
        // Requires stateTv to sit in a ConstraintLayout, or the cast fails. The width is forced to
        // the screen width.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) stateTv.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, dimen);
        layoutParams.width = ScreenUtils.getScreenW();
        stateTv.setLayoutParams(layoutParams);
    }


    public void setTextViewMarginBottom(int dimen) {
        // Applies the same bottom margin and screen width to both text views.
        setStateTvMarginBottom(dimen);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) enterActivityTv.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, dimen);
        layoutParams.width = ScreenUtils.getScreenW();
        enterActivityTv.setLayoutParams(layoutParams);
    }

    public void setTireName(String tireName) {
        this.tireName = tireName;
    }

    public void setViewDefaultHeight(int defaultHeight) {
        // Without an intercept, headerView is also resized immediately. A value above MAX_HEIGHT
        // is stored but not applied to the view.
        this.defaultHeight = defaultHeight;
        if (heightIntercept == null) {
            setViewHeight(defaultHeight);
        }
    }

    public void setViewHeight(int height) {
        LogUtil.e("height:::::" + height);
        // Out-of-range heights are dropped silently, so the view keeps its last accepted height.
        if (height < 0 || height > MAX_HEIGHT) {
            return;
        }
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        lp.height = height;
        lp.width = ScreenUtils.getScreenW();
        headerView.setLayoutParams(lp);
    }

    @Override
    public void setVisibleHeight(int height) {
        // Every height write from animation or drag goes through here, so an intercept receives
        // all changes.
        if (heightIntercept != null) {
            heightIntercept.setHeight(height);
        } else {
            setViewHeight(height);
        }
    }

    @Override
    public void smoothScrollTo(int desHeight) {

        if (animator == null) {
            // The start values given here are replaced below; only the listener and interpolator
            // set here persist.
            animator = ValueAnimator.ofInt(getVisibleHeight(), desHeight);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(animatorUpdateListener);
        }
        // Cancelling first means a new target replaces a running animation, which then restarts
        // from the current height over 200 ms.
        animator.cancel();
        animator.setIntValues(getVisibleHeight(), desHeight);
        animator.setDuration(200).start();
    }

    public ValueAnimator.AnimatorUpdateListener animatorUpdateListener =  new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            int h = (int) animator.getAnimatedValue();
            // Keeps the image scale tied to the animated height: h = 600 gives a scale of 1.5.
            setImageScale(1 + h / (float) MAX_DRAG_HEIGHT);
            setVisibleHeight(h);
            LogUtil.e("scale release:" + (int) animator.getAnimatedValue());

        }
    };

    /**
     * Only the horizontal scale of adIv changes, and the listener is told first.
     */
    private void setImageScale(float scale) {
        if (pullListener != null) {
            pullListener.onScale(scale);
        }
        adIv.setScaleX(scale);
    }

    /**
     * Lets an outer container own the header height; when set, layout-param resizing of headerView
     * is bypassed.
     */
    public interface HeightIntercept {
        int getHeight();

        void setHeight(int height);
    }

    /**
     * canPull returning true stops move interception, and onRefresh is called when an ad is
     * entered.
     */
    public interface PullListener {
        void onRefresh();

        boolean canPull();

        void onHeaderPreDraw();

        void onScale(float scale);
    }
}
