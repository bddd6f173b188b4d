/*
 * Every position uses the one row layout and the same action listener, so each holder sends its
 * edit and delete clicks to the single listener given at construction.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.user.model.UserInvoiceModel;

import java.util.List;

/**
 * The invoice title list's rows, one InvoiceTitleHolder each.
 */
public class InvoiceTitleListAdapter extends BaseRecyclerViewAdapter<UserInvoiceModel> {

    /**
     * Passed unchanged to each new holder; the adapter itself never calls it.
     */
    private final InvoiceTitleHolder.OnInvoiceActionListener listener;

    public InvoiceTitleListAdapter(Context context, List<UserInvoiceModel> list, InvoiceTitleHolder.OnInvoiceActionListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InvoiceTitleHolder(parent, R.layout.item_user_invoice_title, listener);
    }
}
