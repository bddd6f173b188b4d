/*
 * Adapter that builds every card privilege row as a CardPrivilegeHolder from item_card_privilege,
 * passing the list to the base adapter.
 */
package com.cysalix.mixc.activity.card.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.card.adapter.holder.CardPrivilegeHolder;
import com.cysalix.mixc.model.CardInfo;

import java.util.List;

public class CardPrivilegeAdapter extends BaseRecyclerViewAdapter<CardInfo> {

    public CardPrivilegeAdapter(Context context, List<CardInfo> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one layout and one holder type.
        return new CardPrivilegeHolder(parent, R.layout.item_card_privilege);
    }
}
