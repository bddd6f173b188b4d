/*
 * Picks each row's layout from its model. getItemViewType reports TYPE_HEAD for a model flagged as
 * head and 0 otherwise, and onCreateViewHolder turns that type into the static header holder or an
 * EventScoreViewHolder.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.user.model.EventScoreModel;

import java.util.List;

/**
 * 活动积分列表：首行是表头（isHead），其余每行一笔活动积分
 */
public class EventScoreAdapter extends BaseRecyclerViewAdapter<EventScoreModel> {

    private static final int TYPE_HEAD = 1;

    public EventScoreAdapter(Context context, List<EventScoreModel> list) {
        super(context, list);
    }

    @Override
    public int getItemViewType(int position) {
        // A list of a head model followed by two point models, for example, gives types 1, 0, 0.
        return getItem(position).isHead() ? TYPE_HEAD : 0;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            // The header holder reads no data; it shows only its layout.
            return new BaseRecyclerViewHolder<EventScoreModel>(parent, R.layout.item_event_score_head) {
                @Override
                public void initView() {
                }

                @Override
                public void setData(EventScoreModel data) {
                }
            };
        }
        return new EventScoreViewHolder(parent, R.layout.item_event_score);
    }
}
