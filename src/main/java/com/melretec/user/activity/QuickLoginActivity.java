/*
 * Logs a user in with a phone number and an SMS code of type "31". The phone and area code come
 * prefilled from the "loginPhoneNum" and "phoneArea" preferences, which RegisterActivity writes
 * before it opens this screen. Tapping for a code sends a signed request. A 101 error routes
 * through the slide-verification dialog, whose result comes back in onActivityResult; either path
 * starts the shared CountDownUtils timer. The login button is enabled only while both fields hold
 * text and the agreement is ticked. Login goes through LoginPresenter, which reports back through
 * the LoginListener callbacks.
 */
package com.melretec.user.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cysalix.lib.restful.callback.NoDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.CountDownUtils;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.EventListRefreshEvent;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.LoginListener;
import com.cysalix.mixc.PhoneAreaDialog;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.ToastHelper;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.UserInfoStorage;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.user.R;
import com.melretec.user.presenter.LoginPresenter;
import com.melretec.user.restful.RegAndLoginRestful;
import com.melretec.user.view.dialog.SlideVerificationCodeDialog;

import java.util.HashMap;

/**
 * 快捷登录界面
 */
public class QuickLoginActivity extends BaseActivity implements LoginListener, TextWatcher, PhoneAreaDialog.AreaSelectListener {

    public Button quickLoginBtn;
    public EditText phoneEdit;
    public EditText codeEdit;
    public TextView timeText;
    public LoginPresenter presenter;

    /**
     * Color used for the code button while it is disabled and a send is pending; restored by
     * setTimeButtonState.
     */
    public int disabledTextColor;
    /**
     * Despite its name this holds a color, the one used for the code button in its ready state.
     */
    public int loginType;

    public TextView phoneCodeText;
    public TextView agreeText;
    public boolean agreed = false;
    /**
     * Chosen in onQuickLoginClick from needAutoSend and passed to the presenter with each login.
     */
    public int autoLoginFlag = 0; // 1 自动登录，0 非自动登录
    /**
     * 标记是否需要自动发送验证码
     */
    public boolean needAutoSend;
    /**
     * 所在区号，默认为86
     */
    public String areaCode = "86";

    @Override
    public String getPageId() {
        return "104104";
    }

    @Override
    public boolean isMonitorEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quick_login;
    }

    @Override
    public void initView() {
        this.disabledTextColor = ContextCompat.getColor(this, R.color.divider);
        // Stored in loginType, which setTimeButtonState uses as the ready-state text color.
        this.loginType = ContextCompat.getColor(this, R.color.color_999999);
        presenter = new LoginPresenter(this);
        initTitleView(ResourceUtils.getString(this, R.string.quick_login), true, false);
        setDeFaultBg(R.color.white, 2);
        timeText = (TextView) $(R.id.time_text);
        phoneEdit = $(R.id.et_phone_num);
        codeEdit = $(R.id.et_code);
        quickLoginBtn = $(R.id.btn_quick_login);
        // Starts disabled because both fields and the agreement flag begin unmet; afterTextChanged
        // and onAgreeClick re-evaluate it.
        quickLoginBtn.setEnabled(false);
        String userName = BasePrefs.getString(this, "loginPhoneNum", "");
        if (!TextUtils.isEmpty(userName)) {
            phoneEdit.setText(userName);
            phoneEdit.setSelection(userName.length());
        }

        // The type-31 countdown is static, so a timer started on an earlier visit carries over.
        // Any value other than 60 is taken as still running and resumed from that value; 60 leaves
        // the code button in its ready state.
        int secondsLeft = CountDownUtils.secondsForType31;
        if (secondsLeft != 60) {
            CountDownUtils.startCountDown(timeText, secondsLeft, "31", "%d" + getString(R.string.second), getString(R.string.take_code));
        }

        // Both fields share this activity as their watcher, so an edit to either one re-checks the
        // button.
        phoneEdit.addTextChangedListener(this);
        codeEdit.addTextChangedListener(this);

        agreeText = $(R.id.tv_agree);
        needAutoSend = getIntent().getBooleanExtra("isNeedAutoSend", false);
        // When opened with "isNeedAutoSend", the code button is tapped at once and the agreement
        // toggle is tapped only while agreed is still false, so an already ticked box is not
        // unticked.
        if (needAutoSend) {
            timeText.performClick();
            if (!this.agreed) {
                agreeText.performClick();
            }
        }
        this.phoneCodeText = this.$(R.id.iv_phone_code);
        // This runs after the auto-send block above, so areaCode still holds "86" while that block
        // executes.
        areaCode = BasePrefs.getString(this, "phoneArea", "86");
        phoneCodeText.setText("+".concat(areaCode));
    }

    @Override
    public void onLoginSuccess() {
        hideProgressDialog();
        ToastUtils.toast(this, ResourceUtils.getString(this, R.string.login_success));
        EventBus.getDefault().post(new EventListRefreshEvent(3, true));
        onBack();
        // The user info saved by the login is read here: "0" in getIsCompleteUserInfo means the
        // profile needs completing, so the completion screen opens after this page closes.
        boolean isNeedComplete = "0".equals(UserInfoStorage.getUserInfo(BaseCommonLibApplication.getApp()).getIsCompleteUserInfo());
        if (isNeedComplete) {
            startActivity(new Intent(this, UserCompleteInfoActivity.class));
        }
    }

    @Override
    public void onLoginCancel() {
    }

    @Override
    public void onLoginFail(String error) {
        hideProgressDialog();
        ToastUtils.toast(this, error);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The local is true when any condition fails, so the button gets its negation. For
        // example, a 6-digit code with an empty phone field gives true, and the button stays
        // disabled.
        boolean enabled = codeEdit.getText().toString().length() < 1
                || !agreed
                || phoneEdit.getText().toString().length() < 1;
        quickLoginBtn.setEnabled(!enabled);
    }

    @Override
    public void loadDataFail(String error) {
        ViewHelper.showMessage(this, error);
    }

    @Override
    public void loadDataSuccess(Object object) {
        ViewHelper.showData(this, object);
    }

    public void onAgreeClick(View v) {
        // Toggling can enable or disable the button with no text edit, so the same check as
        // afterTextChanged is repeated here.
        this.agreed = !agreed;
        this.agreeText.setCompoundDrawablesWithIntrinsicBounds(agreed ? R.mipmap.icon_selected : R.mipmap.icon_unselected, 0, 0, 0);
        boolean enabled = codeEdit.getText().toString().length() < 1
                || !agreed
                || phoneEdit.getText().toString().length() < 1;
        quickLoginBtn.setEnabled(!enabled);
    }

    public void onLookForClick(View v) {
        EventTracker.onClickEvent(this, "4100003");
        ToastHelper.openUrl(UrlConstants.LOOK_FOR_URL, "104103");
    }

    public void onPrivacyClick(View v) {
        ToastHelper.openUrl(UrlConstants.PRIVACY_POLICY_URL, "104103");
    }

    public void onTakeCodeClick(View v) {
        // The phone is validated against the selected area code before anything is sent; an
        // invalid number only shows a toast.
        if (PublicMethod.isMobile(areaCode, this.phoneEdit.getText().toString().trim())) {
            requestCheckCode();
        } else {
            ToastUtils.toast(this, R.string.phone_error);
        }
    }

    public void onQuickLoginClick(View v) {
        EventTracker.onClickEvent(this, "4100008");
        if (PublicMethod.isMobile(areaCode, this.phoneEdit.getText().toString().trim())) {
            String code = codeEdit.getText().toString();
            // The code must be exactly 6 characters: "12345" or "1234567" gets the error toast,
            // and no request is sent.
            if (TextUtils.isEmpty(code) || code.length() != 6) {
                ToastUtils.toast(this, R.string.quick_login_code_error);
            } else {
                showProgressDialog(R.string.user_login_tip);
                if (needAutoSend) {
                    autoLoginFlag = 1;
                } else {
                    autoLoginFlag = 0;
                }
                // The phone is trimmed but the code is sent as typed, so a code padded with spaces
                // also fails the length check above.
                presenter.loginWithCode(phoneEdit.getText().toString().trim(), codeEdit.getText().toString(), autoLoginFlag, areaCode);
            }
        } else {
            ToastUtils.toast(this, ResourceUtils.getString(this, R.string.phone_error));
        }
    }

    public void onPhoneAreClick(View v) {
        new PhoneAreaDialog(this, this).show();
    }

    @Override
    public void onAreaSelected(String areaCode) {
        // Only the field and label change here; the area is written to preferences by
        // RegisterActivity, not by this screen.
        this.areaCode = areaCode;
        this.phoneCodeText.setText("+".concat(areaCode));
    }

    @Override
    public void onProgressDialogDismiss() {
        // Dismissing the progress dialog calls onDetach on the presenter, so the dialog's lifetime
        // bounds the login request's link to this screen.
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    public final void requestCheckCode() {
        // The button shows the sending text and stays disabled until onSuccess, onFail or the
        // slide-verification result re-enables it or starts the countdown.
        setTimeButtonState(false);

        String mobile = phoneEdit.getText().toString().trim();
        EventTracker.onClickEvent(this, "4100004");
        HashMap<String, String> params = new HashMap<>();
        // The number is added through putPhone and again under "mob", with type "31" and the area
        // code, and the whole map is signed for the "v2/sendCheckCode" path.
        ApiRequestParams.putPhone(params, mobile);
        params.put("mob", mobile);
        params.put("type", "31");
        params.put("nationalCode", areaCode);
        RegAndLoginRestful restfulRegLogin = createApi(RegAndLoginRestful.class);
        // NoDataCallBack takes this activity as its listener, so the reply returns through
        // onSuccess or onFail below.
        restfulRegLogin.sendCheckCode(ApiRequestParams.buildSignedStringParams("v2/sendCheckCode", params))
                .enqueue(new NoDataCallBack<>(this));
    }

    public final void setTimeButtonState(boolean enabled) {
        if (enabled) {
            timeText.setEnabled(true);
            timeText.setText(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.take_code));
            timeText.setTextColor(loginType);
        } else {
            timeText.setEnabled(false);
            timeText.setText(R.string.change_phone_sending);
            timeText.setTextColor(disabledTextColor);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is the result of the slide-verification screen opened from onFail when the server
        // returned 101. OK means the code was sent, so the countdown starts; anything else puts
        // the button back in its ready state.
        if (requestCode == SlideVerificationCodeDialog.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                showToast(R.string.code_send_success);
                CountDownUtils.startCountDown(timeText, CountDownUtils.secondsForType31, "31", "%d" + getString(R.string.second), getString(R.string.take_code));
            } else {
                setTimeButtonState(true);
            }
        }
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData result) {
        ToastUtils.toast(this, R.string.code_send_success);
        // Restarts the shared type-31 countdown from its current value, with the "take code" text
        // as the label shown when it ends.
        CountDownUtils.startCountDown(timeText, CountDownUtils.secondsForType31, "31", "%d" + getString(R.string.second), getString(R.string.take_code));
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String error) {
        if (errorCode == 101) {
            // 需要滑块验证后再发送验证码
            SlideVerificationCodeDialog.show(QuickLoginActivity.this, phoneEdit.getText().toString().trim(), "31");
        } else {
            // On any failure other than 101, the register parameters are reset before the button
            // is re-enabled for a retry.
            PublicMethod.resetRegisterParams(true);
            ToastUtils.toast(this, error);
            setTimeButtonState(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The register parameters are reset whenever this screen is destroyed.
        PublicMethod.resetRegisterParams(true);
    }

}
