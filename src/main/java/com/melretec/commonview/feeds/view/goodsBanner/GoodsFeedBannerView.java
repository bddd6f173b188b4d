/*
 * Goods banner built on the fixed-indicator banner base class. It supplies a GoodsBannerAdapter to
 * the base class and forwards countdown and cover-height settings to the adapter the base class
 * holds.
 */
package com.melretec.commonview.feeds.view.goodsBanner;

import android.content.Context;
import android.util.AttributeSet;

import com.cysalix.lib.protocal.ICountDownListener;
import com.cysalix.lib.view.autoscrollbannerview.FixIndicateBannerView;
import com.cysalix.mixc.GoodsBannerAdapter;
import com.melretec.basecommonlib.model.GoodsAutoBannerModel;

public class GoodsFeedBannerView extends FixIndicateBannerView<GoodsAutoBannerModel> {

    public GoodsFeedBannerView(Context context) {
        super(context);
    }

    public GoodsFeedBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsFeedBannerView(Context context, int defStyle) {
        super(context);
    }

    public GoodsFeedBannerView(Context context, int defStyle, int defStyleRes) {
        super(context);
    }

    @Override
    public GoodsBannerAdapter getAdapter() {
        // Each call builds a new adapter from the banner height and item layout resource that the
        // base class holds.
        return new GoodsBannerAdapter(getContext(), mBannerHeight, bannerItemRes);
    }

    @Override
    public void handleSizeChanged(int w, int h, int oldw, int oldh) {

    }

    /**
     * Both setters forward to mAdapter, so the base class must have assigned mAdapter before
     * either one is called.
     */
    public void setCountDownListener(ICountDownListener countDownListener) {
        mAdapter.setCountDownListener(countDownListener);
    }

    public void setCoverBottomViewHeight(int coverBottomViewHeight) {
        mAdapter.setCoverBottomViewHeight(coverBottomViewHeight);
    }
}
