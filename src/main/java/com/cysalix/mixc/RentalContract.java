/*
 * Declares the view of a finished or cancelled rental order's detail screen: three label lists, a
 * state text, a warning area with its description, and showOrderDetail for the loaded model.
 */
package com.cysalix.mixc;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.mixc.rental.model.RentalOrderDetailModel;
import com.melretec.commonview.view.labelView.LabelCustomView;

/**
 * 租借订单详情（已完成、已取消等）
 */
public interface RentalContract {

    interface RentalOrderDetailView extends BaseView {
        LabelCustomView getPreListView();

        LabelCustomView getOrderListView();

        LabelCustomView getAfterListView();

        TextView getStateView();

        TextView getWarningDescView();

        RelativeLayout getWarningLayout();

        void showOrderDetail(RentalOrderDetailModel detail);
    }
}
