/*
 * First step of changing the bound phone number. The next button is enabled only while the field
 * is non-empty. On tap, the number must have at least 11 characters and pass PublicMethod.isMobile
 * before ChangePhonePresenter checks whether it is already registered. A registered number shows a
 * prompt dialog, and an unregistered one opens the verification screen with type 2. The screen
 * closes when a PhoneChangeEvent arrives.
 */
package com.cysalix.mixc.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.ChangePhonePresenter;
import com.cysalix.mixc.ChangePhoneView;
import com.cysalix.mixc.PhoneChangeEvent;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.utils.InputUtils;
import com.cysalix.mixc.utils.PublicMethod;

import org.greenrobot.eventbus.Subscribe;

public class ChangePhoneActivity extends BaseActivity implements ChangePhoneView {
    private Button nextButton;
    private EditText phoneEdit;
    private ChangePhonePresenter presenter;

    public static void startChangePhone(Context context) {
        Intent intent = new Intent(context, ChangePhoneActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected boolean useEvent() {
        // Returns true so that this screen takes part in event delivery, which the
        // onEventMainThread subscriber below depends on.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.change_phone_change_title), true, false);
        nextButton = (Button) $(R.id.btn_next);
        phoneEdit = (EditText) $(R.id.et_phone);
        nextButton.setEnabled(false);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only checks for a non-empty field. Length and format are checked on tap in
                // onNextClick.
                nextButton.setEnabled(phoneEdit.getText().toString().length() > 0);
            }
        });
        presenter = new ChangePhonePresenter(this);
        InputUtils.setupInput(phoneEdit);
    }

    public void onNextClick(View v) {
        // The length check runs first, so a 10-character entry gets the length tip without
        // reaching the format check.
        if (phoneEdit.getText().toString().length() < 11) {
            showToast(R.string.change_phone_input_less_tip2);
        } else if (!PublicMethod.isMobile(phoneEdit.getText().toString())) {
            showToast(R.string.change_phone_input_less_tip3);
        } else {
            //先判断输入的手机号是否注册过
            showProgressDialog("");
            presenter.checkPhoneExist(phoneEdit.getText().toString());
        }
    }

    /**
     * Closes this step when the phone change is reported as done, so that it does not stay under
     * the finished flow.
     */
    @Subscribe
    public void onEventMainThread(PhoneChangeEvent appEventClass) {
        finish();
    }

    @Override
    public void userExist() {
        hideProgressDialog();
        PromptDialog.showSimpleDialog(this, R.string.change_phone_exits_tip);
    }

    @Override
    public void userUnExist() {
        hideProgressDialog();
        // The entered number and type 2 are passed to the verification screen, which carries on
        // the change.
        ChangePhoneVerificationActivity.startChangePhoneVerifi(ChangePhoneActivity.this, phoneEdit.getText().toString(), 2);
    }

    @Override
    public void checkError(String errorMsg) {
        hideProgressDialog();
        showToast(errorMsg);
    }

    @Override
    protected String getPageId() {
        return "104701";
    }
}
