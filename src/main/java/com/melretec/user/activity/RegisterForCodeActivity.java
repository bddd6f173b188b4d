/*
 * Second step of registration: receives the number from RegisterActivity, sends a type "11" SMS
 * code, and submits registration once a code is typed and the agreement is ticked. It extends
 * BaseSendCodeActivity, whose fields (timeText, codeEditText, nextButton, mobile, nationalCode and
 * the color fields) and request ids drive the flow here. The send and the register request share
 * onSuccess, which tells them apart by REQUEST_SEND_CODE and REQUEST_VERIFY_CODE. A successful
 * registration saves the user info, posts a refresh event, opens UserSetPswActivity and closes
 * this page.
 */
package com.melretec.user.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.AnalysisHelper;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.CountDownUtils;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.EventListRefreshEvent;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.ToastHelper;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.UserApiPaths;
import com.cysalix.mixc.UserInfoStorage;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.user.R;
import com.melretec.user.restful.RegAndLoginRestful;
import com.melretec.user.view.dialog.SlideVerificationCodeDialog;

import java.util.HashMap;

/**
 * 注册时输入验证码的界面。
 */
public class RegisterForCodeActivity extends BaseSendCodeActivity {
    public TextView phoneText2;
    public TextView agreeText;
    /**
     * Starts unticked, so nextButton stays disabled until onAgreeClick sets it, whatever code is
     * typed.
     */
    public boolean agreed = false;

    @Override
    public boolean isMonitorEnabled() {
        return true;
    }

    @Override
    public void initView() {
        // The base initView runs first because the views and fields used below are only available
        // after it.
        super.initView();
        this.agreeText = $(R.id.tv_agree);
        // The code button starts in its disabled sending state, whether a countdown resumes or a
        // new code is requested.
        timeText.setEnabled(false);
        timeText.setText(R.string.change_phone_sending);
        timeText.setTextColor(dividerColor);
        phoneText2 = $(R.id.tv_phone);
        phoneText2.setText(formatPhone());

        // As with type 31 on the login screen, a value other than 60 is taken as a type-11
        // countdown still running, so it resumes instead of sending a second code; 60 means a
        // fresh send.
        if (getCountdownSeconds() != 60) {
            CountDownUtils.startCountDown(timeText, getCountdownSeconds(), getCodeType(), "%d" + getString(countdownTextRes), getString(com.melretec.user.R.string.take_code));
        } else {
            requestCheckCode("11");            //发送验证码请求
        }
        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button needs both a non-empty code and the agreement tick; an empty code
                // with the box ticked keeps it disabled.
                if (codeEditText.getText().toString().length() < 1 || !agreed) {
                    nextButton.setEnabled(false);
                } else {
                    nextButton.setEnabled(true);
                }
            }
        });

    }

    @Override
    public int getCountdownSeconds() {
        // The static type-11 counter is returned, so the countdown carries over between visits to
        // this screen.
        return CountDownUtils.secondsForType11;
    }

    @Override
    public String getCodeType() {
        return "11";                //注册发送验证码的类型标识
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A slide-verification result: OK means the code was sent and the countdown starts; any
        // other result puts the code button back in its ready state using grayTextColor.
        if (requestCode == SlideVerificationCodeDialog.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                showToast(R.string.code_send_success);
                CountDownUtils.startCountDown(timeText, getCountdownSeconds(), getCodeType(), "%d" + getString(countdownTextRes), getString(com.melretec.user.R.string.take_code));
            } else {
                timeText.setEnabled(true);
                timeText.setText(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.take_code));
                timeText.setTextColor(grayTextColor);
            }
        }
    }

    public void onAgreeClick(View v) {
        this.agreed = !agreed;
        this.agreeText.setCompoundDrawablesWithIntrinsicBounds(agreed ? R.mipmap.icon_selected : R.mipmap.icon_unselected, 0, 0, 0);
        // Same rule as the text watcher, repeated because toggling changes the outcome with no
        // text edit.
        boolean enabled = this.codeEditText.getText().toString().length() < 1
                || !agreed;
        nextButton.setEnabled(!enabled);
    }

    @Override
    public void onEmpty(int id) {

    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String error) {
        super.onFail(id, errorType, errorCode, error);
    }

    public void onLookForClick(View v) {
        EventTracker.onClickEvent(this, "4100003");
        ToastHelper.openUrl(UrlConstants.LOOK_FOR_URL, "104103");
    }

    @Override
    public void onNextClick(View v) {
        // No length check on the code is made here, unlike QuickLoginActivity; the button is
        // enabled by any non-empty code.
        showProgressDialog(R.string.user_register_tip);
        HashMap<String, String> params = new HashMap<>();
        // The number is sent through putPhone and again as "userName", with the typed code, the
        // agreement flag "1", the analysis id and the area code; addRegisterParams then adds its
        // shared values.
        ApiRequestParams.putPhone(params, mobile);
        params.put("userName", mobile);
        params.put("code", getCodeEditText().getText().toString());
        params.put("acceptAgreement", "1");
        params.put("analysysId", AnalysisHelper.getAnalysisId());
        params.put("nationalCode", nationalCode);
        PublicMethod.addRegisterParams(params);

        //二维码相关参数
        if (!TextUtils.isEmpty(UserApiPaths.loginRedirectUrl)) {
            // When a login redirect URL is pending, its Base64 JSON form goes along as
            // "QRCodeParams", but only if that conversion yields a non-empty string.
            String json = PublicMethod.getUrlJsonBase64String(UserApiPaths.loginRedirectUrl);
            if (!TextUtils.isEmpty(json)) {
                params.put("QRCodeParams", json);
            }
        }

        RegAndLoginRestful reg = this.createApi(RegAndLoginRestful.class);
        // The request is signed for "v1/register", and the callback carries REQUEST_VERIFY_CODE so
        // onSuccess treats the reply as a finished registration.
        reg.registerUser(ApiRequestParams.buildSignedStringParams("v1/register", params))
                .enqueue(new BaseCallback<>(REQUEST_VERIFY_CODE, this));
    }

    public void onPrivacyClick(View v) {
        ToastHelper.openUrl(UrlConstants.PRIVACY_POLICY_URL, "104103");
    }

    @Override
    public int getPageLayoutId() {
        return R.layout.activity_register_for_code;
    }

    @Override
    public String getButtonText() {
        return ResourceUtils.getString(this, R.string.complete);
    }

    @Override
    public void setupTitle() {
        // The same event id that QuickLoginActivity tracks when a code is requested.
        eventId = "4100004";
        initTitleView(ResourceUtils.getString(this, R.string.register), true, false);
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData result) {
        // The base handler runs first, then the progress dialog is hidden for either request id.
        super.onSuccess(id, result);
        hideProgressDialog();

        if (REQUEST_SEND_CODE == id) {
            ToastUtils.toast(this, R.string.code_send_success);
        } else if (REQUEST_VERIFY_CODE == id) {
            ToastUtils.toast(this, R.string.register_success);
            // The reply is cast to UserInfoResultData, so the register response is expected to
            // carry the new user's info; it is saved before the refresh event (type 2) is posted.
            UserInfoStorage.saveUserInfo(BaseCommonLibApplication.getApp(), (UserInfoResultData) result);
            EventBus.getDefault().post(new EventListRefreshEvent(2, true));
            startActivity(new Intent(this, UserSetPswActivity.class));
            // The password screen starts before this page closes.
            onBack();
        }
    }

    /**
     * 注册结果的埋点
     */
    public void trackRegisterResult(boolean isSuccess) {
        // Sends a "register" event with the outcome, is_set_password false and the channel "APP".
        HashMap<String, Object> params = new HashMap<>();
        params.put("is_success", isSuccess);
        params.put("is_set_password", false);
        params.put("register_channel", "APP");
        EventTracker.trackEventMap("register", params);
    }
}
