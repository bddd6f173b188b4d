/*
 * Hosts a web page on which the user picks coupons, with a bridge both ways. The coupons string
 * from the intent is read before the base web view is set up. The page calls mixcAppGetCoupons and
 * gets that string back through its getVoucherInfos function. It calls onCouponSelect to return
 * the amount and coupons as this activity's result and close it. Both bridge methods switch to the
 * UI thread, because WebView invokes JavascriptInterface methods on a background thread.
 */
package com.cysalix.mixc.activity.groupPurchase;

import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.cysalix.mixc.activity.WebViewActivity;

/**
 * 选择卡券列表
 */
public class GPGoodCouponsListActivity extends WebViewActivity {

    public static final String COUPON_AMOUNT = "couponAmount";
    public static final String COUPONS = "coupons";
    private String couponsParam;

    @Override
    protected void initView() {
        // Extras are read first so couponsParam is set before super.initView starts the page.
        loadIntentExtras();
        super.initView();
    }

    private void loadIntentExtras() {
        couponsParam = getIntent().getStringExtra(COUPONS);
        Log.e("mcoupons", couponsParam+"");
    }

    /**
     * 卡券选择完成
     */
    @JavascriptInterface
    public void onCouponSelect(final String mAmount, final String coupons) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra(COUPON_AMOUNT, mAmount);
                intent.putExtra(COUPONS, coupons);
                // The chosen amount and coupons go back to the caller under the same keys used for
                // the input extra.
                setResult(RESULT_OK, intent);
                onBack();
            }
        });
    }
    @JavascriptInterface
    public void mixcAppGetCoupons() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // escape the value so it stays inside the JS string literal
                String escapedCoupons = couponsParam == null ? null : couponsParam.replace("\\", "\\\\")
                        .replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
                // When couponsParam is null, the concatenation yields getVoucherInfos('null'), so
                // the page receives the text null.
                loadJsUrl("getVoucherInfos('" + escapedCoupons + "')");
            }
        });
    }

}
