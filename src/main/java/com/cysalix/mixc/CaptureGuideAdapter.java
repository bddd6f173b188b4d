/*
 * Adapter that shows capture guide models in a recycler view and picks one of two holder layouts
 * for each row from that model's guide type.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.scanpoint.activity.newscanpoint.model.CaptureGuideModel;

import java.util.List;

public class CaptureGuideAdapter extends BaseRecyclerViewAdapter<CaptureGuideModel> {
    public CaptureGuideAdapter(Context context, List<CaptureGuideModel> list) {
        super(context, list);
    }

    @Override
    public int getItemViewType(int position) {
        // The model's guide type is used directly as the view type that onCreateViewHolder
        // receives.
        return mList.get(position).getGuideType();
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 gets the guide layout, and every other value falls through to the ticket info
        // holder.
        if(viewType == 1){
            return new CaptureGuideHolder(parent, com.melretec.scanpoint.R.layout.item_point_guide);
        }
        return new TicketDetailViewHolder(parent, com.melretec.scanpoint.R.layout.item_point_ticket_info);
    }
}
