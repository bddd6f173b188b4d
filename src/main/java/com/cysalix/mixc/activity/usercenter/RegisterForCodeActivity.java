/*
 * Second registration step, built on BaseSendCodeActivity. This subclass supplies the title,
 * button text, code type "11" and the countdown length from MixcApplication. Next submits the
 * phone number, entered code and password to "v1/verifyCheckCode" with the request id R_REGISTER.
 * onSuccess uses that id to tell a successful registration apart from a sent code. After
 * registering, it saves the user info, posts LoginResultEvent(2) and closes.
 */
package com.cysalix.mixc.activity.usercenter;

import android.view.View;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.LoginResultEvent;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.restful.RegAndLoginRestful;
import com.cysalix.mixc.restful.resultdata.UserInfoResultData;
import com.cysalix.mixc.utils.PreferenceUtils;
import com.cysalix.mixc.utils.UrlUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Desction:验证码界面
 */

public class RegisterForCodeActivity extends BaseSendCodeActivity {
    @Override
    public void initTitleView() {
        // The send-code event id is assigned here, alongside the title setup.
        mSendCodeEventId = "4100004";
        initTitleView(ResourceUtils.getString(this,R.string.register),true,false);
    }

    @Override
    public String getNextBtnText() {
        return ResourceUtils.getString(this,R.string.create_account_number);
    }

    @Override
    public String getCodeType() {
        return "11";
    }

    @Override
    public int getCodeTime() {
        return MixcApplication.getInstance().getCodeTime();
    }

    @Override
    public void onSuccess(int url, BaseRestfulResultData result) {
        super.onSuccess(url, result);
        // The base class handles the result first; this method then branches on the request id.
        if(url == R_SEND_CODE){
            ToastUtils.toast(this,R.string.code_send_success);
        }else if(url == R_REGISTER){
            ToastUtils.toast(this,R.string.register_success);
            // The cast holds because only the registerUser request in this class uses R_REGISTER.
            PreferenceUtils.saveUserInfo(MixcApplication.getInstance(),((UserInfoResultData)result));
            EventBus.getDefault().post(new LoginResultEvent(2));
            onBack();
        }
    }

    /**
     * An empty response is ignored, so no message is shown.
     */
    @Override
    public void onEmpty(int code) {

    }

    @Override
    public void onNextClick(View view) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userName",mPhoneNumber);
        // The code is sent untrimmed, while mPhoneNumber and mPassword come from fields on the
        // base class.
        params.put("code",getCodeEditText().getText().toString());
        params.put("password",mPassword);
        String url = UrlUtils.buildUrl("v1/verifyCheckCode", params);
        RegAndLoginRestful restful = createApiInterface(RegAndLoginRestful.class);
        restful.registerUser(url).a(new BaseCallback(R_REGISTER,this));
    }
}
