/*
 * Collects a phone number for registration and asks CheckUserNamePresenter whether that user
 * already exists. If the user exists, a dialog offers a switch to QuickLoginActivity with the
 * phone and area saved to the preferences that screen prefills from. If not,
 * RegisterForCodeActivity opens with the number and area code as extras. nextButton is disabled
 * while a check is pending and re-enabled by the presenter callbacks, a delayed runnable or
 * onResume. Returning here while logged in closes the page.
 */
package com.melretec.user.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.EditTextHelper;
import com.cysalix.mixc.PhoneAreaDialog;
import com.cysalix.mixc.CheckUserNameView;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.UserApiPaths;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.user.R;
import com.melretec.user.presenter.CheckUserNamePresenter;

@Router(path = "/register")
public class RegisterActivity extends BaseActivity implements CheckUserNameView, PhoneAreaDialog.AreaSelectListener {

    public EditText phoneInput;
    public Button nextButton;

    public CheckUserNamePresenter userNamePresenter;

    // 国家区号
    public String areaCode = "86";
    public TextView phoneCodeText;
    /**
     * Starts true and is cleared in onResume. While it is true, onUserExists returns
     * without doing anything.
     */
    public boolean isPaused = true;
    /**
     * Created on the main thread, so enableNextRunnable runs there and may touch the button.
     */
    public Handler handler = new Handler();

    @Override
    public boolean shouldSecureWindow() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        userNamePresenter = new CheckUserNamePresenter(this);
        initTitleView(ResourceUtils.getString(this, R.string.register), true, false);
        setDeFaultBg(R.color.white, 2);
        this.phoneInput = $(R.id.et_phone_num);
        this.phoneCodeText = $(R.id.iv_phone_code);
        this.nextButton = $(R.id.btn_next);
        nextButton.setEnabled(false);
        // The button is set disabled before it is bound to the input field.
        EditTextHelper.bindButton(phoneInput, nextButton);
    }

    @Override
    public void onUserExists() {
        if (isPaused) {
            return;
        }
        hideProgressDialog();
        // Cancel only closes the dialog and leaves the user on this page; the confirm button
        // closes it and leaves for quick login.
        final PromptDialog dialog = new PromptDialog(RegisterActivity.this);
        dialog.setContent(R.string.register_user_exist);
        dialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.showSureBtn(R.string.login_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                openQuickLoginAndSavePrefs();
                finish();
            }
        });
        dialog.show();
        // Re-enabled once the dialog is up, so the user can edit the number and check again after
        // cancelling.
        nextButton.setEnabled(true);
    }

    public final void openQuickLoginAndSavePrefs() {
        startActivity(new Intent(RegisterActivity.this, QuickLoginActivity.class));
        String phone = this.phoneInput.getText().toString().trim();
        // The preference keys match those QuickLoginActivity.initView reads, so the login screen
        // opens with this phone and area prefilled.
        BasePrefs.saveString(this, "phoneArea", areaCode);
        BasePrefs.saveString(this, "loginPhoneNum", phone);
    }

    @Override
    public void onUserNotExists() {
        hideProgressDialog();
        Intent intent = new Intent(RegisterActivity.this, RegisterForCodeActivity.class);
        intent.putExtra("mob", phoneInput.getText().toString().trim());
        intent.putExtra("nationalCode", areaCode);
        startActivity(intent);
        // Keeps nextButton disabled for 2000 ms, so a second tap cannot open the code screen
        // twice. onResume may enable it sooner, and showError and onDestroy cancel the pending
        // runnable.
        handler.postDelayed(enableNextRunnable, 2000);
    }


    public Runnable enableNextRunnable = new Runnable() {
        @Override
        public void run() {
            nextButton.setEnabled(true);
        }
    };

    @Override
    public void showError(String message) {
        hideProgressDialog();
        // The pending enable is dropped because the button is enabled right away, letting the user
        // retry at once.
        handler.removeCallbacks(enableNextRunnable);
        nextButton.setEnabled(true);
        ToastUtils.toast(this, message);
    }

    @Override
    public void loadDataFail(String message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void loadDataSuccess(Object object) {
        ViewHelper.showData(this, object);
    }

    public void onNextClick(View v) {
        if (PublicMethod.isMobile(areaCode, phoneInput.getText().toString().trim())) {
            // Disabled until the presenter answers through onUserNotExists, showError or
            // onUserExists, which re-enable it directly or after a delay.
            nextButton.setEnabled(false);
            showProgressDialog("");
            userNamePresenter.checkUserExists(phoneInput.getText().toString().trim(), areaCode);
        } else {
            ToastUtils.toast(this, R.string.phone_error);
        }
    }

    public void onPhoneAreClick(View v) {
        new PhoneAreaDialog(this, this).show();
    }

    @Override
    public void onAreaSelected(String areaCode) {
        this.areaCode = areaCode;
        this.phoneCodeText.setText("+".concat(areaCode));
    }

    @Override
    public void onProgressDialogDismiss() {
        userNamePresenter.onDetach();
    }

    @Override
    public String getPageId() {
        return "104102";
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // A user who finished registration or login and came back here is already logged in, so
        // the page closes.
        if (UserInfoModel.isLogin(this)) {
            // A pending redirect URL is consumed (set to null) before the result page opens, so it
            // fires only once; the result URL is formatted with true.
            if (!TextUtils.isEmpty(UserApiPaths.loginRedirectUrl)) {
                UserApiPaths.loginRedirectUrl = null;
                WebViewActivity.start(this, String.format(UrlConstants.LOGIN_RESULT_URL_FORMAT, true));
            }
            onBack();
        } else {
            // Returning with a valid number enables the button immediately and drops the pending
            // 2000 ms runnable, which would only repeat the enable.
            if (PublicMethod.isMobile(areaCode, phoneInput.getText().toString().trim())) {
                handler.removeCallbacks(enableNextRunnable);
                nextButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy so that a presenter reply arriving during or after teardown
        // returns early in onUserExists.
        isPaused = true;
        super.onDestroy();
        // Removing the runnable keeps it from touching the button after the screen is gone.
        handler.removeCallbacks(enableNextRunnable);
        PublicMethod.resetRegisterParams(true);
    }
}
