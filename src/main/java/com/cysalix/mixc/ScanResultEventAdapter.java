/*
 * Supplies a recycler adapter over a list of ScanResultRecommendEventModel items, creating each
 * row as a ScanEventRecommendViewHolder inflated from item_scan_result_event.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.scanpoint.R;
import com.melretec.scanpoint.model.ScanResultRecommendEventModel;

import java.util.List;

public class ScanResultEventAdapter extends BaseRecyclerViewAdapter<ScanResultRecommendEventModel> {
    public ScanResultEventAdapter(Context context, List<ScanResultRecommendEventModel> itemList) {
        super(context, itemList);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScanEventRecommendViewHolder(parent, R.layout.item_scan_result_event);
    }
}
