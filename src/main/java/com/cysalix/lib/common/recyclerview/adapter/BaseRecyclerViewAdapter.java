/*
 * Base adapter that binds each row by passing its model and position to the holder's setData, then
 * tells an optional BaseRecyclerAdapterListener about the bind. Partial updates bind the full row
 * first and then pass each payload to changeData. The list may stay null until setList, and the
 * item count is 0 while it does.
 */
package com.cysalix.lib.common.recyclerview.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.BaseRecyclerAdapterListener;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;

import java.util.List;

/**
 * Adapter over a list of models; subclasses create the holders, and each row is bound through
 * {@link BaseRecyclerViewHolder#setData(Object, int)}.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected Context mContext;

    /**
     * Kept as given, not copied: changes the caller makes to this list show after a notify call.
     */
    protected List<T> mList;

    protected BaseRecyclerAdapterListener<T> mAdapterListener;

    public BaseRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    public BaseRecyclerViewAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setList(List<T> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Reads straight from mList, so position must lie within 0 to getItemCount() - 1.
     */
    public T getItem(int position) {
        return mList.get(position);
    }

    public void setListener(BaseRecyclerAdapterListener<T> listener) {
        this.mAdapterListener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position, List<Object> payloads) {
        // The full bind runs even when payloads is non-empty; with no payloads the loop does
        // nothing and this equals a plain bind.
        onBindViewHolder(holder, position);
        for (Object payload : payloads) {
            holder.changeData(position, payload);
        }
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        holder.setData(getItem(position), position);
        if (mAdapterListener != null) {
            // The listener receives mList itself, so position indexes directly into it.
            mAdapterListener.onBindViewHolder(holder, mList, position);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
