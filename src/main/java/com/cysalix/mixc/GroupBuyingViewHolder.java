/*
 * Home-page card for group buying. initView finds the price, limit and picture views and makes the
 * background open the group-buying route, then record a click event. getModel returns null until
 * homeView has data. bindData loads the cover image and sets the price text and the formatted
 * limit text. isEmptyAllowed returning false marks the card as not allowed to show without data.
 */
package com.cysalix.mixc;

import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.main.R;
import com.melretec.main.model.HomeGroupBuyingInfoModel;

import java.util.HashMap;

/**
 * Home card for group buying. The model comes from homeView through getModel.
 */
public class GroupBuyingViewHolder extends BaseHomeHolder<HomeGroupBuyingInfoModel> {

    public TextView priceView;
    public TextView limitTipView;
    public SimpleDraweeView picView;

    public GroupBuyingViewHolder(View itemView, HomeView homeData) {
        super(itemView, homeData);
    }

    @Override
    public void initView() {
        super.initView();
        priceView = $(R.id.tv_price);
        limitTipView = $(R.id.tv_limit_tip);
        picView = $(R.id.img_pic);

        // The navigation runs before the tracking call within the same click.
        $(R.id.bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterNavigator.openRouterFragment("/groupbuying", "拼团");
                trackClick();
            }
        });
    }

    @Override
    public boolean isEmptyAllowed() {
        return false;
    }

    @Override
    public HomeGroupBuyingInfoModel getModel() {
        if (homeView.getData() == null) {
            return null;
        }

        return homeView.getData().getGroupbuyingInfo();
    }

    @Override
    public void bindData() {
        // Assumes data is non-null when binding.
        loadImage(data.getPicCoverUrl(), picView);
        priceView.setText(data.getGroupBuyPrice());
        // The limit number is the format argument of the string resource.
        limitTipView.setText(getContext().getString(R.string.home_group_buying_limit_num, data.getGroupLimitNum()));
    }

    /**
     * 埋点点击
     **/
    public void trackClick() {
        // All four values are resolved from string resources on each click; the event name
        // "resource_click" matches the one the feed holders send.
        HashMap<String, Object> params = new HashMap<>();
        params.put("resource_content_name", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_group_buy_content));
        params.put("resource_location", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_group_buy));
        params.put("$title", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_page_name_home));
        params.put("resource_type", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_resource));
        EventTracker.trackEventMap("resource_click", params);
    }
}
