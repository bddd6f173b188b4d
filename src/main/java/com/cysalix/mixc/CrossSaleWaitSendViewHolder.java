/*
 * Binds the two bottom buttons of a cross-sale order detail view to the order model and the order
 * listener. bindData chooses the left button's label and click action from the order's logistics
 * flag. With logistics, the button shows the refund text and forwards the model to
 * onCopyOrderClick. Without logistics, it shows the coupon text and runs gotoCoupon. The pay
 * button always forwards the model to onPayClick. bindData uses the views that initViews looks up,
 * so it depends on initViews having run first.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.groupbuy.model.CouponTypeModel;
import com.melretec.groupbuy.model.CrossSaleOrderDetailModel;

import java.util.List;

public class CrossSaleWaitSendViewHolder extends BaseOrderDetailView {

    public TextView cancelOrderView, payView;
    public CountdownView countdownView; //倒计时

    public CrossSaleWaitSendViewHolder(Context context, CrossSaleOrderDetailModel object, CrossSaleOrderListener listener) {
        super(context, object, listener);
    }

    @Override
    public int getLayoutId() {
        return com.melretec.groupbuy.R.layout.view_cross_sale_order_bottom_wait_send_goods;
    }

    @Override
    public void initViews() {
        cancelOrderView = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_cancel_order);

        payView = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_go_pay);
        countdownView = (CountdownView) findViewById(com.melretec.groupbuy.R.id.tv_countDown);

    }

    @Override
    public void bindData() {
        // With no model nothing is wired, so both buttons keep whatever text and listeners they
        // already had.
        if(model == null) {
            return;
        }
        // The label and the click target are set as a pair in each branch, so a rebind with a
        // different flag replaces both together.
        if (model.getEnableLogistics()) {
            cancelOrderView.setText(com.melretec.groupbuy.R.string.gpgood_apply_refund);
            cancelOrderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCopyOrderClick(model);
                }
            });
        } else {
            cancelOrderView.setText(com.melretec.groupbuy.R.string.gpgood_apply_check_coupon);
            cancelOrderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoCoupon();
                }
            });
        }
        payView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at click time because model is a field that can change after
                // binding.
                if (model == null) {
                    return;
                }
                listener.onPayClick(model);
            }
        });
    }


    /**
     * Walks the packages in list order and takes the first coupon whose state string equals "10";
     * for example, states ["20","10","10"] pick index 1. A null or empty package list does
     * nothing. When no coupon matches, the general coupon package page opens instead of a single
     * coupon's detail.
     */
    public final void gotoCoupon() {
        List<CouponTypeModel> couponList = model.getPackages();
        if (null == couponList || couponList.isEmpty()) {
            return;
        }

        CouponTypeModel couponModel = null;

        for (int i = 0; i < couponList.size(); i++) {
            CouponTypeModel bean = couponList.get(i);
            if ("10".equals(bean.getCouponState())) {
                couponModel = bean;
                break;
            }

        }

        if (null == couponModel) {
            RouterNavigator.openCouponPackageLink();
        } else {
            // The state passed here is always parsed from "10", because only a coupon with that
            // exact state reaches this branch; 1001 is passed as the final argument.
            RouterNavigator.openCouponConsumeDetailForResult(BaseLibApplication.getInstance(), couponModel.getCouponId(), Integer.valueOf(couponModel.getCouponState()),
                    couponModel.getTradeNo(), couponModel.getCouponType(), couponModel.getEventCode(),
                    couponModel.getConsumeStartTime(), couponModel.getConsumeEndTime(),
                    couponModel.getMallCode(), 1001);
        }
    }
}
