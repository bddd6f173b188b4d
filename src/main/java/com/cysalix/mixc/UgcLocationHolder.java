/*
 * Binds a UGC location item to a list cell holding one name text view, and stores a click listener
 * passed in at construction. initView finds the text view; setData fills it only for items whose
 * view-holder type is 3.
 */
package com.cysalix.mixc;

import com.cysalix.mixc.ugc.view.LocationCacheItemView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.UGCLocationItemModel;

public class UgcLocationHolder extends BaseRecyclerViewHolder<UGCLocationItemModel>{


    public TextView nameText;
    public LocationCacheItemView.LocationItemClickListener callback;

    public UgcLocationHolder(ViewGroup parent, int layoutId, LocationCacheItemView.LocationItemClickListener callback) {
        super(parent, layoutId);
        this.callback = callback;
    }

    @Override
    public void setData(final UGCLocationItemModel itemData) {

        switch (itemData.getViewHolderType()) {

            case 3:
                // A missing chosen mall shows an empty name instead of throwing.
                String name = itemData.getChooseMall() == null ? "" : itemData.getChooseMall().getMallName();
                nameText.setText(name);
                break;

            default:
                break;
        }
    }

    @Override
    public void initView() {
        nameText = (TextView) itemView.findViewById(R.id.item_ugc_location_name);
    }

}
