/*
 * SMS-code login screen. Sending a code requests "v1/sendCheckCode" with code type "31" and starts
 * a countdown on countDownText. The remaining countdown time is held in MixcApplication, so
 * reopening the screen resumes it. Login goes through LoginPresenter.quickLogin; success posts
 * LoginResultEvent(3) and closes the screen. onSuccess and onFail receive only the code-request
 * result, through NoDataCallBack.
 */
package com.cysalix.mixc.activity.usercenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cysalix.lib.restful.callback.NoDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.LoginPresenter;
import com.cysalix.mixc.LoginResultEvent;
import com.cysalix.mixc.LoginView;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.WebViewActivity;
import com.cysalix.mixc.restful.RegAndLoginRestful;
import com.cysalix.mixc.utils.ButtonEnabler;
import com.cysalix.mixc.utils.PublicMethod;
import com.cysalix.mixc.utils.StatisticsUtils;
import com.cysalix.mixc.utils.UrlUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * Desction: 快速登录
 */

public class QuickLoginActivity extends BaseActivity implements LoginView {
    private TextView countDownText;

    private EditText phoneEditText, codeEditText;

    private Button quickLoginButton;

    private LoginPresenter loginPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quick_login;
    }

    @Override
    protected void initView() {

        loginPresenter = new LoginPresenter(this);
        initTitleView(ResourceUtils.getString(this,R.string.quick_login), true, false);
        countDownText = $(R.id.time_text);
        phoneEditText = $(R.id.et_phone_num);
        codeEditText = $(R.id.et_code);
        quickLoginButton = $(R.id.btn_quick_login);
        quickLoginButton.setEnabled(false);
        ButtonEnabler.watchPhoneAndCode(phoneEditText, codeEditText, quickLoginButton, this);

        //退出一次界面，下次进来倒计时未完成的继续读秒
        if(MixcApplication.getInstance().getQuickLoginCodeTime() != 60){
            PublicMethod.countDown(countDownText, MixcApplication.getInstance().getQuickLoginCodeTime(), "31");
        }

    }

    @Override
    protected String getPageId() {
        return "104104";
    }

    public void onTakeCodeClick(View view) {
        if(PublicMethod.isMobile(phoneEditText.getText().toString().trim())){
            // The countdown starts before the request is sent and does not depend on whether the
            // request succeeds.
            PublicMethod.countDown(countDownText, MixcApplication.getInstance().getQuickLoginCodeTime(), "31");
            requestCheckCode();
        }else{
            ToastUtils.toast(this,R.string.phone_error);
        }
    }
    public void onUserAgreementClick(View view) {
        StatisticsUtils.onEvent(this,"4100003");
        WebViewActivity.gotoWebViewActivity(this, UrlConstants.USER_AGREEMENT_URL,"104103");
    }

    public void onQuickLoginClick(View view) {
        StatisticsUtils.onEvent(this, "4100008");
        if(PublicMethod.isMobile(phoneEditText.getText().toString().trim())){
            // Despite its name, phoneString holds the untrimmed text of the code field. It must be
            // exactly 6 characters long: "12345" shows a toast and "123456" proceeds.
            String phoneString = codeEditText.getText().toString();
            if(!TextUtils.isEmpty(phoneString) && phoneString.length() == 6){
                // The phone number is trimmed here, but the code is passed as typed.
                loginPresenter.quickLogin(phoneEditText.getText().toString().trim(),codeEditText.getText().toString());
            }
            else{
                ToastUtils.toast(this,R.string.quick_login_code_error);
            }
        }
        else{
            ToastUtils.toast(this,ResourceUtils.getString(this,R.string.phone_error));
        }

    }

    /***
     * 登录回调
     */
    @Override
    public void loginSuccess() {
        ToastUtils.toast(this,ResourceUtils.getString(this,R.string.login_success));
        EventBus.getDefault().post(new LoginResultEvent(3));
        onBack();
    }

    @Override
    public void loginFail(String errorMessage) {
        ToastUtils.toast(this,errorMessage);
    }


    /**
     * The "mob" and "type" query parameters are built into the URL by UrlUtils.buildUrl. Because
     * NoDataCallBack wraps this activity, the outcome arrives in onSuccess or onFail below.
     */
    private void requestCheckCode() {
        StatisticsUtils.onEvent(this,"4100004");
        HashMap<String, String> params = new HashMap<>();
        params.put("mob", phoneEditText.getText().toString().trim());
        params.put("type", "31");
        String url = UrlUtils.buildUrl("v1/sendCheckCode", params);
        RegAndLoginRestful restful = createApiInterface(RegAndLoginRestful.class);
        restful.sendCheckCode(url).a(new NoDataCallBack(this));
    }

    @Override
    public void onSuccess(int url, BaseRestfulResultData result) {
        // The url id is not checked, since the code request is the only call in this class that
        // reports here.
        ToastUtils.toast(this,R.string.code_send_success);
    }

    @Override
    public void onFail(int url, RestfulResultCallback.ErrorType type, int code, String message) {
        // On failure only the server message is shown, and the running countdown continues.
        ToastUtils.toast(this,message);
    }
}
