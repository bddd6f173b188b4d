/*
 * Fills the top banner of a multiple-purchase order detail page with a status title and a tip
 * chosen from the order status. getLayoutId names the layout, initView looks up the two text
 * views, and refreshView fills them from the inherited orderModel.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;
import com.melretec.groupbuy.model.MultiplePurchaseOrderModel;

public class MultiplePurchaseOrderTopView extends BaseOrderDetailHolder {
    public TextView statusTextView;
    public TextView tipTextView;
    public MultiplePurchaseOrderTopView(Context context, MultiplePurchaseOrderDetailModel model,
                                        MultiplePurchaseActionListener listener) {
        super(context, model,listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_shopping_cart_order_compolete_top_view;
    }

    @Override
    public void initView() {
        statusTextView = findView(R.id.tv_tip);
        tipTextView = findView(R.id.view_cross_sale_order_compolete_top_view_top_tips);
    }

    @Override
    public void refreshView() {
        MultiplePurchaseOrderModel orderModel = this.orderModel;
        // A missing order model leaves both views as they are.
        if (orderModel == null) {
            return;
        }
        // Only statuses 8 and 5 set text: 8 uses cross_sale_has_send_good with
        // multiple_purchase_order_wait_for_receive, and 5 uses cross_sale_has_receive_has with
        // multiple_purchase_order_finish_tips. Any other status leaves the previous text in place.
        switch (orderModel.getOrderStatus()) {
            case 8:
                statusTextView.setText(ResourceUtils.getString(getContext(),R.string.cross_sale_has_send_good));
                tipTextView.setText(getContext().getResources().getString(R.string.multiple_purchase_order_wait_for_receive));
                break;
            case 5:
                statusTextView.setText(ResourceUtils.getString(getContext(),R.string.cross_sale_has_receive_has));
                tipTextView.setText(getContext().getResources().getString(R.string.multiple_purchase_order_finish_tips));
                break;
        }
    }
}
