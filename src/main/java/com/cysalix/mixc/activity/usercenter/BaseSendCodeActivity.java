/*
 * Base screen for entering an SMS verification code. On start it reads the phone number and the
 * optional password from the intent, keeps the next button disabled until the code field has
 * input, and sends a code at once. Subclasses supply the title, button text, code type and
 * countdown length. When the countdown length is exactly 60, a code request is made and the
 * countdown starts only after the request succeeds. Any other length skips the request and starts
 * the countdown straight away, showing a too-many-requests toast on every send after the first.
 */
package com.cysalix.mixc.activity.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cysalix.lib.restful.callback.NoDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.restful.RegAndLoginRestful;
import com.cysalix.mixc.utils.ButtonEnabler;
import com.cysalix.mixc.utils.PublicMethod;
import com.cysalix.mixc.utils.StatisticsUtils;
import com.cysalix.mixc.utils.UrlUtils;

import java.util.HashMap;

public abstract class BaseSendCodeActivity extends BaseActivity {
    /**
     * 发送验证码备注
     */
    public static int R_SEND_CODE = 1;
    /**
     * 校验验证码备注
     */
    public static int R_VERIFY_CODE = R_SEND_CODE + 1;

    /**
     * Request ids run 1, 2, 3 for send code, verify code and register. The success and failure
     * callbacks compare against these to tell replies apart.
     */
    public static int R_REGISTER = R_VERIFY_CODE + 1;

    protected EditText mCodeEditText;

    public EditText getCodeEditText() {
        return mCodeEditText;
    }

    protected Button mCreateCountButton;
    protected String mPhoneNumber = "";
    protected String mPassword = "";

    protected TextView mTimeTextView;
    protected String mSendCodeEventId = "";

    /**
     * The string resource that the countdown receives for its seconds text.
     */
    protected int mSecondRes = R.string.second;

    public abstract void initTitleView();

    public abstract int getCodeTime();

    public abstract String getCodeType();

    public abstract String getNextBtnText();

    @Override
    protected int getLayoutId() {
        return getLayoutRes();
    }

    protected int getLayoutRes() {
        return R.layout.activity_find_psw_by_code;
    }

    @Override
    protected void initView() {
        mCodeEditText = $(R.id.et_code);
        mTimeTextView = $(R.id.time_text);
        // Must run before initTitleView and sendCode, because the send request reads mPhoneNumber.
        initPhoneAndPassword();
        initTitleView();
        mCreateCountButton = $(R.id.btn_next);
        mCreateCountButton.setText(getNextBtnText());
        mCreateCountButton.setEnabled(false);
        ButtonEnabler.bindEditToButton(mCodeEditText, mCreateCountButton, this);
        // A code is requested as soon as the screen opens, without waiting for a tap.
        sendCode(getCodeType());
    }

    private void initPhoneAndPassword() {
        mPhoneNumber = getIntent().getStringExtra("mob");
        if (getIntent().hasExtra("password")) {
            mPassword = getIntent().getStringExtra("password");
        }
    }

    /**
     * True only until the first send that skips the network request. That branch uses it to hold
     * back the too-many-requests toast on its first pass.
     */
    private boolean firstSend = true;

    /**
     * 下一步点击
     */
    public void onNextClick(View view) {
    }

    /**
     * 获取验证码点击
     */
    public void onTakeCodeClick(View view) {
        sendCode(getCodeType());
    }

    /**
     * 发送验证码
     */
    public void sendCode(String type) {
        StatisticsUtils.onEvent(this, mSendCodeEventId);
        mTimeTextView.setEnabled(false);
        mTimeTextView.setText(R.string.change_phone_sending);
        // Only a code time of exactly 60 sends the request. For example, a subclass returning 120
        // never calls sendCheckCode: it re-enables the text, starts a 120-second countdown, and
        // from the second send onward also shows the too-many-requests toast.
        if (getCodeTime() != 60) {
            mTimeTextView.setEnabled(true);
            mTimeTextView.setText(R.string.change_phone_send_tip);
            if (firstSend) {
                firstSend = false;
            } else {
                ToastUtils.toast(BaseSendCodeActivity.this, R.string.code_too_much);
            }
            PublicMethod.countDown(mTimeTextView, getCodeTime(), getCodeType(), mSecondRes);
        } else {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("mob", mPhoneNumber);
            map.put("type", type);
            // Sends the phone number and the code type as "mob" and "type". The reply comes back
            // through onSuccess or onFail with R_SEND_CODE.
            createApiInterface(RegAndLoginRestful.class).sendCheckCode(
                    UrlUtils.buildParams("v1/sendCheckCode", map)).a(new NoDataCallBack(R_SEND_CODE, this));
        }

    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData dataBase) {
        // Only a successful send starts the countdown. Replies for other ids are left to
        // subclasses.
        if (requestId == R_SEND_CODE) {// 发送验证码返回
            mTimeTextView.setEnabled(true);
            PublicMethod.countDown(mTimeTextView, getCodeTime(), getCodeType(), mSecondRes);
        }
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType failureType, int errorCode, String errorMessage) {
        // Every failure shows the server message. A failed send also resets the text so that the
        // user can ask for a code again.
        ToastUtils.toast(BaseSendCodeActivity.this, errorMessage);
        if (requestId == R_SEND_CODE) {
            mTimeTextView.setEnabled(true);
            mTimeTextView.setText(R.string.change_phone_send_tip);
        }
    }

}
