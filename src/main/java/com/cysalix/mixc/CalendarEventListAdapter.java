/*
 * Lists mall events, each row an EventItemViewHolder around a new LinearLayout made in code
 * instead of an inflated layout.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.basecommonlib.model.BaseMallEventResultData;

import java.util.List;

/**
 * 活动列表: one EventItemViewHolder an event; the holder builds its row in code.
 */
public class CalendarEventListAdapter extends BaseRecyclerViewAdapter<BaseMallEventResultData> {

    public CalendarEventListAdapter(Context context, List<BaseMallEventResultData> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The LinearLayout uses the parent's context and gets no layout params here.
        return new EventItemViewHolder(new LinearLayout(parent.getContext()));
    }
}
