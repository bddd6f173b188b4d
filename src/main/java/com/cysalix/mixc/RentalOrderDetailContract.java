/*
 * Pairs a view interface with a request interface. The view receives a RentalOrderDetailModel
 * through showOrderDetail and hands out its countdown view, three labels, three text views, two
 * containers and its Activity. The request interface loads a model for an order number.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.mixc.rental.model.RentalOrderDetailModel;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.commonview.view.labelView.LabelCustomView;

public interface RentalOrderDetailContract {
    interface RentalOrderDetailView extends BaseView {
        void showOrderDetail(RentalOrderDetailModel orderModel);

        CountdownView getCountdownView();

        LabelCustomView getStatusLabel();

        LabelCustomView getTypeLabel();

        LabelCustomView getPromotionLabel();

        TextView getAmountText();

        TextView getPriceText();

        TextView getDurationText();

        ConstraintLayout getDetailContainer();

        ConstraintLayout getBottomContainer();

        Activity getActivity();
    }

    interface RentalOrderDetailRequest {
        /**
         * The model arrives through the callback instead of a return value, so callers must handle
         * the result there.
         */
        void loadOrderDetail(String orderNo, LoadCallback<RentalOrderDetailModel> callback);
    }
}
