/*
 * Renders one purchased item inside an order detail screen and routes its button taps. The
 * constructor stores the order, goods and state models and the listener, then runs bindData().
 * bindData() makes three passes keyed on the item's state code string: updateButtonState() chooses
 * which action views show and what text they carry, updateStateText() fills the state-and-count
 * line, and bindClickListeners() wires the views to onClick(). Taps become
 * MultiplePurchaseActionListener callbacks. The refund action view goes through
 * handleOrderAction(), which maps the same state codes to different callbacks.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.CommodityTypeItemModel;
import com.melretec.groupbuy.model.MultiplePurchaseGoodsModel;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

public class CommodityItemView extends BaseCommonView implements View.OnClickListener {
    /**
     * Value of getConsumeCodeStatus() that counts as enabled.
     */
    public static final int VALID_STATUS = 1;
    public MultiplePurchaseGoodsModel goodsModel;
    public CommodityTypeItemModel commodityTypeItem;
    public ConstraintLayout containerLayout;

    public TextView couponStateText;//显示电子卡券的状态和它的数量
    public TextView checkCouponCodeView;

    public TextView refundActionView;//申请退款 or 申请退货
    public TextView logisticProgressView;

    //订单信息对应的消费码状态
    public boolean consumeCodeEnabled = false;
    public MultiplePurchaseOrderDetailModel orderDetailModel;
    public MultiplePurchaseActionListener actionListener;

    /**
     * Every field must be assigned before bindData() runs, because bindData() reads the models and
     * the views located by initViews(). A null goodsModel fails at the consume-code check.
     */
    public CommodityItemView(Context context, MultiplePurchaseOrderDetailModel orderDetailModel, MultiplePurchaseGoodsModel goodsModel, CommodityTypeItemModel commodityTypeItem, MultiplePurchaseActionListener actionListener) {
        super(context);
        this.commodityTypeItem = commodityTypeItem;
        this.goodsModel = goodsModel;

        this.orderDetailModel = orderDetailModel;
        this.actionListener = actionListener;
        // Only a status of exactly 1 enables it; 0, 2 or any other value leaves it false.
        consumeCodeEnabled = goodsModel.getConsumeCodeStatus() == VALID_STATUS;
        bindData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_detail_shopping_cart_info_item;
    }

    @Override
    public void initViews() {
        couponStateText = (TextView) findViewById(R.id.tv_coupon_state_and_count);
        containerLayout = (ConstraintLayout) findViewById(R.id.cst_container);
        checkCouponCodeView = (TextView) findViewById(R.id.tv_check_coupon_code);
        refundActionView = (TextView) findViewById(R.id.tv_refund_action);
        logisticProgressView = (TextView) findViewById(R.id.tv_see_logistic_progress);
    }

    /**
     * Resolves the string through the application instance rather than this view's context.
     */
    public final String getStringById(int id) {
        return ResourceUtils.getString(BaseCommonLibApplication.getInstance(), id);
    }

    /**
     * Dispatches a refund-action tap by state code. "10" calls onGoodsCopy and "30" calls
     * onGoodsRefund. "40" and "50" call onAddressSelected with the coupon id, the sub-order number
     * and the state itself. "60" and "70" call onDialogConfirmed with an empty string, the
     * sub-order number and the fixed code "50". "20" and unknown codes do nothing.
     */
    public final void handleOrderAction() {
        if (actionListener == null) {
            return;
        }

        switch (commodityTypeItem.getCommodityState()) {
            case "10":
                actionListener.onGoodsCopy(orderDetailModel, goodsModel);
                break;

            case "30":
                actionListener.onGoodsRefund(orderDetailModel, goodsModel);
                break;

            case "40":
            case "50":
                actionListener.onAddressSelected(goodsModel.getCouponId(), goodsModel.getOrderSubNo(), commodityTypeItem.getCommodityState());
                break;

            case "60":
            case "70":
                String orderSubNo = goodsModel.getOrderSubNo();
                actionListener.onDialogConfirmed("", orderSubNo, "50");
                break;
            default:
                break;
        }

    }

    /**
     * Decides action-view visibility from the state code. isShowAction starts true, and only the
     * cases that clear it hide refundActionView in the single check at the end. The logistics view
     * is never made visible here; it is only hidden, in state "10" when refundable and in "40" to
     * "70".
     */
    public final void updateButtonState() {
        // Hidden up front so that only the "20" case can make the coupon-code view visible.
        checkCouponCodeView.setVisibility(View.GONE);

        boolean isShowAction = true;
        switch (commodityTypeItem.getCommodityState()) {
            case "10":
                checkCouponCodeView.setVisibility(View.GONE);

                // Both conditions are needed. For example, getIsCanRefund() of 1 with
                // getCanRefundNum() of 0 hides the action, and the logistics view keeps whatever
                // visibility it had.
                if (orderDetailModel.getIsCanRefund() == 1 && orderDetailModel.getCanRefundNum() > 0) {
                    refundActionView.setText(R.string.gpgood_status_apply_refund);
                    logisticProgressView.setVisibility(View.GONE);
                } else {
                    isShowAction = false;
                }
                break;

            // Shipped items offer only the confirm-receipt button; the refund action stays hidden.
            case "20":
                checkCouponCodeView.setVisibility(View.VISIBLE);
                isShowAction = false;
                break;

            case "30":
                checkCouponCodeView.setVisibility(View.GONE);

                // Return-goods text appears only when the goods-level flag equals 1; any other
                // value hides the action.
                if (goodsModel.getIsCanReturnGood() == 1) {

                    refundActionView.setText(R.string.apply_return_goods_hint);
                } else {
                    isShowAction = false;
                }

                break;

            case "40":
            case "50":
                checkCouponCodeView.setVisibility(View.GONE);
                refundActionView.setText(R.string.gpgood_status_refund_detail);
                logisticProgressView.setVisibility(View.GONE);
                break;
            case "60":
            case "70":
                logisticProgressView.setVisibility(View.GONE);
                checkCouponCodeView.setVisibility(View.GONE);
                refundActionView.setText(R.string.apply_return_goods_detail_hint);
                break;
            // An unrecognised state code hides the refund action.
            default:
                isShowAction = false;
                break;
        }

        if (isShowAction) {
            refundActionView.setVisibility(View.VISIBLE);
        } else {
            refundActionView.setVisibility(View.GONE);
        }

    }

    /**
     * Binds nothing when the item model is null or its state is empty. The views then keep their
     * layout defaults and get no click listeners, so onClick() and handleOrderAction() cannot be
     * reached by a tap without a state code. Button state runs first, then the text, then the
     * listeners.
     */
    public final void bindData() {

        if (commodityTypeItem == null || TextUtils.isEmpty(commodityTypeItem.getCommodityState())) {
            return;
        }

        updateButtonState();
        updateStateText();
        bindClickListeners();

    }

    public final void bindClickListeners() {
        checkCouponCodeView.setOnClickListener(CommodityItemView.this);
        refundActionView.setOnClickListener(CommodityItemView.this);
        containerLayout.setOnClickListener(CommodityItemView.this);
        logisticProgressView.setOnClickListener(CommodityItemView.this);
    }

    /**
     * Matches the tapped view by identity. The coupon-code view calls onGoodsComment, the
     * logistics view calls onMessageShown with the sub-order number, and the refund view defers to
     * handleOrderAction(). Each branch that uses the listener returns early when it is null.
     */
    @Override
    public void onClick(View v) {
        if (v == checkCouponCodeView) {
            if (actionListener == null) {
                return;
            }
            actionListener.onGoodsComment(orderDetailModel, goodsModel);

        } else if (v == refundActionView) {
            handleOrderAction();
        } else if (v == logisticProgressView) {
            if (actionListener == null) {
                return;
            }
            actionListener.onMessageShown(goodsModel.getOrderSubNo());

        }


    }

    /**
     * 更新电子券的状态
     */
    public final void updateStateText() {
        // Every known state formats the same coupon_state_and_count_tip pattern with a
        // state-specific label and commodityTypeItem.getNum(). For example, "30" with a count of 2
        // yields the pattern filled with the item_has_receive_good text and 2. A state outside
        // "10" to "70" leaves the text unchanged.
        switch (commodityTypeItem.getCommodityState()) {
            case "10":
                couponStateText.setText(String.format(getStringById(R.string.coupon_state_and_count_tip), getStringById(R.string.item_wait_send_good), commodityTypeItem.getNum()));
                break;
            case "20":
                couponStateText.setText(String.format(getStringById(R.string.coupon_state_and_count_tip), getStringById(R.string.item_has_send_good), commodityTypeItem.getNum()));
                break;
            case "30":
                couponStateText.setText(String.format(getStringById(R.string.coupon_state_and_count_tip), getStringById(R.string.item_has_receive_good), commodityTypeItem.getNum()));
                break;
            case "40":
                couponStateText.setText(String.format(getStringById(R.string.coupon_state_and_count_tip), getStringById(R.string.coupon_state_refund_ing), commodityTypeItem.getNum()));
                break;
            case "50":
                couponStateText.setText(String.format(getStringById(R.string.coupon_state_and_count_tip), getStringById(R.string.coupon_state_have_refund), commodityTypeItem.getNum()));
                break;
            case "60":
                couponStateText.setText(String.format(getStringById(R.string.coupon_state_and_count_tip), getStringById(R.string.coupon_state_return_goods_ing), commodityTypeItem.getNum()));
                break;

            case "70":
                couponStateText.setText(String.format(getStringById(R.string.coupon_state_and_count_tip), getStringById(R.string.coupon_state_have_return_goods), commodityTypeItem.getNum()));
                break;

        }
    }
}
