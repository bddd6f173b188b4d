/*
 * Pull-to-refresh header for the user center that never shrinks below a minimum resting height:
 * the status bar height plus 60dp, or plus a given mall view height. That minimum is added to
 * mMeasuredHeight, so the refresh thresholds sit above the resting area. onMove grows the visible
 * height and picks a state from the height band. releaseAction decides whether a refresh starts
 * and animates to the refreshing or resting height. setVisibleHeight reports a pull progress value
 * to an optional listener.
 */
package com.melretec.main.activity.usercenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cysalix.lib.common.recyclerview.view.ArrowRefreshHeader;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.StatusBarHeightUtil;
import com.cysalix.mixc.HomeConfigManager;
import com.melretec.basecommonlib.model.AdModel;
import com.melretec.main.R;

/**
 * 个人中心下拉刷新头部
 */

public class UserCenterRefreshHeader extends ArrowRefreshHeader {

    public static final int REFRESH_HEIGHT_DP = 48;

    public PullingListener pullingListener;

    public int textColor;// 文字字体颜色
    public int refreshHeight;// 等待刷新的距离
    public int headerMinHeight;//下拉头部最小高度

    public static final int STATE_NO_MORE = 5;// 没有更多
    public static final int STATE_DONE = 4;// 刷新完成

    public boolean hasNoMore = false;// 是否没有更多

    public UserCenterRefreshHeader(Context context) {
        super(context);
    }

    public UserCenterRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public float dragRate() {
        return 2.5f;
    }

    @Override
    public int getContentRes() {
        return R.layout.layout_home_refresh_header;
    }


    @Override
    public int getRefreshHeight() {
        return refreshHeight;
    }

    @Override
    public void initView() {
        textColor = ContextCompat.getColor(getContext(), R.color.color_999999);
        headerMinHeight = StatusBarHeightUtil.getStatusBarHeight(getContext()) + ScreenUtils.dp2px(60);
        refreshHeight = ScreenUtils.dp2px(REFRESH_HEIGHT_DP);
        super.initView();
        // The minimum is added on top of the value super.initView() leaves, and setMallViewHeight
        // relies on this addition to swap it out.
        mMeasuredHeight += headerMinHeight;
    }

    public void applyThemeColor() {
        int adColor = HomeConfigManager.getRefreshBgColor();
        // Integer.MAX_VALUE means no refresh color is configured, in which case the current
        // background is kept.
        if (adColor != Integer.MAX_VALUE) {
            setBackgroundColor(adColor);
        }
    }

    @Override
    public int minHeaderHeight() {
        return headerMinHeight;
    }

    /**
     * Each call replaces the minimum height previously added to mMeasuredHeight with the new one.
     */
    public void setMallViewHeight(int mallViewHeight) {
        // Example: mMeasuredHeight 400 with minimum 160, status bar 40 and mall height 100 becomes
        // 400 - 160 + 140 = 380.
        mMeasuredHeight -= headerMinHeight;
        headerMinHeight = StatusBarHeightUtil.getStatusBarHeight(getContext()) + mallViewHeight;
        mMeasuredHeight += headerMinHeight;
    }

    @Override
    public void onMove(float offset, float sumOffset) {
        int height = getVisibleHeight();

        // The header grows only when it is already above its minimum or the finger moves down, so
        // upward moves at the minimum are ignored.
        if (height > minHeaderHeight() || offset > 0) {
            setVisibleHeight((int) (offset + height));
            height = getVisibleHeight();

            if (mState != STATE_REFRESHING) {
                // With mMeasuredHeight 300 and refreshHeight 150: height 350 is
                // release-to-refresh, 460 is no-more when hasNoMore is set (otherwise
                // release-to-refresh), and 280 is normal.
                if (height > mMeasuredHeight && height < mMeasuredHeight + refreshHeight) {
                    setState(STATE_RELEASE_TO_REFRESH);

                } else if (height >= mMeasuredHeight + refreshHeight) {
                    setState(hasNoMore ? STATE_NO_MORE : STATE_RELEASE_TO_REFRESH);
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
        //dismiss
        if (height <= minHeaderHeight()) {
            return false;
        }

        if (height != 0) {
            if (height > mMeasuredHeight && height < mMeasuredHeight + refreshHeight) {
                if (mState != STATE_REFRESHING) {
                    setState(STATE_REFRESHING);
                    isOnRefresh = true;
                }
            } else if (height >= mMeasuredHeight + refreshHeight) {
                // Past the threshold with no more data, no refresh starts: the header sets the
                // done state and collapses to 0 (below its minimum), unless a refresh is already
                // running, in which case it holds at mMeasuredHeight.
                if (hasNoMore) {

                    //正在刷新则不隐藏header
                    if (mState != STATE_REFRESHING) {
                        if (mState != STATE_DONE) {
                            setState(STATE_DONE);
                        }
                        smoothScrollTo(0);
                    } else {
                        smoothScrollTo(mMeasuredHeight);
                    }
                    return isOnRefresh;
                } else if (mState != STATE_REFRESHING) {
                    setState(STATE_REFRESHING);
                    isOnRefresh = true;
                }
            }
        }

        // After release the header rests at its minimum, or at mMeasuredHeight while refreshing.
        int destHeight = minHeaderHeight();
        if (mState == STATE_REFRESHING) {
            destHeight = mMeasuredHeight;
        }

        smoothScrollTo(destHeight);

        return isOnRefresh;
    }

    @Override
    public void setState(int state) {
        // The base implementation is not called, so a state change only hides the status text and
        // records the state.
        mStatusTextView.setVisibility(View.GONE);
        mState = state;
    }


    @Override
    public void setVisibleHeight(int height) {
        super.setVisibleHeight(height);
        LogUtil.e("UsercenterFragemnt:vis:" + height);
        if (pullingListener != null) {
            // Progress falls from 1 at the minimum height to 0 once the pull reaches the refresh
            // distance: minimum 200, refreshHeight 150 and visible 275 give 1 - 75/150 = 0.5. Only
            // the lower bound is clamped, so heights below the minimum give values above 1.
            float progress = 1 - (float) (getVisibleHeight() - minHeaderHeight())/refreshHeight;
            if (progress < 0) {
                progress = 0;
            }
            pullingListener.onPullProgress(progress);
        }
    }

    public void setPullingListener(PullingListener pullingListener) {
        this.pullingListener = pullingListener;
    }

    public PullingListener getPullingListener() {
        return pullingListener;
    }

    public interface PullingListener {
        void onPullProgress(float progress);

        void onAdUpdate(AdModel adModel);
    }
}
