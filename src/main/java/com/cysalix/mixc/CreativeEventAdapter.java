/*
 * RecyclerView adapter over CreativeEventModel items. For any view type it creates a
 * CreativeEventViewHolder from the creative-event item layout and hands each holder the same
 * callback given to the constructor.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.mixcevent.restful.resultdata.CreativeEventModel;

import java.util.List;

public class CreativeEventAdapter extends BaseRecyclerViewAdapter<CreativeEventModel> {

    public CreativeEventCallback listener;

    public CreativeEventAdapter(Context context, List<CreativeEventModel> beanList, CreativeEventCallback listener) {
        super(context, beanList);
        this.listener = listener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreativeEventViewHolder(parent, com.melretec.mixcevent.R.layout.item_creative_event, listener);
    }
}
