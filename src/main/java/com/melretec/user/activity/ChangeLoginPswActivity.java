/*
 * Lets the user change their login password. All three input fields share one watcher, which
 * enables the confirm view only while every field has text. onChangePsw runs a chain of local
 * checks and then hands the old and new passwords to ChangeLoginPswPresenter, which is created in
 * initView after the inputs are bound. The presenter answers through onPasswordChanged or
 * showError, and both close the progress dialog opened before the request.
 */
package com.melretec.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cysalix.mixc.ChangeLoginPswView;
import com.cysalix.mixc.ViewHelper;
import com.melretec.user.R;
import com.melretec.user.presenter.ChangeLoginPswPresenter;

/**
 * @describe:修改登录密码界面
 */
public class ChangeLoginPswActivity extends com.melretec.basecommonlib.page.BaseActivity implements ChangeLoginPswView{
    public EditText oldPswEdit;
    public EditText newPswEdit;
    public EditText confirmPswEdit;
    public TextView confirmTipView;

    public ChangeLoginPswPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_login_psw;
    }

    @Override
    public void initView() {
        initTitleView(getString(R.string.change_login_psw_tip),true,false);
        initInputViews();
        presenter = new ChangeLoginPswPresenter(this);
    }

    /**
     * 初始化输入框的View，包括设置watcher以及显示输入法
     */
    public final void initInputViews(){
        oldPswEdit = (EditText) $(R.id.et_old);
        newPswEdit = (EditText) $(R.id.et_new);
        confirmPswEdit = (EditText) $(R.id.et_confirm);
        confirmTipView = (TextView) $(R.id.tv_confirm);
        //添加watcher
        oldPswEdit.addTextChangedListener(textWatcher);
        newPswEdit.addTextChangedListener(textWatcher);
        confirmPswEdit.addTextChangedListener(textWatcher);
        //显示输入
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //使输入框获取焦点
        oldPswEdit.setEnabled(true);
        oldPswEdit.setFocusable(true);
        oldPswEdit.requestFocus();
    }

    /**
     * This is a field initializer, so it already exists when initInputViews attaches it. Its
     * callbacks read the EditText fields, which are assigned before the listeners are added.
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
            // All three fields are read rather than s, so it does not matter which field fired.
            // For example, old "abc", new "" and confirm "x" disable the view.
            if(oldPswEdit.getText().toString().equals("") ||
                    newPswEdit.getText().toString().equals("") ||
                    confirmPswEdit.getText().toString().equals("")){
                confirmTipView.setEnabled(false);
            }else{
                confirmTipView.setEnabled(true);
            }
        }
    };

    /**
     * The checks run in order and the first failure shows its toast and stops. For example, old
     * "123456" with new "123456" gives the same-password tip before any length check, and old
     * "12345" with new "abcdef" gives the length tip.
     */
    public void onChangePsw(View v){
        if(oldPswEdit.getText().toString().equals(newPswEdit.getText().toString())){
            showToast(R.string.change_login_psw_same_tip);
        }else if(oldPswEdit.getText().toString().length() < 6){
            showToast(R.string.change_login_psw_less_tip);
        }else if(confirmPswEdit.getText().toString().length() < 6){
            showToast(R.string.change_login_psw_confirm_less_tip);
        }else if(!newPswEdit.getText().toString().equals(confirmPswEdit.getText().toString())){
            showToast(R.string.change_login_psw_diff_tip);
        }else{
            //发起修改密码流程
            showProgressDialog(R.string.change_changing_login_psw);
            // The progress dialog shown above is hidden in onPasswordChanged or showError.
            presenter.changeLoginPassword(oldPswEdit.getText().toString(),newPswEdit.getText().toString());
        }
    }

    @Override
    public void onPasswordChanged() {
        // The dialog is hidden before the success toast, and onBack then leaves the page.
        hideProgressDialog();
        showToast(R.string.change_login_psw_suc_tip);
        onBack();
    }

    @Override
    public void showError(String msg) {
        // On failure the page stays open with its input kept, so the user can retry.
        hideProgressDialog();
        showToast(msg);
    }

    @Override
    public boolean needSwipe() {
        return false;
    }

    @Override
    public void loadDataFail(String data) {
        ViewHelper.showMessage(this,data);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this,data);
    }
}
