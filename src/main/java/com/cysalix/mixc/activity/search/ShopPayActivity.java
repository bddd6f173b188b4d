/*
 * Connects a web booking-and-pay page to native payment. The page calls onBookOrder with order
 * JSON, and the activity shows a progress dialog and hands the JSON to a PayPresenter that uses
 * this activity as both view and countdown provider. The presenter's callbacks close or swap the
 * dialog and report the outcome back to the page through bookOrderResult with a status code. On
 * success they also open the order detail screen and leave this one.
 */
package com.cysalix.mixc.activity.search;

import android.webkit.JavascriptInterface;

import com.cysalix.mixc.R;
import com.cysalix.mixc.CountdownProvider;
import com.cysalix.mixc.PayPresenter;
import com.cysalix.mixc.activity.WebViewActivity;
import com.cysalix.mixc.restful.resultdata.VerifyPayResultData;

/**
 * 预约买单h5页到native页
 */
public class ShopPayActivity extends WebViewActivity implements CountdownProvider {
    /**
     * Status codes passed as the argument of the page's bookOrderResult function.
     */
    public static final String PAY_SUCCESS = "00";
    public static final String PAY_FAIL = "01";
    private PayPresenter payPresenter;

    @Override
    protected void initView() {
        // The presenter is created before super.initView so that it already exists when the base
        // web setup runs.
        payPresenter = new PayPresenter(this, this);
        super.initView();
    }

    /**
     * Called from the page's script off the UI thread, so showing the dialog and starting the
     * booking are posted with runOnUiThread.
     */
    @JavascriptInterface
    public void onBookOrder(final String json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog(R.string.gpgood_get_order_info);
                payPresenter.bookOrder(json);
            }
        });

    }

    @Override
    public void getPayDataSuccess() {
        hideProgressDialog();
    }

    @Override
    public void getPayInfoFail(String error) {
        hideProgressDialog();
    }

    @Override
    public void paySuccessful(VerifyPayResultData resultData) {
        hideProgressDialog();
        loadJsUrl("bookOrderResult('" + PAY_SUCCESS + "')");
        // Opens the result screen with the order number the presenter kept from the booking, then
        // closes this page.
        ShopPayOrderActivity.gotoShopPayOrderDetailActivity(this, payPresenter.getOrderNo());
        onBack();
    }


    @Override
    public void payFail(String error) {
        hideProgressDialog();
        loadJsUrl("bookOrderResult('" + PAY_FAIL + "')");
    }

    @Override
    public void verifyPayResult() {
        // Replaces the current progress dialog with one for the verification step, so only one
        // dialog is open.
        hideProgressDialog();
        showProgressDialog(R.string.gpgood_verify_order);
    }


}
