/*
 * Adapter that shows collected gifts in a RecyclerView, building each row as a
 * CollectionGiftHolder from the gift item layout. On every bind it copies the adapter's edit mode
 * into the holder and then hands the rest of the binding to the base collection adapter.
 */
package com.cysalix.mixc.activity.collection.adapter.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.collection.adapter.holder.holder.CollectionGiftHolder;
import com.cysalix.mixc.model.CollectionGiftModel;

import java.util.List;

public class CollectionGiftAdapter extends BaseCollectionAdapter<CollectionGiftModel> {
    public CollectionGiftAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CollectionGiftHolder(viewGroup, R.layout.item_collection_gift);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, int i) {
        CollectionGiftHolder collectionGiftHolder = (CollectionGiftHolder) viewHolder;
        // The flag is set before the base bind because the holder's setData reads it to show or
        // hide the check ring.
        collectionGiftHolder.setIsEdit(isEdit());
        super.onBindViewHolder(viewHolder, i);
    }
}
