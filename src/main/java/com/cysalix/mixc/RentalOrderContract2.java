/*
 * Contract between a rental order detail screen and its presenter. The view side shows, refreshes
 * and updates order details and exposes its status text, two labels, countdown and pay-type views.
 * The API side cancels an order or resumes payment and reports the result through a LoadCallback.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.widget.TextView;

import com.cysalix.mixc.rental.model.OrderCancelSuccessModel;
import com.cysalix.mixc.rental.model.RentalOrderDetailModel;
import com.cysalix.mixc.rental.model.RentalOrderPayAgainModel;
import com.cysalix.mixc.rental.view.PayTypeView;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.commonview.view.labelView.LabelCustomView;

/**
 * 画面contract
 */
public interface RentalOrderContract2 {
    interface RentalOrderView extends BaseView {
        Activity getHostActivity();

        /** 设置订单详情信息 */
        void showOrderDetail(RentalOrderDetailModel orderDetailModel);

        /** 刷新 */
        void refreshOrder();

        /** 更新订单详情 */
        void updateOrderDetail(RentalOrderDetailModel orderDetailModel);

        /** 返回状态显示view */
        TextView getStatusText();

        /** 返回第一个label */
        LabelCustomView getFirstLabel();

        /** 返回第二个label */
        LabelCustomView getSecondLabel();

        /** 提供倒计时view */
        CountdownView getCountdownView();

        /** 提供支付方式view */
        PayTypeView getPayTypeView();

    }

    /**
     * Both calls identify the order by number and type, and they report through the callback
     * instead of returning a value.
     */
    interface RentalOrderApi {
        /** 取消订单 */
        void cancelOrder(String orderNo, int orderType, LoadCallback<OrderCancelSuccessModel> loadCallback);

        /** 继续支付 */
        void payAgain(String orderNo, int orderType, LoadCallback<RentalOrderPayAgainModel> loadCallback);
    }

}
