/*
 * Abstract order-detail holder for closed orders: it supplies a fixed cancel layout and finds one
 * status text view in initViews. bindData then shows the text a subclass returns from
 * getStatusText, so initViews must run first.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.widget.TextView;

import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

public abstract class CancelledOrderDetailView extends BaseOrderDetailHolder {

	public TextView statusView;

    public CancelledOrderDetailView(Context context,
                                    MultiplePurchaseOrderDetailModel model,
                                    MultiplePurchaseActionListener listener) {
        super(context,model,listener);
    }

	public abstract String getStatusText();

	@Override
	public int getLayoutRes() {
		return com.melretec.groupbuy.R.layout.view_shopping_cart_order_detail_cancel;
	}

	@Override
	public void initViews() {
		statusView = (TextView) a(com.melretec.groupbuy.R.id.tv_order_closed);
	}

	@Override
	public void bindData() {
		// The text comes entirely from the subclass and is read again on every bind.
		statusView.setText(getStatusText());
	}


}
