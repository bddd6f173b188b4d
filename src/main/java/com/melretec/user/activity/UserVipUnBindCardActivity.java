/*
 * A page for users without a bound card: its button opens card creation. onResume closes the page
 * once UserInfoModel reports a bound card, so coming back after binding leaves this screen.
 */
package com.melretec.user.activity;

import android.content.Intent;
import android.view.View;

import com.cysalix.lib.model.UserInfoModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.user.R;

@Router(path = "/user/userUnBindCard")
public class UserVipUnBindCardActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_vip_un_bind_card;
    }

    @Override
    public void initView() {

    }


    public void onBackClick(View view) {
        onBack();
    }

    public void onBindClick(View view) {
        startActivity(new Intent(this, CreateCardActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserInfoModel.isBindingCard(this)){
                onBack();
        }
    }
}
