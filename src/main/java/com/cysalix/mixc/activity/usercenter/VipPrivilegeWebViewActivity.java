/*
 * Shows the member-privilege web page and offers two static launchers. Each launcher wraps the URL
 * in a BannerModel, puts it in the intent and in a Bundle under "model", and passes both to
 * LoginHelper.startActivityNeedLogin with a target class. Page script can call
 * gotoCardManagerPager to open card selection, and onActionPerformed does the same.
 */
package com.cysalix.mixc.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.cysalix.mixc.activity.WebViewActivity;
import com.cysalix.mixc.activity.card.CardSelectActivity;
import com.cysalix.mixc.model.BannerModel;
import com.cysalix.mixc.utils.LoginHelper;

/**
 * 我的优惠界面
 *
 */
public class VipPrivilegeWebViewActivity extends WebViewActivity {
    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onActionPerformed(int action) {
        // The action value is ignored, so every action opens card selection.
        startActivity(new Intent(VipPrivilegeWebViewActivity.this,CardSelectActivity.class));
    }

    /**
     * 跳转需要登录的H5界面
     */
    public static void gotoWebViewActivityNeedVerificationLogin(Context context, String url) {
        Intent intent = new Intent(context, VipPrivilegeWebViewActivity.class);
        BannerModel model = new BannerModel(url);
        model.setUrl(url);
        intent.putExtra("model", model);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        LoginHelper.startActivityNeedLogin(context, intent, WebViewActivity.class, bundle);
    }

    public static void gotoVipPrivilegeWebViewActivity(Context context, String url) {
        Intent intent = new Intent(context, VipPrivilegeWebViewActivity.class);
        BannerModel model = new BannerModel(url);
        model.setUrl(url);
        intent.putExtra("model", model);
        // The no-title flag goes into both the intent and the bundle, so it travels with whichever
        // one the login helper uses.
        intent.putExtra("needTitle", false);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        bundle.putBoolean("needTitle", false);
        LoginHelper.startActivityNeedLogin(context, intent, VipPrivilegeWebViewActivity.class, bundle);
    }

    /**
     * The annotation exposes this method to JavaScript in the page, and a click in the page opens
     * card selection.
     */
    @JavascriptInterface
    public void gotoCardManagerPager() {
        Intent intent = new Intent(VipPrivilegeWebViewActivity.this,CardSelectActivity.class);
        startActivity(intent);
    }
}
