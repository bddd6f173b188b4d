/*
 * First step of password recovery. The user types a phone number, a local mobile-format check
 * runs, and ChangePhonePresenter.checkUserExist asks whether an account exists. The presenter
 * answers through the ChangePhoneView callbacks. Only userExist moves on: it opens
 * FindPswByCodeActivity with the number and closes this screen.
 */
package com.cysalix.mixc.activity.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.ChangePhonePresenter;
import com.cysalix.mixc.ChangePhoneView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.utils.ButtonEnabler;
import com.cysalix.mixc.utils.PublicMethod;

/**
 * 手机号找回密码页面
 */
public class FindPswByPhoneActivity extends BaseActivity implements ChangePhoneView {
    private EditText phoneEditText;
    private Button nextButton;

    private ChangePhonePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_psw_by_phone;
    }

    @Override
    protected void initView() {
        initTitleView(ResourceUtils.getString(this, R.string.login_find_psw), true, false);

        phoneEditText = $(R.id.et_phone_psw);
        nextButton = $(R.id.btn_next);
        presenter = new ChangePhonePresenter(this);
        ButtonEnabler.bindPhoneInput(phoneEditText, nextButton, this);
        // The button starts disabled; ButtonEnabler.bindPhoneInput is given the field and the
        // button for later changes.
        nextButton.setEnabled(false);
    }

    public void onNextClick(View view) {
        // A number that fails PublicMethod.isMobile never reaches the presenter.
        if (PublicMethod.isMobile(phoneEditText.getText().toString())) {
            presenter.checkUserExist(phoneEditText.getText().toString());
        } else {
            ToastUtils.toast(this, ResourceUtils.getString(this, R.string.phone_error));
        }
    }

    @Override
    public void userExist() {
        Intent intent = new Intent(this, FindPswByCodeActivity.class);
        // FindPswByCodeActivity receives the number under the "mob" key.
        intent.putExtra("mob", phoneEditText.getText().toString());
        startActivity(intent);
        onBack();
    }

    @Override
    public void userUnExist() {
        ToastUtils.toast(this, R.string.find_psw_user_unexist);
    }

    @Override
    public void checkError(String errorMsg) {
        ToastUtils.toast(this, errorMsg);
    }

    @Override
    protected String getPageId() {
        return "104105";
    }
}
