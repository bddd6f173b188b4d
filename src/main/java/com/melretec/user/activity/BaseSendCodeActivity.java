/*
 * Base screen for verifying a phone number with an SMS code. initView reads the phone number,
 * national code and an optional password from the launching intent, then calls the subclass hooks
 * for the title and button text. Tapping the code label runs requestCheckCode. That method either
 * sends a signed v2/sendCheckCode request, whose callbacks return here tagged REQUEST_SEND_CODE,
 * or only restarts the local countdown. onSuccess starts the countdown and onFail shows the server
 * message and resets the label. Subclasses supply the countdown length, code type, title and
 * button text, and may swap the layout through getPageLayoutId.
 */
package com.melretec.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cysalix.lib.restful.callback.NoDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.CountDownUtils;
import com.cysalix.mixc.EditTextHelper;
import com.cysalix.mixc.EventTracker;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.view.ClearEditText;
import com.melretec.user.R;
import com.melretec.user.restful.RegAndLoginRestful;

import java.util.HashMap;

public abstract class BaseSendCodeActivity extends BaseActivity {

    /**
     * 发送验证码
     */
    public static int REQUEST_SEND_CODE = 1;

    public static int REQUEST_CHECK_CODE = 2;

    public static int REQUEST_VERIFY_CODE = 3;

    /**
     * 电话号码
     */
    public String mobile = "";

    /**
     * Set by loadIntentArgs: the "nationalCode" extra, or "86" when that extra is missing or
     * empty; it is sent with every code request.
     */
    public String nationalCode;

    /**
     * 密码
     */
    public String password = "";
    /**
     * Passed to EventTracker.onClickEvent on each code request; subclasses assign it in
     * setupTitle, which initView calls before any click can happen.
     */
    public String eventId = "";

    /**
     * String resource handed to CountDownUtils for the countdown label.
     */
    public int countdownTextRes = com.melretec.user.R.string.second;

    public TextView phoneText;

    public TextView timeText;
    public ClearEditText codeEditText;
    public Button nextButton;
    public int dividerColor;
    public int grayTextColor;

    /**
     * Consulted only on the local-countdown path of requestCheckCode: the first call there shows
     * no toast, and every later call shows code_too_much.
     */
    public boolean isFirstSend = true;

    /**
     * Besides being the countdown length, this value decides whether requestCheckCode sends
     * anything: only exactly 60 reaches the network call.
     */
    public abstract int getCountdownSeconds();

    public abstract String getCodeType();

    public abstract void setupTitle();

    public abstract String getButtonText();

    public int getPageLayoutId() {
        return com.melretec.user.R.layout.activity_find_psw_by_code;
    }

    @Override
    public boolean shouldSecureWindow() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return getPageLayoutId();
    }

    @Override
    public void initView() {
        dividerColor = ContextCompat.getColor(this, R.color.divider);
        grayTextColor = ContextCompat.getColor(this, R.color.color_999999);
        codeEditText = (ClearEditText) $(R.id.et_code);
        timeText = (TextView) $(R.id.time_text);
        phoneText = (TextView) $(R.id.tv_phone);
        // Must run before formatPhone below, which reads mobile; setupTitle runs after it, so
        // subclass titles can also rely on the intent values.
        loadIntentArgs();
        setupTitle();
        setDeFaultBg(R.color.white, 2);
        nextButton = (Button) $(R.id.btn_next);
        nextButton.setText(getButtonText());
        // The button starts disabled; EditTextHelper.bindButton links it to the code field from
        // then on.
        nextButton.setEnabled(false);
        EditTextHelper.bindButton(codeEditText, nextButton);
        // Null-checked because a subclass layout from getPageLayoutId may have no tv_phone view.
        if (phoneText != null) {
            phoneText.setText(formatPhone());
        }
    }

    public ClearEditText getCodeEditText() {
        return codeEditText;
    }

    private void loadIntentArgs() {
        String nationalCodeInner = getIntent().getStringExtra("nationalCode");
        if (TextUtils.isEmpty(nationalCodeInner)) {
            nationalCode = "86";
        } else {
            nationalCode = nationalCodeInner;
        }
        // Overwritten even when the "mob" extra is absent; password, by contrast, keeps its ""
        // default unless the extra exists.
        mobile = getIntent().getStringExtra("mob");
        if (getIntent().hasExtra("password")) {
            password = getIntent().getStringExtra("password");
        }
    }

    public String formatPhone() {
        StringBuffer phbuff = new StringBuffer();
        // Only 11-character numbers are split 3-4-4 with two spaces between groups, e.g.
        // "13812345678" becomes "138  1234  5678"; any other length is shown unchanged.
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            phbuff.append(mobile);
        } else {
            phbuff.append(mobile.substring(0, 3));
            phbuff.append("  ");
            phbuff.append(mobile.substring(3, 7));
            phbuff.append("  ");
            phbuff.append(mobile.substring(7, 11));
        }
        return phbuff.toString();
    }

    @Override
    public void onSuccess(int tag, BaseRestfulResultData data) {
        // Only a successful send starts the countdown; the label text is "%d" followed by the
        // second string, and take_code is shown when it ends.
        if (tag == REQUEST_SEND_CODE) {
            timeText.setEnabled(true);
            CountDownUtils.startCountDown(timeText, getCountdownSeconds(), getCodeType(), "%d" + getString(countdownTextRes), getString(com.melretec.user.R.string.take_code));
        }
    }

    @Override
    public void onFail(int tag, RestfulResultCallback.ErrorType errorType, int code, String errorMessage) {
        // Runs for every tag: the dialog is hidden and the server message shown; only a failed
        // send re-enables the label with the resend tip so the user can try again.
        hideProgressDialog();
        ToastUtils.toast(this, errorMessage);
        if (tag == REQUEST_SEND_CODE) {
            timeText.setEnabled(true);
            timeText.setText(R.string.change_phone_send_tip);
        }
    }

    /**
     * 下一步点击
     *
     * @param view 视图
     */
    public void onNextClick(View view) {

    }

    /**
     * 点击获取验证码
     *
     * @param view 视图
     */
    public void onTakeCodeClick(View view) {
        // The subclass code type is what goes into the request's "type" parameter.
        requestCheckCode(getCodeType());
    }

    /**
     * 发送验证码请求
     *
     * @param code 验证码类型
     */
    public void requestCheckCode(String code) {
        // The click is tracked before the 60 check, so it is recorded even when no request is
        // sent.
        EventTracker.onClickEvent(this, eventId);
        timeText.setEnabled(false);
        timeText.setText(R.string.change_phone_sending);

        // With any length other than 60 no request is made: the label is reset and the countdown
        // restarted locally. For example, a subclass returning 45 gets a 45-second countdown, and
        // from the second tap on, a code_too_much toast.
        if (getCountdownSeconds() != 60) {
            timeText.setEnabled(true);
            timeText.setText(R.string.change_phone_send_tip);
            if (isFirstSend) {
                isFirstSend = false;
            } else {
                ToastUtils.toast(this, R.string.code_too_much);
            }
            CountDownUtils.startCountDown(timeText, getCountdownSeconds(), getCodeType(), "%d" + getString(countdownTextRes), getString(com.melretec.user.R.string.take_code));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // The number is added through ApiRequestParams.putPhone and also as the raw "mob" key,
        // alongside the type and national code.
        ApiRequestParams.putPhone(params, mobile);
        params.put("mob", mobile);
        params.put("type", code);
        params.put("nationalCode", nationalCode);
        // Parameters are signed for the "v2/sendCheckCode" path; NoDataCallBack routes the outcome
        // to onSuccess or onFail with tag REQUEST_SEND_CODE.
        createApi(RegAndLoginRestful.class).sendCheckCode(
                ApiRequestParams.buildSignedStringParams("v2/sendCheckCode", params)).enqueue(
                new NoDataCallBack<>(REQUEST_SEND_CODE, this));
    }
}
