/*
 * Card for two recommended gifts, using layout_mixc_market_recommend_2. initView looks up the
 * views for both slots and routes taps on the two slot containers to this class's onClick.
 * initData fills the slots from list items 0 and 1 and keeps each model for click handling. Both
 * hooks run in the base constructor, so the models are set before any tap. Each container opens
 * the gift detail screen with its own gift's id under "giftId".
 */
package com.cysalix.mixc.fragment.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.mixcmarket.MixcExchangeGiftDetailActivity;
import com.cysalix.mixc.model.MixcMarketHomeGiftModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MixcMarketTwoRecommentView extends BaseMixcMarketRecommentView {
    private TextView v2NameTv0;
    private TextView v2CoinTv0;
    private SimpleDraweeView v2PictureTv0;

    private TextView v2NameTv1;
    private TextView v2CoinTv1;
    private SimpleDraweeView v2PictureTv1;

    private MixcMarketHomeGiftModel v2Model0;
    private MixcMarketHomeGiftModel v2Model1;

    public MixcMarketTwoRecommentView(Context context, List<MixcMarketHomeGiftModel> models) {
        super(context, models);
    }

    @Override
    public void initView() {
        // In this layout, item 0's views have ids ending in 1 and item 1's views have ids ending
        // in 2.
        v2NameTv0 = $(R.id.tv_gift_name_1);
        v2CoinTv0 = $(R.id.tv_gift_coin_1);
        v2PictureTv0 = $(R.id.sdv_gift_picture_1);
        v2NameTv1 = $(R.id.tv_gift_name_2);
        v2CoinTv1 = $(R.id.tv_gift_coin_2);
        v2PictureTv1 = $(R.id.sdv_gift_picture_2);
        // Container 0 belongs to item 0 and container 1 to item 1.
        $(R.id.layout_recommend_0).setOnClickListener(this);
        $(R.id.layout_recommend_1).setOnClickListener(this);

    }

    @Override
    public int getResourceId() {
        return R.layout.layout_mixc_market_recommend_2;
    }

    @Override
    public void initData() {
        // Indices 0 and 1 are read, so the list needs at least two items.
        v2Model0 = getModels().get(0);
        v2NameTv0.setText(v2Model0.getGiftName());
        v2CoinTv0.setText(String.format(mContext.getString(R.string.mixc_market_coin), v2Model0.getMixcCoin()));
        loadImage(v2PictureTv0, v2Model0.getGiftPictureUrl());

        v2Model1 = getModels().get(1);
        v2NameTv1.setText(v2Model1.getGiftName());
        v2CoinTv1.setText(String.format(mContext.getString(R.string.mixc_market_coin), v2Model1.getMixcCoin()));
        loadImage(v2PictureTv1, v2Model1.getGiftPictureUrl());
    }

    @Override
    public void onClick(View v) {
        // The base onClick is empty, so this call has no effect.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_recommend_0:
                Intent intent = new Intent(mContext, MixcExchangeGiftDetailActivity.class);
                intent.putExtra("giftId", v2Model0.getGiftId());
                mContext.startActivity(intent);
                break;
            case R.id.layout_recommend_1:
                Intent intent1 = new Intent(mContext, MixcExchangeGiftDetailActivity.class);
                intent1.putExtra("giftId", v2Model1.getGiftId());
                mContext.startActivity(intent1);
                break;
            default:
                break;
        }
    }


}
