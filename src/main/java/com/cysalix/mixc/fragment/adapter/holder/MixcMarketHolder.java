/*
 * Binds one gift model to a list row. initView looks up the picture, name, coin and status views,
 * and setData fills them. setData loads the picture URL, formats the coin count into the
 * mixc_market_coin string, and shows a status banner for two status codes.
 */
package com.cysalix.mixc.fragment.adapter.holder;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.model.MixcMarketHomeGiftModel;
import com.facebook.drawee.view.SimpleDraweeView;

public class MixcMarketHolder extends BaseRecyclerViewHolder<MixcMarketHomeGiftModel> {
    private SimpleDraweeView mGiftPicture;
    private TextView mGiftNameTv;
    private TextView mMixcCoinTv;

    private RelativeLayout mTopStatus;
    private TextView mStatusTv;

    public MixcMarketHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(MixcMarketHomeGiftModel giftModel) {
        loadImage(giftModel.getGiftPictureUrl(), mGiftPicture);
        mGiftNameTv.setText(giftModel.getGiftName());
        // The string resource must hold one format placeholder that accepts the value getMixcCoin
        // returns.
        mMixcCoinTv.setText(String.format(ResourceUtils.getString(getContext(), R.string.mixc_market_coin), giftModel.getMixcCoin()));
        // Status "3" shows the loot-all text and "2" the under-shelf text; null, empty or any
        // other value hides the banner.
        if (!TextUtils.isEmpty(giftModel.getStatus())) {
            if (giftModel.getStatus().equals("3")) {
                mTopStatus.setVisibility(View.VISIBLE);
                mStatusTv.setText(R.string.state_loot_all);
            } else if (giftModel.getStatus().equals("2")) {
                mTopStatus.setVisibility(View.VISIBLE);
                mStatusTv.setText(R.string.gift_state_under_shelf);
            } else {
                // Hiding the banner here is needed because RecyclerView reuses holders, so a row
                // that once showed a status would otherwise keep it.
                mTopStatus.setVisibility(View.GONE);
            }
        } else {
            mTopStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        mGiftPicture = (SimpleDraweeView) $(R.id.image_mixc_picture);
        mGiftNameTv = (TextView) $(R.id.tv_mixc_market_name);
        mMixcCoinTv = (TextView) $(R.id.tv_mixc_market_coin);

        mTopStatus = (RelativeLayout) $(R.id.layout_top_state);
        mStatusTv = (TextView) $(R.id.image_message_tv);
    }

}
