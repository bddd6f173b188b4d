/*
 * Chooses the header, goods-list and remark views for an order detail, driven by the order's
 * status, type and business-status string. createStatusView dispatches on order status and passes
 * statuses 2 and 5 to createTypeView, which picks a delivery or payment view by type. Every
 * builder here can return null when no view applies, so callers must treat null as nothing to add.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

/**
 * 订单详情的视图创建工厂
 */
public class MultipleOrderDetailFactory {
    /**
     * 创建头部状态view
     */
    public static View createStatusView(Context context, MultiplePurchaseOrderDetailModel orderDetail, MultiplePurchaseActionListener listener) {
        View statusView = null;
        // Status codes with no case, such as 0 or 7, fall through and leave statusView null.
        switch (orderDetail.getOrderStatus()) {
            case 1:
                statusView = new MultiplePurchaseWaitPayTopView(context, orderDetail, listener).getView();
                break;
            case 2:
            // Statuses 2 and 5 share one path, and only type 8 tells them apart later:
            // createTypeView builds a payment view for type 8 only when status is 2.
            case 5:
                statusView = createTypeView(context, orderDetail, listener, orderDetail.getOrderStatus());
                break;
            case 3:
                statusView = new MultiplePurchasePaidTopView(context, orderDetail, listener).getView();
                break;
            case 4:
                statusView = new MultiplePurchaseOrderClosedItem(context, orderDetail, listener).getView();
                break;
            case 6:
                // For status 6, type 8 orders get no header; every other type gets the complete
                // view.
                if (orderDetail.getType() != 8) {
                    statusView = new MultiplePurchaseCompleteTopView(context, orderDetail, listener).getView();
                } else {
                    statusView = null;
                }
        }
        return statusView;
    }

    /**
     * 创建商品列表view：订单的每件商品一行，最后一行传 true（同退款页的商品行）
     */
    public static View createGoodsView(Context context, MultiplePurchaseOrderDetailModel orderDetail, MultiplePurchaseActionListener listener) {
        // Null or empty goods give null rather than an empty container.
        if (orderDetail.getGoods() == null || orderDetail.getGoods().isEmpty()) {
            return null;
        }
        LinearLayout goodsView = new LinearLayout(context);
        goodsView.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < orderDetail.getGoods().size(); i++) {
            // Every row gets the order-wide type and currency. With three goods, only the row at
            // index 2 is flagged as last.
            goodsView.addView(new MultiplePurchaseOrderSubItem(context, i == orderDetail.getGoods().size() - 1,
                    orderDetail.getGoods().get(i), orderDetail.getType(), orderDetail.getCurrency()).getView());
        }
        return goodsView;
    }

    /**
     * 创建备注view
     */
    public static View createRemarkView(Context context, MultiplePurchaseOrderDetailModel orderDetail, MultiplePurchaseActionListener listener) {
        // TextUtils.isEmpty covers both a null and a zero-length remark, so either case shows no
        // view.
        if (TextUtils.isEmpty(orderDetail.getRemark())) {
            return null;
        } else {
            return new BuyerInfoItem(context, orderDetail, listener).getView();
        }
    }

    /**
     * 根据订单类型创建view
     */
    public static View createTypeView(Context context, MultiplePurchaseOrderDetailModel orderDetail, MultiplePurchaseActionListener listener, int status) {
        // Type 4 ignores status and picks a delivery view by business status. Type 5 and any
        // unlisted type show nothing. Type 8 shows the payment view only for status 2, so type 8
        // with status 5 returns null.
        if (orderDetail.getType() == 4) {
            return createDeliveryView(context, orderDetail, listener, orderDetail.getBusinessStatus());
        } else if (orderDetail.getType() == 5) {
            return null;
        } else if (orderDetail.getType() == 8 && status == 2) {
            return createPaymentView(context, orderDetail, listener, orderDetail.getBusinessStatus());
        } else {
            return null;
        }
    }

    /**
     * 根据业务状态创建view
     */
    public static View createDeliveryView(Context context, MultiplePurchaseOrderDetailModel orderDetail, MultiplePurchaseActionListener listener, String status) {
        // The literal is on the left of each equals, so a null status matches nothing and returns
        // null. Example: "3" and "4" both give the fail view.
        if ("1".equals(status)) {
            return new GroupBuyingOrderWaitHolder(context, orderDetail, listener).getView();
        } else if ("2".equals(status)) {
            return new GroupBuyingSuccessView(context, orderDetail, listener).getView();
        } else if ("3".equals(status) || "4".equals(status)) {
            return new GroupBuyingFailView(context, orderDetail, listener).getView();
        } else if ("0".equals(status)) {
            return new RequestFailOrderDetailHolder(context, orderDetail, listener).getView();
        }
        return null;
    }

    /**
     * 根据业务状态创建view
     */
    public static View createPaymentView(Context context, MultiplePurchaseOrderDetailModel orderDetail, MultiplePurchaseActionListener listener, String status) {
        // Only "0" and "2" have a view; "1" and any other value return null.
        if ("0".equals(status)) {
            return new MultipleOrderGivingTopView(context, orderDetail, listener).getView();
        } else if ("2".equals(status)) {
            return new MultipleOrderGiftFailTopView(context, orderDetail, listener).getView();
        }
        return null;
    }
}
