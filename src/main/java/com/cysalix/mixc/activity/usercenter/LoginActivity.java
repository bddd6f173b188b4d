/*
 * Password login screen that can hand the user on to a caller-chosen screen once login succeeds.
 * Intent extras name an optional target activity, its data bundle and an event tag. The inputs are
 * checked locally and then passed to LoginPresenter, which reports back through loginSuccess or
 * loginFail. The loginSucceeded flag is shared by loginSuccess, onResume and onBack, so that
 * closing without logging in posts a failure event to a tagged caller. The screen also closes
 * itself in onResume whenever UserInfoModel reports a logged-in user.
 */
package com.cysalix.mixc.activity.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.utils.UITools;
import com.cysalix.mixc.LoginPresenter;
import com.cysalix.mixc.LoginResultEvent;
import com.cysalix.mixc.LoginView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.utils.ButtonEnabler;
import com.cysalix.mixc.utils.PublicMethod;
import com.cysalix.mixc.utils.StatisticsUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements LoginView {

    /**
     * Copied from the "loginStr" extra. When set, results are posted as tagged LoginResultEvents
     * carrying a success flag. When null, success posts LoginResultEvent(1) and failure posts
     * nothing.
     */
    private String loginEventTag;
    /***
     * 登录后跳转界面的Class
     */
    private Class targetClass;
    /***
     * 传递的参数
     */
    private Bundle targetData;
    /***
     * 是否需要绑定卡
     */
    private boolean needCompleteInfo = false;
    private LoginPresenter loginPresenter;
    private EditText phoneEditText, passwordEditText;
    private Button loginButton;
    /**
     * Set to true before every success-driven onBack so that onBack does not also post a failure
     * event. bindViews resets it to false.
     */
    private boolean loginSucceeded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        loadIntentExtras();
        loginPresenter = new LoginPresenter(this);
        initTitleView(ResourceUtils.getString(this, R.string.login_title), true, false);
        bindViews();
    }

    @Override
    protected String getPageId() {
        return "104101";
    }

    /**
     * Each value is read only when its key is present, so absent extras leave the fields null or
     * false. needCompleteInfo comes from inside the targetData bundle, not from the intent itself.
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra("targetClass")) {
            targetClass = (Class) intent.getSerializableExtra("targetClass");
        }
        if (intent.hasExtra("targetData")) {
            targetData = intent.getBundleExtra("targetData");
        }
        if (intent.hasExtra("loginStr")) {
            loginEventTag = intent.getStringExtra("loginStr");
        }
        if (targetData != null && targetData.containsKey("needCompleteInfo")) {
            needCompleteInfo = targetData.getBoolean("needCompleteInfo");
        }
    }

    private void bindViews() {
        loginSucceeded = false;
        phoneEditText = ($(R.id.et_phone_num));
        passwordEditText = ($(R.id.et_phone_psw));
        loginButton = ($(R.id.btn_login));
        //监听输入类型
        loginButton.setEnabled(false);
        ButtonEnabler.watchPhoneAndPassword(phoneEditText, passwordEditText, loginButton, this);


    }

    /**
     * The checks run in order: phone format, non-empty trimmed password, then a trimmed length of
     * at least 6. An empty password and a short one show the same toast. For example, "12345" is
     * rejected and "123456" reaches the presenter.
     */
    public void onLoginClick(View v) {
        StatisticsUtils.onEvent(this, "4100001");
        if (PublicMethod.isMobile(phoneEditText.getText().toString().trim())) {
            if (!TextUtils.isEmpty(passwordEditText.getText().toString().trim())) {
                if (passwordEditText.getText().toString().trim().length() < 6) {
                    ToastUtils.toast(this, R.string.login_password_error);
                } else {
                    loginPresenter.login(phoneEditText.getText().toString().trim(), passwordEditText.getText().toString().trim());
                }

            } else {
                ToastUtils.toast(this, R.string.login_password_error);
            }

        } else {
            ToastUtils.toast(this, R.string.login_phone_error);
        }
    }

    public void onFindPswClick(View v) {
        StatisticsUtils.onEvent(this, "4100006");
        startActivity(new Intent(this, FindPswByPhoneActivity.class));
    }

    public void onQuickLoginClick(View v) {
        StatisticsUtils.onEvent(this, "4100008");
        startActivity(new Intent(this, QuickLoginActivity.class));
    }

    public void onRegisterClick(View v) {
        StatisticsUtils.onEvent(this, "4100002");
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @Override
    public void loginSuccess() {
        loginSucceeded = true;
        ToastUtils.toast(this, ResourceUtils.getString(this, R.string.login_success));
        if (targetClass != null) {
            Intent targetIntent = new Intent(this, targetClass);
            if (targetData != null) {
                targetIntent.putExtra("targetData", targetData);
            }
            if (needCompleteInfo) {
                if (!UserInfoModel.isBindingCard(this)) {
                    startActivity(targetIntent);
                } else {
                    setResult(Activity.RESULT_OK);
                }
            } else {
                startActivity(targetIntent);
            }

        } else {
            setResult(Activity.RESULT_OK);
        }
        if (loginEventTag != null) {
            EventBus.getDefault().post(new LoginResultEvent(loginEventTag, true));
        } else {
            EventBus.getDefault().post(new LoginResultEvent(1));
        }
        // This runs after loginSucceeded is true, so onBack posts no failure event.
        onBack();
    }

    @Override
    public void loginFail(String message) {
        ToastUtils.toast(this, message);
        if (loginEventTag != null) {
            EventBus.getDefault().post(new LoginResultEvent(loginEventTag, false));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This covers a login that finished while this screen was in the background, for example
        // in a screen it started.
        if (UserInfoModel.isLogin(this)) {
            loginSucceeded = true;
            if (targetClass != null) {
                Intent targetIntent = new Intent(this, targetClass);
                if (targetData != null) {
                    targetIntent.putExtra("targetData", targetData);
                }
                // Unlike loginSuccess, this path starts the target without consulting
                // needCompleteInfo or card binding.
                startActivity(targetIntent);
            } else {
                setResult(Activity.RESULT_OK);
            }
            onBack();
        }

    }

    @Override
    protected void onBack() {
        // A failure is reported only to tagged callers, and only when no success path has run.
        if (!loginSucceeded && loginEventTag != null) {
            EventBus.getDefault().post(new LoginResultEvent(loginEventTag, false));
        }
        super.onBack();

        // The keyboard is hidden after the base class has handled the back action.
        UITools.hideSoftInput(passwordEditText);
    }


}
