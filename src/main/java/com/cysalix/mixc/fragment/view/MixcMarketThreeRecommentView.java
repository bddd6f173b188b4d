/*
 * Card for three recommended gifts, using layout_mixc_market_recommend_3. initView looks up the
 * name, coin and picture views for slots 0 to 2 and routes taps on the three slot containers to
 * this class's onClick. initData then fills slot i from list item i and keeps each model in a
 * field: v2Model0 holds item 0, v2Model1 item 1, and v3Model1 item 2. Both hooks run in the base
 * constructor, so by the time a tap can arrive, the three model fields are already set. onClick
 * matches the tapped container to its model and opens the gift detail screen with that gift's id
 * under "giftId". Taps on any other view are ignored.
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

public class MixcMarketThreeRecommentView extends BaseMixcMarketRecommentView {
    private TextView v3NameTv0;
    private TextView v3CoinTv0;
    private SimpleDraweeView v3PictureTv0;

    private TextView v3NameTv1;
    private TextView v3CoinTv1;
    private SimpleDraweeView v3PictureTv1;

    private TextView v3NameTv2;
    private TextView v3CoinTv2;
    private SimpleDraweeView v3PictureTv2;

    /**
     * Set in initData and read in onClick.
     */
    private MixcMarketHomeGiftModel v2Model0;
    private MixcMarketHomeGiftModel v2Model1;
    private MixcMarketHomeGiftModel v3Model1;


    public MixcMarketThreeRecommentView(Context context, List<MixcMarketHomeGiftModel> models) {
        super(context, models);
    }

    @Override
    public void initView() {
        v3NameTv0 = $(R.id.tv_gift_name_0);
        v3CoinTv0 = $(R.id.tv_gift_coin_0);
        v3PictureTv0 = $(R.id.sdv_gift_picture_0);
        v3NameTv1 = $(R.id.tv_gift_name_1);
        v3CoinTv1 = $(R.id.tv_gift_coin_1);
        v3PictureTv1 = $(R.id.sdv_gift_picture_1);
        v3NameTv2 = $(R.id.tv_gift_name_2);
        v3CoinTv2 = $(R.id.tv_gift_coin_2);
        v3PictureTv2 = $(R.id.sdv_gift_picture_2);
        // Taps are handled by the container views, not by the name or picture views.
        $(R.id.layout_recomment_0).setOnClickListener(this);
        $(R.id.layout_recomment_1).setOnClickListener(this);
        $(R.id.layout_recomment_2).setOnClickListener(this);
    }

    @Override
    public int getResourceId() {
        return R.layout.layout_mixc_market_recommend_3;
    }

    @Override
    public void initData() {
        // Indices 0, 1 and 2 are read, so the list needs at least three items; the rest are not
        // shown.
        v2Model0 = getModels().get(0);
        v3NameTv0.setText(v2Model0.getGiftName());
        // Each coin line uses the same mixc_market_coin format string.
        v3CoinTv0.setText(String.format(mContext.getString(R.string.mixc_market_coin), v2Model0.getMixcCoin()));
        loadImage(v3PictureTv0, v2Model0.getGiftPictureUrl());

        v2Model1 = getModels().get(1);
        v3NameTv1.setText(v2Model1.getGiftName());
        v3CoinTv1.setText(String.format(mContext.getString(R.string.mixc_market_coin), v2Model1.getMixcCoin()));
        loadImage(v3PictureTv1, v2Model1.getGiftPictureUrl());

        v3Model1 = getModels().get(2);
        v3NameTv2.setText(v3Model1.getGiftName());
        v3CoinTv2.setText(String.format(mContext.getString(R.string.mixc_market_coin), v3Model1.getMixcCoin()));
        loadImage(v3PictureTv2, v3Model1.getGiftPictureUrl());
    }

    @Override
    public void onClick(View v) {
        // The base onClick is empty, so this call has no effect.
        super.onClick(v);
        switch (v.getId()) {
            // Container 0 maps to item 0, container 1 to item 1, and container 2 to item 2.
            case R.id.layout_recomment_0:
                Intent intent = new Intent(mContext, MixcExchangeGiftDetailActivity.class);
                intent.putExtra("giftId", v2Model0.getGiftId());
                mContext.startActivity(intent);
                break;
            case R.id.layout_recomment_1:
                Intent intent1 = new Intent(mContext, MixcExchangeGiftDetailActivity.class);
                intent1.putExtra("giftId", v2Model1.getGiftId());
                mContext.startActivity(intent1);
                break;
            case R.id.layout_recomment_2:
                Intent intent2 = new Intent(mContext, MixcExchangeGiftDetailActivity.class);
                intent2.putExtra("giftId", v3Model1.getGiftId());
                mContext.startActivity(intent2);
                break;
            default:
                break;
        }
    }
}
