/*
 * Card for exactly one recommended gift, using layout_mixc_market_recommend_1. It shows the first
 * model's name, coin price and picture. A tap anywhere on the card opens the gift detail screen
 * for that gift.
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

public class MixcMarketOneRecommentView extends BaseMixcMarketRecommentView {

    private TextView mGiftNameTextView;
    private TextView mMixcCoinTextView;
    private SimpleDraweeView mImage;

    private MixcMarketHomeGiftModel model;

    public MixcMarketOneRecommentView(Context context, List<MixcMarketHomeGiftModel> models) {
        super(context, models);
    }


    @Override
    public void initView() {
        // The single card uses the views whose ids end in 0.
        mGiftNameTextView = $(R.id.tv_gift_name_0);
        mMixcCoinTextView = $(R.id.tv_gift_coin_0);
        mImage = $(R.id.sdv_gift_picture_0);
    }


    @Override
    public int getResourceId() {
        return R.layout.layout_mixc_market_recommend_1;
    }

    @Override
    public void initData() {
        // Only the first item is read, so the list must have at least one; any further items are
        // ignored.
        model = getModels().get(0);
        mGiftNameTextView.setText(model.getGiftName());
        // The coin value is put into the mixc_market_coin format string from resources.
        mMixcCoinTextView.setText(String.format(mContext.getString(R.string.mixc_market_coin), model.getMixcCoin()));
        loadImage(mImage, model.getGiftPictureUrl());
        // The listener is set on the whole root view, so the base onClick is not used here.
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MixcExchangeGiftDetailActivity.class);
                // The gift id goes to the detail screen under the extra key "giftId".
                intent.putExtra("giftId", model.getGiftId());
                mContext.startActivity(intent);
            }

        });
    }

}
