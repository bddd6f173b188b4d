/*
 * Binds a time-limited group-purchase good row: cover image, title, market and group prices,
 * remaining stock, and a buy button whose enabled state follows the good's status. Tapping the
 * button passes the bound model to the GoodActionListener, if one was given.
 */
package com.cysalix.mixc.activity.groupPurchase.adapter.holder;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.listener.GoodActionListener;
import com.cysalix.mixc.model.GroupPurchaseGoodModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 各种活动主通用item
 */
public class GPGoodListHolder extends BaseRecyclerViewHolder<GroupPurchaseGoodModel> {
    private SimpleDraweeView mGiftImage;
    private TextView         mGiftName;
    private TextView         mState;
    private TextView         mOldPrice;
    private TextView         mNowPrice;
    private TextView         mSurplus;
    private Button         mBtnBuy;
    private GoodActionListener mActionListener;

    public GPGoodListHolder(ViewGroup parent, @LayoutRes int res, GoodActionListener actionListener) {
        super(parent, res);
        mActionListener = actionListener;
    }

    @Override
    public void setData(final GroupPurchaseGoodModel data) {
        loadImage(data.getPicCoverUrl(), mGiftImage);
        mGiftName.setText(data.getTitle());
        // Status 4 is the sold-out case: the button is disabled and the state label is shown. Any
        // other status enables buying and hides the label, which also resets a recycled row.
        if (data.getStatus() == 4) {
            //已抢光
            mBtnBuy.setText(R.string.gift_state_loot_all);
            mBtnBuy.setEnabled(false);
            mState.setVisibility(View.VISIBLE);
        } else{
            // 立即购买
            mBtnBuy.setText(R.string.gplist_buy);
            mBtnBuy.setEnabled(true);
            mState.setVisibility(View.GONE);
        }

        mOldPrice.setText("￥"+data.getMarketPrice());
        mNowPrice.setText("￥"+data.getGbPrice());
        // Strike-through marks the market price as the original price.
        mOldPrice.getPaint().setFlags(mOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The left count is formatted into the gplist_surplus string resource.
        mSurplus.setText(getContext().getResources().getString(R.string.gplist_surplus, data
            .getLeftNumb()));
        // A new listener is set on every bind, so a recycled row reports the model it now shows
        // rather than an earlier one.
        mBtnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no listener was given, the tap does nothing.
                if (mActionListener != null) {
                    mActionListener.buyRightNow(data);
                }
            }
        });
    }

    @Override
    public void initView() {
        mGiftImage = (SimpleDraweeView) $(R.id.image_gplist);
        mGiftName = (TextView) $(R.id.tv_gift_name);
        mOldPrice = (TextView) $(R.id.tv_old_price);
        mNowPrice = (TextView) $(R.id.tv_now_price);
        mSurplus = (TextView) $(R.id.tv_surplus);
        mBtnBuy = (Button) $(R.id.btn_buy);
        mState = (TextView) $(R.id.tv_state);
    }
}
