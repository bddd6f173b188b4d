/*
 * Runs a parking checkout. It fetches the bill either from a scanned code or from a plate, submits
 * the chosen pay way with an optional coupon, hands any further payment step to Pay, and then asks
 * the server to verify the result. The four requests share onSuccess, onFail and onEmpty and are
 * told apart by request code. The payWay saved in submitPayment decides how the pay reply is
 * handled, and checkoutStarted is passed along with payment errors.
 */
package com.melretec.park.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.AppPrefs;
import com.cysalix.mixc.ParkPayView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.PayInfoResultData;
import com.melretec.basecommonlib.pay.Pay;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.park.R;
import com.melretec.park.model.ParkPayVerifyData;
import com.melretec.park.restful.ParkRestful;
import com.melretec.park.restful.resultdata.TradeInfoResultData;
import com.util.pay.model.PayModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

public class ParkPayPresenter extends BasePresenter<ParkPayView> implements Pay.PayResultListener {

    /**
     * These request codes cover the bill loaded by scanned code, the bill loaded by plate, the
     * payment submission and the verification.
     */
    public static final int BARCODE_TRADE_CODE = 691;
    public static final int TRADE_INFO_CODE = 593;
    public static final int PAY_CODE = 187;
    public static final int VERIFY_CODE = 787;

    /**
     * Reset to empty when a scanned-code bill arrives; otherwise it changes only through
     * setTradeNo.
     */
    public String tradeNo = "";
    public String payWay;
    public Activity activity;
    /**
     * Set to true by either bill load and never reset in this class. It is passed to showPayError
     * with payment failures.
     */
    public boolean checkoutStarted = false;

    public ParkPayPresenter(Activity activity, ParkPayView baseView, String loginStr) {
        super(baseView, loginStr);
        this.activity = activity;
    }

    public void loadBarCodeTradeInfo(String barCode) {
        checkoutStarted = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("scanCode", barCode);
        params.put("mallCode", BasePrefs.getString(BaseCommonLibApplication.getApp(), "mallNo", ""));
        params.put("token", AppPrefs.getToken(BaseCommonLibApplication.getApp()));
        ParkRestful restful = createApi(ParkRestful.class);
        // Both bill loads post to the same checkstand endpoint. This one sends scanCode, while the
        // plate version sends carNo, inputStyle and an optional addressId, and each load gets its
        // own request code.
        restful.getBarCodeTradeInfo(getProtocolParams("v2/parkinglot/parkingCheckstand", params)).enqueue(new BaseCallback<>(BARCODE_TRADE_CODE, this));
    }

    public void loadTradeInfo(String carNo, String addressId, int inputStyle) {
        checkoutStarted = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("carNo", carNo);
        if (addressId != null) {
            params.put("addressId", addressId);
        }
        params.put("inputStyle", String.valueOf(inputStyle));
        params.put("mallCode", BasePrefs.getString(BaseCommonLibApplication.getApp(), "mallNo", ""));
        params.put("token", AppPrefs.getToken(BaseCommonLibApplication.getApp()));
        ParkRestful restful = createApi(ParkRestful.class);
        restful.getTradeInfo(getProtocolParams("v2/parkinglot/parkingCheckstand", params)).enqueue(new BaseCallback<>(TRADE_INFO_CODE, this));
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void submitPayment(String carNo, String payWay, String tradeNo, List<TradeInfoResultData.CouponListBean> mCouponSelect) {
        HashMap<String, String> params = new HashMap<>();
        // A null payWay is sent as "0", which onSuccess then treats as needing no separate payment
        // step.
        if (payWay == null) {
            payWay = "0";
        }
        this.payWay = payWay;
        params.put("carNo", carNo);
        params.put("payWay", payWay);
        params.put("tradeNo", tradeNo);
        // Only the first selected coupon is sent; any further entries in the list are ignored.
        if (mCouponSelect != null && mCouponSelect.size() > 0) {
            params.put("couponSelect", mCouponSelect.get(0).getCouponNo());
        }
        ParkRestful restful = createApi(ParkRestful.class);
        restful.payPark(getProtocolParams("v1/parkinglot/payParkingCharge", params)).enqueue(new BaseCallback<>(PAY_CODE, this));
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData data) {
        if (requestCode == BARCODE_TRADE_CODE) {
            TradeInfoResultData resultData = (TradeInfoResultData) data;
            tradeNo = "";
            getBaseView().showTradeInfo(resultData);
        } else if (requestCode == TRADE_INFO_CODE) {
            TradeInfoResultData resultData = (TradeInfoResultData) data;
            getBaseView().showTradeInfo(resultData);
        } else if (requestCode == PAY_CODE) {
            // Pay ways "11" and "0" finish on the server reply alone and report a result with no
            // data. Every other way starts Pay with the returned order number and pay data, and
            // that outcome comes back through onPayResult. payWay must hold a numeric string here,
            // or Integer.valueOf throws.
            if (payWay != null && (payWay.equals("11") || payWay.equals("0"))) {
                getBaseView().showPayResult(null);
            } else {
                if (payWay == null) {
                    payWay = "4";
                }
                PayInfoResultData resultData = (PayInfoResultData) data;
                Pay pay = new Pay(activity, this);
                pay.startPay(new PayModel(resultData.getOrderNo(), resultData.getPayData(), Integer.valueOf(payWay)));
            }
        } else if (requestCode == VERIFY_CODE) {
            ParkPayVerifyData resultData = (ParkPayVerifyData) data;
            // Only a payResult of exactly "Y" counts as paid; any other value shows the pay-failed
            // string.
            if (resultData.getPayResult().equals("Y")) {
                getBaseView().showPayResult(resultData);
            } else {
                getBaseView().showPayError(activity.getString(R.string.pay_failed), checkoutStarted);
            }
        }
    }

    @Override
    public void onEmpty(int requestCode) {
        // An empty reply to the pay request is shown as a pay-info failure rather than a success.
        if (requestCode == PAY_CODE) {
            getBaseView().showPayError(
                    ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.pay_info_failed), checkoutStarted
            );
        }
    }


    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errCode, String msg) {

        if (requestCode == BARCODE_TRADE_CODE) {
            getBaseView().showError(msg);
        } if (requestCode == TRADE_INFO_CODE) {
            getBaseView().showError(msg);
        } else if (requestCode == PAY_CODE) {
            // Error code 6005 on the pay request is shown through showPayResult with no data
            // instead of as a payment error.
            if (errCode == 6005) {
                getBaseView().showPayResult(null);
            } else {
                getBaseView().showPayError(msg, checkoutStarted);
            }
        } else if (requestCode == VERIFY_CODE) {
            getBaseView().showPayError(msg, checkoutStarted);
        }
    }

    @Override
    public void onPayResult(String orderNo, int payChannel, String result, int feeType) {
        // A null or empty result from the payment step shows a generic pay error and skips server
        // verification.
        if (TextUtils.isEmpty(result)) {
            getBaseView().showPayError(null, true);
        } else {
            verifyPayment(orderNo, payChannel, result);
        }
    }


    /**
     * Sends the payment step's raw result URL-encoded as UTF-8. Every Java platform must support
     * UTF-8, so the catch branch is not expected to run.
     */
    public final void verifyPayment(String orderNo, int payType, String result) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("payType", String.valueOf(payType));
        try {
            params.put("result", URLEncoder.encode(result, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        ParkRestful restful = createApi(ParkRestful.class);
        restful.payParkVerify(getProtocolParams("v2/pay/verifyResult", params)).enqueue(new BaseCallback<>(VERIFY_CODE, this));
    }
}
