/*
 * Recycler item holder for a home-page marketing tool card: setData converts the item to its V2
 * model, shows either a subtitle or a flash-sale countdown, and binds title, subtitle and a 40dp
 * icon. A tap opens the V2 target URL and records a click event built from the track model, and
 * the end of the countdown is forwarded to the card action delegate. itemModel and itemV2 are set
 * together in setData and read by the click handler.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.main.mixchome.model.MarketingToolItemModel;
import com.melretec.main.mixchome.model.MarketingToolItemV2Model;
import com.melretec.main.mixchome.model.MarketingToolTrackModel;
import com.melretec.main.model.FlashSaleInfoModel;

public class HomeMarketingToolViewHolder extends BaseRecyclerViewHolder<MarketingToolItemModel> {

    public static final String DEFAULT_COUPON_ICON_URL = "https://cdn.example/h5/coupon/home_coupon_default.png";
    public SimpleDraweeView icon;
    public TextView title;
    public TextView subTitle;
    public TextView countdownPreText;
    public CountdownView countdownView;

    public MarketingToolItemModel itemModel;

    public MarketingToolItemV2Model itemV2;

    public ResizeOptions iconResizeOptions;

    public HomeCardActionDelegate actionDelegate;

    public HomeMarketingToolViewHolder(ViewGroup parent, int layout, HomeCardActionDelegate delegate) {
        super(parent, layout);
        this.actionDelegate = delegate;

        // The icon is decoded at 40dp square in pixels, computed once per holder.
        iconResizeOptions = new ResizeOptions(ScreenUtils.dp2px(40), ScreenUtils.dp2px(40));
    }

    @Override
    public void initView() {
        icon = $(com.melretec.main.R.id.iv_icon);
        title = $(com.melretec.main.R.id.tv_title);
        subTitle = $(com.melretec.main.R.id.tv_sub_title);
        countdownPreText = $(com.melretec.main.R.id.tv_countdown_pre);
        countdownView = $(com.melretec.main.R.id.tv_countdown);
        // Attached once in initView rather than in setData; the listener reads actionDelegate only
        // when the countdown ends.
        countdownView.setOnCountdownEndListener(createCountdownEndListener());

        bindItemClick();
    }

    public final void bindItemClick() {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until setData yields a V2 model; a later setData(null) keeps
                // the previous one.
                if (itemV2 == null) {
                    return;
                }
                PublicMethod.onCustomClick(BaseLibApplication.getInstance(), itemV2.getTargetUrl());

                // Navigation happens first, so a missing track model skips only the statistics,
                // not the jump.
                MarketingToolTrackModel statisticsModel = MarketingToolTrackHelper.toTrackModel(itemModel);
                if (statisticsModel == null) {
                    return;
                }

                // The position is read at click time, so it reflects the item's current place in
                // the list.
                ResourceStatistics.trackCouponItemClick(statisticsModel.getResourceContent(),
                        itemV2.getTargetUrl(), getLayoutPosition(), itemV2.getTitle(),
                        statisticsModel.getItemId(), statisticsModel.getItemName(),
                        statisticsModel.getCouponId(), statisticsModel.getCouponName());
            }
        });
    }

    @Override
    public void setData(MarketingToolItemModel data) {
        // A null item leaves the previous item's views and models in place.
        if (data == null) {
            return;
        }
        this.itemModel = data;
        this.itemV2 = data.transToMarketToolItemV2Model();
        if (itemV2 == null) {
            return;
        }

        // Visibility is reset on every bind, because a recycled holder may still show the
        // countdown from a flash-sale item.
        countdownPreText.setVisibility(View.GONE);
        countdownView.setVisibility(View.GONE);
        subTitle.setVisibility(View.VISIBLE);
        // Marketing type 3 swaps the subtitle for the countdown.
        if (data.getMarketingType() == 3) {// 极速秒杀
            countdownPreText.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.VISIBLE);

            subTitle.setVisibility(View.GONE);

            FlashSaleInfoModel infoModel = itemModel.getFlashsaleInfo();
            // Without flash sale info the countdown is hidden and the subtitle shown again.
            // Title, subtitle and icon are still bound for this item.
            if (infoModel == null) {
                countdownPreText.setVisibility(View.GONE);
                countdownView.setVisibility(View.GONE);
                subTitle.setVisibility(View.VISIBLE);
            } else {
                // The seconds value is multiplied by 1000 before start, e.g. 90 starts the
                // countdown at 90000.
                countdownView.start(infoModel.getNewCountDownSec() * 1000);
            }
        }
        // Reached for every item with a V2 model, including type 3 without flash-sale info.
        bindContent(itemV2.getTitle(), itemV2.getSubtitle(), itemV2.getIconUrl());
    }

    /**
     * Requires itemView to already have LayoutParams; only the width is changed and the height is
     * kept.
     */
    public void setItemWidth(int width) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.width = width;
        itemView.setLayoutParams(lp);
    }

    public void bindContent(String title, String subtitle, String iconUrl) {
        this.title.setText(title);
        // Loads through the application context, not the holder's, with the 40dp resize options.
        ImageLoader.newInstance(BaseCommonLibApplication.getApp())
                .setImage(icon, iconUrl, iconResizeOptions);
        this.subTitle.setText(subtitle);
    }

    /**
     * Logged-out users get a fixed hint; logged-in users get the point count cached in BasePrefs
     * under "point", defaulting to 0, formatted by getPointOverBillion.
     */
    public final String getPointHint() {
        if (!UserInfoModel.isLogin(getContext())) {
            return BaseCommonLibApplication.getApp().getResources().getString(com.melretec.main.R.string.new_home_gift_point_hint);
        } else {
            int point = BasePrefs.getInteger(BaseCommonLibApplication.getApp(), "point", 0);
            return BaseCommonLibApplication.getApp().getResources().getString(com.melretec.main.R.string.new_home_gift_point, PublicMethod.getPointOverBillion(point));
        }
    }

    @Override
    public void onResume() {
    }

    public CountdownView.OnCountdownEndListener createCountdownEndListener() {
        return new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                if (actionDelegate != null) {
                    actionDelegate.onCountdownEnd();
                }
            }
        };
    }
}
