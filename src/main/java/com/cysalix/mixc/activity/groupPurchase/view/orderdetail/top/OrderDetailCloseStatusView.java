/*
 * Order-detail header for closed orders: it fills one text view with a closing message chosen from
 * the order status.
 */
package com.cysalix.mixc.activity.groupPurchase.view.orderdetail.top;

import android.content.Context;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.restful.resultdata.OrderDetailInfoResultData;

/**
 * 订单详情顶部状态：已关闭 接口 status：6 超时关闭：5
 */
public class OrderDetailCloseStatusView extends BaseOrderDetailStatusView {

    private TextView closeText;

    public OrderDetailCloseStatusView(Context context, OrderDetailInfoResultData model) {
        super(context, model);
    }

    @Override
    public void initView() {
        closeText = $(R.id.tv_close_text);
    }

    @Override
    public int getResouceId() {
        return R.layout.layout_order_detail_close_top_view;
    }

    @Override
    public void initData() {
        // Status 6 shows the closed text and 5 the timed-out text; any other status leaves the
        // layout's own text in place. This runs from the base constructor, so closeText must
        // already be bound by initView.
        if (model.getStatus() == 6) {
            closeText.setText(ResourceUtils.getString(getContext(), R.string.gpgood_close));
        } else if (model.getStatus() == 5) {
            closeText.setText(ResourceUtils.getString(getContext(), R.string.gpgood_order_over_time_close));
        }
    }
}
