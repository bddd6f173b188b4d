/*
 * A pull-to-refresh header that grows a header view while the user drags and maps the pulled
 * height onto a ladder of states: hint, release to refresh, ad hint and ad ready. On release it
 * either opens the bound ad link or animates to a refreshing position. Height is read and written
 * either through an injected HeightProvider or through the header view's layout params, so
 * getVisibleHeight and setVisibleHeight carry all height logic. onMove drives the state while
 * dragging, releaseAction decides the outcome, and reset and refreshComplete return to
 * defaultHeight through the shared animator in smoothScrollTo.
 */
package com.melretec.basecommonlib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.common.recyclerview.view.ArrowRefreshHeader;
import com.cysalix.lib.common.recyclerview.view.RefreshLoadingView;
import com.cysalix.lib.protocal.OnTopIntercept;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.ClickGuard;
import com.cysalix.mixc.HeaderHeightView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.model.AdModel;
import com.melretec.basecommonlib.utils.PublicMethod;

public class PullRefreshLayout extends ArrowRefreshHeader implements OnTopIntercept, HeaderHeightView {
    /**
     * 广告高度
     */
    public int adReadyHeight;
    /**
     * 释放跳转到广告文案高度
     */
    public int adHintHeight;
    /**
     * 释放刷新高度
     */
    public int refreshHeight;
    /**
     * 下拉间距，用来显示下拉文案，不刷新
     */
    public int spacing;
    /**
     * 有广告
     */
    public boolean enableAd;
    /**
     * 正在刷新的偏移值
     */
    public int refreshingOffset;
    /**
     * 刷新状态两边文案
     */
    public TextView stateTv, enterActivityTv;
    /**
     * 头部View
     */
    public View headerView;
    /**
     * 广告图片控件
     */
    public SimpleDraweeView adIv;
    /**
     * 刷新Loading
     */
    public RefreshLoadingView loadingView;
    /**
     * headerView 初始默认高度
     */
    public int defaultHeight;
    public int reservedValue;
    /**
     * 下拉提示状态
     */
    public static final int STATE_HINT_NORMAL = 9;

    /**
     * These add to the inherited states. onMove picks STATE_AD_PULL_HINT and STATE_AD_READY only
     * while enableAd is set. releaseAction enters STATE_AD_CLICK only when the release happens at
     * or above the ad-ready height and adUrl is non-empty.
     */
    public static final int STATE_AD_READY = 10;
    public static final int STATE_AD_CLICK = 11;
    public static final int STATE_AD_PULL_HINT = 12;
    /**
     * This holds the last value passed to setState. setState returns early when the same value
     * comes in again, so the text updates and performAdClick run once per transition.
     */
    public int state;
    /**
     * 广告URL
     */
    public String adUrl;
    /**
     * 是否消费release事件
     */
    public boolean shouldConsumeRelease = true;
    /**
     * Pull状态文案无广告时的颜色
     */
    public int noAdTextColor;
    /**
     * Pull状态文案有广告时的颜色
     */
    public int adTextColor;
    /**
     * 广告准备释放点击进页面的高度
     */
    public static final int AD_READY_HEIGHT = 70;
    /**
     * 广告提示文案高度
     */
    public static final int AD_HINT_HEIGHT = 50;
    /**
     * 下拉刷新提示文案高度
     */
    public static final int REFRESH_READY_HEIGHT = 40;
    /**
     * 刷新中文案距离顶部的距离
     */
    public static final int DEFAULT_REFRESHING_OFFSET = 35;
    /**
     * 偏移高度与动画速度的因子
     */
    public static final float DURATION_FACTOR = 1.3f;
    /**
     * 下拉提示文案的间距
     */
    public static final int STATE_HINT_SPACING = 5;
    /**
     * 接口抽象
     */
    public OnPullListener pullListener;
    /**
     * When this is non-null, every height read and write goes through it instead of the header
     * view's layout params, and onMove stops resizing the view itself.
     */
    public HeightProvider heightProvider;
    /**
     * It is created lazily by smoothScrollTo and then reused, and each new scroll cancels the one
     * still running.
     */
    public ValueAnimator scrollAnimator;
    /**
     * Each animated frame goes through setVisibleHeight, so an animation also respects an
     * installed HeightProvider.
     */
    public ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            setVisibleHeight((Integer) animation.getAnimatedValue());
        }
    };
    /**
     * It is created with the layout and used only by postReset.
     */
    public Handler handler = new Handler();

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * The dp constants are converted to pixels once here. All thresholds are later added to
     * defaultHeight rather than used alone, and the child views only exist after this method has
     * run.
     */
    @Override
    public void initView() {
        adReadyHeight = ScreenUtils.dp2px(AD_READY_HEIGHT);
        adHintHeight = ScreenUtils.dp2px(AD_HINT_HEIGHT);
        refreshHeight = ScreenUtils.dp2px(REFRESH_READY_HEIGHT);
        spacing = ScreenUtils.dp2px(STATE_HINT_SPACING);
        refreshingOffset = ScreenUtils.dp2px(DEFAULT_REFRESHING_OFFSET);
        headerView = View.inflate(getContext(), R.layout.layout_pull_refresh, null);
        stateTv = headerView.findViewById(R.id.tv_state);
        enterActivityTv = headerView.findViewById(R.id.tv_enter_activity);
        loadingView = headerView.findViewById(R.id.refresh_load_view);
        adIv = headerView.findViewById(R.id.iv_pic);
        // These fields store color resource ids, not colors; every use resolves them with
        // getColor.
        noAdTextColor = R.color.color_999999;
        adTextColor = R.color.WHITE;
        // hideAd touches adIv and both text views, so it must come after the findViewById calls
        // above.
        hideAd();
        // initListeners registers an attach listener on headerView, so headerView must already be
        // inflated.
        initListeners();
        addView(headerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        configureAdHierarchy();
    }

    /**
     * A focus point of (0.5, 0) with FOCUS_CROP keeps the top-center of the ad image visible when
     * the image is cropped to fill the view.
     */
    public void configureAdHierarchy() {
        GenericDraweeHierarchy hierarchy = adIv.getHierarchy();
        if (hierarchy == null) {
            hierarchy = GenericDraweeHierarchyBuilder.newInstance(getContext().getResources()).build();
        }
        hierarchy.setActualImageFocusPoint(new PointF(0.5f, 0));
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
        adIv.setHierarchy(hierarchy);
    }

    /**
     * A null model hides the ad. Otherwise adUrl is stored before the picture check, so a model
     * with an empty picture URL still leaves adUrl set while enableAd becomes false.
     */
    public void bindAd(AdModel adModel, boolean isADCacheLoad) {
        if (adModel == null) {
            hideAd();
            return;
        }

        adUrl = adModel.getAdUrl();
        if (!TextUtils.isEmpty(adModel.getNewAdPictureUrl())) {
            showAd(adModel.getNewAdPictureUrl(), isADCacheLoad);
        } else {
            hideAd();
        }
    }

    public void hideAd() {
        adIv.setVisibility(View.GONE);
        setPullTextColor(getResources().getColor(noAdTextColor));
        enableAd = false;
    }

    /**
     * The image is scaled down so that its longer side fits the screen, keeping the aspect ratio.
     * For example, 2160x1080 on a 1080-wide screen takes the first branch and gives
     * ResizeOptions(1080, 540). Null size info, zero dimensions, or an image already within the
     * screen leave newWh at zero and return null, meaning no resize.
     */
    public ResizeOptions getResizeOptions(String picUrl) {
        int[] wh = PublicMethod.getImageWidthAndHeight(picUrl);
        int[] newWh = new int[2];
        int screenW = ScreenUtils.getScreenW();
        int screenH = ScreenUtils.getScreenH();
        if (wh != null && wh.length == 2) {
            if (wh[0] == 0 || wh[1] == 0) {
                return null;
            }

            // Square images take this width-based branch because of the >= check.
            if (wh[0] >= wh[1] && wh[0] > screenW) {
                newWh[0] = screenW;
                newWh[1] = (int) (((float) screenW / (float) wh[0]) * (float) wh[1]);
            } else if (wh[0] < wh[1] && wh[1] > screenH) {
                newWh[0] = (int) (((float) screenH / (float) wh[1]) * (float) wh[0]);

                newWh[1] = screenH;
            }
        }

        if (newWh[0] > 0 && newWh[1] > 0) {
            LogUtil.e("PullRefreshLayout", "newWh[0]:" + newWh[0] + " newWh[1]:" + newWh[1]);
            return new ResizeOptions(newWh[0], newWh[1]);
        }
        return null;
    }

    /**
     * With isADCacheLoad the image is still loaded but the view stays GONE. enableAd and the ad
     * text color are set either way, so the ad thresholds in onMove and releaseAction apply even
     * while the picture is hidden.
     */
    public final void showAd(String picUrl, boolean isADCacheLoad) {
        ImageLoader.newInstance(getContext()).setImage(adIv, picUrl, getResizeOptions(picUrl), false);
        if (isADCacheLoad) {
            adIv.setVisibility(View.GONE);
        } else {
            adIv.setVisibility(View.VISIBLE);
        }
        setPullTextColor(getResources().getColor(adTextColor));
        enableAd = true;
    }

    @Override
    public int minHeaderHeight() {
        return defaultHeight;
    }

    /**
     * 下拉阻尼系数
     */
    @Override
    public float dragRate() {
        return 2.5f;
    }

    /**
     * Without a provider this uses the on-screen part of the header, capped at lp.height; for
     * example, lp.height 300 with 120 visible gives 120. An empty visible rect falls back to
     * lp.height.
     */
    @Override
    public int getVisibleHeight() {
        if (heightProvider != null) {
            return heightProvider.getHeight();
        } else {
            ViewGroup.LayoutParams lp = headerView.getLayoutParams();
            Rect rect = new Rect();
            headerView.getLocalVisibleRect(rect);
            int height = rect.bottom - rect.top;
            if (height == 0) {
                return lp.height;
            } else {
                return Math.min(height, lp.height);
            }
        }
    }

    @Override
    public void justSetVisibleHeightOnly(int height) {
        setVisibleHeight(height);
    }

    @Override
    public void setVisibleHeight(int height) {
        if (heightProvider != null) {
            heightProvider.setHeight(height);
        } else {
            setViewHeight(height);
        }
    }

    /**
     * Besides the height, this forces the header width to the full screen width on each call.
     */
    public void setViewHeight(int height) {
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        lp.height = height;
        lp.width = ScreenUtils.getScreenW();
        headerView.setLayoutParams(lp);
    }

    /**
     * Repeats and a missing stateTv are ignored. The loading view is hidden first so that only
     * STATE_REFRESHING shows it, and the state is stored after the switch, so values matching no
     * case are recorded too.
     */
    @Override
    public void setState(int state) {
        if (state == this.state) {
            return;
        }

        if (stateTv == null) {
            return;
        }

        loadingView.setVisibility(View.GONE);

        switch (state) {
            case STATE_NORMAL:
                stateTv.setText("");
                enterActivityTv.setText("");
                break;

            case STATE_HINT_NORMAL:
                stateTv.setText(R.string.listview_header_hint_normal);
                enterActivityTv.setText("");
                break;

            case STATE_RELEASE_TO_REFRESH:
                stateTv.setText(R.string.listview_header_hint_soon_to_refresh);
                enterActivityTv.setText("");
                break;

            case STATE_REFRESHING:
                loadingView.setVisibility(View.VISIBLE);
                stateTv.setText(R.string.new_refreshing);
                enterActivityTv.setText("");
                break;

            // With no adUrl, the right-side text falls back to the release-to-refresh hint,
            // because a release then refreshes instead of opening a page.
            case STATE_AD_READY:
                stateTv.setText("");
                if (TextUtils.isEmpty(adUrl)) {
                    enterActivityTv.setText(R.string.listview_header_hint_soon_to_refresh);
                } else {
                    enterActivityTv.setText(R.string.new_refresh_more_tip);
                }
                break;

            // Entering this state opens the ad link as a side effect; the texts are then cleared.
            case STATE_AD_CLICK:
                performAdClick();
                stateTv.setText("");
                enterActivityTv.setText("");
                break;

            case STATE_DONE:
                stateTv.setText("");
                enterActivityTv.setText("");
                break;
            case STATE_AD_PULL_HINT:
                if (TextUtils.isEmpty(adUrl)) {
                    stateTv.setText(R.string.listview_header_hint_soon_to_refresh);
                } else {
                    stateTv.setText(R.string.new_refresh_tip);
                }
                enterActivityTv.setText("");
                break;
            default:
                break;
        }

        this.state = state;
    }

    /**
     * offsetX is added to the current height to get the new height. The thresholds are checked
     * from highest to lowest: ad ready 70dp, ad hint 50dp, refresh 40dp, spacing 5dp. With
     * defaultHeight 0 and density 2, a height of 120px gives STATE_AD_PULL_HINT with an ad (100 ≤
     * 120 < 140) and STATE_RELEASE_TO_REFRESH without one (≥ 80).
     */
    @Override
    public void onMove(float offsetX, float offsetY) {
        if (pullListener != null) {
            pullListener.onMoveDelta(offsetX);
        }

        int oriHeight = (int) (offsetX + getVisibleHeight());
        // With a provider, the new height is only used to choose the state and is not written
        // anywhere here.
        if (heightProvider == null) {
            setViewHeight(oriHeight);
        }

        if (enableAd && oriHeight >= defaultHeight + adReadyHeight) {
            setState(STATE_AD_READY);
        } else if (enableAd && oriHeight >= defaultHeight + adHintHeight) {
            setState(STATE_AD_PULL_HINT);
        } else if (oriHeight >= defaultHeight + refreshHeight) {
            setState(STATE_RELEASE_TO_REFRESH);
        } else if (oriHeight >= defaultHeight + spacing) {
            setState(STATE_HINT_NORMAL);
        } else {
            setState(STATE_NORMAL);
        }
    }

    /**
     * This does nothing while the state is STATE_AD_CLICK. Otherwise it shows STATE_DONE and then
     * scrolls back through reset, which ends in STATE_NORMAL.
     */
    @Override
    public void refreshComplete() {
        if (state != STATE_AD_CLICK) {
            setState(STATE_DONE);
            reset();
        }
    }

    /**
     * The return value starts as shouldConsumeRelease and is read before startRefreshingScroll
     * clears it, so a refreshing release returns the flag's earlier value. The refresh threshold
     * uses a strict >, so a release at exactly defaultHeight + refreshHeight scrolls back and
     * returns false. An ad release returns true after opening the link and resetting.
     */
    @Override
    public boolean releaseAction() {
        boolean action = shouldConsumeRelease;
        if (state == STATE_AD_CLICK) {
            return false;
        }

        if (getVisibleHeight() > defaultHeight + refreshHeight) {
            if (enableAd && getVisibleHeight() >= defaultHeight + adReadyHeight) {
                if (!TextUtils.isEmpty(adUrl)) {
                    setState(STATE_AD_CLICK);
                    reset();
                    action = true;
                } else {
                    startRefreshingScroll();
                }
            } else {
                startRefreshingScroll();
            }
        } else {
            setState(STATE_NORMAL);
            smoothScrollTo(defaultHeight);
            action = false;
        }
        return action;
    }

    /**
     * The header settles refreshingOffset (35dp) below the resting height to keep the loading view
     * visible. Further releases report false until reset restores the flag.
     */
    public final void startRefreshingScroll() {
        shouldConsumeRelease = false;
        setState(STATE_REFRESHING);
        smoothScrollTo(defaultHeight + refreshingOffset);
    }

    /**
     * The scroll is skipped when the header already rests at defaultHeight. The state is set to
     * STATE_NORMAL straight away, not when the animation ends.
     */
    @Override
    public void reset() {
        shouldConsumeRelease = true;
        if (getVisibleHeight() != defaultHeight) {
            smoothScrollTo(defaultHeight);
        }
        setState(STATE_NORMAL);
    }

    /**
     * Besides answering, this resets the state to STATE_NORMAL whenever the header is below its
     * resting height.
     */
    @Override
    public boolean isOnTop() {
        if (getVisibleHeight() >= defaultHeight) {
            return true;
        } else {
            setState(STATE_NORMAL);
            return false;
        }
    }

    /**
     * A listener that reports isNeedBlockMove as true disables interception regardless of height
     * or state.
     */
    @Override
    public boolean isNeedInterceptMove() {
        if (pullListener != null && pullListener.isNeedBlockMove()) {
            return false;
        }
        // Moves are intercepted only once the pull passes the hint spacing, and never in STATE_REFRESHING
        // or STATE_DONE. A listener that blocks moves overrides this.
        return getVisibleHeight() > defaultHeight + spacing && state != STATE_REFRESHING && state != STATE_DONE;
    }

    /**
     * A header that is pulled past rest but sitting in STATE_AD_READY or STATE_HINT_NORMAL does
     * not count as refreshable.
     */
    @Override
    public boolean isCanRefresh() {
        return getVisibleHeight() > defaultHeight && state != STATE_AD_READY && state != STATE_HINT_NORMAL;
    }

    /**
     * reset runs on the handler 500 ms later.
     */
    public void postReset() {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reset();
                }
            }, 500);
        }
    }

    /**
     * The duration is 1.3 ms per pixel with linear timing; for example, 200px back to 0 takes 260
     * ms. On later calls, setIntValues re-reads the current height, so each scroll starts from
     * where the header is now.
     */
    @Override
    public void smoothScrollTo(int destVisibleHeight) {
        if (scrollAnimator == null) {
            scrollAnimator = ValueAnimator.ofInt(getVisibleHeight(), destVisibleHeight);
            scrollAnimator.setInterpolator(new LinearInterpolator());
            scrollAnimator.addUpdateListener(animatorUpdateListener);
        }
        scrollAnimator.cancel();
        scrollAnimator.setIntValues(getVisibleHeight(), destVisibleHeight);

        int duration = (int) (Math.abs(getVisibleHeight() - destVisibleHeight) * DURATION_FACTOR);
        if (duration >= 0) {
            scrollAnimator.setDuration(duration).start();
        }
    }

    /**
     * This cancels any running scroll and removes the animator's Animator listeners.
     */
    public void cancelScroll() {
        if (scrollAnimator != null) {
            scrollAnimator.removeAllListeners();
            scrollAnimator.cancel();
        }
    }

    /**
     * The pre-draw listener forwards every frame to the current pullListener, read at each frame,
     * so a listener set later still receives calls. It is added to the header's ViewTreeObserver
     * on attach and removed on detach, so frames are only reported while the header is attached.
     */
    public final void initListeners() {
        preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (getPullListenerOf(PullRefreshLayout.this) != null) {
                    getPullListenerOf(PullRefreshLayout.this).onPreDrawFrame();
                }

                return true;
            }
        };

        headerView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                getHeaderViewOf(PullRefreshLayout.this).getViewTreeObserver().
                        addOnPreDrawListener(getPreDrawListener(PullRefreshLayout.this));
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                removePreDrawListener();
            }
        });
    }

    public ViewTreeObserver.OnPreDrawListener preDrawListener;

    /**
     * 供匿名内部类访问字段
     */
    public static ViewTreeObserver.OnPreDrawListener getPreDrawListener(PullRefreshLayout label) {
        return label.preDrawListener;
    }

    public static OnPullListener getPullListenerOf(PullRefreshLayout label) {
        return label.pullListener;
    }

    public static View getHeaderViewOf(PullRefreshLayout label) {
        return label.headerView;
    }

    /**
     * Any exception from the observer during removal is printed and swallowed, so detaching never
     * throws from here.
     */
    public void removePreDrawListener() {
        if (headerView != null) {
            try {
                headerView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The link opens only for a non-empty adUrl, and not when ClickGuard.isFastClick(1200L)
     * returns true.
     */
    public final void performAdClick() {
        if (!TextUtils.isEmpty(adUrl)) {
            if (!ClickGuard.isFastClick(1200L)) {
                PublicMethod.onCustomClick(getContext(), adUrl);
            }
        }
    }

    public TextView getStateTv() {
        return stateTv;
    }

    public int getRefreshingOffset() {
        return refreshingOffset;
    }

    public boolean getEnableAd() {
        return enableAd;
    }

    public void setEnableAd(boolean enableAd) {
        this.enableAd = enableAd;
    }

    /**
     * Both text views get the same bottom margin and the screen width. The casts require their
     * parent layout to hand out ConstraintLayout params.
     */
    public void setTextViewMarginBottom(int margin) {
        setStateTvMarginBottom(margin);

        MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) enterActivityTv.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, margin);
        layoutParams.width = ScreenUtils.getScreenW();
        enterActivityTv.setLayoutParams(layoutParams);

    }

    public SimpleDraweeView getAdIv() {
        return adIv;
    }

    public void setPullListener(OnPullListener pullListener) {
        this.pullListener = pullListener;
    }

    public void setIvScaleType(ScalingUtils.ScaleType scaleType) {
        GenericDraweeHierarchy hierarchy = adIv.getHierarchy();
        if (hierarchy == null) {
            hierarchy = GenericDraweeHierarchyBuilder.newInstance(getContext().getResources()).build();
        }
        hierarchy.setActualImageScaleType(scaleType);
        adIv.setHierarchy(hierarchy);
    }

    /**
     * defaultHeight is the resting height that every threshold and scroll target is measured from.
     * Without a provider, the view is also resized to it at once.
     */
    public void setViewDefaultHeight(int defaultHeight) {
        this.defaultHeight = defaultHeight;
        if (heightProvider == null) {
            setViewHeight(this.defaultHeight);
        }
    }

    public void setPullTextColor(int color) {
        stateTv.setTextColor(color);
        enterActivityTv.setTextColor(color);
    }

    /**
     * The new color applies immediately even if an ad is showing; a later hideAd reuses it.
     */
    public void setNoAdTextColor(int resId) {
        noAdTextColor = resId;
        setPullTextColor(getResources().getColor(noAdTextColor));
    }

    public void setHeightIntercept(HeightProvider provider) {
        this.heightProvider = provider;
    }

    public void setStateTvMarginBottom(int margin) {
        MarginLayoutParams params = (ConstraintLayout.LayoutParams) stateTv.getLayoutParams();
        params.setMargins(0, 0, 0, margin);
        params.width = ScreenUtils.getScreenW();
        stateTv.setLayoutParams(params);
    }

    /**
     * The owner of this interface stores the header height itself. setVisibleHeight and each
     * animation frame call setHeight, and getVisibleHeight calls getHeight.
     */
    public static interface HeightProvider {
        public void setHeight(int height);

        public int getHeight();
    }

    /**
     * 接口功能定义
     */
    public static interface OnPullListener {
        /**
         * Returning true makes isNeedInterceptMove return false.
         */
        boolean isNeedBlockMove();

        /**
         * This receives each onMove offsetX before the state is updated.
         */
        void onMoveDelta(float delta);

        /**
         * This is called before each frame is drawn while the header is attached.
         */
        void onPreDrawFrame();
    }
}
