/*
 * An order-detail item that uses the request-fail layout and has one interactive view, a refresh
 * TextView. Tapping it passes the held orderDetail to the listener's onOrderDetailOpen.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

public class RequestFailOrderDetailHolder extends BaseGroupBuyOrderItem {

    public TextView refreshView;

    public RequestFailOrderDetailHolder(Context context, MultiplePurchaseOrderDetailModel orderDetail, MultiplePurchaseActionListener listener) {
        super(context, orderDetail, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_group_buying_order_detail_info_request_fail;
    }

    @Override
    public void initViews() {
        refreshView = (TextView) findViewById(R.id.tv_refresh);
    }

    @Override
    public void bindOrderDetail() {
        // Relies on initViews having already run, because refreshView stays null until then and
        // setOnClickListener would throw.
        bindRefreshClick();
    }

    public final void bindRefreshClick() {
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOrderDetailOpen(orderDetail);
            }
        });
    }

}
