package com.cysalix.mixc;

import android.content.Context;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * Adapter of a favourites list; in edit mode its rows show a check mark.
 */
public abstract class BaseCollectionAdapter<M> extends BaseRecyclerViewAdapter<M> {

    private boolean isEdit;

    public BaseCollectionAdapter(Context context, List<M> list) {
        super(context, list);
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }
}
