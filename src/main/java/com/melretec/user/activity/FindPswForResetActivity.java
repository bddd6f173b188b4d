/*
 * Last step of password recovery. It reads the mobile, verification code and national code passed
 * by the code page, and takes the new password twice. On click, both entries must be non-empty and
 * equal, and must pass PasswordCheckManager. ChangePswPresenter then sends the change while a
 * progress dialog is shown. The presenter reports back through BaseLoadingView. showLoading serves
 * as the success path: it clears the stored user info and returns to login. showError hides the
 * dialog and shows the message.
 */
package com.melretec.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.CustomMessageDialog;
import com.cysalix.mixc.BaseLoadingView;
import com.cysalix.mixc.EditTextHelper;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.UserInfoStorage;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.user.R;
import com.melretec.user.presenter.ChangePswPresenter;
import com.melretec.user.utils.PasswordCheckManager;

/**
 * 重置密码页面
 */

public class FindPswForResetActivity extends BaseActivity implements BaseLoadingView {
    public EditText newPswEditText;
    public EditText confirmPswEditText;
    public Button nextButton;
    public ChangePswPresenter presenter;
    public String mobile;
    public String code;
    public CustomMessageDialog messageDialog;
    public PasswordCheckManager passwordCheckManager;
    public String nationalCode;

    /**
     * Used as the success signal. It hides the dialog, shows the success toast and clears the
     * stored user info before going to login.
     */
    @Override
    public void showLoading() {
        hideProgressDialog();
        ToastUtils.toast(this, R.string.reset_password_success);
        UserInfoStorage.clearUserInfo(this);
        //页面跳转login 并关闭之前的所有登录页面
        onBack();
    }

    @Override
    public String getPageId() {
        return "104107";
    }

    @Override
    public void showError(String msg) {
        hideProgressDialog();
        ToastUtils.toast(this, msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_psw_for_reset;
    }

    @Override
    public void initView() {
        // The extras are read once here. A missing extra leaves its field null, and that null is
        // passed as is to the presenter.
        mobile = getIntent().getStringExtra("mob");
        code = getIntent().getStringExtra("code");
        nationalCode = getIntent().getStringExtra("nationalCode");
        presenter = new ChangePswPresenter(this);
        initTitleView(ResourceUtils.getString(this, R.string.set_new_psw), true, false);
        newPswEditText = (EditText) $(R.id.et_psw_first);
        confirmPswEditText = (EditText) $(R.id.et_psw_second);
        nextButton = (Button) $(R.id.btn_next);
        nextButton.setEnabled(false);
        // The button starts disabled and is bound to both password fields.
        EditTextHelper.bindButtonToBoth(newPswEditText, confirmPswEditText, nextButton);
        passwordCheckManager = new PasswordCheckManager();
    }

    /**
     * 加载数据失败
     *
     * @param msg
     */
    @Override
    public void loadDataFail(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    /**
     * 加载数据成功
     *
     * @param data
     */
    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void onBack() {
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP reuses a login page already in the task and finishes the pages above it before
        // this page's own back runs.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBack();
    }

    @Override
    public void onDestroy() {
        Dialog dialog = messageDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    public void onResetPwdClick(View view) {
        EventTracker.onClickEvent(this, "4100007");
        // The entries are not trimmed, so spaces count as characters.
        String newPsw = newPswEditText.getText().toString();
        String confirmPsw = confirmPswEditText.getText().toString();
        // Example: "abc" and "abd" show pwd_error, while two equal non-empty entries go on to the
        // strength check.
        if (TextUtils.isEmpty(newPsw) || TextUtils.isEmpty(confirmPsw) || !newPsw.equals(confirmPsw)) {
            ToastUtils.toast(this, R.string.pwd_error);
        } else if (passwordCheckManager.validateInput(newPsw) && passwordCheckManager.validateInput(confirmPsw)) {
            showProgressDialog(R.string.user_set_tip);
            presenter.changePassword(mobile, newPswEditText.getText().toString(), code, nationalCode);
        }
    }
}
