/*
 * Displays one coupon's state and count, plus a code button and a refund-or-return button whose
 * labels and visibility come from the coupon state string, the goods model and the order model.
 * The constructor stores the three models and the presenter, derives consumeCodeEnabled and calls
 * render. render fills the state label, sets both buttons' text and visibility, and attaches click
 * listeners last. Taps arrive in onClick, which routes to onCodeButtonClick or onRefundClick.
 * Those handlers read the same state codes, "10" to "70", and forward ids from the goods and order
 * models to the presenter.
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
import com.melretec.groupbuy.model.MultiplePurchaseGoodsModel;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;
import com.melretec.groupbuy.model.OrderDetailCouponModel;

/**
 * description ：优惠券详细信息
 */
public class CouponInfoItemView extends BaseCommonView implements View.OnClickListener {
    public static final int REQUEST_CODE = 1;
    /**
     * 优惠券
     */
    public OrderDetailCouponModel couponModel;
    /**
     * 商品
     */
    public MultiplePurchaseGoodsModel goodsModel;
    /**
     * 订单
     */
    public MultiplePurchaseOrderDetailModel orderDetailModel;
    /**
     * Set once in the constructor. When false, the code button shows the get-code label and a tap
     * calls onPhoneCall instead of a use or retry action.
     */
    public boolean consumeCodeEnabled = false;
    /**
     * May be null; both click handlers check it first and do nothing when it is absent.
     */
    public MultiplePurchaseActionListener presenter;

    public TextView stateCountText;
    public ConstraintLayout container;
    public TextView checkCodeText;
    public TextView refundActionText;

    public CouponInfoItemView(Context context, MultiplePurchaseOrderDetailModel orderDetailModelParam,
                              MultiplePurchaseGoodsModel goodsModelParam, OrderDetailCouponModel couponModelParam,
                              MultiplePurchaseActionListener presenterParam) {
        // goodsModel must be non-null here, because its consume-code status is read before render;
        // the coupon and order models are only read later, inside render and the handlers.
        super(context);
        this.couponModel = couponModelParam;
        this.goodsModel = goodsModelParam;
        this.orderDetailModel = orderDetailModelParam;
        this.presenter = presenterParam;
        this.consumeCodeEnabled = goodsModel.getConsumeCodeStatus() == 1;//1表示跳到去使用
        // render runs from the constructor and writes to the views looked up in initViews, so
        // those fields must already be assigned by the time this line runs.
        render();
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_detail_coupon_info_item;
    }

    @Override
    public void initViews() {
        this.stateCountText = (TextView) findViewById(R.id.tv_coupon_state_and_count);
        this.container = (ConstraintLayout) findViewById(R.id.cst_container);
        this.checkCodeText = (TextView) findViewById(R.id.tv_check_coupon_code);
        this.refundActionText = (TextView) findViewById(R.id.tv_refund_action);
    }

    /**
     * Looks strings up through ResourceUtils with the application object instead of this view's
     * own context.
     */
    public final String getAppString(int id) {
        return ResourceUtils.getString(BaseCommonLibApplication.getApp(), id);
    }

    /**
     * Picks one of three presenter actions. With consume codes enabled, coupon type 14 calls
     * onRetry and any other type calls onCouponClaimed; with them disabled, onPhoneCall receives
     * the sub-order number. Example: status 1 and type 14 lead to onRetry.
     */
    public final void onCodeButtonClick() {
        if (presenter != null) {
            if (consumeCodeEnabled) {
                if (goodsModel.getCouponType() == 14) {
                    presenter.onRetry();
                } else {
                    // The coupon state string is parsed to an Integer here, so it must be numeric,
                    // such as "10"; Integer.valueOf throws NumberFormatException otherwise. The
                    // coupon type is passed on as a string.
                    presenter.onCouponClaimed(goodsModel.getCouponId(), Integer.valueOf(couponModel.getCouponState()),
                            goodsModel.getOrderSubNo(), String.valueOf(goodsModel.getCouponType()),
                            goodsModel.getEventCode(), goodsModel.getStartTime(), goodsModel.getEndTime(),
                            orderDetailModel.getMerchantCode());
                }
            } else {
                presenter.onPhoneCall(goodsModel.getOrderSubNo());
            }
        }
    }

    /**
     * Each state for which updateRefundButton shows the button has a matching action: "10" (apply
     * refund) goes to onGoodsCopy, "30"/"40" (refund detail) to onAddressSelected, "50" (apply
     * return) to onGoodsSelected, and "60"/"70" (return detail) to onDialogConfirmed. Any other
     * state, such as "20", does nothing, which matches the hidden button.
     */
    public final void onRefundClick() {
        if (presenter == null) {
            return;
        }

        String couponState = couponModel.getCouponState();
        // A String switch needs a non-null value. This listener is only attached by render after
        // its guard has rejected a null coupon or an empty state.
        switch (couponState) {
            case "10":
                presenter.onGoodsCopy(orderDetailModel, goodsModel);
                break;
            case "30":
            case "40":
                presenter.onAddressSelected(goodsModel.getCouponId(), goodsModel.getOrderSubNo(), couponModel.getCouponState());
                break;
            case "50":
                presenter.onGoodsSelected(orderDetailModel, goodsModel, goodsModel.getCouponId(),
                        String.valueOf(goodsModel.getCouponType()), goodsModel.getEventCode(),
                        goodsModel.getStartTime(), goodsModel.getEndTime());
                break;
            case "60":
            case "70":
                presenter.onDialogConfirmed(goodsModel.getCouponId(), goodsModel.getOrderSubNo(), couponModel.getCouponState());
                break;
            default:
                break;
        }
    }

    /**
     * Returns before touching any view when there is no coupon or its state is empty; in that case
     * this view attaches no listeners either.
     */
    public final void render() {
        if (this.couponModel == null || TextUtils.isEmpty(this.couponModel.getCouponState())) {
            return;
        }

        setStateAndCountText();
        updateRefundButton();
        updateCodeButton();
        // For every state this writes the same text as setStateAndCountText above.
        refreshStateAndCountText();
        bindListeners();
    }

    /**
     * The code button is hidden whenever the order's epoch is 0; otherwise it is shown and
     * labelled from consumeCodeEnabled and the coupon type. Example: epoch 5, consume enabled and
     * type 1 give the commodity label; type 2 gives the generic check-code label; consume disabled
     * gives the get-code label.
     */
    public final void updateCodeButton() {
        if (orderDetailModel.getEpoch() == 0) {
            checkCodeText.setVisibility(View.GONE);
        } else {
            checkCodeText.setVisibility(View.VISIBLE);
            //消费码跳去使用
            if (consumeCodeEnabled) {
                if (goodsModel.getCouponType() == 1) {
                    checkCodeText.setText(R.string.check_coupon_code_commodity);
                } else {
                    checkCodeText.setText(R.string.check_coupon_code);
                }
                checkCodeText.setVisibility(View.VISIBLE);
            } else {
                checkCodeText.setText(R.string.get_coupon_code);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the two buttons bound in bindListeners; any other
        // view is ignored.
        if (v == checkCodeText) {
            onCodeButtonClick();
        } else if (v == refundActionText) {
            onRefundClick();
        }
    }

    /**
     * Fills the shared coupon_state_and_count_tip format with a state label and the coupon's
     * count. Each state from "10" to "70" picks its own coupon_state_* string (wait_consume,
     * out_of_date, refund_ing, have_refund, have_consume, return_goods_ing, have_return_goods, in
     * that order). An unknown state leaves the label's previous text in place.
     */
    public final void setStateAndCountText() {
        switch (couponModel.getCouponState()) {
            case "10": {
                stateCountText.setText(String.format(getAppString(R.string.coupon_state_and_count_tip)
                        , getAppString(R.string.coupon_state_wait_consume), couponModel.getNum()));
                break;
            }

            case "20": {
                stateCountText.setText(String.format(getAppString(R.string.coupon_state_and_count_tip)
                        , getAppString(R.string.coupon_state_out_of_date), couponModel.getNum()));
                break;
            }
            case "30": {
                stateCountText.setText(String.format(getAppString(R.string.coupon_state_and_count_tip)
                        , getAppString(R.string.coupon_state_refund_ing), couponModel.getNum()));
                break;
            }
            case "40": {
                stateCountText.setText(String.format(getAppString(R.string.coupon_state_and_count_tip)
                        , getAppString(R.string.coupon_state_have_refund), couponModel.getNum()));
                break;
            }

            case "50": {
                stateCountText.setText(String.format(getAppString(R.string.coupon_state_and_count_tip)
                        , getAppString(R.string.coupon_state_have_consume), couponModel.getNum()));
                break;
            }
            case "60": {
                stateCountText.setText(String.format(getAppString(R.string.coupon_state_and_count_tip)
                        , getAppString(R.string.coupon_state_return_goods_ing), couponModel.getNum()));
                break;
            }
            case "70": {
                stateCountText.setText(String.format(getAppString(R.string.coupon_state_and_count_tip)
                        , getAppString(R.string.coupon_state_have_return_goods), couponModel.getNum()));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Both buttons share this view as their listener. Passing null removes any listener from the
     * container, but Android's setOnClickListener also marks the view clickable, so taps on the
     * container are consumed instead of reaching a parent.
     */
    public final void bindListeners() {
        checkCodeText.setOnClickListener(this);
        refundActionText.setOnClickListener(this);
        container.setOnClickListener(null);
    }

    public final void refreshStateAndCountText() {
        switch (couponModel.getCouponState()) {
            case "10": {

                stateCountText.setText(String.format(getAppString(R.string.coupon_state_and_count_tip)
                        , getAppString(R.string.coupon_state_wait_consume), couponModel.getNum()));
                break;
            }

            case "20": {
                stateCountText.setText(String.format(getAppString(R.string.coupon_state_and_count_tip)
                        , getAppString(R.string.coupon_state_out_of_date), couponModel.getNum()));
                break;
            }
            case "30": {
                stateCountText.setText(String.format(getAppString(R.string.coupon_state_and_count_tip)
                        , getAppString(R.string.coupon_state_refund_ing), couponModel.getNum()));
                break;
            }
            case "40": {
                stateCountText.setText(String.format(getAppString(R.string.coupon_state_and_count_tip)
                        , getAppString(R.string.coupon_state_have_refund), couponModel.getNum()));
                break;
            }

            case "50": {

                stateCountText.setText(String.format(getAppString(R.string.coupon_state_and_count_tip)
                        , getAppString(R.string.coupon_state_have_consume), couponModel.getNum()));
                break;
            }
            case "60": {
                stateCountText.setText(String.format(getAppString(R.string.coupon_state_and_count_tip)
                        , getAppString(R.string.coupon_state_return_goods_ing), couponModel.getNum()));
                break;
            }
            case "70": {
                stateCountText.setText(String.format(getAppString(R.string.coupon_state_and_count_tip)
                        , getAppString(R.string.coupon_state_have_return_goods), couponModel.getNum()));

                break;
            }
            default:
                break;
        }

    }

    /**
     * Sets the refund-or-return button's label from the coupon state and hides the button when no
     * action applies. isRefundCheckable starts true, and each branch that offers no action clears
     * it.
     */
    public final void updateRefundButton() {
        String couponState = couponModel.getCouponState();
        boolean isRefundCheckable = true;
        switch (couponState) {
            case "10": {
                // Sale way 3 checks refundability per goods item; any other sale way checks it per
                // order. Example: sale way 3, isCanRefundGood 1 and goods num "2" show the
                // apply-refund label, while num "0" hides the button. Other sale ways need
                // isCanRefund 1 and canRefundNum above 0.
                if (orderDetailModel.getSaleyWay() == 3) {
                    if (goodsModel.getIsCanRefundGood() == 1
                            && Integer.valueOf(goodsModel.getNum()) > 0) {
                        refundActionText.setText(R.string.gpgood_status_apply_refund);
                    } else {
                        isRefundCheckable = false;
                    }
                } else {
                    if (orderDetailModel.getIsCanRefund() == 1
                            && orderDetailModel.getCanRefundNum() > 0) {
                        refundActionText.setText(R.string.gpgood_status_apply_refund);
                    } else {
                        isRefundCheckable = false;
                    }
                }
                break;
            }
            case "40":
            case "30": {
                refundActionText.setText(R.string.gpgood_status_refund_detail);
                break;
            }
            case "50": {
                if (goodsModel.getIsCanReturnGood() == 1) {
                    refundActionText.setText(R.string.apply_return_goods_hint);
                } else {
                    isRefundCheckable = false;
                }
                break;
            }
            case "60":
            case "70": {
                refundActionText.setText(R.string.apply_return_goods_detail_hint);
                break;
            }
            // Covers "20" and every unknown state: no button is shown.
            default: {
                isRefundCheckable = false;
            }
        }

        //退款操作
        if (isRefundCheckable) {
            refundActionText.setVisibility(View.VISIBLE);
        } else {
            refundActionText.setVisibility(View.GONE);
        }
    }

}
