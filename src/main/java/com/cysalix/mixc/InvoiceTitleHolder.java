/*
 * Binds one UserInvoiceModel per setData call. The view lookups happen once in initView, while the
 * edit and delete listeners are set again on each bind so that they capture the row's current
 * model. Both listeners forward to the listener the adapter supplied.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.user.model.UserInvoiceModel;

/**
 * One invoice title row: the title and, for a company, its tax number; with edit and delete.
 */
public class InvoiceTitleHolder extends BaseRecyclerViewHolder<UserInvoiceModel> {

    /** The row's edit and delete clicks. */
    public interface OnInvoiceActionListener {
        void onDeleteInvoice(UserInvoiceModel model);

        void onEditInvoice(UserInvoiceModel model);
    }

    /**
     * Required: the click handlers call it without a null check.
     */
    private final OnInvoiceActionListener listener;
    private TextView titleView;
    private TextView taxNumView;

    public InvoiceTitleHolder(ViewGroup parent, int layoutId, OnInvoiceActionListener listener) {
        super(parent, layoutId);
        this.listener = listener;
    }

    @Override
    public void initView() {
        titleView = (TextView) $(R.id.tv_invoice_title);
        taxNumView = (TextView) $(R.id.tv_invoice_tax_num);
    }

    @Override
    public void setData(final UserInvoiceModel model) {
        titleView.setText(model.getInvoiceTitle());
        // Type 1 hides the tax number and any other type shows it; for example, type 2 with a
        // taxPayerNo shows that number under the title.
        taxNumView.setVisibility(model.getInvoiceType() == 1 ? View.GONE : View.VISIBLE);
        // The text is set even when the view is hidden, so a recycled row never keeps an earlier
        // company's number.
        taxNumView.setText(model.getTaxPayerNo());
        // The listeners are replaced on every bind; otherwise a recycled holder would report the
        // model it showed before.
        $(R.id.tv_invoice_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditInvoice(model);
            }
        });
        $(R.id.tv_invoice_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteInvoice(model);
            }
        });
    }
}
