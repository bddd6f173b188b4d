/*
 * Binds one recommended good below the shopping cart. initView finds the picture, title and price
 * views, and setData fills them and sets the item's click handler. The listener is fixed at
 * construction and may be null, in which case clicks do nothing.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.groupbuy.model.ShoppingCarRecommendGoodModel;
import com.melretec.groupbuy.R;

/**
 * A recommended good under the cart: picture, title and price; a click hands it to the listener.
 */
public class GoodsRecommendViewHolder extends BaseRecyclerViewHolder<ShoppingCarRecommendGoodModel> {

    public final ShoppingCarContract.ClickListener listener;
    public SimpleDraweeView picView;
    public TextView titleView;
    public TextView priceView;

    public GoodsRecommendViewHolder(ViewGroup parent, int layoutId, ShoppingCarContract.ClickListener listener) {
        super(parent, layoutId);
        this.listener = listener;
    }

    @Override
    public void initView() {
        // These fields stay null until initView runs, so it must come before setData.
        picView = $(R.id.iv_recommend_good_pic);
        titleView = $(R.id.tv_recommend_good_title);
        priceView = $(R.id.tv_recommend_good_price);
    }

    @Override
    public void setData(ShoppingCarRecommendGoodModel data) {
        loadImage(data.getPicCoverUrl(), picView);
        titleView.setText(data.getTitle());
        // The price string is shown as given, with no formatting.
        priceView.setText(data.getGbPrice());
        // The click handler is replaced on every bind and captures this data, so a recycled row
        // reports the good it now shows.
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRecommendGoodClick(data);
            }
        });
    }
}
