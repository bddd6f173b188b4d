/*
 * Binds a pre-sale good row: title, cover, struck-through market price, group price and follower
 * count, plus a reminder button. The button's background, colour and text follow whether a
 * reminder is already on. A tap hands the bound model to the GoodActionListener's
 * followGoodAction.
 */
package com.cysalix.mixc.activity.groupPurchase.adapter.holder;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.listener.GoodActionListener;
import com.cysalix.mixc.model.GroupPurchaseGoodModel;
import com.facebook.drawee.view.SimpleDraweeView;

public class GPGoodPreSellListHolder extends BaseRecyclerViewHolder<GroupPurchaseGoodModel> {
    private SimpleDraweeView mGiftImage;
    private TextView         mGiftName;
    private TextView         mState;
    private TextView         mOldPrice;
    private TextView         mNowPrice;
    private TextView         mFollowNumber;
    private TextView         mBtnBuy;
    private GoodActionListener mActionListener;

    public GPGoodPreSellListHolder(ViewGroup parent, @LayoutRes int res, GoodActionListener listener) {
        super(parent, res);
        mActionListener = listener;
    }

    @Override
    public void setData(final GroupPurchaseGoodModel data) {
        mGiftName.setText(data.getTitle());
        loadImage(data.getPicCoverUrl(), mGiftImage);
        // 1 已开启提醒
        if (data.getIsOpenNofity() == 1) {
            mBtnBuy.setBackgroundResource(R.drawable.bg_good_cancel_notify);
            // Both branches set the background, text and colour, so a recycled row never keeps the
            // other state's styling.
            mBtnBuy.setTextColor(ResourceUtils.getColor(getContext(), R.color.gp_69ad1e));
            mBtnBuy.setText(R.string.gplist_cancel_notify);

        } else {
            mBtnBuy.setBackgroundResource(R.drawable.bg_good_notify);
            mBtnBuy.setText(R.string.gplist_notify);
            mBtnBuy.setTextColor(ResourceUtils.getColor(getContext(), R.color.white));
        }
        // Each bind replaces the listener so that the tap targets the current model; a null
        // listener makes the tap do nothing.
        mBtnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActionListener != null) {
                    mActionListener.followGoodAction(data);
                }
            }
        });

        mOldPrice.setText("￥" + data.getMarketPrice());
        mNowPrice.setText("￥" + data.getGbPrice());
        // Strike-through is added to the paint's existing flags.
        mOldPrice.getPaint().setFlags(mOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The watch count is formatted into the gplist_follow_people string resource.
        mFollowNumber.setText(getContext().getResources().getString(R.string.gplist_follow_people, data.getWatchNumb()));

    }

    @Override
    public void initView() {
        mGiftImage = (SimpleDraweeView) $(R.id.image_gplist);
        mGiftName = (TextView) $(R.id.tv_gift_name);
        mOldPrice = (TextView) $(R.id.tv_old_price);
        mNowPrice = (TextView) $(R.id.tv_now_price);
        mFollowNumber = (TextView) $(R.id.tv_follow_people);
        // btn_buy is looked up as a TextView here. Because Button extends TextView, either widget
        // in the layout satisfies the cast.
        mBtnBuy = (TextView) $(R.id.btn_buy);
        mState = (TextView) $(R.id.tv_state);
    }
}
