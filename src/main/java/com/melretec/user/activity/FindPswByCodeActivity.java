/*
 * Second step of password recovery. As soon as the view is built, it asks for a type 21
 * verification code for the mobile and national code fields. On the next click it posts the
 * entered code to the signed v1/verifyCheckCode request. Both requests answer through onSuccess
 * and are told apart by their tag. A verified code opens the reset page with the mobile, the
 * national code and the trimmed code, and then this page goes back.
 */
package com.melretec.user.activity;

import android.content.Intent;
import android.view.View;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.ParamsBuilder;
import com.cysalix.mixc.CountDownUtils;
import com.melretec.user.R;
import com.melretec.user.restful.RegAndLoginRestful;

import java.util.HashMap;

/**
 * 找回密码页面
 */

public class FindPswByCodeActivity extends BaseSendCodeActivity {
    @Override
    public String getPageId() {
        return "104106";
    }

    @Override
    public void initView() {
        super.initView();
        // The code is requested right after the base setup, with no tap from the user. getCodeType
        // keeps this request and the later check on the same type.
        requestCheckCode(getCodeType());
    }

    @Override
    public int getCountdownSeconds() {
        return CountDownUtils.secondsForType21;
    }

    @Override
    public String getCodeType() {
        return "21";
    }

    @Override
    public void onFail(int tag, RestfulResultCallback.ErrorType errorType, int code, String describe) {
        super.onFail(tag, errorType, code, describe);
    }

    @Override
    public void onNextClick(View view) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mob", mobile);
        params.put("code", getCodeEditText().getText().toString().trim());
        params.put("type", getCodeType());
        params.put("nationalCode", nationalCode);
        // The REQUEST_CHECK_CODE tag routes the reply to the second branch of onSuccess.
        createApi(RegAndLoginRestful.class).verifyCheckCode(ParamsBuilder.buildSignedStringParams("v1/verifyCheckCode", params))
                .enqueue(new BaseCallback<>(REQUEST_CHECK_CODE, this));
    }

    @Override
    public void onSuccess(int tag, BaseRestfulResultData result) {
        // The base handling runs first, for every tag, before the branches below.
        super.onSuccess(tag, result);
        if (tag == REQUEST_SEND_CODE) {
            ToastUtils.toast(this, R.string.code_send_success);
        } else if (tag == REQUEST_CHECK_CODE) {
            Intent intent = new Intent(this, FindPswForResetActivity.class);
            intent.putExtra("mob", mobile);
            intent.putExtra("nationalCode", nationalCode);
            // The code is read from the field again at this point rather than saved at click time,
            // so editing the field in between changes what is sent on.
            intent.putExtra("code", getCodeEditText().getText().toString().trim());
            startActivity(intent);
            // The reset page is started before onBack runs for this page.
            onBack();
        }

    }

    @Override
    public String getButtonText() {
        return ResourceUtils.getString(this, R.string.next);
    }

    @Override
    public void setupTitle() {
        // eventId is assigned before the title view is built.
        eventId = "4100004";
        initTitleView(ResourceUtils.getString(this, R.string.reset_psw), true, false);
    }
}
