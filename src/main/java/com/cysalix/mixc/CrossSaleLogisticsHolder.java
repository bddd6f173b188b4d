/*
 * Shows an order's delivery contact, its buyer message and a modify-address control inside a
 * common base view. The constructor stores the order and listener, then calls bindOrder, which
 * fills the view fields assigned in initViews. Those fields must already be set when bindOrder
 * runs. The address is not edited here: a tap on the modify-address view is only passed on to the
 * listener.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.groupbuy.model.CrossSaleOrderDetailContactInfoModel;
import com.melretec.groupbuy.model.CrossSaleOrderDetailModel;

public class CrossSaleLogisticsHolder extends BaseCommonView {

    /**
     * May be null, in which case bindOrder returns at once and leaves every view in its layout
     * state.
     */
    public CrossSaleOrderDetailModel order;
    public CrossSaleOrderListener listener;
    public ConstraintLayout userContainer;
    public TextView nameView;
    public TextView locationView;
    public TextView modifyAddressView;
    public ConstraintLayout buyerMessageContainer;
    public TextView buyerMessageView;

    public CrossSaleLogisticsHolder(Context context, CrossSaleOrderDetailModel order, CrossSaleOrderListener listener) {
        super(context);
        this.order = order;
        this.listener = listener;
        bindOrder();
    }

    @Override
    public int getLayoutId() {
        return com.melretec.groupbuy.R.layout.layout_item_logistic_info;
    }

    @Override
    public void initViews() {
        buyerMessageContainer = (ConstraintLayout) findViewById(com.melretec.groupbuy.R.id.view_cross_sale_order_compolete_buyer_message_container);
        buyerMessageView = (TextView) findViewById(com.melretec.groupbuy.R.id.view_cross_sale_order_compolete_top_view_buyer_message);
        modifyAddressView = (TextView) findViewById(com.melretec.groupbuy.R.id.view_cross_sale_order_complete_top_view_modify_address);
        nameView = (TextView) findViewById(com.melretec.groupbuy.R.id.view_cross_sale_order_compolete_top_view_tip_user_info);
        locationView = (TextView) findViewById(com.melretec.groupbuy.R.id.view_cross_sale_order_compolete_top_view_tip_location_info);
        userContainer = (ConstraintLayout) findViewById(com.melretec.groupbuy.R.id.view_cross_sale_order_compolete_top_user_container);
        // If no listener was given, a tap is ignored; otherwise it is forwarded as
        // onCountdownFinished, with no other work done here.
        modifyAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCountdownFinished();
                }
            }
        });
    }


    /**
     * Fills the logistics section first and then the buyer message; a non-empty message is written
     * into its view, while a null or empty one hides the whole message container.
     */
    public final void bindOrder(){
        if (order == null){
            return;
        }
        bindLogistics();

        if (!TextUtils.isEmpty(order.getMessage())){
            buyerMessageView.setText(order.getMessage());
        }  else {
            buyerMessageContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Callers must guarantee a non-null order, since status and logistics info are read without a
     * check; bindOrder does this before calling.
     */
    public final void bindLogistics(){
        // Only statuses 1 and 2 keep the control usable; for example, status 3 makes it INVISIBLE,
        // which keeps its layout space, and not clickable.
        if (order.getStatus() != 1 && order.getStatus() != 2){
            //仅状态1、2可修改地址
            modifyAddressView.setVisibility(View.INVISIBLE);
            modifyAddressView.setClickable(false);
        } else {
            modifyAddressView.setVisibility(View.VISIBLE);
            modifyAddressView.setClickable(true);
        }
        // Without logistics info the whole user block is hidden, so the name and address views
        // keep their layout text.
        if (order.getLogisticsInfo() != null){
            CrossSaleOrderDetailContactInfoModel infoModel = order.getLogisticsInfo();
            // Name, two spaces, then the mobile number passed through
            // PublicMethod.getTransPhoneNum; the address line comes from the order, not from the
            // contact model.
            nameView.setText(infoModel.getName() + "  " + PublicMethod.getTransPhoneNum(infoModel.getMobile()));
            locationView.setText(order.getFullAddress());
        } else {
            userContainer.setVisibility(View.GONE);
        }
    }
}
