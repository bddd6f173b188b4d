/*
 * Exposes onBookOrder to page JavaScript and passes its string to the hosting activity, which must
 * be a ShopPayActivity or the cast throws.
 */
package com.cysalix.mixc;

import android.webkit.JavascriptInterface;

import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.shop.activity.ShopPayActivity;

/**
 * H5交互
 */
public class ShopPayJsBridge extends H5JsBridge {


    public ShopPayJsBridge(BaseActivity activity, H5BridgeView webView) {
        super(activity, webView);
    }

    @JavascriptInterface
    public void onBookOrder(String isSuccess) {
        ((ShopPayActivity) getActivity()).onBookOrder(isSuccess);
    }
}
