/*
 * First registration step. The user enters a phone number and password, the local checks run, and
 * ChangePhonePresenter.checkPhone asks whether the number is already registered. If it exists
 * (userExist), a dialog offers to go to login; if not (userUnExist), RegisterForCodeActivity opens
 * with the phone number and password as extras. isDestroyed is false only between onResume and
 * onDestroy, and the dialog is shown only while it is false. onResume closes the screen once
 * UserInfoModel reports a logged-in user.
 */
package com.cysalix.mixc.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.ChangePhonePresenter;
import com.cysalix.mixc.ChangePhoneView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.WebViewActivity;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.utils.ButtonEnabler;
import com.cysalix.mixc.utils.LoginHelper;
import com.cysalix.mixc.utils.PublicMethod;
import com.cysalix.mixc.utils.StatisticsUtils;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements ChangePhoneView {

    private EditText phoneEditText, passwordEditText;
    private Button nextButton;
    private ChangePhonePresenter registerPresenter;
    private Class targetClass;
    private Bundle targetData;

    private boolean isDestroyed = true;//默认为true，这样，也能使其维持在onResume时为false状态
    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }


    @Override
    protected void initView() {
        loadIntentExtras();
        registerPresenter = new ChangePhonePresenter(this);
        initTitleView(ResourceUtils.getString(this,R.string.register), true, false);
        phoneEditText = $(R.id.et_phone_num);
        passwordEditText = $(R.id.et_psw);
        nextButton = $(R.id.btn_next);
        nextButton.setEnabled(false);
        ButtonEnabler.watchPhoneAndPassword(phoneEditText, passwordEditText, nextButton, this);

    }

    @Override
    protected String getPageId() {
        return "104102";
    }

    private void loadIntentExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra("targetClass")) {
            targetClass = (Class) intent.getSerializableExtra("targetClass");
        }
        if (intent.hasExtra("targetData")) {
            targetData = intent.getBundleExtra("targetData");
        }
    }

    /***
     * 查看用户协议
     */
    public void onLookForClick(View view) {
        StatisticsUtils.onEvent(this, "4100003");
        WebViewActivity.gotoWebViewActivity(this, UrlConstants.USER_AGREEMENT_URL,"104103");
    }

    /**
     * 下一步
     */
    public void onNextClick(View view) {
        // The checks run in order: phone format, non-empty trimmed password, then a length of at
        // least 6. An empty password and a short one both show the password_length toast.
        if (PublicMethod.isMobile(phoneEditText.getText().toString().trim())) {
            if (!TextUtils.isEmpty(passwordEditText.getText().toString().trim())) {
                if (passwordEditText.length() < 6) {
                    ToastUtils.toast(this, R.string.password_length);
                } else {
                    registerPresenter.checkPhone(phoneEditText.getText().toString().trim());
                }

            } else {
                ToastUtils.toast(this, R.string.password_length);
            }
        } else {
            ToastUtils.toast(this, R.string.phone_error);
        }

    }

    @Override
    public void userExist() {
        // This skips the dialog when the presenter's answer arrives before onResume or after
        // onDestroy.
        if(!isDestroyed){
            final PromptDialog promptDialog = new PromptDialog(this);
            promptDialog.setContent(R.string.register_user_exist);
            promptDialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    promptDialog.cancel();
                }
            });
            promptDialog.showSureBtn(R.string.login_title, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    promptDialog.cancel();
                    // The dialog is dismissed first, then login opens through LoginHelper. This
                    // screen remains on the stack.
                    LoginHelper.gotoLogin(RegisterActivity.this, false);
                }
            });
            promptDialog.show();
        }
    }

    @Override
    public void userUnExist() {
        // The next screen receives the trimmed phone number under "mob" and the trimmed password
        // under "password". Those keys must match what that screen reads.
        Intent intent = new Intent(this, RegisterForCodeActivity.class);
        intent.putExtra("mob", phoneEditText.getText().toString().trim());
        intent.putExtra("password", passwordEditText.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public void checkError(String errorMsg) {
        ToastUtils.toast(this, errorMsg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isDestroyed = false;

        // Returning here after a login has finished elsewhere closes the registration flow.
        if(UserInfoModel.isLogin(this)){
            onBack();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroyed = true;

    }
}
