/*
 * SMS verification step before setting or resetting the card password. `onTakeCodeClick` checks
 * the phone number, starts the countdown and asks the presenter to send a code. `onNextStepClick`
 * asks the presenter to verify the entered code. The presenter answers through the
 * `ElectronicSendMsgView` callbacks, and on `onVerifyCodeSuccess` the page opens
 * `ElectronicSetPswActivity` for a result, carrying `type`. When that page returns `RESULT_OK`,
 * this page also sets `RESULT_OK` and closes, so the whole flow unwinds. The countdown's remaining
 * time lives in the static `CountDownState`, so it outlives this page.
 */
package com.melretec.electroniccard.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.CountDownHelper2;
import com.cysalix.mixc.CountDownState;
import com.cysalix.mixc.ElectronicSendMsgView;
import com.cysalix.mixc.InputButtonHelper;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.electroniccard.R;
import com.melretec.electroniccard.presenter.ElectronicSendMsgPresenter;

/**
 * 电子卡发送短信（忘记密码、设置密码）
 */
public class ElectronicSendShortMsgActivity extends BaseActivity implements ElectronicSendMsgView {
    public static final int TYPE_SET_PSW = 1;
    public static final int TYPE_FORGET_PSW = 2;

    public static final int REQUEST_SET_PSW = 10001;

    /**
     * 页面类型
     */
    public int type;
    public ElectronicSendMsgPresenter presenter;
    public TextView countdownText;
    public EditText phoneEdit;
    public EditText codeEdit;
    public Button loginButton;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ElectronicSendShortMsgActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public String getPageId() {
        return "105611";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_send_short_msg;
    }

    @Override
    public void initView() {
        // A missing extra defaults to `TYPE_FORGET_PSW`; the value is only forwarded to the next
        // page.
        type = getIntent().getIntExtra("type", TYPE_FORGET_PSW);
        initTitleView(ResourceUtils.getString(this, R.string.elector_verification_msg), true, false);
        presenter = new ElectronicSendMsgPresenter(this);
        countdownText = (TextView) $(R.id.time_text);
        phoneEdit = (EditText) $(R.id.et_phone_num);
        codeEdit = (EditText) $(R.id.et_code);
        loginButton = (Button) $(R.id.btn_quick_login);
        // Starts disabled; `InputButtonHelper` then ties the button's state to the two inputs.
        loginButton.setEnabled(false);
        InputButtonHelper.bindInputs(phoneEdit, codeEdit, loginButton);
        int remainSeconds = CountDownState.remainSeconds;
        // Any value other than 60 is treated as a countdown still running from an earlier visit,
        // so it resumes with the remaining time; for example, 42 seconds left restarts at 42.
        if (remainSeconds != 60) {
            CountDownHelper2.startCountDown(countdownText, remainSeconds, "51");
        }
    }

    @Override
    public void onSendCodeSuccess() {
        ToastUtils.toast(this, R.string.code_send_success);
    }

    @Override
    public void onSuccess(int what, BaseRestfulResultData baseResultData) {
        // Shows the same "code sent" toast as `onSendCodeSuccess`.
        ToastUtils.toast(this, R.string.code_send_success);
    }

    @Override
    public void onFail(int what, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        ToastUtils.toast(this, errorMsg);
    }

    @Override
    public void onVerifyCodeSuccess() {
        Intent intent = new Intent(this, ElectronicSetPswActivity.class);
        intent.putExtra("type", type);
        // The request code is matched in `onActivityResult` to recognise this page's result.
        startActivityForResult(intent, REQUEST_SET_PSW);
    }

    @Override
    public void onSendCodeFail(String errorMsg) {
        ToastUtils.toast(this, errorMsg);
    }

    @Override
    public void onVerifyCodeFail(String errorMsg) {
        ToastUtils.toast(this, errorMsg);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both must match; if the user cancels or backs out of the set-password page, this page
        // stays open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SET_PSW) {
            setResult(RESULT_OK);
            onBack();
        }
    }

    /**
     * 下一步
     */
    public void onNextStepClick(View view) {
        String phoneNum = phoneEdit.getText().toString();
        // The untrimmed text is both validated and sent here.
        if (PublicMethod.isMobile(phoneNum)) {
            String code = codeEdit.getText().toString();
            presenter.verifyCheckCode(phoneEdit.getText().toString(), code, "51");
        } else {
            ToastUtils.toast(this, ResourceUtils.getString(this, R.string.phone_error));
        }
    }

    /**
     * 请求验证码
     */
    public void onTakeCodeClick(View view) {
        String phone = phoneEdit.getText().toString().trim();
        if (PublicMethod.isMobile(phone)) {
            // The countdown starts before the request is sent, whatever the request's outcome.
            // Validation uses the trimmed number, but the untrimmed text is what gets sent.
            CountDownHelper2.startCountDown(countdownText, CountDownState.remainSeconds, "51");
            presenter.sendCheckCode(phoneEdit.getText().toString(), "51");
        } else {
            ToastUtils.toast(this, R.string.phone_error);
        }

    }
}
