/*
 * Collects a new login password twice and sends it through UserSetPswPresenter, or lets the user
 * skip to the home route. On a successful reply this screen closes and the complete-info screen
 * starts; on failure the message is shown as a toast.
 */
package com.melretec.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.EditTextHelper;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.FlashSaleView;
import com.cysalix.mixc.ViewHelper;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.view.ClearEditText;
import com.melretec.user.R;
import com.melretec.user.presenter.UserSetPswPresenter;
import com.melretec.user.utils.PasswordCheckManager;

public class UserSetPswActivity extends BaseActivity implements FlashSaleView {
    public UserSetPswPresenter presenter;

    public ClearEditText passwordFirstEdit;
    public ClearEditText passwordSecondEdit;
    public Button confirmButton;
    public PasswordCheckManager passwordChecker;

    @Override
    public void onSubscribeSuccess() {
        // Success and failure both hide the progress dialog shown in onConfirmPwdClick before
        // doing anything else.
        hideProgressDialog();
        onBack();
        startActivity(new Intent(this, UserCompleteInfoActivity.class));
    }

    @Override
    public void onSubscribeFail(String message) {
        hideProgressDialog();
        ToastUtils.toast(this, message);
    }

    @Override
    public boolean isMonitorEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_set_pwd;
    }

    @Override
    public void initView() {
        initTitleView(ResourceUtils.getString(this, R.string.set_login_psw), true, false);
        setDeFaultBg(R.color.white, 2);

        initPresenter();

        passwordFirstEdit = (ClearEditText) $(R.id.et_psw_first);
        passwordSecondEdit = (ClearEditText) $(R.id.et_psw_second);

        confirmButton = (Button) $(R.id.btn_confirm);
        // The button starts disabled. From then on it is controlled by
        // EditTextHelper.bindButtonToBoth, which receives both fields and the button.
        confirmButton.setEnabled(false);

        EditTextHelper.bindButtonToBoth(passwordFirstEdit, passwordSecondEdit, confirmButton);

        passwordChecker = new PasswordCheckManager();
    }

    @Override
    public void loadDataSuccess(Object obj) {
        ViewHelper.showData(this, obj);
    }

    @Override
    public void loadDataFail(String message) {
        ViewHelper.showMessage(this, message);
    }

    public final void initPresenter() {
        presenter = new UserSetPswPresenter(this);

    }

    public void onConfirmPwdClick(View view) {
        EventTracker.onClickEvent(this, "4100007");
        String pswFirst = passwordFirstEdit.getText().toString();
        String pswSecond = passwordSecondEdit.getText().toString();
        // Both entries must be non-empty and equal, otherwise the pwd_error toast is shown. After
        // that, each entry must also pass PasswordCheckManager.validateInput, and a failure
        // returns without any toast from this method, so matching but rejected entries send
        // nothing.
        if (!TextUtils.isEmpty(pswFirst) && !TextUtils.isEmpty(pswSecond) && pswFirst.equals(pswSecond)) {
            if (!passwordChecker.validateInput(pswFirst) || !passwordChecker.validateInput(pswSecond)) {
                return;
            }
            showProgressDialog(R.string.user_set_tip);
            // Only the first field is sent, which equals the second after the check above.
            presenter.setPassword(passwordFirstEdit.getText().toString());
        } else {
            ToastUtils.toast(this, R.string.pwd_error);
        }
    }

    public void onSkipClick(View view) {
        // Skipping goes to the home route with index 0 without setting a password.
        ARouter.newInstance().build("/home")
                .withInt("index", 0)
                .navigation();
    }
}
