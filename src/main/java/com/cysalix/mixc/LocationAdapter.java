/*
 * Adapter for the rental location chooser; for each row it builds an anonymous holder from
 * item_rental_location_choose that shows the item's label.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.rental.R;
import com.cysalix.mixc.rental.model.LocStockItemModel;

import java.util.List;

/**
 * 租借地点选择框的地点列表
 */
public class LocationAdapter extends BaseRecyclerViewAdapter<LocStockItemModel> {

    public LocationAdapter(Context context, List<LocStockItemModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout; the anonymous holder finds its name view once in
        // initView and reuses it on each setData.
        return new BaseRecyclerViewHolder<LocStockItemModel>(parent, R.layout.item_rental_location_choose) {
            private TextView nameView;

            @Override
            public void initView() {
                nameView = $(R.id.rental_location_choose_item_name);
            }

            @Override
            public void setData(LocStockItemModel data) {
                nameView.setText(data.getLabel());
            }
        };
    }
}
