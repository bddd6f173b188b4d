/*
 * Screen for changing the login password. Three fields feed one text watcher that enables the
 * confirm button only while all three are non-empty. The confirm handler checks the input locally
 * before passing the old and new passwords to ChangePswPresenter. The presenter reports back
 * through changePswSuc or changePswFaild, and each callback closes the progress dialog opened
 * before the request.
 */
package com.cysalix.mixc.activity.usercenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cysalix.mixc.ChangePswPresenter;
import com.cysalix.mixc.ChangePswView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;

public class ChangeLoginPswActivity extends BaseActivity implements ChangePswView {

    private EditText oldPswEdit;

    private EditText newPswEdit;

    private EditText confirmPswEdit;

    private TextView confirmButton;

    private ChangePswPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_login_psw;
    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.change_login_psw_tip), true, false);
        initInputViews();
        presenter = new ChangePswPresenter(this);
    }

    private void initInputViews() {
        oldPswEdit = (EditText) $(R.id.et_old);
        newPswEdit = (EditText) $(R.id.et_new);
        confirmPswEdit = (EditText) $(R.id.et_confirm);
        confirmButton = (TextView) $(R.id.tv_confirm);
        oldPswEdit.addTextChangedListener(inputWatcher);
        newPswEdit.addTextChangedListener(inputWatcher);
        confirmPswEdit.addTextChangedListener(inputWatcher);

        //默认弹出输键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Focus goes to the old-password field so that the keyboard, set to show on entry, opens
        // on that field.
        oldPswEdit.setEnabled(true);
        oldPswEdit.setFocusable(true);
        oldPswEdit.requestFocus();
    }

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // All three fields share this watcher, so any edit re-checks all of them. The button is
        // enabled only when none of the fields is empty.
        @Override
        public void afterTextChanged(Editable s) {
            if (oldPswEdit.getText().toString().equals("") || newPswEdit.getText().toString().equals("")
                    || confirmPswEdit.getText().toString().equals("")) {
                confirmButton.setEnabled(false);
            } else {
                confirmButton.setEnabled(true);
            }

        }
    };

    @Override
    protected boolean needSwipe() {
        return false;
    }

    /**
     * Checks run in a fixed order and stop at the first failure: new equal to old, old shorter
     * than 6, confirm shorter than 6, then new different from confirm. The new password's length
     * is held to at least 6 indirectly. For example, a new value of "abc" with confirm "abc" stops
     * at the confirm-length check, and with a longer confirm it stops at the mismatch check.
     */
    public void onChangePsw(View v) {
        if (oldPswEdit.getText().toString().equals(newPswEdit.getText().toString())) {
            showToast(R.string.change_login_psw_same_tip);
        } else if (oldPswEdit.getText().toString().length() < 6) {
            showToast(R.string.change_login_psw_less_tip);
        } else if (confirmPswEdit.getText().toString().length() < 6) {
            showToast(R.string.change_login_psw_confirm_less_tip);
        } else if (!newPswEdit.getText().toString().equals(confirmPswEdit.getText().toString())) {
            showToast(R.string.change_login_psw_diff_tip);
        } else {
            showProgressDialog(R.string.change_changing_login_psw);
            presenter.changePassword(oldPswEdit.getText().toString(), newPswEdit.getText().toString());
        }
    }

    /**
     * On success the dialog is closed, a toast is shown and the screen is left.
     */
    @Override
    public void changePswSuc() {
        hideProgressDialog();
        showToast(R.string.change_login_psw_suc_tip);
        onBack();
    }

    @Override
    public void changePswFaild(String errMsg) {
        hideProgressDialog();
        showToast(errMsg);
    }

}
