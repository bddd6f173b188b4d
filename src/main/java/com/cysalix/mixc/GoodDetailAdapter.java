/*
 * RecyclerView adapter for good-detail items that also supplies sticky divider headers. setList
 * builds headerIds with a -1 at each end and each item's type in between, so header positions run
 * one ahead of list positions. Each header holder is bound with the Rule for its item's type and
 * is also stored in headers, so releaseHeaders can release it later. Item view types come from the
 * item type, which picks between the two holder classes.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.groupbuy.model.Rule;
import com.melretec.groupbuy.restful.resultdata.GoodDetailResultData;

import java.util.ArrayList;
import java.util.List;

public class GoodDetailAdapter extends BaseRecyclerViewAdapter<GoodDetailResultData> implements StickyHeaderAdapter<RecyclerView.ViewHolder> {
    public StickyHeaderDecoration3 listener;
    public int[] headerIds;
    public SparseArray<Rule> rules = new SparseArray<>();
    public List<DividerViewHolder> headers = new ArrayList<>();
    public GoodDetailView callback;

    public GoodDetailAdapter(Context context, List<GoodDetailResultData> list, GoodDetailView callback) {
        super(context, list);
        this.callback = callback;
    }

    public void releaseHeaders() {
        if (headers != null && !headers.isEmpty()) {
            for (DividerViewHolder header : headers) {
                header.release();
            }
        }
    }

    public void setListener(StickyHeaderDecoration3 listener) {
        this.listener = listener;
    }

    public void setRules(SparseArray<Rule> rules) {
        this.rules = rules;
    }

    @Override
    public long getHeaderId(int position) {
        // headerIds is null until setList has run. position indexes an array of length list size +
        // 2.
        return headerIds[position];
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new DividerViewHolder(parent, com.melretec.groupbuy.R.layout.item_gb_divider, callback);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Maps a header position back to a list index: 0 stays 0, 1 becomes 0, and 3 becomes 2.
        if (position > 0) position -= 1;
        DividerViewHolder viewHolder = (DividerViewHolder) holder;
        viewHolder.setListener(listener);
        int type = mList.get(position).getType();
        viewHolder.setType(type);
        viewHolder.setData(rules.get(type));
        // Every bind appends, so the same holder can appear in headers more than once.
        headers.add(viewHolder);
    }

    @Override
    public int getHeaderItemCount() {
        // Two more than the item count, matching the two -1 slots that setList adds.
        return getItemCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder turns type 1 into GoodDetailViewHolder and any other type into
        // PreSellViewHolder.
        return mList.get(position).getType();
    }

    @Override
    public void setList(List<GoodDetailResultData> list) {
        super.setList(list);
        // For example, items of types [1, 2] give headerIds [-1, 1, 2, -1].
        headerIds = new int[list.size() + 2];
        headerIds[0] = -1;
        for (int i = 0; i < list.size(); i++) {
            GoodDetailResultData data = list.get(i);
            headerIds[i + 1] = data.getType();
        }
        headerIds[list.size() + 1] = -1;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new GoodDetailViewHolder(parent, com.melretec.groupbuy.R.layout.item_time_spike, callback);
        }
        return new PreSellViewHolder(parent, com.melretec.groupbuy.R.layout.item_pre_sell, callback);
    }

}
