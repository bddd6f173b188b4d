package com.cysalix.lib.common.recyclerview.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter base for the Kotlin lists: the list comes through {@link #setList(List)} and a tap on a
 * row is reported with its model through {@link IRecyclerItemClickListener}.
 */
public abstract class BaseKtRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder<T>> {

    protected List<T> mList = new ArrayList<>();

    protected IRecyclerItemClickListener mItemClickListener;

    public void setList(List<T> list) {
        this.mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void setItemClickListener(IRecyclerItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerViewHolder<T> holder, int position) {
        holder.setData(mList.get(position), position);
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, so the row reports its current position and model.
                    int pos = holder.getAdapterPosition();
                    if (mItemClickListener != null && pos >= 0 && pos < mList.size()) {
                        mItemClickListener.onRecyclerViewItemClick(mList.get(pos), pos);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
