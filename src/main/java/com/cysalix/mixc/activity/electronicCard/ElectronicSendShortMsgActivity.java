/*
 * Drives a two-step SMS verification screen: the user enters a phone number, requests a code, then
 * submits the phone number and code to ElectronicSendMsgPresenter. Results come back through the
 * view-interface callbacks. When verification succeeds, the screen opens ElectronicSetPswActivity
 * for a result and passes on the type it was launched with. When that screen returns RESULT_OK,
 * this one also sets RESULT_OK and closes, so the result passes back to whoever started it for a
 * result.
 */
package com.cysalix.mixc.activity.electronicCard;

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
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.electronicCard.view.ElectronicSendShortMsgView;
import com.cysalix.mixc.utils.ButtonEnabler;
import com.cysalix.mixc.utils.PublicMethod;
import com.cysalix.mixc.ElectronicSendMsgPresenter;

public class ElectronicSendShortMsgActivity extends BaseActivity implements ElectronicSendShortMsgView {

    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView timeText;
    private Button loginButton;
    private ElectronicSendMsgPresenter presenter;
    private int type;

    public static final int TYPE_SETTING_PSW = 0x01;
    public static final int TYPE_FORGET_PSW = 0x02;
    public static final int CODE_SET_PSW = 10001;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electronic_send_short_msg;
    }

    @Override
    protected void initView() {
        // A missing extra falls back to TYPE_FORGET_PSW; the value is only forwarded to the
        // password screen in verificationMsgSuccess.
        type = getIntent().getIntExtra("type", TYPE_FORGET_PSW);
        initTitleView(ResourceUtils.getString(this, R.string.elector_verification_msg), true, false);
        presenter = new ElectronicSendMsgPresenter(this);
        timeText = $(R.id.time_text);

        phoneEdit = $(R.id.et_phone_num);
        codeEdit = $(R.id.et_code);
        loginButton = $(R.id.btn_quick_login);
        // Starts disabled, and ButtonEnabler.bind then ties its enabled state to the two edit
        // fields.
        loginButton.setEnabled(false);
        ButtonEnabler.bind(phoneEdit, codeEdit, loginButton, this);

        // The remaining countdown time is kept on the application instance, so it outlives this
        // activity; any value other than 60 is treated as a countdown still running and restarts
        // it from that value.
        if (MixcApplication.getInstance().getElectronicCardTime() != 60) {
            PublicMethod.countDown(timeText, MixcApplication.getInstance().getElectronicCardTime(), "51");
        }
    }

    /**
     * 获取验证码
     */
    public void onTakeCodeClick(View view) {
        if (PublicMethod.isMobile(phoneEdit.getText().toString().trim())) {
            // The countdown starts before the request goes out, so it runs even if sending then
            // fails; a failure arrives through sendShortMsgFail.
            PublicMethod.countDown(timeText, MixcApplication.getInstance().getElectronicCardTime(), "51");
            presenter.sendShortMsg(phoneEdit.getText().toString(), "");
        } else {
            ToastUtils.toast(this, R.string.phone_error);
        }
    }


    /**
     * 下一步设置密码
     */
    public void onNextStepClick(View view) {
        if (PublicMethod.isMobile(phoneEdit.getText().toString())) {
            String code = codeEdit.getText().toString();
            // The code gets no local check; any rejection comes back through verificationMsgFail.
            presenter.verifyShortMsg(phoneEdit.getText().toString(), code, "");
        } else {
            ToastUtils.toast(this, ResourceUtils.getString(this, R.string.phone_error));
        }
    }

    @Override
    public void onSuccess(int result, BaseRestfulResultData t) {
        ToastUtils.toast(this, R.string.code_send_success);
    }

    @Override
    public void onFail(int result, RestfulResultCallback.ErrorType errorType, int httpCode, String message) {
        ToastUtils.toast(this, message);
    }

    @Override
    public void sendShortMsgSuccessful() {
        ToastUtils.toast(this, R.string.code_send_success);
    }

    @Override
    public void sendShortMsgFail(String errorMessage) {
        ToastUtils.toast(this, errorMessage);
    }

    @Override
    public void verificationMsgSuccess() {
        Intent intent = new Intent(this, ElectronicSetPswActivity.class);
        intent.putExtra("type", type);
        // The request code CODE_SET_PSW lets onActivityResult recognise the reply from the
        // password screen.
        startActivityForResult(intent, CODE_SET_PSW);
    }

    @Override
    public void verificationMsgFail(String errorMessage) {
        ToastUtils.toast(this, errorMessage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both conditions must hold; a cancelled result or another request code leaves this screen
        // open.
        if (resultCode == RESULT_OK && requestCode == CODE_SET_PSW) {
            setResult(RESULT_OK);
            onBack();
        }
    }

    /**
     * 进入短信验证界面
     *
     * @param type    0x01:设置交易密码,0x02:忘记交易密码
     */
    public static void gotoSendShortMsgActivity(Context context, int type) {
        // Launched with startActivity, so the caller does not receive this activity's result
        // through this entry point.
        Intent intent = new Intent(context, ElectronicSendShortMsgActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
