/*
 * Recycler adapter for mall location items with two row kinds. A row's view type comes from its
 * model when nonzero, otherwise from the base adapter. Type 3 builds the header holder, and every
 * other type builds the other-type holder; both receive the same click listener.
 */
package com.cysalix.mixc;

import com.cysalix.mixc.ugc.view.LocationCacheItemView;
import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.ugc.model.UGCLocationItemModel;

import java.util.List;

public class UgcLocationAdapter extends BaseRecyclerViewAdapter<UGCLocationItemModel> {

    public static final int HEADER_VIEW_TYPE = 3;


    public LocationCacheItemView.LocationItemClickListener listener;

    public UgcLocationAdapter(Context context, List<UGCLocationItemModel> list, LocationCacheItemView.LocationItemClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A model type of 3 yields the header; a model type of 0 falls back to the base adapter's
        // type, which maps to the non-header holder unless it equals 3.
        UGCLocationItemModel model = mList.get(position);
        if (model.getViewHolderType() != 0){
            return model.getViewHolderType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW_TYPE){
            // Only an exact match on HEADER_VIEW_TYPE selects the header layout; any unknown type
            // falls to the else branch.
            return new UgcLocationHolder(parent, com.cysalix.mixc.ugc.R.layout.item_list_ugc_location_change_mall_header,listener);
        }else {
            return new UgcLocationViewHolder2(parent, com.cysalix.mixc.ugc.R.layout.item_list_ugc_location_other_type_change_mall,listener);
        }
    }
}
