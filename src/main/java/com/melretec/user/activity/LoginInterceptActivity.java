/*
 * Routing entry for the login path. It picks the V1 or V2 login according to AppConfigManager's
 * style flag, then finishes at once. Both branches read the loginForce extra from the launching
 * intent; V1 passes it to RouterNavigator and V2 to WeChatLoginManager.
 */
package com.melretec.user.activity;

import android.content.Intent;

import com.cysalix.lib.manager.AppConfigManager;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.WeChatLoginManager;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.router.annotation.annotation.Router;

/**
 * 登陆拦截转发页
 */
@Router(path = "/user/login")
public class LoginInterceptActivity extends BaseActivity{

    public static final String TAG = "LoginInterceptActivity";

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        if (AppConfigManager.newInstance().isLoginStyleV1()) {
            openLoginV1();
        } else {
            openLoginV2();
        }
        // finish runs right after the chosen login screen is requested, so this forwarding
        // activity does not stay in the back stack.
        finish();
    }

    @Override
    public boolean reduceLayout() {
        return true;
    }

    /**
     * 打开登录页
     */
    public final void openLoginV1() {
        LogUtil.d(TAG, "openLoginActivity gotoLoginV1 ");
        Intent intent = getIntent();
        String loginForce = "force";
        if (intent != null) {
            loginForce = intent.getStringExtra("loginForce");
        }
        RouterNavigator.openLoginV1(loginForce);
    }

    public final void openLoginV2() {
        LogUtil.d(TAG, "openLoginActivity gotoLoginV2 ");
        Intent intent = getIntent();
        String loginForce = "force";
        if (intent != null) {
            loginForce = intent.getStringExtra("loginForce");
        }
        // 登录跳转
        WeChatLoginManager.getInstance().login(loginForce);
    }
}
