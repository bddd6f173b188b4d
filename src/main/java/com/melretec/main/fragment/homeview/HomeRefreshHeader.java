/*
 * Extends ArrowRefreshHeader into the home pull-to-refresh header, which can carry an ad image.
 * Heights work in bands above a resting minimum equal to the status bar plus the mall bar. Up to
 * mMeasuredHeight only the normal hint shows, and the next refreshDistance pixels arm a refresh.
 * Pulling beyond that opens the ad through PullingListener.onAdClick, or still refreshes when no
 * ad link exists. onMove picks the hint state while dragging, releaseAction decides what a release
 * does and where to scroll, and setVisibleHeight reports pull progress from 1 down to 0.
 */
package com.melretec.main.fragment.homeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.common.recyclerview.view.ArrowRefreshHeader;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.StatusBarHeightUtil;
import com.cysalix.mixc.HomeConfigManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.model.AdModel;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.R;

/**
 * 首页的下拉刷新组件 包括 广告
 */
public class HomeRefreshHeader extends ArrowRefreshHeader {
    /**
     * Custom states beyond the base ones: AD_LOADING marks an ad jump already sent, and MORE shows
     * the release-to-open-ad hint.
     */
    public static final int STATE_AD_LOADING = 4;
    public static final int STATE_MORE = 5;
    /**
     * Extra pull, in dp, between arming a refresh and reaching the ad band.
     */
    public static final int DEFAULT_REFRESH_DP = 48;
    public String normalHintText = getResources().getString(R.string.listview_header_hint_normal);
    public String doneHintText = getResources().getString(R.string.refresh_done);
    public int statusTextColor;

    public int refreshDistance;
    /**
     * Resting visible height. It defaults to the mall bar's full height and is replaced by
     * setMallViewHeight.
     */
    public int minHeight;

    public PullingListener pullingListener;

    public RelativeLayout adContainer;
    public SimpleDraweeView adImage;
    public AdModel adModel;
    /**
     * True only when the ad has both a picture and a link URL; it gates the ad band.
     */
    public boolean hasAdLink = false;


    public HomeRefreshHeader(Context context) {
        super(context);
    }

    public HomeRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getContentRes() {
        return R.layout.layout_home_refresh_header;
    }

    @Override
    public void initView() {
        statusTextColor = ContextCompat.getColor(getContext(), R.color.color_999999);
        minHeight = getDefalutMinHeaderHeight();
        refreshDistance = ScreenUtils.dp2px(DEFAULT_REFRESH_DP);

        super.initView();
        adContainer = (RelativeLayout) findViewById(R.id.listview_header_content);
        adImage = (SimpleDraweeView) findViewById(R.id.img_ad);

        // Shifts the refresh band up by the resting height, so pulls count from the bottom of the
        // mall bar: whatever value H the base set, the band now starts at H + minHeight.
        mMeasuredHeight += minHeight;
        mStatusTextView.setTextColor(statusTextColor);
    }

    public int getDefalutMinHeaderHeight(){
        // Matches the bar HomeMallView builds, e.g. 72 px status bar + 126 px row = 198 px.
        return StatusBarHeightUtil.getStatusBarHeight(getContext()) + ScreenUtils.dp2px(HomeMallView.DEFAULT_HEIGHT_DP);
    }

    public void setMallViewHeight(int mallViewHeight){
        this.minHeight = mallViewHeight;
        // Example: a 198 px bar with refreshDistance 144 (48dp at density 3) gives mMeasuredHeight
        // 342. Then 342–486 px arms a refresh, and 486 px or more reaches the ad band.
        mMeasuredHeight = getRefreshHeight() + mallViewHeight;
        setContainerHeight(mallViewHeight);
    }


    public void updateBackgroundColor() {
        int refreshBgColor = HomeConfigManager.getRefreshBgColor();
        // Integer.MAX_VALUE means not configured, so the existing background is kept.
        if (refreshBgColor != Integer.MAX_VALUE) {
            setBackgroundColor(refreshBgColor);
        }
    }

    @Override
    public float dragRate() {
        return 2.5f;
    }



    @Override
    public void justSetVisibleHeightOnly(int height) {
        // The argument is treated as a delta on the current height. Going through setVisibleHeight
        // also notifies the pulling listener.
        setVisibleHeight(height + getVisibleHeight());
    }

    @Override
    public int getRefreshHeight() {
        return refreshDistance;
    }

    @Override
    public int getVisibleHeight() {
        // The cast requires mContainer to sit in a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
        Rect rect = new Rect();
        mContainer.getLocalVisibleRect(rect);
        int mVisibleHeight = rect.bottom - rect.top;
        // When nothing is visible, the layout height is used; otherwise the visible height is
        // capped at it, e.g. a 250 px rect with a 300 px height gives 250.
        if (mVisibleHeight == 0) {
            mVisibleHeight = lp.height;
        } else {
            mVisibleHeight = Math.min(mVisibleHeight, lp.height);
        }
        return mVisibleHeight;
    }

    @Override
    public int minHeaderHeight() {
        return minHeight;
    }


    @Override
    public void onMove(float offSet, float sumOffset) {
        int visibleHeight = getVisibleHeight();
        // Upward drags change the height only while it is above the minimum; downward drags always
        // do.
        if (visibleHeight > minHeaderHeight() || offSet > 0) {
            setVisibleHeight((int) (offSet + visibleHeight));
            visibleHeight = getVisibleHeight();
            // States are frozen while refreshing so the refreshing text stays.
            if (mState != STATE_REFRESHING) {
                if (visibleHeight > mMeasuredHeight
                        && visibleHeight < (mMeasuredHeight + refreshDistance)) {
                    setState(STATE_RELEASE_TO_REFRESH);
                } else if (visibleHeight >= (mMeasuredHeight + refreshDistance)) {
                    // Beyond the band the ad hint appears only when a link exists; otherwise the
                    // header keeps asking for a release to refresh.
                    setState((hasAdLink) ? STATE_MORE : STATE_RELEASE_TO_REFRESH);
                } else {
                    setState(STATE_NORMAL);
                }
            }
        }

    }

    @Override
    public boolean releaseAction() {
        boolean isOnRefresh = false;
        int height = getVisibleHeight();
        int pulldownToRefreshHeight = minHeaderHeight();

        // At or below the resting height nothing happens, and no scroll is started.
        if (height <= pulldownToRefreshHeight) {
            return false;
        }

        if (height != 0) {

            // Middle band: start refreshing unless a refresh is already running.
            if (height > mMeasuredHeight
                    && height < (mMeasuredHeight + refreshDistance)
                    && mState != STATE_REFRESHING) {
                setState(STATE_REFRESHING);
                isOnRefresh = true;
            } else if (height >= (mMeasuredHeight + refreshDistance)) {
                // 拉伸超过阈值,跳转广告
                if (adModel != null && hasAdLink) {
                    if (mState != STATE_REFRESHING) {
                        // 通知广告跳转
                        if (mState != HomeRefreshHeader.STATE_AD_LOADING) {
                            // The AD_LOADING check makes onAdClick fire once; a repeated release
                            // beyond the band only collapses again.
                            setState(HomeRefreshHeader.STATE_AD_LOADING);
                            if (pullingListener != null) {
                                pullingListener.onAdClick(adModel);
                            }
                        }
                        // Collapses to 0, below the resting height, so the header folds away
                        // entirely.
                        smoothScrollTo(0);
                        return false;
                    } else {
                        // 正在刷新,回到刷新位置
                        smoothScrollTo(mMeasuredHeight);
                        return false;
                    }
                }
                // Without an ad link, the far band behaves like the refresh band.
                if (mState != STATE_REFRESHING) {
                    setState(STATE_REFRESHING);
                    isOnRefresh = true;
                }
            }

        }
        pulldownToRefreshHeight = minHeaderHeight();
        // A refreshing header parks at mMeasuredHeight; otherwise it returns to the resting
        // height.
        int destHeight = (mState == STATE_REFRESHING) ? mMeasuredHeight : pulldownToRefreshHeight;

        smoothScrollTo(destHeight);

        // True only when this release started a refresh.
        return isOnRefresh;
    }

    public void setHomePageAdModel(AdModel adModel) {
        this.adModel = adModel;
        // 判断显示广告的逻辑
        if (adModel == null || TextUtils.isEmpty(adModel.getAdPictureUrl())) {
            hasAdLink = false;
            // pullingListener is called without a null check in this branch, so it must be set
            // before an ad without a picture is passed.
            adImage.setVisibility(View.GONE);
            // 未获取到广告数据则隐藏广告
            mStatusTextView.setTextColor(HomeConfigManager.getRefreshTextColor() != Integer.MAX_VALUE ? HomeConfigManager.getRefreshTextColor() : statusTextColor);
            pullingListener.onPullProgress(1f);
        } else {
            // An ad with a picture but no link is shown but never enables the ad band.
            hasAdLink = !TextUtils.isEmpty(adModel.getAdUrl());
            adImage.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
            // Height for the screen width. A non-positive result falls back to a 153:360 ratio,
            // e.g. 1080 px wide gives 459 px.
            int imageHeight = PublicMethod.getImageHeight(getContext(), adModel.getAdPictureUrl(), ScreenUtils.getScreenW());
            if (imageHeight <= 0) {
                imageHeight = (int) (ScreenUtils.getScreenW() * 153 / 360f);
            }
            layoutParams.height = imageHeight;
            adContainer.setLayoutParams(layoutParams);
            // Decoding at screen width and the computed height bounds the bitmap size.
            ResizeOptions resizeOptions = new ResizeOptions(ScreenUtils.getScreenW(), imageHeight);

            ImageLoader.newInstance(getContext()).setImage(adImage, adModel.getAdPictureUrl(), R.color.transparent, resizeOptions);
            mStatusTextView.setTextColor(Color.WHITE);
        }
        int state = getState();
        // Setting mState to -1 defeats setState's same-state guard, so the current state's text is
        // picked again for the new ad.
        mState = -1;
        setState(state);
    }


    @Override
    public void setVisibleHeight(int height) {
        super.setVisibleHeight(height);
        if (pullingListener != null) {
            if (adModel == null) {
                pullingListener.onPullProgress(1f);
            } else {
                // Progress runs from 1 at the resting height to 0 at refreshDistance above it,
                // floored at 0 but not capped at 1. For example, visible 270, minimum 198 and
                // distance 144 give 1 − 72/144 = 0.5.
                float percent = 1 - ((float) (getVisibleHeight() - minHeaderHeight()) / refreshDistance);
                pullingListener.onPullProgress(adModel == null ? 1f : (percent < 0 ? 0 : percent));
            }
        }
    }

    public PullingListener getPullingListener() {
        return pullingListener;
    }

    public void setPullingListener(PullingListener pullingListener) {
        this.pullingListener = pullingListener;
    }

    @Override
    public void setState(int state) {
        // Repeating the current state does nothing, so the text is not reset on every move.
        if (state == mState) {
            return;
        }

        mStatusTextView.setVisibility(View.VISIBLE);
        switch (state) {
            case STATE_NORMAL:
                mStatusTextView.setText(normalHintText);
                break;
            case STATE_RELEASE_TO_REFRESH:
                // 1. 无广告视图,展示归属原生头
                // 2. 有广告链接时展示广告提示文案
                if (adModel == null || !hasAdLink) {
                    // Without an ad link this uses the library's normal hint resource rather than
                    // normalHintText, so setStatusNormalText does not affect it.
                    mStatusTextView.setText(com.cysalix.lib.R.string.listview_header_hint_normal);
                } else if (mState != STATE_RELEASE_TO_REFRESH) {
                    mStatusTextView.setText(R.string.home_refresh_tip);
                }
                break;
            case STATE_REFRESHING:
                mStatusTextView.setText(com.cysalix.lib.R.string.refreshing);
                break;
            case STATE_DONE:
                mStatusTextView.setText(doneHintText);
                break;
            case STATE_MORE:
                // 广告视图,提示松手跳转
                mStatusTextView.setText(R.string.home_refresh_more_tip);
                break;
            // STATE_AD_LOADING and unknown states keep the current text but are still stored in
            // mState.
            default:
        }
        mState = state;
    }

    public void setStatusNormalText(String normalText) {
        // Takes effect the next time STATE_NORMAL is entered.
        normalHintText = normalText;
    }

    public void setStatusDoneText(String doneText) {
        doneHintText = doneText;
    }

    /**
     * onAdClick is sent once per release into the ad band. onPullProgress gets the value computed
     * in setVisibleHeight, or 1 when no ad is set.
     */
    public interface PullingListener {
        void onAdClick(AdModel adModel);

        void onPullProgress(float percent);
    }
}
