/*
 * Footer with one delete button that hands the order model to deleteOrder. The factory uses it for
 * statuses 3, 5 and 6, and for status 4 with type 1.
 */
package com.cysalix.mixc.activity.groupPurchase.view.orderdetail.bottom;

import android.content.Context;
import android.view.View;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.listener.OrderActionListener;
import com.cysalix.mixc.activity.groupPurchase.view.orderlist.BaseOrderListStatusView;
import com.cysalix.mixc.restful.resultdata.OrderDetailInfoResultData;

/**
 * 删除订单
 */
public class OrderDetailBottomDeleteOrderView extends BaseOrderListStatusView implements View.OnClickListener {
    public OrderDetailBottomDeleteOrderView(Context context, OrderDetailInfoResultData model,OrderActionListener orderActionListener) {
        super(context, model,orderActionListener);
    }

    @Override
    public void initView() {
        // This view is the listener; onClick tells the button apart by its id.
        $(R.id.tv_delete).setOnClickListener(this);
    }

    @Override
    public int getResouceId() {
        return R.layout.view_gpgood_order_detail_bottom_delete_order;
    }

    @Override
    public void onClick(View view) {
        // Only tv_delete triggers deleteOrder; other ids are ignored.
        switch (view.getId()){
            case R.id.tv_delete:
                mOrderActionListener.deleteOrder(model);
                break;
            default:
                break;
        }
    }
}
