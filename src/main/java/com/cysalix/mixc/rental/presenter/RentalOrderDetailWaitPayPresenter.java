/*
 * Drives the detail screen for a rental order that is still waiting for payment. It loads the
 * order by orderNo and fills the view with fees, status text and a payment countdown, then reads
 * the user's point balance to annotate, enable or disable the payment types. confirmPay asks the
 * server for fresh payment data for the selected type: type 11 finishes on that response alone,
 * while other types go to Pay, whose result returns through onPayResult and is checked with the
 * server in confirmPayment. The paying flag drops further payment results while one check is in
 * flight. When the countdown ends or the order is cancelled, it posts a refresh event, routes to
 * the general order detail and finishes the host activity.
 */
package com.cysalix.mixc.rental.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.RentalOrderPresenter;
import com.cysalix.mixc.RentalRefreshEvent;
import com.cysalix.mixc.DetailItem;
import com.cysalix.mixc.RentalPolicyDialog;
import com.cysalix.mixc.PayConstants;
import com.cysalix.mixc.UserInfoRequest;
import com.cysalix.mixc.DateFormats;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.RentalOrderContract2;
import com.cysalix.mixc.rental.R;
import com.cysalix.mixc.rental.model.OrderCancelSuccessModel;
import com.cysalix.mixc.rental.model.RentalOrderDetailModel;
import com.cysalix.mixc.rental.model.RentalOrderPayAgainModel;
import com.cysalix.mixc.rental.model.RentalPaiedEvent;
import com.cysalix.mixc.rental.view.PayTypeView;
import com.cysalix.mixc.RentalExtraKeys;
import com.cysalix.mixc.TextHelper;
import com.cysalix.mixc.RentalOrderPresenter2;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.basecommonlib.pay.Pay;
import com.melretec.basecommonlib.view.CountdownView;
import com.util.pay.model.PayModel;
import com.util.pay.model.PayTypeModel;

import java.util.ArrayList;
import java.util.List;

public class RentalOrderDetailWaitPayPresenter extends BaseMvpPresenter<RentalOrderContract2.RentalOrderView> implements CountdownView.OnCountdownEndListener, Pay.PayResultListener, PayTypeView.PayTypeSelectListener {
    /**
     * Loads the order detail and verifies payment results with the server.
     */
    public RentalOrderPresenter2 detailApi = new RentalOrderPresenter2();
    /**
     * Sends the pay-again and cancel requests.
     */
    public RentalOrderPresenter orderApi = new RentalOrderPresenter();
    /**
     * Used here only to read the user's point balance for the pay-type list.
     */
    public UserInfoRequest payApi = new UserInfoRequest();

    /**
     * Key for every request here; loadOrderDetail, confirmPay and cancelOrder do nothing while it
     * is null or empty. startPay overwrites it with the order number the server returns.
     */
    public String orderNo;

    /**
     * Null until loadOrderDetail succeeds; loadPayTypes and showPolicy check for that, but
     * showOrderFees and the countdown setup assume it is set.
     */
    public RentalOrderDetailModel orderDetail;
    /**
     * Filled by the pay-type view's selection callback; confirmPay stops with a toast while it is
     * null, and startPay skips payment.
     */
    public PayTypeModel selectedPayType;

    /**
     * Created again on each startPay, bound to the host activity, with this presenter receiving
     * its result.
     */
    public Pay pay;
    /**
     * Set true when startPay launches a type accepted by PayConstants.isSpecialCode, and set back
     * to false when onPayResult gets a non-cancel result of such a type.
     */
    public boolean scorePayPending = false;
    /**
     * True from the first non-cancel payment result until the confirmPayment callback or a cancel
     * result clears it; onPayResult ignores results while it is set.
     */
    public boolean paying = false;


    public RentalOrderDetailWaitPayPresenter(RentalOrderContract2.RentalOrderView baseView) {
        super(baseView);
    }

    /**
     * Fetches the order and stores it before rendering, because showOrderFees and the later
     * pay-type and policy calls read orderDetail. An error or a null response hides loading and
     * shows a toast; the success branch leaves loading shown, and loadPayTypes is the method here
     * that hides it.
     */
    public void loadOrderDetail() {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        getBaseView().showLoading();
        detailApi.loadOrderDetail(orderNo, new LoadCallback<RentalOrderDetailModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType type, int errorCode, String detailMessage) {
                getBaseView().hideLoading();
                ToastUtils.toast(BaseLibApplication.getInstance(), detailMessage);
            }

            @Override
            public void loadDataSuccess(RentalOrderDetailModel data) {
                if (data == null) {
                    getBaseView().hideLoading();
                    ToastUtils.toast(BaseLibApplication.getInstance(),
                            BaseLibApplication.getInstance().getString(R.string.has_no_data));
                    return;
                }
                orderDetail = data;
                getBaseView().showOrderDetail(data);
                showOrderFees();
                getBaseView().getStatusText().setText(orderDetail.getDetail().getLocLabel());
                // Multiplies by 1000L so start receives milliseconds computed in long; e.g. a
                // value of 900 becomes 900000.
                getBaseView().getCountdownView().start(data.getPayCountDown() * 1000L);
                // When the countdown reaches zero, onEnd sends the user to the general order
                // detail.
                getBaseView().getCountdownView().setOnCountdownEndListener(RentalOrderDetailWaitPayPresenter.this);
                getBaseView().updateOrderDetail(orderDetail);
            }
        });
    }

    /**
     * Fetches user info for the point balance and writes that balance into the discount text of
     * every type-11 entry, changing the caller's list. It then shows the list, disables type 11 if
     * the balance is below the order's point price, and marks the first entry selected. Both
     * outcomes hide loading; the view's loadDataSuccess runs on success even when the user data or
     * orderDetail is null.
     */
    public void loadPayTypes(final ArrayList<PayTypeModel> payTypeList) {
        payApi.loadUserInfo(new LoadCallback<UserInfoResultData>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType type, int errorCode, String detailMessage) {
                getBaseView().hideLoading();
            }

            @Override
            public void loadDataSuccess(UserInfoResultData data) {
                getBaseView().hideLoading();
                if (data != null && orderDetail != null) {
                    if (payTypeList != null && !payTypeList.isEmpty()) {
                        for (int i = 0; i < payTypeList.size(); i++) {
                            // 11 为积分支付
                            if (payTypeList.get(i).getPayType() == 11) {
                                payTypeList.get(i).setDiscountInfo(
                                        BaseLibApplication.getInstance()
                                                .getResources()
                                                .getString(R.string.rental_rental_point_enable, data.getPoint() + "")
                                );
                            }
                        }
                    }
                    getBaseView().getPayTypeView().populateItems(payTypeList, true);
                    // 积分不足时禁用积分支付
                    if (data.getPoint() < orderDetail.getPayPointAmt()) {
                        getBaseView().getPayTypeView().setPayTypeViewChooseUnabled(11);
                    }
                    if (payTypeList != null && !payTypeList.isEmpty()) {
                        getBaseView().getPayTypeView().setPayTypeViewChooseSelected(payTypeList.get(0).getPayType());
                    }
                }
                getBaseView().loadDataSuccess(orderDetail);
            }
        });
    }

    public String getOrderNo2() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public PayTypeModel getSelectedPayType() {
        return selectedPayType;
    }

    /**
     * The stored model decides the type that confirmPay requests and that startPay hands to Pay.
     */
    @Override
    public void onPayTypeSelected(int position, PayTypeModel payTypeModel) {
        selectedPayType = payTypeModel;
    }

    /**
     * Only type 11 gets a message when unavailable; other disabled types are ignored without
     * feedback.
     */
    @Override
    public void onPayTypeUnableToPay(int index, PayTypeModel payTypeModel) {
        if (payTypeModel.getPayType() == 11) {
            ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getString(R.string.rental_rental_confirm_score_enough));
        }
    }

    /**
     * Needs an order number and a selected type, shows progress, then asks the server to prepare
     * payment again. For type 11 the success response alone completes the flow: it posts
     * RentalPaiedEvent, routes to the wait-receive screen and finishes this activity. Any other
     * type passes the returned data to startPay.
     */
    public void confirmPay() {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        if (selectedPayType == null) {
            ToastUtils.toast(BaseLibApplication.getInstance(),
                    BaseLibApplication.getInstance().getString(R.string.rental_info_detail_purchase_confirm_pay_choose));
            return;
        }
        getBaseView().showProgress(null);
        orderApi.payAgain(orderNo, selectedPayType.getPayType(), new LoadCallback<RentalOrderPayAgainModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType type, int errorCode, String detailMessage) {
                ToastUtils.toast(BaseLibApplication.getInstance(), detailMessage);
                getBaseView().hideProgress();
            }

            @Override
            public void loadDataSuccess(RentalOrderPayAgainModel data) {
                getBaseView().hideProgress();
                if (data == null) {
                    ToastUtils.toast(BaseLibApplication.getInstance(),
                            BaseLibApplication.getInstance().getString(R.string.has_no_data));
                }
                // 积分支付无需再调起支付
                if (readPayType(RentalOrderDetailWaitPayPresenter.this).getPayType() == 11) {
                    EventBus.getDefault().post(new RentalPaiedEvent());
                    ARouter.newInstance()
                            .build("/rental/orderDetail/waitReceive")
                            .withString(RentalExtraKeys.ORDER_NO, readOrderNo(RentalOrderDetailWaitPayPresenter.this))
                            .navigation();
                    // Finishing after routing keeps the back stack from returning to this wait-pay
                    // screen.
                    getBaseView().getHostActivity().finish();
                } else {
                    startPayAgain(RentalOrderDetailWaitPayPresenter.this, data);
                }

            }
        });
    }

    /**
     * Takes the server's order number first. It then continues only if the view and its host
     * activity still exist and a type is selected: it creates a Pay on the host activity and
     * starts it with the order number, payment data, type and phone-pay display model. Null data
     * returns before anything changes.
     */
    public final void startPay(RentalOrderPayAgainModel data) {
        if (null == data) {
            return;
        }
        orderNo = data.getOrderNo();

        if (null == getBaseView() || null == getBaseView().getHostActivity()) {
            return;
        }
        if (null != selectedPayType) {
            if (PayConstants.isSpecialCode(selectedPayType.getPayType())) {
                scorePayPending = true;
            }
            pay = new Pay(getBaseView().getHostActivity(), this);
            pay.startPay(new PayModel(data.getOrderNo(), data.getPayData(), selectedPayType.getPayType(), selectedPayType.getPhonePayShowModel()));
        }
    }

    /**
     * A cancel result clears paying so a later attempt can be processed. Otherwise the first
     * result sets paying and starts server verification, either delayed on the main thread for
     * special types or immediately for others; repeat results are dropped until confirmPayment's
     * callback resets the flag.
     */
    @Override
    public void onPayResult(final String orderNo, final int payType, final String payData, int resultCode) {
        // 3 为取消支付
        if (3 == resultCode) {
            ToastUtils.toast(BaseLibApplication.getInstance(), "支付取消");
            paying = false;
            return;
        }
        if (paying) {
            return;
        }
        paying = true;
        // 此类支付方式延迟 200ms 再确认支付结果
        if (PayConstants.isSpecialCode(payType)) {
            scorePayPending = false;
            ThreadPoolUtil.postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    retryPaymentLater(orderNo, payType, payData);
                }
            }, 200);
        } else {
            confirmPayment(orderNo, payType, payData);
        }
    }

    /**
     * Target of the delayed runnable; it verifies exactly as the immediate path does.
     */
    private void retryPaymentLater(String orderNo, int payType, String payData) {
        confirmPayment(orderNo, payType, payData);
    }

    /**
     * Cancels the current order, passing 0 as the second argument. On success it posts
     * RentalPaiedEvent, and jumpToOrderDetail then posts RentalRefreshEvent, routes and finishes
     * the activity. An error only shows the message and hides progress, so the screen stays open.
     */
    public void cancelOrder() {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        getBaseView().showProgress(null);
        orderApi.cancelOrder(orderNo, 0, new LoadCallback<OrderCancelSuccessModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
                ToastUtils.toast(BaseLibApplication.getInstance(), errorMsg);
                getBaseView().hideProgress();
            }

            @Override
            public void loadDataSuccess(OrderCancelSuccessModel successModel) {
                getBaseView().hideProgress();
                ToastUtils.toast(BaseLibApplication.getInstance(), "取消成功");
                EventBus.getDefault().post(new RentalPaiedEvent());
                jumpToOrderDetail();
                getBaseView().getHostActivity().finish();
            }
        });
    }

    /**
     * Both outcomes reset paying, so a later payment result can be handled. Success posts
     * RentalPaiedEvent and asks the view to refresh the order; failure shows the server message
     * after a payment-failed prefix.
     */
    public void confirmPayment(String orderNo, int payType, String payData) {
        detailApi.verifyPayResult(payData, payType, orderNo, new LoadCallback<String>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType type, int errorCode, String detailMessage) {
                ToastUtils.toast(BaseLibApplication.getInstance(), "支付失败：" + detailMessage);
                paying = false;
            }

            @Override
            public void loadDataSuccess(String data) {
                EventBus.getDefault().post(new RentalPaiedEvent());
                getBaseView().refreshOrder();
                paying = false;
            }
        });
    }

    /**
     * Builds two label lists from orderDetail and pushes them to the view: the second label holds
     * free time and the rate per charge unit, the first holds the contact mobile. orderDetail and
     * its detail must be non-null when this runs.
     */
    public final void showOrderFees() {
        List<DetailItem> secondLabels = new ArrayList<>();
        // A free time of zero or less is not formatted; a fixed zero-seconds text is shown
        // instead.
        if (orderDetail.getDetail().getFreeTime() > 0L) {
            String freeHourPrefix = BaseLibApplication.getInstance().getString(R.string.rental_rental_order_detail_free_time_prefix);
            String time = DateFormats.formatDuration(orderDetail.getDetail().getFreeTime());
            secondLabels.add(new DetailItem(freeHourPrefix, time));
        } else {
            String freeHourPrefix = BaseLibApplication.getInstance().getString(R.string.rental_rental_order_detail_free_time_prefix);
            secondLabels.add(new DetailItem(freeHourPrefix, "0秒"));
        }

        String priceTimePrefix = BaseLibApplication.getInstance().getString(R.string.rental_rental_order_detail_over_time_prefix);
        // The rate is the trimmed cash rent amount, with a points suffix when the order is paid by
        // score or a ¥ prefix otherwise, followed by "/" and the charge unit; e.g. a trimmed
        // amount of 5 with unit 小时 gives ¥5/小时.
        String priceTime = (orderDetail.isPayByScore() ? (TextHelper.trimTrailingZeros(orderDetail.getDetail().getCashRentAmt()) + "万象星") : ("¥" + TextHelper.trimTrailingZeros(orderDetail.getDetail().getCashRentAmt()))) + "/" + orderDetail.getDetail().getChargeTimeUnit();
        secondLabels.add(new DetailItem(priceTimePrefix, priceTime));
        getBaseView().getSecondLabel().setData(secondLabels, false);

        List<DetailItem> firstLabels = new ArrayList<>();
        String phonePrefix = BaseLibApplication.getInstance().getString(R.string.rental_rental_order_detail_mobile_prefix);
        String phone = orderDetail.getContactMobile();
        firstLabels.add(new DetailItem(phonePrefix, phone));
        getBaseView().getFirstLabel().setData(firstLabels, false);
    }

    /**
     * Does nothing until an order with a non-empty policy description has loaded; otherwise it
     * opens RentalPolicyDialog on the given activity.
     */
    public void showPolicy(Activity context) {
        if (orderDetail == null || orderDetail.getDetail() == null || TextUtils.isEmpty(orderDetail.getDetail().getPolicyDesc())) {
            return;
        }
        new RentalPolicyDialog(context, orderDetail.getDetail().getPolicyDesc()).show();
    }

    /**
     * The payment window has run out, so the screen hands over to the general order detail.
     */
    @Override
    public void onEnd(CountdownView view) {
        jumpToOrderDetail();
    }

    /**
     * Reapplies a freshly fetched point balance to the given list, exactly as loadPayTypes does.
     */
    public void refreshPayTypes(ArrayList<PayTypeModel> payTypes) {
        loadPayTypes(payTypes);
    }

    /**
     * Posts RentalRefreshEvent before routing so listening screens reload, opens
     * /rental/orderDetail with the current order number, and finishes the host activity; the view
     * and its activity must still exist.
     */
    public final void jumpToOrderDetail() {
        EventBus.getDefault().post(new RentalRefreshEvent());
        ARouter.newInstance()
                .build("/rental/orderDetail")
                .withString(RentalExtraKeys.ORDER_NO, orderNo)
                .navigation();
        getBaseView().getHostActivity().finish();
    }

    /**
     * confirmPay's anonymous callback uses readOrderNo, readPayType and startPayAgain; each static
     * helper from here down only forwards to the given instance's field or method.
     */
    public static String readOrderNo(RentalOrderDetailWaitPayPresenter presenter) {
        return presenter.orderNo;
    }

    public static PayTypeModel readPayType(RentalOrderDetailWaitPayPresenter presenter) {
        return presenter.selectedPayType;
    }

    public static void setPaying(RentalOrderDetailWaitPayPresenter presenter, boolean paying) {
        presenter.paying = paying;
    }

    public static void startPayAgain(RentalOrderDetailWaitPayPresenter presenter, RentalOrderPayAgainModel payAgain) {
        presenter.startPay(payAgain);
    }

    public static void refreshFees(RentalOrderDetailWaitPayPresenter presenter) {
        presenter.showOrderFees();
    }

    public static void openOrderDetail(RentalOrderDetailWaitPayPresenter presenter) {
        presenter.jumpToOrderDetail();
    }
}
