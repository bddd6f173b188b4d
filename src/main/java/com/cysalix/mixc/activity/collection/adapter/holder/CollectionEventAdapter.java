/*
 * Adapter that shows collected events in a RecyclerView, building each row as a
 * CollectionEventHolder from the event item layout. On every bind it copies the adapter's edit
 * mode into the holder and then hands the rest of the binding to the base collection adapter.
 */
package com.cysalix.mixc.activity.collection.adapter.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.collection.adapter.holder.holder.CollectionEventHolder;
import com.cysalix.mixc.model.CollectionEventModel;

import java.util.List;

public class CollectionEventAdapter extends BaseCollectionAdapter<CollectionEventModel> {

    public CollectionEventAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CollectionEventHolder(viewGroup, R.layout.item_collection_event);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, int i) {
        CollectionEventHolder collectionShopHolder = (CollectionEventHolder) viewHolder;
        // The flag is set before the base bind because the holder's setData reads it to show or
        // hide the check ring.
        collectionShopHolder.setIsEdit(isEdit());
        super.onBindViewHolder(viewHolder, i);
    }
}
