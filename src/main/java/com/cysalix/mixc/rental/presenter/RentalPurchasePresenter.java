/*
 * Runs a rental checkout screen. loadRentalDetail fills the view and payInfo, and onPayTypesReady
 * then loads the user's points to label, enable and preselect pay types. Selections update
 * selectedPayType, payInfo and the deposit text. tryRent gates on status, rental limit, stock and
 * policy agreement before submitOrder validates and posts the purchase. A points order (pay way
 * 11) opens the wait-receive page directly; other pay ways start Pay, whose onPayResult either
 * opens the wait-pay page or verifies with the server, using the shared submitting flag to drop
 * repeated callbacks.
 */
package com.cysalix.mixc.rental.presenter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.PayConstants;
import com.cysalix.mixc.RentalExtraKeys;
import com.cysalix.mixc.RentalInfoDetailPresenter;
import com.cysalix.mixc.RentalOrderContract;
import com.cysalix.mixc.RentalPayRequest;
import com.cysalix.mixc.RentalPolicyDialog;
import com.cysalix.mixc.RentalPurchaseRequest;
import com.cysalix.mixc.TextHelper;
import com.cysalix.mixc.UserInfoRequest;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.rental.R;
import com.cysalix.mixc.rental.model.LocStockItemModel;
import com.cysalix.mixc.rental.model.PayInfoModel;
import com.cysalix.mixc.rental.model.RentalInfoDetailModel;
import com.cysalix.mixc.rental.model.RentalPurchaseConfirmedModel;
import com.cysalix.mixc.rental.model.RentalPurchaseEvent;
import com.cysalix.mixc.rental.view.PayTypeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.basecommonlib.pay.Pay;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.util.pay.model.PayModel;
import com.util.pay.model.PayTypeModel;

import java.util.ArrayList;

public class RentalPurchasePresenter extends BaseMvpPresenter<RentalOrderContract.PurchaseView> implements View.OnClickListener, PayTypeView.PayTypeSelectListener, Pay.PayResultListener, CompoundButton.OnCheckedChangeListener, RentalPolicyDialog.PolicyListener {

    /**
     * Chosen stock entry; while it is null, isStockAvailable returns false and tryRent stops.
     */
    public LocStockItemModel selectedStock;
    public RentalInfoDetailModel rentalDetail;
    /**
     * Purchase request built up across calls: category id and amount in loadRentalDetail, stock id
     * in setSelectedStock, pay way in onPayTypeSelected, contact mobile in validateForm; a pay way
     * of 0 means none chosen yet.
     */
    public PayInfoModel payInfo = new PayInfoModel();
    public Pay payManager;
    public PayTypeModel selectedPayType;
    /**
     * 二次验证的特殊标识
     */
    public  boolean needsVerify = false;
    /**
     * 处理重复回调/跳转
     */
    public boolean submitting = false;

    /**
     * Result of the last successful purchase; both jump methods do nothing while it is null.
     */
    public RentalPurchaseConfirmedModel confirmedModel;
    public String orderId;
    /**
     * Set by startPayment before its view and pay-type checks, so it holds the order number even
     * when no payment starts.
     */
    public String confirmedOrderNo;

    public RentalInfoDetailPresenter rentalDetailRequest = new RentalInfoDetailPresenter();
    public RentalPurchaseRequest purchaseRequest = new RentalPurchaseRequest();
    public RentalPayRequest payRequest = new RentalPayRequest();
    public UserInfoRequest userInfoRequest = new UserInfoRequest();


    public RentalPurchasePresenter(RentalOrderContract.PurchaseView baseView) {
        super(baseView);
    }

    public void onPayTypesReady(ArrayList<PayTypeModel> list) {
        applyPointDiscount(list);
    }

    /**
     * Quantity multiplier used for the order amount, the deposit and the points threshold; fixed
     * at 1, so a 100-point rent needs 100 points.
     */
    public int getAmount() {
        return 1;
    }

    /**
     * Only a non-null stock with a positive remaining amount counts; a left amount of 0 returns
     * false.
     */
    public final boolean isStockAvailable() {
        if (selectedStock == null) {
            return false;
        }

        return selectedStock.getLeftAmt() > 0;
    }

    /**
     * Checks run in this order and the first failure shows its own toast and stops; e.g. rented 3
     * with a maximum of 3 is blocked. If the policy box is unticked the dialog opens instead of
     * submitting, and agreeing only ticks the box, so the user must tap again to submit.
     */
    public void tryRent() {
        if (rentalDetail.getStatus() == 2) {
            ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getString(R.string.rental_detail_rental_stock_empty));
            return;
        }
        
        if (rentalDetail.getStatus() == 1) {
            ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getString(R.string.rental_detail_rental_unable));
            return;
        }

        if (rentalDetail.getRentedAmt() >= rentalDetail.getMaxRentalAmt()) {
            ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getString(R.string.rental_detail_rental_max_unable));
            return;
        }

        if (!isStockAvailable()) {

            ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getString(R.string.rental_detail_rental_unable));
            return;
        }

        if (!getBaseView().getPolicyCheckBox().isChecked()) {
            showPolicyDialog();
        } else {
            submitOrder();
        }
    }

    public void showPolicyDialog() {
        // Passing this as listener routes agreement back to onPolicyAgreed.
        RentalPolicyDialog dialog = new RentalPolicyDialog(getBaseView().getActivity(),rentalDetail.getPolicyDesc(), this);
        dialog.show();
    }

    public void submitOrder() {
        if (!validateForm()) {
            return;
        }

        // The progress shown here is hidden in both the error and the success callback.
        getBaseView().showProgress(null);

        purchaseRequest.requestPurchase(payInfo, new LoadCallback<RentalPurchaseConfirmedModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int code, String msg) {
                ToastUtils.toast(BaseLibApplication.getInstance(), msg);
                getBaseView().hideProgress();
            }

            @Override
            public void loadDataSuccess(RentalPurchaseConfirmedModel confirmedModel) {
                getBaseView().hideProgress();
                // Posted before branching on pay way, so listeners learn of the new order whether
                // or not a payment step follows.
                EventBus.getDefault().post(new RentalPurchaseEvent());
                RentalPurchasePresenter.this.confirmedModel = confirmedModel;
                // Pay way 11 is the points payment: no external payment runs, the order goes
                // straight to the wait-receive page and this screen closes.
                if (payInfo.getPayWay() == 11) {
                    ARouter.newInstance().build("/rental/orderDetail/waitReceive")
                            .withString(RentalExtraKeys.ORDER_ID, confirmedModel.getOrderNo())
                            .navigation();

                    getBaseView().getActivity().finish();
                } else {
                    startPayment(confirmedModel);
                }
            }
        });
    }

    /**
     * Does nothing for a null model, a missing view or activity, or no selected pay type;
     * otherwise hands order number, pay data and pay type to a fresh Pay instance.
     */
    public final void startPayment(RentalPurchaseConfirmedModel model) {
        if (model == null) {
            return;
        }
        confirmedOrderNo = model.getOrderNo();
        
        if (getBaseView() == null || getBaseView().getActivity() == null || selectedPayType == null) {
            return;
        }
        // needsVerify is set here for special codes and cleared in onPayResult before the delayed
        // verification.
        if (PayConstants.isSpecialCode(this.selectedPayType.getPayType())) {
            //为特殊code，需要进行二次验证通知
            this.needsVerify = true;
        }

        // A new Pay is created per attempt with this presenter as its result listener, so
        // onPayResult receives the outcome.
        payManager = new Pay(getBaseView().getActivity(), this);
        payManager.startPay(new PayModel(model.getOrderNo(), model.getPayData(), selectedPayType.getPayType(),
                selectedPayType.getPhonePayShowModel()));
    }

    /**
     * On a null model only a toast is shown and rentalDetail keeps its previous value.
     */
    public void loadRentalDetail(String id) {
        rentalDetailRequest.loadRentalInfoDetail(id, new LoadCallback<RentalInfoDetailModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int code, String msg) {
                ToastUtils.toast(BaseLibApplication.getInstance(), msg);
            }

            @Override
            public void loadDataSuccess(RentalInfoDetailModel model) {
                if (model == null) {
                    //数据错误
                    ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getString(R.string.has_no_data));
                    return;
                }

                rentalDetail = model;
                model.handleDataForFitUserData();

                payInfo.setCategoryId(rentalDetail.getId());
                // Always "1", taken from getAmount.
                payInfo.setOrderAmt(String.valueOf(getAmount()));
                getBaseView().getPhoneInput().setText(UserInfoModel.getUserMobile());
                getBaseView().showRentalDetail(rentalDetail);
                // Does nothing until a pay type is selected, since refreshDepositText requires
                // selectedPayType.
                refreshDepositText();
            }
        });
    }

    /**
     * Pay type 11 shows an HTML points string with trailing zeros trimmed; any other shows the
     * money string with String.valueOf of the double, so a deposit of 50 appears as "50.0". It
     * relies on getDepositAmount, which reads payInfo's pay way; onPayTypeSelected keeps both in
     * step.
     */
    public void refreshDepositText() {
        if (selectedPayType != null) {
            //判断支付方式
            if (selectedPayType.getPayType() == 11) {
                //积分
                getBaseView().getTotalFeeView().setText(Html.fromHtml(BaseLibApplication.getInstance().getString(R.string.rental_rental_confirm_score_aftfix1, TextHelper.trimTrailingZeros(String.valueOf(getDepositAmount())))));
            } else {
                getBaseView().getTotalFeeView().setText(BaseLibApplication.getInstance().getString(R.string.rental_rental_confirm_money_prefix, String.valueOf(getDepositAmount())));
            }
        }
    }

    /**
     * Fetches user info to label and gate the points entry; the list is only populated once
     * rentalDetail and its level info are loaded, otherwise the view just receives loadDataSuccess
     * with the current detail.
     */
    public void applyPointDiscount(ArrayList<PayTypeModel> payTypes) {
        userInfoRequest.loadUserInfo(new LoadCallback<UserInfoResultData>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int code, String msg) {
                ToastUtils.toast(BaseLibApplication.getInstance(), msg);
                getBaseView().hideLoading();
            }

            @Override
            public void loadDataSuccess(UserInfoResultData userInfoResultData) {
                // Loading is hidden on both paths.
                getBaseView().hideLoading();

                if (userInfoResultData != null && rentalDetail != null && rentalDetail.getFirForUserLevelInfo() != null) {
                    //设置label的文案
                    if (payTypes != null && !payTypes.isEmpty()) {
                        for (int i = 0; i< payTypes.size(); i++) {
                            // Every entry with pay type 11 gets the user's point balance as its
                            // discount label.
                            if (payTypes.get(i).getPayType() == 11) {
                                payTypes.get(i).setDiscountInfo(BaseLibApplication.getInstance().getResources().getString(R.string.rental_rental_point_enable, String.valueOf("" + userInfoResultData.getPoint())));
                            }
                        }

                    }

                    getBaseView().getPayTypeView().populateItems(payTypes, true);

                    //更新积分是否可用、情况等
                    if (userInfoResultData.getPoint() < rentalDetail.getFirForUserLevelInfo().getPointRentAmt() * getAmount()) {
                        getBaseView().getPayTypeView().setPayTypeViewChooseUnabled(11);
                    }

                    //选择第一个为默认
                    if (payTypes != null && !payTypes.isEmpty()) {
                        // The first entry is marked selected as the default.
                        getBaseView().getPayTypeView().setPayTypeViewChooseSelected(payTypes.get(0).getPayType());
                    }
                }

                getBaseView().loadDataSuccess(rentalDetail);
            }
        });
    }

    /**
     * Checks in order: phone not empty, at least 11 characters, accepted by PublicMethod.isMobile,
     * pay way chosen, then payInfo.isEnableToPay. Each failure toasts and returns false.
     */
    public final boolean validateForm() {
        if (TextUtils.isEmpty(getBaseView().getPhoneInput().getText())) {
            ToastUtils.toast(BaseLibApplication.getInstance(),  BaseLibApplication.getInstance().getString(R.string.login_edit_phone_number));
            return false;
        }

        if (getBaseView().getPhoneInput().getText().toString().length() < 11) {
            ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getString(R.string.rental_rental_phone_input_less_tip2));
            return false;
        }

        if (!PublicMethod.isMobile(getBaseView().getPhoneInput().getText().toString())) {
            ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getString(R.string.rental_rental_phone_input_less_tip3));
            return false;
        }

        if (payInfo.getPayWay() == 0) {
            ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getString(R.string.rental_info_detail_purchase_confirm_pay_choose));
            return false;
        }

        // Written before isEnableToPay so that check sees the current mobile number.
        payInfo.setContactMobile(getBaseView().getPhoneInput().getText().toString());

        if (!payInfo.isEnableToPay()) {
            ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getString(R.string.rental_info_confirm_pay_data_error));
            return false;
        }

        return true;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * The argument is dereferenced to copy its id into payInfo, so it must not be null.
     */
    public void setSelectedStock(LocStockItemModel selectedStock) {
        this.selectedStock = selectedStock;

        payInfo.setStockId(this.selectedStock.getId());
    }

    public LocStockItemModel getSelectedStock() {
        return selectedStock;
    }

    public String getConfirmedOrderNo() {
        return confirmedOrderNo;
    }

    public PayTypeModel getSelectedPayType() {
        return selectedPayType;
    }

    /**
     * Empty when detail or level info is missing. With cash above zero the text is the prefix
     * symbol and cash amount, followed by "/", the point amount and the unit suffix when points
     * are also above zero; with no cash it is the point amount and suffix alone. Amounts pass
     * through TextHelper.trimTrailingZeros.
     */
    public String buildDepositText() {
        if (rentalDetail == null || rentalDetail.getFirForUserLevelInfo() == null) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        if (rentalDetail.getFirForUserLevelInfo().getCashDepositAmt() > 0.0) {
            //包含现金
            buffer.append("\u00a5");
            buffer.append(TextHelper.trimTrailingZeros(String.valueOf(rentalDetail.getFirForUserLevelInfo().getCashDepositAmt())));

            if (rentalDetail.getFirForUserLevelInfo().getPointDepositAmt() > 0.0) {
                buffer.append("/");
                buffer.append(TextHelper.trimTrailingZeros(String.valueOf(rentalDetail.getFirForUserLevelInfo().getPointDepositAmt())));
                buffer.append("\u4e07\u8c61\u661f");
            }
        } else{
            //只有积分
            buffer.append(TextHelper.trimTrailingZeros(String.valueOf(rentalDetail.getFirForUserLevelInfo().getPointDepositAmt())));
            buffer.append("\u4e07\u8c61\u661f");
        }

        return buffer.toString();
    }

    /**
     * Requires rentalDetail and its level info to be loaded; picks the point deposit for pay way
     * 11 and the cash deposit otherwise, times getAmount.
     */
    public double getDepositAmount() {
        if (payInfo.getPayWay() == 11) {
            //积分支付
            return rentalDetail.getFirForUserLevelInfo().getPointDepositAmt() * getAmount();
        } else {
            return rentalDetail.getFirForUserLevelInfo().getCashDepositAmt() * getAmount();
        }
    }

    @Override
    public void onClick(View view) {
        // The state view is matched by reference, the others by id; toggling the checkbox from the
        // container fires onCheckedChanged.
        if (view == getBaseView().getStateView()) {
            tryRent();
        } else if (view.getId() == R.id.rental_confirm_policy) {
            showPolicyDialog();
        } else if (view.getId() == R.id.rental_policy_container) {
            getBaseView().getPolicyCheckBox().setChecked(!getBaseView().getPolicyCheckBox().isChecked());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only restyles the button red when ticked and grey when not; tryRent still reads the
        // checkbox itself.
        if (compoundButton == getBaseView().getPolicyCheckBox()) {
            if (b) {
                getBaseView().getStateView().setBackgroundResource(R.drawable.bg_gift_btn_shape_big_radius_red);
            } else {
                getBaseView().getStateView().setBackgroundResource(R.drawable.bg_gift_btn_shape_big_radius_grey);
            }
        }
    }

    /**
     * Actions 3 and 2 both open the wait-pay page and reset submitting. Any other action verifies
     * once: submitting drops further callbacks until requestPay's callback clears it. Special pay
     * types clear needsVerify and verify after a 200 ms delay on the main thread.
     */
    @Override
    public void onPayResult(String code, int payType, String payData, int action) {
        if (action == 3) {
            jumpToWaitPay();
            submitting = false;
        } else if (action == 2) {
            jumpToWaitPay();
            submitting = false;
        } else {
            if (submitting) {
                return;
            }
            submitting = true;
            if (PayConstants.isSpecialCode(payType)) {
                this.needsVerify = false;
                ThreadPoolUtil.postMainDelayed(() -> retryPay(code, payType, payData), 200L);
            } else {
                requestPay(code, payType, payData);
            }
        }

    }

    /**
     * 二次验证
     */
    private void retryPay(String orderNo, int payType, String otherData) {
        this.requestPay(orderNo, payType, otherData);
    }

    /**
     * Success opens the wait-receive page. Errors toast the message and open the wait-pay page
     * unless the code equals RentalPayRequest.ERROR_CODE, which keeps this screen open; submitting
     * is cleared either way so another result can be verified.
     */
    public void requestPay(String orderNo, int payType, String otherData) {

        this.payRequest.verifyPayResult(otherData, payType, orderNo, new LoadCallback<String>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorMessage) {
                ToastUtils.toast(BaseLibApplication.getInstance(), "支付失败：" + errorMessage);

                if (errorCode != RentalPayRequest.ERROR_CODE) {
                    //进入待付款列表
                    jumpToWaitPay();
                }

                submitting = false;
            }

            @Override
            public void loadDataSuccess(String str) {
                jumpToWaitReceive();
                submitting = false;
            }
        });
    }

    /**
     * Closes the activity after navigating, so the checkout screen is not returned to.
     */
    public final void jumpToWaitPay() {
        if (confirmedModel != null) {
            ARouter.newInstance().build("/rental/orderDetail/waitPay")
                    .withString(RentalExtraKeys.ORDER_ID, confirmedModel.getOrderNo()).navigation();

            getBaseView().getActivity().finish();
        }
    }

    public final void jumpToWaitReceive() {
        if (confirmedModel != null) {

            ARouter.newInstance().build("/rental/orderDetail/waitReceive")
                    .withString(RentalExtraKeys.ORDER_ID, confirmedModel.getOrderNo())
                    .navigation();

            getBaseView().getActivity().finish();
        }
    }

    @Override
    public void onPayTypeSelected(int index, PayTypeModel model) {
        if (model != null) {
            selectedPayType = model;
            payInfo.setPayWay(model.getPayType());
            refreshDepositText();
        }
    }

    @Override
    public void onPayTypeUnableToPay(int index, PayTypeModel payTypeModel) {
        // Only pay type 11 has a message for being unavailable.
        if (payTypeModel.getPayType() == 11) {
            ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getString(R.string.rental_rental_confirm_score_enough));
        }
    }


    @Override
    public void onPolicyAgreed() {
        getBaseView().getPolicyCheckBox().setChecked(true);
    }
}
