package com.cysalix.mixc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.main.databinding.ItemCollectionEventBinding;
import com.melretec.main.model.CollectionEventModel;

import java.util.List;

/**
 * 收藏的活动列表; in edit mode each row shows its check mark.
 */
public class CollectionEventAdapter extends BaseCollectionAdapter<CollectionEventModel> {

    public CollectionEventAdapter(Context context, List<CollectionEventModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCollectionEventBinding binding = ItemCollectionEventBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CollectionEventHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The edit flag is set before the row is bound, because setData reads it.
        ((CollectionEventHolder) holder).setMIsEdit(isEdit());
        super.onBindViewHolder(holder, position);
    }
}
