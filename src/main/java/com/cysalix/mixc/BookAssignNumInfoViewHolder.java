/*
 * Binds one table type on the queue-number page: the type, the people limit, and one wait line.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.bookedreservation.R;
import com.melretec.bookedreservation.model.BookInfoExceptExplainModel;

/**
 * 取号页的桌型行：桌型、人数、等待桌数与时间
 */
public class BookAssignNumInfoViewHolder extends BaseRecyclerViewHolder<BookInfoExceptExplainModel> {

    public TextView tableTypeText;
    public TextView limitPersonText;
    public TextView waitText;

    public BookAssignNumInfoViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void initView() {
        tableTypeText = $(R.id.tv_table_type);
        limitPersonText = $(R.id.tv_limit_person);
        waitText = $(R.id.tv_wait_info);
    }

    @Override
    public void setData(BookInfoExceptExplainModel data) {
        tableTypeText.setText(data.getTableType());
        limitPersonText.setText(data.getLimitPerson());
        // The wait line comes from the br_wait_tables_time format, with the waiting table count
        // passed before the waiting time. The resource's placeholders must take them in that same
        // order.
        waitText.setText(getContext().getString(R.string.br_wait_tables_time, data.getWaitTables(), data.getWaitingTime()));
    }
}
