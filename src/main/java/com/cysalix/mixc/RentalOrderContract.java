/*
 * View of the rental order confirmation screen. It exposes the submit button, phone input, policy
 * checkbox, total fee and pay type widgets, and receives the loaded rental detail through
 * showRentalDetail.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cysalix.mixc.rental.model.RentalInfoDetailModel;
import com.cysalix.mixc.rental.view.PayTypeView;

/**
 * 租借确认下单页
 */
public interface RentalOrderContract {

    interface PurchaseView extends BaseView {
        Activity getActivity();

        /** 提交按钮 */
        TextView getStateView();

        EditText getPhoneInput();

        CheckBox getPolicyCheckBox();

        TextView getTotalFeeView();

        PayTypeView getPayTypeView();

        void showRentalDetail(RentalInfoDetailModel detail);
    }
}
