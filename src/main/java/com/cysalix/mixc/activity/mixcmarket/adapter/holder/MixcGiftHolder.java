/*
 * Shows one gift tile with its picture, name and coin price, plus a top status overlay that
 * appears only for status "3". initView must fill the view fields before setData uses them.
 */
package com.cysalix.mixc.activity.mixcmarket.adapter.holder;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.restful.resultdata.BaseGiftInfoResultData;
import com.facebook.drawee.view.SimpleDraweeView;

public class MixcGiftHolder extends BaseRecyclerViewHolder<BaseGiftInfoResultData> {
    private SimpleDraweeView mImageMixcGift;
    private TextView mTvMixcGiftName;
    private TextView mTvMixcGiftExchangeXg;
    private RelativeLayout mTopStatus;//礼品未同步状态


    public MixcGiftHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(BaseGiftInfoResultData data) {
        loadImage(data.getGiftPictureUrl(), mImageMixcGift);
        mTvMixcGiftName.setText(data.getGiftName());
        mTvMixcGiftExchangeXg.setText(getContext().getString(R.string.gift_count ,data.getMixcCoin()));

        // A null or empty status, or any value other than "3", hides the overlay. Setting GONE
        // explicitly clears an overlay left by a previous bind of this reused holder.
        if (!TextUtils.isEmpty(data.getStatus())){
            if (data.getStatus().equals("3")){
                mTopStatus.setVisibility(View.VISIBLE);
            }else{
                mTopStatus.setVisibility(View.GONE);
            }
        }else{
            mTopStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        mImageMixcGift = $(R.id.image_mixc_gift);
        mTvMixcGiftName = $(R.id.tv_mixc_gift_name);
        mTvMixcGiftExchangeXg = $(R.id.tv_mixc_gift_exchange_xg);
        mTopStatus = $(R.id.layout_top_state);
    }
}
