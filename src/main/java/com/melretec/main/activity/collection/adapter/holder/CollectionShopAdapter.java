/*
 * Binds the member's collected shops into rows of CollectionShopHolder and passes the adapter's
 * edit mode to each row before it is bound, so the row can show or hide its check mark.
 */
package com.melretec.main.activity.collection.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.BaseCollectionAdapter;
import com.melretec.main.activity.collection.adapter.holder.holder.CollectionShopHolder;
import com.melretec.main.databinding.ItemCollectionShopBinding;
import com.melretec.main.model.CollectionShopModel;

import java.util.List;

/**
 * 收藏的商铺列表; in edit mode each row shows its check mark.
 */
public class CollectionShopAdapter extends BaseCollectionAdapter<CollectionShopModel> {

    public CollectionShopAdapter(Context context, List<CollectionShopModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself; the holder
        // keeps the binding to reach its views.
        ItemCollectionShopBinding binding = ItemCollectionShopBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CollectionShopHolder(binding.getRoot(), binding);
    }

    /**
     * The cast holds because onCreateViewHolder above creates only CollectionShopHolder rows.
     */
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The edit flag is set before the row is bound, because setData reads it.
        ((CollectionShopHolder) holder).setMIsEdit(isEdit());
        super.onBindViewHolder(holder, position);
    }
}
