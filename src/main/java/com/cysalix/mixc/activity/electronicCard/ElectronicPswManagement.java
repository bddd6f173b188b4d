/*
 * Password menu for the electronic card. One handler opens the change-password form; the other
 * starts the SMS screen with type 2, the same type the donation error dialogs use.
 */
package com.cysalix.mixc.activity.electronicCard;

import android.content.Intent;
import android.view.View;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;

public class ElectronicPswManagement extends BaseActivity
{
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_electronic_psw_management;
    }

    @Override
    protected void initView()
    {
        initTitleView(ResourceUtils.getString(this, R.string.elector_password_management), true,false);
    }

    public void onChangePswClick(View v)
    {
        startActivity(new Intent(this,ElectronicChagePswActivity.class));
    }

    public void onForgetPswClick(View v)
    {
        ElectronicSendShortMsgActivity.gotoSendShortMsgActivity(this, 2);
    }
}
