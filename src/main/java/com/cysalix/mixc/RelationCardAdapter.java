/*
 * Builds related-card rows for a RecyclerView by handing the card list to the base adapter and
 * creating every row holder from one layout.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.model.CardInfo;

import java.util.List;

/**
 * Adapter for the related cards list; all rows share one layout.
 */
public class RelationCardAdapter extends BaseRecyclerViewAdapter<CardInfo> {

    /**
     * The list goes straight to the base class; this adapter keeps no state of its own.
     */
    public RelationCardAdapter(Context context, List<CardInfo> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so each row gets a new RelationCardHolder built from the same
        // layout.
        return new RelationCardHolder(parent, R.layout.item_relation_card);
    }


}
