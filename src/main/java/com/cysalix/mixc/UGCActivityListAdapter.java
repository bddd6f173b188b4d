/*
 * Picks each row's holder from that item's own viewHolderType. Types 2 and 3 share the mall holder
 * and layout, type 4 gets the footer holder, and any other type, 0 included, gets the event
 * holder.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.ugc.R;
import com.melretec.commonview.multiPicFeeds.model.UGCActivityItemModel;

import java.util.List;

/**
 * The post event picker's rows by their holder type: events (0), the change-mall row (2), the
 * chosen mall (3) and the closing row (4).
 */
public class UGCActivityListAdapter extends BaseRecyclerViewAdapter<UGCActivityItemModel> {

    public UGCActivityListAdapter(Context context, List<UGCActivityItemModel> list) {
        super(context, list);
    }

    @Override
    public int getItemViewType(int position) {
        // Reads mList directly, so the position must lie within the list.
        return mList.get(position).getViewHolderType();
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 2 and 3 differ only in their data; both are built with the same holder and layout.
        if (viewType == 2 || viewType == 3) {
            return new UgcLocationViewHolder4(parent, R.layout.item_list_ugc_activity_mall);
        }
        if (viewType == 4) {
            return new EmptyFeedsHolder(parent, R.layout.item_list_ugc_activity_footer);
        }
        return new UgcActivityHolder(parent, R.layout.item_list_ugc_activity);
    }
}
