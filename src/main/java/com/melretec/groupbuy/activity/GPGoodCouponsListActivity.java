/*
 * Opens a web page for choosing group-buy coupons and passes data both ways through JavaScript.
 * The coupon string from the intent is kept in coupons and sent to the page's getVoucherInfos
 * function when mixcAppGetCoupons is called. onCouponSelect returns the chosen amount and ids as
 * the activity result under the same keys, then leaves the page. A bridge that wraps
 * GroupBuyingCouponJsBridge is added to the web fragment under the name AndroidWebInterface, and
 * only when a fragment exists.
 */
package com.melretec.groupbuy.activity;

import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.cysalix.mixc.GroupBuyingCouponJsBridge;
import com.melretec.basecommonlib.web.activity.WebFragment;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.melretec.router.annotation.annotation.Router;

@Router(path = "/groupbuy/goodCouponList")
public class GPGoodCouponsListActivity extends WebViewActivity {

    public static final String COUPONS_KEY = "coupons";
    public static final String COUPON_AMOUNT_KEY = "couponAmount";
    public String coupons;

    public final void parseIntentExtras() {
        coupons = getIntent().getStringExtra(COUPONS_KEY);
        Log.e("mcoupons", "" + coupons);
    }

    @Override
    public void initView() {
        parseIntentExtras();
        super.initView();
        if (getFragment() != null) {
            getFragment().addJavascriptInterface(new WebFragment.JsBridge(new GroupBuyingCouponJsBridge(this, this), "AndroidWebInterface"));
        }
    }

    @JavascriptInterface
    public void onCouponSelect(String couponAmount, String couponIds) {
        // Methods marked @JavascriptInterface run on a WebView background thread, so anything that
        // touches the activity is posted to the UI thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra(COUPON_AMOUNT_KEY, couponAmount);
                data.putExtra(COUPONS_KEY, couponIds);
                setResult(RESULT_OK, data);
                onBack();
            }
        });
    }

    @JavascriptInterface
    public void mixcAppGetCoupons() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // escape the value so it stays inside the JS string literal
                String escapedCoupons = coupons == null ? null : coupons.replace("\\", "\\\\")
                        .replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
                // For example, coupons a'b produces getVoucherInfos('a\'b'), while null coupons
                // concatenate to getVoucherInfos('null').
                executeJs("getVoucherInfos('" + escapedCoupons + "')");
            }
        });
    }
}
