/*
 * Fills one seat-type cell with the table type, the person limit and how many tables remain. The
 * remaining count goes through string resources, and the literal "-1" switches to the unlimited
 * text.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.bookedreservation.R;
import com.melretec.bookedreservation.model.BRReservationSeatsInfoModel;

/**
 * 喜好预定页的桌型格子：桌型、人数、可订桌数（-1 为不限）
 */
public class ReservationSeatViewHolder extends BaseRecyclerViewHolder<BRReservationSeatsInfoModel> {

    public TextView tableTypeText;
    public TextView limitPersonText;
    public TextView leftNumText;

    public ReservationSeatViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void initView() {
        tableTypeText = $(R.id.tv_table_type);
        limitPersonText = $(R.id.tv_limit_person);
        leftNumText = $(R.id.tv_left_table_num);
    }

    @Override
    public void setData(BRReservationSeatsInfoModel data) {
        tableTypeText.setText(data.getTableType());
        limitPersonText.setText(data.getLimitPerson());
        // The comparison is on text: for example "3" is placed into br_table_left, while "-1"
        // shows br_table_unlimited. "-1".equals also tolerates a null count, which falls to the
        // br_table_left branch.
        leftNumText.setText("-1".equals(data.getLeftTableNum()) ? getContext().getString(R.string.br_table_unlimited)
                : getContext().getString(R.string.br_table_left, data.getLeftTableNum()));
    }
}
