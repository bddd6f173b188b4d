/*
 * Shows the privacy settings page, with the title and background set in initView. The
 * personal-info entry opens the "/improvePersonalInfo" route for a logged-in user and the
 * "/user/login" route otherwise. The privacy entry opens PrivacyActivity directly.
 */
package com.melretec.user.activity;

import android.content.Intent;
import android.view.View;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.user.R;

@Router(path = "/user/privacySetting")
public class PrivacySettingActivity extends BaseActivity {

    @Override
    public String getPageId() {
        return "104700";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_set;
    }

    @Override
    public void initView() {
        // The second argument differs between screens: 0 here and 2 on the login and register
        // pages.
        setDeFaultBg(R.color.color_f4f5fa, 0);
        initTitle();
        initExtras();
    }

    public final void initExtras() {
    }

    public final void initTitle() {
        initTitleView(ResourceUtils.getString(this, R.string.user_privacy), true, false);
    }

    public void onPersonInfoSettingClick(View v) {
        // Login state is checked on every tap rather than once, so a user who logs in elsewhere
        // and returns gets the info page on the next tap.
        if (UserInfoModel.isLogin(this)) {
            ARouter.newInstance().build("/improvePersonalInfo").navigation();
        } else {
            ARouter.newInstance().build("/user/login").navigation();
        }
    }


    public void onPrivacyClick(View v) {
        startActivity(new Intent(PrivacySettingActivity.this, PrivacyActivity.class));
    }

}
