/*
 * Takes a new six-character password twice and submits it. A single `textWatcher` on both fields
 * enables the confirm button only while both fields are non-empty. `onSetPsw` checks the length
 * and that the two entries match, shows a progress dialog and calls `presenter.setPassword` with
 * the `type` from the intent. The presenter answers through `onSetPswSuccess`, which returns
 * `RESULT_OK` and closes the page, or through `onSetPswFail`, which shows the error; both hide the
 * progress dialog first.
 */
package com.melretec.electroniccard.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.ElectronicSetPswView;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.electroniccard.R;
import com.melretec.electroniccard.presenter.ElectronicSetPswPresenter;

/**
 * 电子卡设置/修改密码
 */
public class ElectronicSetPswActivity extends BaseActivity implements ElectronicSetPswView {

    public EditText newPswEdit;
    public EditText confirmEdit;
    public TextView confirmText;

    /**
     * Defaults to `TYPE_SET_PSW` when the extra is missing; it is passed unchanged to the
     * presenter.
     */
    public int type;
    public ElectronicSetPswPresenter presenter;

    @Override
    public String getPageId() {
        return "105609";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_set_psw;
    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra("type", ElectronicSendShortMsgActivity.TYPE_SET_PSW);
        initTitleView(getString(R.string.elector_set_psw), true, false);
        initViews();
        presenter = new ElectronicSetPswPresenter(this);
    }

    @Override
    public boolean needSwipe() {
        return false;
    }

    /**
     * 监听输入状态，判断按钮是否可点击
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, new "123456" with confirm "" disables the button, and any non-empty
            // text in both fields enables it.
            if (newPswEdit.getText().toString().equals("") || confirmEdit.getText().toString().equals("")) {
                confirmText.setEnabled(false);
            } else {
                confirmText.setEnabled(true);
            }
        }
    };

    public final void initViews() {
        newPswEdit = (EditText) $(R.id.et_new);
        confirmEdit = (EditText) $(R.id.et_confirm);
        confirmText = (TextView) $(R.id.tv_confirm);
        newPswEdit.addTextChangedListener(textWatcher);
        confirmEdit.addTextChangedListener(textWatcher);
        // Asks for the keyboard to show on entry and for the window to resize around it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        newPswEdit.setEnabled(true);
        newPswEdit.setFocusable(true);
        newPswEdit.requestFocus();
    }

    /**
     * 确认
     */
    public void onSetPsw(View view) {
        // Only the confirm field's length is checked, and the equality test below covers the other
        // field. For example, new "12345" with confirm "123456" passes the length check but fails
        // the match.
        if (confirmEdit.getText().toString().length() != 6) {
            showToast(R.string.elector_setting_psw_length_tip);
            return;
        }
        if (!newPswEdit.getText().toString().equals(confirmEdit.getText().toString())) {
            showToast(R.string.change_login_psw_diff_tip);
        } else {
            // The dialog stays up until either presenter callback hides it.
            showProgressDialog(R.string.elector_set_paw_ing);
            presenter.setPassword(type, newPswEdit.getText().toString());
        }

    }

    @Override
    public void onSetPswSuccess() {
        hideProgressDialog();
        ToastUtils.toast(this, R.string.elector_set_psw_success);
        // The result is set before closing so that
        // `ElectronicSendShortMsgActivity.onActivityResult` sees `RESULT_OK` and closes as well.
        setResult(RESULT_OK);
        onBack();
    }

    @Override
    public void loadDataFail(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    @Override
    public void loadDataSuccess(Object bean) {
        ViewHelper.showData(this, bean);
    }

    @Override
    public void onSetPswFail(String errorMsg) {
        hideProgressDialog();
        ToastUtils.toast(this, errorMsg);

    }

}
