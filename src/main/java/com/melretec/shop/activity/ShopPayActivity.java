/*
 * Runs a web-based shop purchase page and turns a booking request from the page into a native
 * payment. onBookOrder hands the page's JSON to the presenter, and the presenter's view callbacks
 * drive the progress dialog and report the outcome back to the page through bookOrderResult.
 */
package com.melretec.shop.activity;

import android.webkit.JavascriptInterface;

import com.cysalix.mixc.IConsumeStatusView;
import com.cysalix.mixc.ShopPayJsBridge;
import com.melretec.basecommonlib.web.activity.WebFragment;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.shop.R;
import com.melretec.shop.presenter.ShopPayPresenter;

/**
 * 由webfragment提供页面内容
 */
@Router(path = "/shop/buy")
public class ShopPayActivity extends WebViewActivity implements IConsumeStatusView {

    private ShopPayPresenter payPresenter;

    public static final String RESULT_SUCCESS = "00";
    public static final String RESULT_FAILED = "01";

    @Override
    public void initView() {
        // Created before super.initView, so it already exists while the base class sets up the
        // page.
        payPresenter = new ShopPayPresenter(this, this);
        super.initView();
        if(getFragment() != null) {
            getFragment().addJavascriptInterface(new WebFragment.JsBridge(new ShopPayJsBridge(this, this),"AndroidWebInterface"));
        }
    }

    @JavascriptInterface
    public void onBookOrder(final String json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog(R.string.gpgood_get_order_info);
                payPresenter.startPay(json);
            }
        });
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
        // On success, sends code 00 to the page, opens the order result screen with the
        // presenter's order number, and then leaves this page.
        executeJs("bookOrderResult('" + RESULT_SUCCESS + "')");
        ShopPayOrderActivity.start(this, payPresenter.getOrderNo());
        onBack();
    }

    @Override
    public void showContent() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String msg) {
        hideProgressDialog();
    }

    @Override
    public void onPayFailed(String msg) {
        hideProgressDialog();
        // Reports the failure code to the page. The literal matches RESULT_FAILED.
        executeJs("bookOrderResult('01')");
    }

    @Override
    public void showLoading() {
        hideProgressDialog();
        // Replaces any open dialog, so only the verification message shows.
        showProgressDialog(R.string.gpgood_verify_order);

    }
}
