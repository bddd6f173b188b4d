/*
 * Adapter that shows collected shops in a RecyclerView, building each row as a
 * CollectionShopHolder from the shop item layout. On every bind it copies the adapter's edit mode
 * into the holder and then hands the rest of the binding to the base collection adapter.
 */
package com.cysalix.mixc.activity.collection.adapter.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.collection.adapter.holder.holder.CollectionShopHolder;
import com.cysalix.mixc.model.CollectionShopModel;

import java.util.List;

public class CollectionShopAdapter extends BaseCollectionAdapter<CollectionShopModel> {
    public CollectionShopAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CollectionShopHolder(viewGroup, R.layout.item_collection_shop);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, int i) {
        CollectionShopHolder shopHolder = (CollectionShopHolder) viewHolder;
        // The flag is set before the base bind because the holder's setData reads it to show or
        // hide the check ring.
        shopHolder.setIsEdit(isEdit());
        super.onBindViewHolder(viewHolder, i);
    }
}
