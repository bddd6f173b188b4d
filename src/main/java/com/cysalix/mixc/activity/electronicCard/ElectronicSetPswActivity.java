/*
 * Collects a new password twice and submits it through ElectronicSetPswPresenter, together with
 * the type from the launching intent. One TextWatcher keeps the confirm view enabled only while
 * both fields are non-empty. onSetPsw then requires the confirm field to be six characters long
 * and to match the new field before it shows a progress dialog and calls the presenter. On success
 * the screen sets RESULT_OK and closes, which ElectronicSendShortMsgActivity waits for.
 */
package com.cysalix.mixc.activity.electronicCard;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.electronicCard.view.ElectronicSetPswView;
import com.cysalix.mixc.ElectronicSetPswPresenter;

public class ElectronicSetPswActivity extends BaseActivity implements ElectronicSetPswView {

    private EditText newPswEdit;
    private EditText confirmPswEdit;
    private TextView confirmView;
    private ElectronicSetPswPresenter presenter;
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electronic_set_psw;
    }

    @Override
    protected void initView() {
        // Defaults to 0x01 when no extra is given, the same value as TYPE_SETTING_PSW in
        // ElectronicSendShortMsgActivity.
        type = getIntent().getIntExtra("type", 0x01);
        initTitleView(getString(R.string.elector_set_psw), true, false);

        bindViews();

        presenter = new ElectronicSetPswPresenter(this);
    }

    private void bindViews() {
        newPswEdit = $(R.id.et_new);
        confirmPswEdit = $(R.id.et_confirm);
        confirmView = $(R.id.tv_confirm);

        // One watcher serves both fields, since its check reads both fields whichever one changed.
        newPswEdit.addTextChangedListener(textWatcher);
        confirmPswEdit.addTextChangedListener(textWatcher);
        // Asks for the soft keyboard to show on entry and for the layout to resize around it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 默认弹出软键盘
        newPswEdit.setEnabled(true);
        newPswEdit.setFocusable(true);
        newPswEdit.requestFocus();
    }

    @Override
    protected boolean needSwipe() {
        return false;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Enabled only when both fields hold text; spaces count as text here, since nothing is
            // trimmed.
            if (!newPswEdit.getText().toString().equals("") && !confirmPswEdit.getText().toString().equals("")) {
                confirmView.setEnabled(true);
            } else {
                confirmView.setEnabled(false);
            }
        }
    };

    /**
     * 设置密码
     */
    public void onSetPsw(View view) {
        // Only the confirm field's length is checked; the equality test after it makes sure the
        // new field has the same six characters.
        if (confirmPswEdit.getText().toString().length() != 6) {
            showToast(R.string.elector_setting_psw_length_tip);
            return;
        }
        if (!(newPswEdit.getText().toString()).equals(confirmPswEdit.getText().toString())) {
            showToast(R.string.change_login_psw_diff_tip);
            return;
        }
        // The dialog stays up until setPswSuccess or setPswFail hides it.
        showProgressDialog(R.string.elector_set_paw_ing);
        presenter.setPsw(type, newPswEdit.getText().toString());
    }

    @Override
    public void setPswSuccess() {
        hideProgressDialog();
        ToastUtils.toast(this, R.string.elector_set_psw_success);
        // RESULT_OK tells ElectronicSendShortMsgActivity to close as well.
        setResult(RESULT_OK);
        onBack();
    }

    @Override
    public void setPswFail(String errorMessage) {
        hideProgressDialog();
        ToastUtils.toast(this, errorMessage);
    }
}
