/*
 * Shows the member-center screen for a user with no bound card. It offers a button that opens card
 * creation and a back handler that calls onBack.
 */
package com.cysalix.mixc.activity.usercenter;

import android.content.Intent;
import android.view.View;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.model.UserInfoModel;

/**
 * 会员中心未绑卡界面
 *
 */
public class UserVipUnBindCardActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_vip_un_bind_card;
    }

    @Override
    protected void initView() {
    }

    public void onBindClick(View view) {
        startActivity(new Intent(UserVipUnBindCardActivity.this,CreateCardActivity.class));
    }

    public void onBackClick(View view) {
        onBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is checked on every resume, so coming back from card creation with a card now bound
        // closes this screen instead of offering to bind again.
        if (UserInfoModel.isBindingCard(this)) {
            onBack();
        }
    }
}
