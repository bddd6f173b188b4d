/*
 * Binds a home card's title. initView looks up the title and divider views. setData writes the
 * model's title only when it is non-empty; otherwise the view keeps whatever text it already
 * shows.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melretec.main.R;
import com.melretec.main.mixchome.model.HomeCardModel;

/**
 * 首页卡布局标题
 */
public class HomeCardTitleViewHolder extends HomeCardViewHolder {

    public TextView titleView;

    public View dividerView;

    public HomeCardTitleViewHolder(ViewGroup parent, int res, HomeCardActionDelegate actionDelegate) {
        super(parent, res, actionDelegate);
    }

    @Override
    public void setData(HomeCardModel data) {
        if (!TextUtils.isEmpty(data.getTitle())) {
            titleView.setText(data.getTitle());
        }
    }

    @Override
    public void initView() {
        titleView = (TextView) $(R.id.tv_feed_title);
        dividerView = $(R.id.view_divider);
    }
}
