/*
 * Recycler adapter for consumption record items: every view type gets the same head-item holder,
 * and each holder's whole item view reports clicks to an optional listener with the item's current
 * position.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.groupbuy.model.MultipleConsumeRecordModel;

import java.util.List;

/**
 * 通用核销记录列表adapter
 */
public class MultipleConsumeRecordAdapter extends BaseRecyclerViewAdapter<MultipleConsumeRecordModel> {
    public OnItemClickListener itemClickListener;

    public MultipleConsumeRecordAdapter(Context context, List<MultipleConsumeRecordModel> list) {
        super(context, list);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseRecyclerViewHolder holder = new MultipleConsumeRecordHolder(parent,
                com.melretec.groupbuy.R.layout.item_multiple_consume_group_goods_head);
        // The listener field is read at click time, so setItemClickListener may be called after
        // holders exist; while none is set, clicks do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    String url = (String) v.getTag();
                    // Position is read when the click happens, not when the item is bound, so it
                    // follows later moves; a holder that is no longer in the adapter yields
                    // RecyclerView.NO_POSITION (-1).
                    int position = holder.getAdapterPosition();
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    /**
     * item点击事件监听接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
