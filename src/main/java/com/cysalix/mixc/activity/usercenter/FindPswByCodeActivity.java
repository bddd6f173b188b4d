/*
 * Second step of password recovery. The user enters the SMS code for a phone number, and the code
 * is checked with the verifyCheckCode request using code type "21". On success the number and code
 * are handed to FindPswForResetActivity and this screen closes. Send-code and verify replies both
 * arrive in onSuccess, told apart by their request ids.
 */
package com.cysalix.mixc.activity.usercenter;

import android.content.Intent;
import android.view.View;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.restful.RegAndLoginRestful;
import com.cysalix.mixc.utils.UrlUtils;

import java.util.HashMap;

/**
 * 找回密码 验证码界面
 */
public class FindPswByCodeActivity extends BaseSendCodeActivity {

    @Override
    public void initTitleView() {
        mSendCodeEventId = "4100004";
        initTitleView(ResourceUtils.getString(this, R.string.login_find_psw), true, false);
    }

    @Override
    public String getNextBtnText() {
        return ResourceUtils.getString(this, R.string.next);
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        super.onSuccess(id, baseResultData);
        if(id == R_SEND_CODE){
            ToastUtils.toast(this, R.string.code_send_success);
        }else if(id == R_VERIFY_CODE){
            Intent intent = new Intent(this, FindPswForResetActivity.class);
            // The reset screen reads these two extras under the same keys, "mob" and "code", and
            // sends them with the new password.
            intent.putExtra("mob", mPhoneNumber);
            intent.putExtra("code", getCodeEditText().getText().toString().trim());
            startActivity(intent);
            // This screen closes after starting the reset screen.
            onBack();
        }
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        super.onFail(id, errorType, errorCode, errorMsg);
    }

    @Override
    public void onNextClick(View view) {
        // No length check runs before this request; the trimmed code is sent as typed.
        HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("mob",mPhoneNumber);
        queryParams.put("code",getCodeEditText().getText().toString().trim());
        queryParams.put("type",getCodeType());

        createApiInterface(RegAndLoginRestful.class).verifyCheckCode(
                UrlUtils.buildRequestUrl("v1/verifyCheckCode",queryParams)).a(new BaseCallback(R_VERIFY_CODE,this));
    }

    @Override
    public String getCodeType() {
        return "21";
    }

    @Override
    public int getCodeTime() {
        // The countdown length comes from MixcApplication.
        return MixcApplication.getInstance().getFindPswCodeTime();
    }

    @Override
    protected String getPageId() {
        return "104106";
    }
}
