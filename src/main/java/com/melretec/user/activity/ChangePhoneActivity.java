/*
 * First step of entering a new phone number. The next button stays disabled until the field has
 * text. onNextClick validates length and format locally, then asks CheckUserNamePresenter whether
 * the number already belongs to a user. A taken number gets a prompt dialog, and a free one opens
 * ChangePhoneVerificationActivity for the new number. The page declares a LoginEvent subscriber
 * and finishes when one arrives.
 */
package com.melretec.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cysalix.lib.utils.UITools;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.CheckUserNameView;
import com.cysalix.mixc.LoginEvent;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.user.R;
import com.melretec.user.presenter.CheckUserNamePresenter;

import org.greenrobot.eventbus.Subscribe;

public class ChangePhoneActivity extends BaseActivity implements CheckUserNameView {
    public Button nextButton;
    public EditText phoneEdit;

    public CheckUserNamePresenter presenter;

    public static void startChangePhoneActivity(Context context) {
        Intent intent = new Intent(context, ChangePhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initView() {
        initTitleView(getString(R.string.change_phone_change_title), true, false);
        nextButton = (Button) $(R.id.btn_next);
        phoneEdit = (EditText) $(R.id.et_phone);
        // The watcher only reacts to later edits, so the initial state is set here to match the
        // empty field.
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
                // Any non-empty text enables the button; the 11-character rule is checked only on
                // click.
                nextButton.setEnabled(phoneEdit.getText().toString().length() > 0);
            }
        });
        presenter = new CheckUserNamePresenter(this);
        //显示输入框
        UITools.showSoftInput(this, phoneEdit);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void loadDataFail(String data) {
        ViewHelper.showMessage(this, data);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void showError(String msg) {
        // Every presenter answer closes the progress dialog that onNextClick opened before the
        // check.
        hideProgressDialog();
        showToast(msg);
    }

    @Override
    public void onUserExists() {
        hideProgressDialog();
        PromptDialog.showSimpleDialog(this, R.string.change_phone_exits_tip);
    }

    @Override
    public void onUserNotExists() {
        hideProgressDialog();
        // Passes 2, the value of TYPE_VERIFY_NEW, so the next page verifies the number currently
        // typed here.
        ChangePhoneVerificationActivity.startVerification(this, phoneEdit.getText().toString(), 2);
    }

    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        // This closes the page once verification of the new number posts its LoginEvent.
        finish();
    }

    public void onNextClick(View v) {
        // Length is checked before format. For example, a 10-character entry gets tip2, and an
        // 11-character entry must still pass isMobile.
        if (phoneEdit.getText().toString().length() < 11) {
            showToast(R.string.change_phone_input_less_tip2);
        } else if (!PublicMethod.isMobile(phoneEdit.getText().toString())) {
            showToast(R.string.change_phone_input_less_tip3);
        } else {
            //发起检测修改的手机号流程
            showProgressDialog("");
            presenter.checkUserExists(phoneEdit.getText().toString(), "");
        }
    }

    @Override
    public String getPageId() {
        return "104701";
    }

}
