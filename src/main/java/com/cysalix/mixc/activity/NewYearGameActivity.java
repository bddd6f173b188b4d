/*
 * Web view screen that is launched through a login check and whose menu action opens
 * CardSelectActivity.
 */
package com.cysalix.mixc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cysalix.mixc.activity.card.CardSelectActivity;
import com.cysalix.mixc.model.BannerModel;
import com.cysalix.mixc.utils.LoginHelper;

public class NewYearGameActivity extends WebViewActivity {

    @Override
    public void onActionPerformed(int menu) {
        startActivity(new Intent(this , CardSelectActivity.class));
    }

    public static void gotoWebViewActivityNeedVerificationLogin(Context context, String url) {
        Intent intent = new Intent(context, NewYearGameActivity.class);
        BannerModel bannerModel = new BannerModel(url);
        bannerModel.setUrl(url);
        intent.putExtra("model", bannerModel);
        intent.putExtra("needTitle", false);
        // The same model and needTitle values go both into the intent and into a Bundle, and both
        // are handed to LoginHelper.startWithLogin() along with the target class.
        Bundle b = new Bundle();
        b.putSerializable("model", bannerModel);
        b.putBoolean("needTitle", false);
        LoginHelper.startWithLogin(context, intent, NewYearGameActivity.class, b);
    }


    @Override
    public void onWebViewTitleChange(String title,String url) {
        super.onWebViewTitleChange(title, url);
    }

    @Override
    protected boolean needSwipe() {
        return false;
    }
}
