/*
 * Binds one reservation order row. setData fills the shop, status, time, people, place and name,
 * and shows the cancel button only for status 0. initView wires the cancel button and the whole
 * row to actionListener once, when the holder is created. Rebinding to another order therefore
 * does not register them again, and since no order is passed, the page has to know which one was
 * tapped.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.bookedreservation.R;
import com.melretec.bookedreservation.model.BRReservationOrderDeailModel;

/**
 * 喜好预定订单：门店、状态、时间、人数、位置、预订人；预定中的订单可取消
 */
public class ReservationOrderViewHolder extends BaseRecyclerViewHolder<BRReservationOrderDeailModel> {

    public ReservationActionListener actionListener;
    public TextView shopNameText;
    public TextView statusText;
    public TextView dinnerTimeText;
    public TextView peopleNumberText;
    public TextView placeText;
    public TextView nameText;
    public TextView cancelButton;

    public ReservationOrderViewHolder(ViewGroup parent, @LayoutRes int layoutId, ReservationActionListener actionListener) {
        super(parent, layoutId);
        this.actionListener = actionListener;
    }

    @Override
    public void initView() {
        shopNameText = $(R.id.tv_shop_name);
        statusText = $(R.id.tv_order_status);
        dinnerTimeText = $(R.id.tv_dinner_time);
        peopleNumberText = $(R.id.tv_people_number);
        placeText = $(R.id.tv_reservation_place);
        nameText = $(R.id.tv_name);
        cancelButton = $(R.id.btn_cancel);
        cancelButton.setOnClickListener(v -> {
            // The null check lets the holder exist without a listener; taps then do nothing.
            if (actionListener != null) {
                actionListener.onCancelReservationClick();
            }
        });
        itemView.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onOrderItemClick();
            }
        });
    }

    @Override
    public void setData(BRReservationOrderDeailModel data) {
        // A missing shop info shows an empty name instead of dereferencing null.
        shopNameText.setText(data.getShopInfo() == null ? "" : data.getShopInfo().getShopName());
        int status = data.getStatus();
        // 1 shows success and -1 shows cancelled; any other value, including 0, shows booking. For
        // example, status 2 reads as booking.
        statusText.setText(status == 1 ? R.string.br_status_success : status == -1 ? R.string.br_status_cancelled : R.string.br_status_booking);
        dinnerTimeText.setText(data.getDinnerTime());
        peopleNumberText.setText(data.getPeopleNumber());
        placeText.setText(data.getReservationPlace());
        nameText.setText(data.getName());
        // Only status 0 shows the button; GONE hides it again on a recycled row that had shown it
        // for an earlier order.
        cancelButton.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
    }
}
