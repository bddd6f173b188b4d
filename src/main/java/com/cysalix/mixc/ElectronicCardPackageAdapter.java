/*
 * Supplies the card package list's rows: each created holder inflates item_electronic_card_package
 * and gets the adapter's listener, so receive and donate taps from every row reach the same
 * listener.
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
 * The card package list: one ElectronicCardPackageHolder a card.
 */
public class ElectronicCardPackageAdapter extends BaseRecyclerViewAdapter<ElectronicCardPackageModel> {

    public ElectronicCardPackageHolder.OnCardActionListener listener;

    public ElectronicCardPackageAdapter(Context context, List<ElectronicCardPackageModel> data, ElectronicCardPackageHolder.OnCardActionListener listener) {
        super(context, data);
        this.listener = listener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is read when each holder is created, so replacing the field later only
        // affects holders created afterwards.
        return new ElectronicCardPackageHolder(parent, R.layout.item_electronic_card_package, listener);
    }
}
