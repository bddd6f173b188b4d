/*
 * Binds one shop-event row from a BaseMallEventResultData: event image, time text, subject, and a
 * coin count formatted with gift_count. initView resolves the four views by id before setData
 * writes to them.
 */
package com.cysalix.mixc.activity.search.adapter.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.restful.resultdata.BaseMallEventResultData;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 店内活动列表的holder
 */

public class ShopEventHolder extends BaseRecyclerViewHolder<BaseMallEventResultData> {
    private TextView mEventTitle;
    private TextView mEventMixc;
    private TextView mEventTime;
    private SimpleDraweeView mEventImage;

    public ShopEventHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void initView() {
        mEventTitle = $(R.id.tv_shop_activity_title);
        mEventMixc = $(R.id.tv_shop_activity_mixc);
        mEventTime = $(R.id.tv_shop_activity_date);
        mEventImage = $(R.id.image_activity);

    }

    @Override
    public void setData(BaseMallEventResultData data) {
        // Unlike SearchHolder, no placeholder drawable is passed with the image url.
        loadImage(data.getEventPictureUrl(), mEventImage);

        mEventTime.setText(data.getEventTime());
        mEventTitle.setText(data.getEventSubject());
        // getMixcCoin fills the placeholder in the gift_count string, so the count shows inside
        // that localized text.
        mEventMixc.setText(getContext().getString(R.string.gift_count, data.getMixcCoin()));
    }

}
