/*
 * Adapter for marketing tool cards. It passes its action delegate to each holder it creates and
 * keeps every created holder, so that onResume can reach all of them.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.main.R;
import com.melretec.main.mixchome.model.MarketingToolItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The marketing tools of the horizontal strip, one item holder a tool.
 */
public class MarketingToolAdapter extends BaseRecyclerViewAdapter<MarketingToolItemModel> {

    /**
     * Read when a holder is created, so replacing it affects only holders created afterwards.
     */
    public HomeCardActionDelegate actionDelegate;
    /**
     * Grows by one each time a holder is created and is never cleared here, so it also holds
     * holders that are not currently bound.
     */
    public final List<HomeMarketingToolViewHolder> holders = new ArrayList<>();

    public MarketingToolAdapter(Context context, List<MarketingToolItemModel> list, HomeCardActionDelegate actionDelegate) {
        super(context, list);
        this.actionDelegate = actionDelegate;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HomeMarketingToolViewHolder holder = new HomeMarketingToolViewHolder(parent, R.layout.item_mixc_home_market_tool_item, actionDelegate);
        holders.add(holder);
        return holder;
    }

    public void onResume() {
        for (HomeMarketingToolViewHolder holder : holders) {
            // Forwards the resume to every holder in creation order.
            holder.onResume();
        }
    }
}
