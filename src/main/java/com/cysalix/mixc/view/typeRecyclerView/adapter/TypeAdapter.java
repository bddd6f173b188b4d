/*
 * Adapter that builds a TypeHolder row from the item_type layout for each ModuleModel; the list
 * goes to the BaseRecyclerViewAdapter constructor.
 */
package com.cysalix.mixc.view.typeRecyclerView.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.model.ModuleModel;
import com.cysalix.mixc.view.typeRecyclerView.adapter.holder.TypeHolder;

import java.util.List;


public class TypeAdapter extends BaseRecyclerViewAdapter<ModuleModel>{

    public TypeAdapter(Context context, List<ModuleModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return new TypeHolder(parent,R.layout.item_type);
    }
}
