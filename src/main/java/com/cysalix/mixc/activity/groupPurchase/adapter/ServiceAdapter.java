/*
 * Shows the tips of a group-purchase good's info result, with one ServiceHolder row inflated from
 * item_gp_tip for each PGGoodInfoResultData.Tip.
 */
package com.cysalix.mixc.activity.groupPurchase.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.adapter.holder.ServiceHolder;
import com.cysalix.mixc.restful.resultdata.PGGoodInfoResultData;

import java.util.List;

public class ServiceAdapter extends BaseRecyclerViewAdapter<PGGoodInfoResultData.Tip> {

    public ServiceAdapter(Context context, List<PGGoodInfoResultData.Tip> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All tips share this holder and layout whatever the viewType.
        return new ServiceHolder(parent, R.layout.item_gp_tip);
    }


}
