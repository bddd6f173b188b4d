/*
 * Drives a pull-to-refresh header for the home list that can also show an advertisement image and
 * lead the user to it. onMove grows the visible height during a drag and picks a status-text state
 * by comparing that height with two thresholds: mMeasuredHeight, and mMeasuredHeight plus
 * refreshHeight. releaseAction then either starts a refresh, or, when an ad with a link is set and
 * the pull passed the upper threshold, hands the ad to the PullingListener and collapses.
 * setVisibleHeight reports a pull progress fraction to the same listener. setHomePageAdModel
 * resizes the content to the image, recolours the text and re-applies the current state so the
 * text matches the new ad setup.
 */
package com.melretec.main.mixchome.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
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

public class MixcHomeRefreshHeader extends ArrowRefreshHeader {

    /**
     * Height in dp of the band above mMeasuredHeight: a release inside it refreshes, and a release
     * beyond it goes to the ad when one is linked.
     */
    public static final int REFRESH_HEIGHT_DP = 48;
    /**
     * Extra states beyond the base ones: loading is entered once the ad has been handed to the
     * listener, and load-more is shown while pulled past the ad threshold.
     */
    public static final int STATE_LOADING = 0x04;
    public static final int STATE_LOAD_MORE = 0x05;
    /**
     * Resting visible height that releases settle back to: status bar plus 42dp at first, or
     * status bar plus the mall view height after setMallViewHeight.
     */
    public int minHeaderHeight;
    public RelativeLayout headerContent;
    public SimpleDraweeView adImage;
    /**
     * True only while the ad has both a picture URL and a link URL.
     */
    public boolean hasAdUrl = false;
    public AdModel adModel;
    public PullingListener pullingListener;
    public int refreshHeight;
    public int textColor;

    public MixcHomeRefreshHeader(Context context) {
        super(context);
    }

    public MixcHomeRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getContentRes() {
        return R.layout.layout_home_refresh_header;
    }

    @Override
    public float dragRate() {
        return 2.5f;
    }

    @Override
    public void initView() {
        textColor = ContextCompat.getColor(getContext(), R.color.color_999999);
        // 初始化Content的最小高度
        minHeaderHeight = StatusBarHeightUtil.getStatusBarHeight(getContext()) + ScreenUtils.dp2px(42);
        // These are computed before super.initView(), and the offset below uses minHeaderHeight
        // afterwards.
        refreshHeight = ScreenUtils.dp2px(REFRESH_HEIGHT_DP);
        super.initView();

        // Shifts the base class's measured height up by the resting height, so the refresh
        // thresholds start above the resting header rather than at zero.
        mMeasuredHeight = mMeasuredHeight + minHeaderHeight;

        headerContent = findViewById(R.id.listview_header_content);
        adImage = findViewById(R.id.img_ad);

        mStatusTextView.setTextColor(textColor);
    }

    @Override
    public void justSetVisibleHeightOnly(int height) {
        // Adds to the current height instead of replacing it; e.g. 200 plus 30 gives 230.
        setVisibleHeight(getVisibleHeight() + height);
    }

    @Override
    public int minHeaderHeight() {
        return minHeaderHeight;
    }

    @Override
    public void onMove(float delta, float dealtTotal) {
        int visibleHeight = getVisibleHeight();
        // An upward drag is ignored while the header is at or below its resting height, and a
        // downward drag is always applied.
        if (visibleHeight > minHeaderHeight() || delta > 0) {
            visibleHeight = (int) (visibleHeight + delta);
            setVisibleHeight(visibleHeight);
            // Re-reads the height stored by the base class instead of trusting the requested sum.
            visibleHeight = getVisibleHeight();
            if (mState != STATE_REFRESHING) {
                // E.g. mMeasuredHeight 300 and refreshHeight 144: 301 to 443 is
                // release-to-refresh, 444 and up is load-more when hasAdUrl, and 300 or less is
                // normal.
                if (mMeasuredHeight < visibleHeight && visibleHeight < mMeasuredHeight + refreshHeight) {
                    setState(STATE_RELEASE_TO_REFRESH);
                } else if (visibleHeight >= mMeasuredHeight + refreshHeight) {
                    setState(hasAdUrl ? STATE_LOAD_MORE : STATE_RELEASE_TO_REFRESH);
                } else {
                    setState(STATE_NORMAL);
                }
            }
        }
    }

    @Override
    public void setVisibleHeight(int height) {
        super.setVisibleHeight(height);
        if (null == pullingListener) {
            return;
        }

        if (null == adModel) {
            // Without an ad the listener always receives full progress.
            pullingListener.onPullProgress(1);
        } else {
            // E.g. min 200 and refreshHeight 144: visible 272 gives 0.5, and 344 or more gives 0
            // after clamping; below the minimum the value exceeds 1.
            float progress = 1 - (float) (getVisibleHeight() - minHeaderHeight()) / refreshHeight;
            pullingListener.onPullProgress(null == adModel ? 1 : (progress < 0 ? 0 : progress));
        }
    }

    @Override
    public boolean releaseAction() {
        // Returns true only when this release started a refresh; false at or below the resting
        // height lets the caller handle the gesture.
        boolean isOnRefresh = false;
        int height = getVisibleHeight();
        if (height <= minHeaderHeight()) {
            // 可见高度还未超过headerContent， 直接交给contentView处理
            return false;
        } else if (height == 0) {
            // 不可见，不处理
        } else if (height > mMeasuredHeight && height < mMeasuredHeight + refreshHeight && mState != STATE_REFRESHING) {
            isOnRefresh = true;
            setState(STATE_REFRESHING);
        } else if (height >= mMeasuredHeight + refreshHeight) {
            // Past the upper threshold with a linked ad, the ad is handed over once as loading
            // begins, and the header collapses to 0, or to mMeasuredHeight if a refresh is
            // running; it never reports a refresh.
            if (null != adModel && hasAdUrl) {
                if (mState != STATE_REFRESHING) {
                    if (mState != STATE_LOADING) {
                        setState(STATE_LOADING);
                        if (pullingListener != null) {
                            pullingListener.onPullToAd(adModel);
                        }
                    }
                    smoothScrollTo(0);
                } else {
                    smoothScrollTo(mMeasuredHeight);
                }
                return false;
            } else if (mState != STATE_REFRESHING) {
                isOnRefresh = true;
                setState(STATE_REFRESHING);
            }
        }
        // Settles at mMeasuredHeight while refreshing so the spinner text stays shown, otherwise
        // back to the resting height.
        int destHeight = minHeaderHeight();
        if (mState == STATE_REFRESHING) {
            destHeight = mMeasuredHeight;
        }
        smoothScrollTo(destHeight);
        return isOnRefresh;
    }

    public void setHomePageAdModel(AdModel adModel) {
        this.adModel = adModel;

        // The image shows only when a picture URL exists; the link URL alone decides whether
        // pulling further opens the ad.
        if (null != adModel && !TextUtils.isEmpty(adModel.getAdPictureUrl())) {
            hasAdUrl = !TextUtils.isEmpty(adModel.getAdUrl());
            adImage.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams layoutParams = headerContent.getLayoutParams();
            int imageHeight = PublicMethod.getImageHeight(getContext(),
                    adModel.getAdPictureUrl(), ScreenUtils.getScreenW());
            if (imageHeight <= 0) {
                // Fallback aspect of 153:360 of the screen width; e.g. 1080 wide gives 459.
                imageHeight = (int) (ScreenUtils.getScreenW() * 153 / 360f);
            }

            layoutParams.height = imageHeight;
            headerContent.setLayoutParams(layoutParams);

            ResizeOptions options = new ResizeOptions(ScreenUtils.getScreenW(), imageHeight);

            ImageLoader.newInstance(getContext()).setImage(adImage, adModel.getAdPictureUrl(), R.color.transparent, options);

            // White text is used over the ad image.
            mStatusTextView.setTextColor(Color.WHITE);
        } else {
            hasAdUrl = false;
            adImage.setVisibility(View.GONE);
            // Integer.MAX_VALUE from the config means no colour is set, so the default grey from
            // initView is used.
            mStatusTextView.setTextColor(HomeConfigManager.getRefreshTextColor() == Integer.MAX_VALUE ? textColor : HomeConfigManager.getRefreshTextColor());
            if (pullingListener != null) {
                pullingListener.onPullProgress(1);
            }
        }

        int state = getState();
        // Clearing mState defeats setState's equal-state guard, so the same state re-renders its
        // text for the new ad setup.
        mState = -1;
        setState(state);
    }

    @Override
    public void setState(int state) {
        // Repeated moves within one band cost nothing because an unchanged state returns here.
        if (state == mState) {
            return;
        }

        mStatusTextView.setVisibility(View.VISIBLE);

        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                if (null == adModel || !hasAdUrl) {
                    mStatusTextView.setText(com.cysalix.lib.R.string.listview_header_hint_normal);
                } else {
                    if (mState != STATE_RELEASE_TO_REFRESH) {
                        mStatusTextView.setText(R.string.home_refresh_tip);
                    }
                }
                break;
            case STATE_REFRESHING:
                mStatusTextView.setText(com.cysalix.lib.R.string.refreshing);
                break;
            case STATE_NORMAL:
                mStatusTextView.setText("");
                break;
            case STATE_DONE:
                mStatusTextView.setText("");
                break;
            case STATE_LOAD_MORE:
                mStatusTextView.setText(R.string.home_refresh_more_tip);
                break;
            default:
        }
        mState = state;
    }

    public void setPullingListener(PullingListener pullingListener) {
        this.pullingListener = pullingListener;
    }

    public PullingListener getPullingListener() {
        return pullingListener;
    }

    @Override
    public int getRefreshHeight() {
        return refreshHeight;
    }

    /**
     * Receives progress from 0 up (1 when no ad is set) on every height change, and the ad each
     * time a release enters loading.
     */
    public interface PullingListener {

        void onPullProgress(float progress);

        void onPullToAd(AdModel adModel);

    }

    // 更新背景色
    public void applyBackgroundColor() {
        int currentBackgroundColor = HomeConfigManager.getRefreshBgColor();
        // Integer.MAX_VALUE means no configured colour, so the current background is kept.
        if (currentBackgroundColor != Integer.MAX_VALUE) {
            setBackgroundColor(currentBackgroundColor);
        }
    }

    /**
     * 设置mallView高度
     */
    public void setMallViewHeight(int mallViewHeight) {
        int oldMinHeaderHeight = minHeaderHeight;
        // The mall view height replaces the initial 42dp in the resting height.
        minHeaderHeight = mallViewHeight + StatusBarHeightUtil.getStatusBarHeight(getContext());
        // mMeasuredHeight moves by the change in the minimum on every call, moving every threshold
        // by that amount.
        mMeasuredHeight = mMeasuredHeight - oldMinHeaderHeight + minHeaderHeight;
    }

}
