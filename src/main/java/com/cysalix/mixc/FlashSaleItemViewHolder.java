/*
 * Shows one flash-sale good: its cover, name, group-buy price, an optional market price, and an
 * action button. The button's text and click target depend on the session mode fixed at
 * construction. setData picks one of four button states and sends the tap to the matching
 * FlashSaleCallback method.
 */
package com.cysalix.mixc;

import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.FlashSaleOriginalModel;

/**
 * One good of a flash-sale session. Its button follows the session's mode: 1 selling (buy),
 * 2 upcoming (set or, when set, cancel the reminder), 4 sold out (no action).
 */
public class FlashSaleItemViewHolder extends BaseRecyclerViewHolder<FlashSaleOriginalModel> {
    private final FlashSaleCallback callback;
    /**
     * Set by whoever creates the holder. Values 1, 2 and 4 have their own handling; any other
     * value falls into the sold-out branch.
     */
    private final int mode;
    private SimpleDraweeView coverView;
    private TextView nameView;
    private TextView priceView;
    private TextView marketPriceView;
    private TextView actionView;

    public FlashSaleItemViewHolder(View itemView, FlashSaleCallback callback, int mode) {
        super(itemView);
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void initView() {
        coverView = $(R.id.iv_flash_sale_cover);
        nameView = $(R.id.tv_flash_sale_name);
        priceView = $(R.id.tv_flash_sale_price);
        marketPriceView = $(R.id.tv_flash_sale_market_price);
        actionView = $(R.id.tv_flash_sale_action);
    }

    @Override
    public void setData(FlashSaleOriginalModel data) {
        loadImage(data.getPicCoverUrl(), coverView);
        nameView.setText(data.getCouponName());
        priceView.setText(getContext().getString(R.string.pay_dialog_discount, data.getGbPrice()));
        marketPriceView.setText(getContext().getString(R.string.pay_dialog_discount, data.getMarketPrice()));
        // The market price is shown only when the model's flag is exactly 1.
        marketPriceView.setVisibility(data.getIsShowMarketPrice() == 1 ? View.VISIBLE : View.GONE);
        // Only mode 4 disables the button. An unknown mode still gets the sold-out text, with the
        // button enabled but no listener.
        actionView.setEnabled(mode != 4);
        if (mode == 1) {
            actionView.setText(R.string.flash_sale_action_buy);
            actionView.setOnClickListener(v -> callback.onBuyClick(data));
        } else if (mode == 2 && data.getIsOpenNofity() == 1) {
            actionView.setText(R.string.flash_sale_action_cancel_remind);
            actionView.setOnClickListener(v -> callback.onDetailClick(data));
        } else if (mode == 2) {
            actionView.setText(R.string.flash_sale_action_remind);
            actionView.setOnClickListener(v -> callback.onRemindClick(data));
        } else {
            actionView.setText(R.string.gift_state_loot_all);
            // Sold-out and unknown modes get no click action.
            actionView.setOnClickListener(null);
        }
    }
}
