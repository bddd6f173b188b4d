/*
 * Shows the member's table reservations as rows built from item_book_order. Each row's holder
 * finds its four text views once in initView and fills them from a BRBookOrderModel in setData.
 * The status code becomes a label from the br_book_order_status string array, picked by the code's
 * position in "0123".
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.bookedreservation.R;
import com.melretec.bookedreservation.model.BRBookOrderModel;

import java.util.List;

/**
 * 我的订位：门店、状态（0 未确认，1 已确认，2 已就餐，3 已取消）、桌型与下单时间
 */
public class BookOrderAdapter extends BaseRecyclerViewAdapter<BRBookOrderModel> {

    public BookOrderAdapter(Context context, List<BRBookOrderModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder<BRBookOrderModel>(parent, R.layout.item_book_order) {
            TextView shopNameText, statusText, tableTypeText, createTimeText;

            @Override
            public void initView() {
                shopNameText = $(R.id.tv_shop_name);
                statusText = $(R.id.tv_order_status);
                tableTypeText = $(R.id.tv_table_type);
                createTimeText = $(R.id.tv_create_time);
            }

            @Override
            public void setData(BRBookOrderModel data) {
                // With no shop info the name shows empty instead of throwing.
                shopNameText.setText(data.getShopInfo() == null ? "" : data.getShopInfo().getShopName());
                String[] states = getContext().getResources().getStringArray(R.array.br_book_order_status);
                // indexOf on "0123" turns a one-character code into an array index, for example
                // "2" gives 2. A null status or an unknown code gives -1.
                int status = data.getStatus() == null ? -1 : "0123".indexOf(data.getStatus());
                // The length check rejects longer codes such as "12", which indexOf would still
                // find at index 1. Rejected or unknown codes show an empty label, and the array
                // must hold at least four labels in code order.
                statusText.setText(status < 0 || data.getStatus().length() != 1 ? "" : states[status]);
                tableTypeText.setText(data.getTableType());
                createTimeText.setText(data.getCreateTime());
            }
        };
    }
}
