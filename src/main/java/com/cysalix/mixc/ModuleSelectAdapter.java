/*
 * Creates each type-list row as a ModuleSelectViewHolder on item_module_select. Every holder gets
 * the same colour-and-icon provider passed in at construction, so one provider styles the selected
 * mark across all rows.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.model.ModuleModel;

import java.util.List;

/**
 * Rows of the type list: each module's name, the selected one marked in the provider's colour and icon.
 */
public class ModuleSelectAdapter extends BaseRecyclerViewAdapter<ModuleModel> {

    /**
     * Shared by all holders; the adapter only forwards it and never calls it.
     */
    private final ModuleSelectViewHolder.ColorAndImgInterface colorImgProvider;

    public ModuleSelectAdapter(Context context, List<ModuleModel> list, ModuleSelectViewHolder.ColorAndImgInterface colorImgProvider) {
        super(context, list);
        this.colorImgProvider = colorImgProvider;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ModuleSelectViewHolder(parent, R.layout.item_module_select, colorImgProvider);
    }
}
