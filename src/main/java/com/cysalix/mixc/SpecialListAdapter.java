/*
 * Shows a list of SpecialModel with one view type. getItemViewType is not overridden, so every
 * position gets a SpecialItemViewHolder inflated from item_special_list.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.special.R;
import com.melretec.special.model.SpecialModel;

import java.util.List;

/**
 * 专题列表: one SpecialItemViewHolder a special.
 */
public class SpecialListAdapter extends BaseRecyclerViewAdapter<SpecialModel> {

    public SpecialListAdapter(Context context, List<SpecialModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpecialItemViewHolder(parent, R.layout.item_special_list);
    }
}
