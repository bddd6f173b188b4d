/*
 * Collects the old, new and confirmed passwords, checks them locally, then hands the old and new
 * values to ElectronicChangePswPresenter. One shared TextWatcher enables the confirm view only
 * while all three fields are non-empty. onChangePsw shows a progress dialog before calling the
 * presenter, and the results come back through the MessageView3 methods. showMessage closes the
 * dialog and shows the text; dismissDialog closes it, shows the success tip and leaves the page.
 */
package com.melretec.electroniccard.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cysalix.mixc.MessageView3;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.electroniccard.R;
import com.melretec.electroniccard.presenter.ElectronicChangePswPresenter;

/**
 * 修改密码页面
 */
public class ElectronicChagePswActivity extends BaseActivity implements MessageView3 {
    private ElectronicChangePswPresenter presenter;
    private EditText                     oldPswEdit;
    private EditText                     newPswEdit;
    private EditText                     confirmPswEdit;
    private TextView                     confirmView;

    @Override
    public String getPageId() {
        return "105610";
    }

    @Override
    public void showMessage(String msg) {
        // Hiding the progress dialog here keeps it from staying on screen behind a failure
        // message.
        hideProgressDialog();
        showToast(msg);
    }

    @Override
    public boolean needSwipe() {
        return false;
    }

    @Override
    public void loadDataFail(String failData) {
        ViewHelper.showMessage(this, failData);
    }

    @Override
    public void loadDataSuccess(Object obj) {
        ViewHelper.showData(this, obj);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_chage_psw;
    }

    @Override
    public void initView() {
        initTitleView(getString(R.string.elector_psw_change), true, false);
        bindViews();
        // The presenter is created after bindViews; onChangePsw needs both the fields and the
        // presenter.
        presenter = new ElectronicChangePswPresenter(this);
    }

    /**
     * The checks run in order, and the first one that fails shows its toast and stops. For
     * example, old "123456" with new "123456" gets the same-password tip before any length check.
     * A new password shorter than 6 characters is caught either by the confirm-length check, when
     * confirm equals new, or by the mismatch check.
     */
    public void onChangePsw(View view) {
        if (oldPswEdit.getText().toString().equals(newPswEdit.getText().toString())) {
            showToast(R.string.change_login_psw_same_tip);
            return;
        }
        if (oldPswEdit.getText().toString().length() < 6) {
            showToast(R.string.change_login_psw_less_tip);
            return;
        }
        if (confirmPswEdit.getText().toString().length() < 6) {
            showToast(R.string.change_login_psw_confirm_less_tip);
            return;
        }
        if (!newPswEdit.getText().toString().equals(confirmPswEdit.getText().toString())) {
            showToast(R.string.change_login_psw_diff_tip);
            return;
        }
        showProgressDialog(R.string.change_changing_login_psw);
        presenter.changePassword(oldPswEdit.getText().toString(), newPswEdit.getText().toString());
    }

    private void bindViews() {
        oldPswEdit = $(R.id.et_old);
        newPswEdit = $(R.id.et_new);
        confirmPswEdit = $(R.id.et_confirm);
        confirmView = $(R.id.tv_confirm);
        oldPswEdit.addTextChangedListener(inputWatcher);
        newPswEdit.addTextChangedListener(inputWatcher);
        confirmPswEdit.addTextChangedListener(inputWatcher);
        // Resizes the window for the soft keyboard and opens the keyboard at once, with focus
        // placed on the old-password field below.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        oldPswEdit.setEnabled(true);
        oldPswEdit.setFocusable(true);
        oldPswEdit.requestFocus();
    }

    /**
     * All three fields share this watcher, and every change re-checks all three, so clearing any
     * one field disables the confirm view.
     */
    private TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (oldPswEdit.getText().toString().equals("") ||
                    newPswEdit.getText().toString().equals("") ||
                    confirmPswEdit.getText().toString().equals("")) {
                confirmView.setEnabled(false);
            } else {
                confirmView.setEnabled(true);
            }
        }
    };

    /**
     * Always shows the success tip, then closes the page with onBack.
     */
    @Override
    public void dismissDialog() {
        hideProgressDialog();
        showToast(R.string.change_login_psw_suc_tip);
        onBack();
    }
}
