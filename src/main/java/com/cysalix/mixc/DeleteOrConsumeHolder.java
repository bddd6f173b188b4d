/*
 * Order-detail row with a single button. initViews finds the button in the single-button layout.
 * bindContent labels it with the delete status string and, on click, hands the held order model to
 * the callback's onOrderPay. bindContent uses the button that initViews finds, so initViews must
 * run first.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

public class DeleteOrConsumeHolder extends BaseOrderDetailHolder {

    public TextView deleteOrConsumeButton;

    public DeleteOrConsumeHolder(Context context, MultiplePurchaseOrderDetailModel model, MultiplePurchaseActionListener
            listener) {
        super(context, model, listener);
    }

    @Override
    public int getLayoutId() {
        return com.melretec.groupbuy.R.layout.view_shopping_cart_order_detail_single_button;
    }

    @Override
    public void initViews() {
        deleteOrConsumeButton = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_delete_or_consume);
    }

    @Override
    public void bindContent() {
        deleteOrConsumeButton.setText(ResourceUtils.getString(getContext(), com.melretec.groupbuy.R.string.gpgood_status_delete));
        deleteOrConsumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onOrderPay(model);
            }
        });
    }
}
