/*
 * Builds one gift row in an order's coupon list and fills it as soon as it is constructed. The
 * constructor stores the models and listener and works out whether consume codes are enabled.
 * refreshCouponState then runs only when the coupon has a non-empty state: bindCouponState writes
 * the status and count into stateText, and bindClickListeners routes taps on the check-code text
 * through onClick to onCouponClick. onCouponClick picks a listener callback or the coupon-package
 * route.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.MultiplePurchaseGoodsModel;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;
import com.melretec.groupbuy.model.OrderDetailCouponModel;

/**
 * @Description 订单详情 - 优惠券item - 包含礼品item
 */
public class CouponGiftItemView extends BaseCommonView implements View.OnClickListener {

    public static final int TYPE_GIFT = 1;
    public TextView stateText;
    public TextView checkCodeText;
    public ConstraintLayout container;
    public OrderDetailCouponModel couponModel;
    public MultiplePurchaseGoodsModel goodsModel;
    /**
     * Fixed at construction from the goods model's consume-code status; only a status of 1 enables
     * it.
     */
    public boolean consumeCodeEnabled = false;
    public int position;
    public MultiplePurchaseOrderDetailModel orderDetailModel;
    public MultiplePurchaseActionListener orderActionListener;

    public CouponGiftItemView(Context context, MultiplePurchaseOrderDetailModel orderDetailModel, MultiplePurchaseGoodsModel goodsModel,
                              OrderDetailCouponModel couponModel, int position, MultiplePurchaseActionListener orderActionListener) {
        super(context);
        this.couponModel = couponModel;
        this.goodsModel = goodsModel;
        this.position = position;
        this.orderDetailModel = orderDetailModel;
        this.orderActionListener = orderActionListener;
        this.consumeCodeEnabled = goodsModel.getConsumeCodeStatus() == 1;
        // Binding here needs stateText, checkCodeText and container already looked up by
        // initViews; otherwise the setText and setOnClickListener calls hit null fields.
        refreshCouponState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_detail_coupon_info_item_gift;
    }

    @Override
    public void initViews() {
        this.stateText = (TextView) findViewById(R.id.tv_coupon_state_and_count);
        this.container = (ConstraintLayout) findViewById(R.id.cst_container);
        this.checkCodeText = (TextView) findViewById(R.id.tv_check_coupon_code);
    }

    public final String getResString(int resId) {
        // Reads strings through the application context rather than this view's context.
        return ResourceUtils.getString(BaseCommonLibApplication.getApp(), resId);
    }

    /**
     * 优惠券点击事件：
     * 1.可核销时，券类型为14则回调监听，否则跳转到券包
     * 2.不可核销时，以子订单号回调监听
     */
    public final void onCouponClick() {
        // With no listener a tap does nothing, not even the coupon-package route, which itself
        // needs no listener.
        if (orderActionListener != null) {
            if (consumeCodeEnabled) {
                if (goodsModel.getCouponType() == 14) {
                    orderActionListener.onRetry();
                } else {
                    PublicMethod.onCustomClick(getContext(), "mixc://app/couponPackage");
                }
            } else {
                // Passes back the sub-order number only, not the position or coupon model.
                orderActionListener.onPhoneCall(goodsModel.getOrderSubNo());
            }
        }
    }

    public final void refreshCouponState() {
        // A null coupon or empty state leaves the row untouched: no text is set and no click
        // listener is attached, so the check-code text stays inert.
        if (couponModel == null || TextUtils.isEmpty(couponModel.getCouponState())) {
            return;
        }
        bindCouponState();
        bindClickListeners();
    }

    /**
     * 赠品状态
     */
    public final void bindCouponState() {
        String couponState = couponModel.getCouponState();
        // Codes 10, 20, 30, 40, 60 and 70 share one template filled with a state label and the
        // count, and 50 uses its own gift template with the count only. Any other code leaves the
        // previous text in place. For example, state "20" with num 3 fills the shared template
        // with the out-of-date label and 3.
        switch (couponState) {
            case "10":
                stateText.setText(String.format(getResString(R.string.coupon_state_and_count_tip), getResString(R.string.coupon_state_wait_consume), couponModel.getNum()));
                break;
            case "20":
                stateText.setText(String.format(getResString(R.string.coupon_state_and_count_tip), getResString(R.string.coupon_state_out_of_date), couponModel.getNum()));
                break;
            case "30":
                stateText.setText(String.format(getResString(R.string.coupon_state_and_count_tip), getResString(R.string.coupon_state_refund_ing), couponModel.getNum()));
                break;
            case "40":
                stateText.setText(String.format(getResString(R.string.coupon_state_and_count_tip), getResString(R.string.coupon_state_have_refund), couponModel.getNum()));
                break;
            case "60":
                stateText.setText(String.format(getResString(R.string.coupon_state_and_count_tip), getResString(R.string.coupon_state_return_goods_ing), couponModel.getNum()));
                break;
            case "70":
                stateText.setText(String.format(getResString(R.string.coupon_state_and_count_tip), getResString(R.string.coupon_state_have_return_goods), couponModel.getNum()));
                break;
            case "50":
                stateText.setText(String.format(getResString(R.string.coupon_state_have_consume_gift), couponModel.getNum()));
                break;
        }
    }

    public final void bindClickListeners() {
        // Only the check-code text gets this view as its listener; the container's listener is
        // cleared, so a tap elsewhere on the row runs no handler from this view.
        checkCodeText.setOnClickListener(this);
        container.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        // Compares by reference, so only the exact checkCodeText instance found in initViews
        // triggers the coupon action.
        if (v == checkCodeText) {
            onCouponClick();
        }
    }
}
