/*
 * Recycler view holder that shows a recommended event's title and content in two text views.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.scanpoint.model.ScanResultRecommendEventModel;

public class ScanEventRecommendViewHolder extends BaseRecyclerViewHolder<ScanResultRecommendEventModel> {

    public TextView nameView;
    public TextView contentView;

    public ScanEventRecommendViewHolder(ViewGroup parent, int resId) {
        super(parent, resId);
    }

    @Override
    public void setData(ScanResultRecommendEventModel scanResultRecommendEventModel) {
        nameView.setText(scanResultRecommendEventModel.getTitle());
        contentView.setText(scanResultRecommendEventModel.getContent());
    }

    @Override
    public void initView() {
        // Both views are looked up by id within the holder's item view.
        nameView = (TextView) $(com.melretec.scanpoint.R.id.tv_event_name);
        contentView = (TextView) $(com.melretec.scanpoint.R.id.tv_event_content);
    }
}
