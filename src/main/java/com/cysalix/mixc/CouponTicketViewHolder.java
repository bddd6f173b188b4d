/*
 * Binds one coupon model to a list row and lets the user pick how many to take. The chosen count
 * lives in the model's curSelect field and changes in three ways: the plus area, the minus area,
 * and a TicketCountDialog opened from the count text. Each step goes through the
 * OnTicketChangeListener, which can veto it and is told afterwards, and then updateCount redraws
 * the count and buttons. updatePriceDisplay chooses price text or a picture for each coupon.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.view.PriceView.PriceView;
import com.melretec.coupon.R;
import com.melretec.coupon.model.MallTicketReceiveModel;

public class CouponTicketViewHolder extends BaseRecyclerViewHolder<MallTicketReceiveModel> implements TicketCountDialog.OnCountConfirmListener {
    public TextView addButton;
    public FrameLayout addOutLayout;
    public View.OnClickListener clickListener;
    public OnTicketChangeListener listener;
    public SimpleDraweeView leftImageView;
    public TextView inputCountView;
    public PriceView priceView;
    public LinearLayout priceViewContainer;
    public FrameLayout subOutLayout;
    public TextView shopNameView;
    public TextView ticketNameView;
    public TextView ticketTipView;
    public MallTicketReceiveModel ticket;
    public TextView useChannelView;
    public TextView subButton;

    /**
     * Callbacks from the row to its owner: canChangeCount gets a signed money amount for one step,
     * onCountChanged follows a plus or minus step, and onTicketSelected carries a count typed in
     * the dialog.
     */
    public interface OnTicketChangeListener {
        boolean canChangeCount(float amount);

        void onCountChanged();

        int onTicketSelected(int count, MallTicketReceiveModel mallTicketReceiveModel);
    }

    @Override
    public boolean onCountConfirmed(MallTicketReceiveModel mallTicketReceiveModel, int count) {
        // Without a listener the typed count is neither passed on nor shown, yet true is still
        // returned; the int from onTicketSelected is not used.
        OnTicketChangeListener onTicketChangeListener = this.listener;
        if (onTicketChangeListener != null) {
            onTicketChangeListener.onTicketSelected(count, mallTicketReceiveModel);
            updateCount();
        }
        return true;
    }

    public CouponTicketViewHolder(ViewGroup viewGroup, int layoutId, OnTicketChangeListener onTicketChangeListener) {
        super(viewGroup, layoutId);
        this.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener decides whether the amount may change by one unit
                if (CouponTicketViewHolder.this.ticket == null || CouponTicketViewHolder.this.listener == null || !CouponTicketViewHolder.this.listener.canChangeCount(CouponTicketViewHolder.this.ticket.getUnitAmount() * (view.getId() == R.id.fl_add_out ? 1 : -1))) {
                    return;
                }
                // After the veto check, where a unit amount of 5 is sent as 5 or -5, the count
                // moves one step and is clamped to 0..getMaxDlyAvailQty(); with a max of 3, plus
                // at 3 stays 3.
                if (view.getId() == R.id.fl_add_out) {
                    CouponTicketViewHolder.this.ticket.curSelect++;
                    if (CouponTicketViewHolder.this.ticket.curSelect > CouponTicketViewHolder.this.ticket.getMaxDlyAvailQty()) {
                        CouponTicketViewHolder.this.ticket.curSelect = CouponTicketViewHolder.this.ticket.getMaxDlyAvailQty();
                    }
                } else if (view.getId() == R.id.fl_sub_out) {
                    CouponTicketViewHolder.this.ticket.curSelect--;
                    if (CouponTicketViewHolder.this.ticket.curSelect < 0) {
                        CouponTicketViewHolder.this.ticket.curSelect = 0;
                    }
                }
                // onCountChanged fires even when clamping left the count unchanged, and the redraw
                // follows it.
                if (CouponTicketViewHolder.this.listener != null) {
                    CouponTicketViewHolder.this.listener.onCountChanged();
                }
                CouponTicketViewHolder.this.updateCount();
            }
        };
        this.listener = onTicketChangeListener;
        // subOutLayout and addOutLayout must already be set by initView when these lines run.
        this.subOutLayout.setOnClickListener(this.clickListener);
        this.addOutLayout.setOnClickListener(this.clickListener);
    }

    @Override
    public void initView() {
        this.shopNameView = (TextView) $(R.id.tv_shop_name);
        this.ticketNameView = (TextView) $(R.id.tv_ticket_name);
        this.useChannelView = (TextView) $(R.id.tv_use_channel);
        this.priceView = (PriceView) $(R.id.tv_fee);
        this.ticketTipView = (TextView) $(R.id.tv_ticket_tip);
        this.addButton = (TextView) $(R.id.tv_add);
        this.subButton = (TextView) $(R.id.tv_sub);
        this.inputCountView = (TextView) $(R.id.tv_input);
        this.addOutLayout = (FrameLayout) $(R.id.fl_add_out);
        this.subOutLayout = (FrameLayout) $(R.id.fl_sub_out);
        this.leftImageView = (SimpleDraweeView) $(R.id.left_image);
        this.priceViewContainer = (LinearLayout) $(R.id.price_view_container);
        // Tapping the count opens TicketCountDialog for the current ticket; its confirmed value
        // returns through onCountConfirmed.
        this.inputCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TicketCountDialog(getContext(), CouponTicketViewHolder.this.ticket, CouponTicketViewHolder.this).show();
            }
        });
    }

    @Override
    public void setData(MallTicketReceiveModel mallTicketReceiveModel) {
        updatePriceDisplay(mallTicketReceiveModel);
        // ticket must be set before updateCount, which reads curSelect and the maximum from it.
        this.ticket = mallTicketReceiveModel;
        this.shopNameView.setText(mallTicketReceiveModel.getSubTitle());
        this.ticketNameView.setText(mallTicketReceiveModel.getName());
        this.useChannelView.setText(mallTicketReceiveModel.getUseChannelsName());
        this.ticketTipView.setText(mallTicketReceiveModel.getUseConditionDesc());
        updateCount();
    }

    public final void updateCount() {
        // The minus area is hidden at zero and the plus controls are disabled when the count
        // equals the maximum, e.g. 0 of 2 shows only plus, and 2 of 2 leaves plus disabled.
        this.inputCountView.setText(this.ticket.curSelect == 0 ? "0" : String.valueOf(this.ticket.curSelect));
        this.subOutLayout.setVisibility(this.ticket.curSelect == 0 ? View.GONE : View.VISIBLE);
        this.addButton.setEnabled(this.ticket.curSelect != this.ticket.getMaxDlyAvailQty());
        this.addOutLayout.setEnabled(this.ticket.curSelect != this.ticket.getMaxDlyAvailQty());
    }

    public final void updatePriceDisplay(MallTicketReceiveModel mallTicketReceiveModel) {
        // Coupon type 103 shows a picture instead of a price
        if (mallTicketReceiveModel.getCouponType() != 103) {
            this.priceViewContainer.setVisibility(View.VISIBLE);
            this.leftImageView.setVisibility(View.GONE);
            // Only the exact string "0" counts as free; "0.00" is shown as a price with the
            // currency sign.
            if ("0".equals(mallTicketReceiveModel.getAmount())) {
                this.priceView.setMoneyText("");
                this.priceView.setPrefixText(getContext().getResources().getString(R.string.mall_ticket_free_ticket_tip));
                this.priceView.setPrefixTextSize(17);
                return;
            }
            // Paid coupons show the currency sign as a small prefix before the amount, size 10
            // against 17 for the free label.
            this.priceView.setPrefixText("\u00a5");
            this.priceView.setMoneyText(mallTicketReceiveModel.getAmount());
            this.priceView.setPrefixTextSize(10);
            return;
        }
        this.priceViewContainer.setVisibility(View.GONE);
        this.leftImageView.setVisibility(View.VISIBLE);
        this.leftImageView.setImageURI(mallTicketReceiveModel.getPicUrl());
    }
}
