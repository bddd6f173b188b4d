/*
 * Shows a home card's icons in a five-column grid. The holder keeps one icons list, which the
 * inner adapter is given once, and every icon cell is a HomeIconViewHolder2 sharing the card's
 * action delegate. setData refills that same list in place and then notifies the adapter.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.main.R;
import com.melretec.main.mixchome.model.HomeCardModel;
import com.melretec.main.model.HomeIconModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Icon card (iconv2): the card's icons in rows of five, each with its new-message marker.
 */
public class HomeIconCardHolder extends HomeCardViewHolder {

    public RecyclerView iconList;
    public final List<HomeIconModel> icons = new ArrayList<>();
    public BaseRecyclerViewAdapter<HomeIconModel> iconAdapter;

    public HomeIconCardHolder(ViewGroup parent, int layoutId, HomeCardActionDelegate homeCardActionDelegate) {
        super(parent, layoutId, homeCardActionDelegate);
        // The adapter setup needs iconList, which only initView assigns, so the base constructor
        // must have run initView before this point.
        iconAdapter = new BaseRecyclerViewAdapter<HomeIconModel>(getContext(), icons) {
            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                return new HomeIconViewHolder2(viewGroup, R.layout.item_mixc_home_icon_v2_item, actionDelegate);
            }
        };
        // With five columns, seven icons lay out as a row of five and a row of two.
        iconList.setLayoutManager(new GridLayoutManager(getContext(), 5));
        iconList.setAdapter(iconAdapter);
    }

    @Override
    public void initView() {
        iconList = (RecyclerView) $(R.id.rv_icon);
    }

    @Override
    public void setData(HomeCardModel data) {
        // The list is cleared before the null checks, so a card with no icon list shows an empty
        // grid rather than the previous card's icons.
        icons.clear();
        if (data != null && data.getIcon() != null && data.getIcon().getList() != null) {
            icons.addAll(data.getIcon().getList());
        }
        // This tells the adapter the list changed in place; without it the grid keeps showing the
        // earlier rows.
        iconAdapter.notifyDataSetChanged();
    }
}
