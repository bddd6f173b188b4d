/*
 * Password-management menu for the electronic card. Changing the password opens
 * `ElectronicChagePswActivity`. Forgetting it opens the SMS verification page with
 * `TYPE_FORGET_PSW`, which then leads to the set-password page. Each handler records a click event
 * with its own fixed id after starting the next page.
 */
package com.melretec.electroniccard.activity;

import android.content.Intent;
import android.view.View;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.EventTracker;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.electroniccard.R;

/**
 * 电子卡密码管理
 */
public class ElectronicPswManagement extends BaseActivity {

    @Override
    public String getPageId() {
        return "105608";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_psw_management;
    }

    @Override
    public void initView() {
        initTitleView(ResourceUtils.getString(this, R.string.elector_password_management), true, false);
    }

    public void onChangePswClick(View view) {
        startActivity(new Intent(this, ElectronicChagePswActivity.class));
        EventTracker.onClickEvent(BaseCommonLibApplication.getInstance(), "5500014");
    }

    public void onForgetPswClick(View view) {
        // The type is passed on through the SMS page to `ElectronicSetPswActivity` and finally to
        // the set-password presenter.
        ElectronicSendShortMsgActivity.start(this, ElectronicSendShortMsgActivity.TYPE_FORGET_PSW);
        EventTracker.onClickEvent(BaseCommonLibApplication.getInstance(), "5500015");
    }
}
