/*
 * Lists electronic card packages for a batch donation. Every row is built as an
 * ElectronicCardPackageViewHolder from item_electronic_card_package, and the list itself is handed
 * to BaseRecyclerViewAdapter.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.electroniccard.R;
import com.melretec.electroniccard.model.ElectronicCardPackageModel;

import java.util.List;

/**
 * The cards to pick for a batch donation: one ElectronicCardPackageViewHolder (with its check mark)
 * a card.
 */
public class BatchDonationAdapter extends BaseRecyclerViewAdapter<ElectronicCardPackageModel> {

    public BatchDonationAdapter(Context context, List<ElectronicCardPackageModel> data) {
        super(context, data);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so the adapter has a single kind of row.
        return new ElectronicCardPackageViewHolder(parent, R.layout.item_electronic_card_package);
    }
}
