/*
 * Shows IdeaEventReasonModel items in a recycler view, handing context and list to the base
 * adapter.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.mixcevent.model.IdeaEventReasonModel;

import java.util.List;

/**
 *
 * 退款原因adapter
 *
 */
public class IdeaEventReasonAdapter extends BaseRecyclerViewAdapter<IdeaEventReasonModel>
{

    public IdeaEventReasonAdapter(Context context, List<IdeaEventReasonModel> listData)
    {
        super(context, listData);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // viewType is ignored, so every row is an IdeaEventReasonViewHolder inflated from
        // item_idea_event_refund.
        return new IdeaEventReasonViewHolder(parent, com.melretec.mixcevent.R.layout.item_idea_event_refund);
    }
}
