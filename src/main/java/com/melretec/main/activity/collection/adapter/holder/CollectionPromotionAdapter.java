/*
 * Binds the member's collected brand specials into rows of CollectionPromotionHolder and passes
 * the adapter's edit mode to each row before it is bound, so the row can show or hide its check
 * mark.
 */
package com.melretec.main.activity.collection.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.BaseCollectionAdapter;
import com.melretec.main.activity.collection.adapter.holder.holder.CollectionPromotionHolder;
import com.melretec.main.databinding.ItemCollectionPromotionBinding;
import com.melretec.main.model.CollectionPromotionModel;

import java.util.List;

/**
 * 收藏的品牌特卖列表; in edit mode each row shows its check mark.
 */
public class CollectionPromotionAdapter extends BaseCollectionAdapter<CollectionPromotionModel> {

    public CollectionPromotionAdapter(Context context, List<CollectionPromotionModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself; the holder
        // keeps the binding to reach its views.
        ItemCollectionPromotionBinding binding = ItemCollectionPromotionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CollectionPromotionHolder(binding.getRoot(), binding);
    }

    /**
     * The cast holds because onCreateViewHolder above creates only CollectionPromotionHolder rows.
     */
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The edit flag is set before the row is bound, because setData reads it.
        ((CollectionPromotionHolder) holder).setMIsEdit(isEdit());
        super.onBindViewHolder(holder, position);
    }
}
