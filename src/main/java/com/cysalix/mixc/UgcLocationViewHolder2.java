package com.cysalix.mixc;

import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.UGCLocationItemModel;
import com.cysalix.mixc.ugc.view.LocationCacheItemView;

/**
 * A place row of the post location list (a mall, or a shop with its mall); a tap picks it.
 */
public class UgcLocationViewHolder2 extends BaseRecyclerViewHolder<UGCLocationItemModel> {
    public TextView nameText;
    public final LocationCacheItemView.LocationItemClickListener callback;

    public UgcLocationViewHolder2(ViewGroup parent, int layoutId, LocationCacheItemView.LocationItemClickListener callback) {
        super(parent, layoutId);
        this.callback = callback;
    }

    @Override
    public void initView() {
        nameText = (TextView) itemView.findViewById(R.id.item_ugc_location_name);
    }

    @Override
    public void setData(final UGCLocationItemModel itemData) {
        nameText.setText(itemData.getComplexName());
    }
}
