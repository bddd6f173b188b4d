/*
 * Verification page used by both stages of a phone change: type 1 checks the current number and
 * type 2 checks the new one. It builds on BaseSendCodeActivity, which supplies the code input,
 * mobile, nationalCode and the request ids. The stage is chosen from verifyType in the layout,
 * code type, countdown and page id. A code is requested as soon as the page is built. onNextClick
 * sends the typed code for checking. On success, stage 1 opens ChangePhoneActivity, while stage 2
 * stores the number and posts a LoginEvent that finishes every subscribed page, including this
 * one.
 */
package com.melretec.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.utils.UITools;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.LoginEvent;
import com.cysalix.mixc.SendCodeScene;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.user.R;
import com.melretec.user.restful.RegAndLoginRestful;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

/**
 * 更改手机号进入的验证界面，如果type是1表示验证旧手机号，如果是2表示验证新手机号
 * 新手机需要传入变更后的手机号
 */
public class ChangePhoneVerificationActivity extends BaseSendCodeActivity {
    /**
     * TYPE_KEY and TYPE_EXTRA_KEY hold the same string; startVerification and onCreate both use
     * TYPE_EXTRA_KEY.
     */
    public static final String TYPE_KEY = "type";
    public static final String PHONE_EXTRA_KEY = "phone";
    public static final String TYPE_EXTRA_KEY = "type";
    public static final int TYPE_VERIFY_OLD = 1;
    public static final int TYPE_VERIFY_NEW = 2;
    /**
     * Old-number mode is the default, and onCreate also falls back to it when the intent carries
     * no type.
     */
    public int verifyType = TYPE_VERIFY_OLD;
    public TextView tipView;

    public static void startVerification(Context context, String newPhone, int type) {
        Intent intent = new Intent(context, ChangePhoneVerificationActivity.class);
        intent.putExtra(TYPE_EXTRA_KEY, type);
        intent.putExtra(PHONE_EXTRA_KEY, newPhone);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        eventId = "4700004";
        countdownTextRes = R.string.second_resend;
        //验证类型需在父类初始化界面之前确定
        verifyType = getIntent().getIntExtra(TYPE_EXTRA_KEY, TYPE_VERIFY_OLD);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        // The first code is sent without a tap, using the code type of the current stage.
        requestCheckCode(getCodeType());
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getCountdownSeconds() {
        // Returns the SendCodeScene value that matches the current stage.
        return verifyType == TYPE_VERIFY_OLD ? SendCodeScene.OLD_PHONE : SendCodeScene.NEW_PHONE;
    }

    @Override
    public String getCodeType() {
        // The same string is sent when requesting the code and when verifying it, so both requests
        // agree on the stage.
        return verifyType == TYPE_VERIFY_OLD ? "41" : "42";
    }

    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        // Also triggered by the LoginEvent this page posts after stage 2 succeeds.
        finish();
    }

    @Override
    public int getPageLayoutId() {
        return verifyType == TYPE_VERIFY_OLD ? R.layout.activity_change_phone_verification_1 : R.layout.activity_change_phone_verification_2;
    }

    @Override
    public String getButtonText() {
        return getString(R.string.next);
    }

    @Override
    public void onNextClick(View v) {

        // Codes shorter than six characters, such as "12345", are rejected locally. The length is
        // taken before trimming, while the value sent is trimmed.
        if (codeEditText.getText().toString().length() < 6) {
            showToast(R.string.change_phone_input_less_tip);
        } else { // 已存在号码，发起校检手机号验证码请求
            // mob was set in setupTitle; nationalCode comes from the base class.
            HashMap<String, String> params = new HashMap<>();
            params.put("mob", mobile);
            params.put("code", getCodeEditText().getText().toString().trim());
            params.put("type", getCodeType());
            params.put("nationalCode", nationalCode);
            // The request is signed over the "v1/verifyCheckCode" path and these params. The
            // callback reports back with REQUEST_CHECK_CODE, which onSuccess branches on.
            createApi(RegAndLoginRestful.class).verifyCheckCode(ApiRequestParams.buildSignedStringParams("v1/verifyCheckCode", params)).enqueue(new BaseCallback<>(REQUEST_CHECK_CODE, this));
        }
    }


    @Override
    public void onSuccess(int whatCode, BaseRestfulResultData data) {
        // Base handling runs first; this override only adds the steps specific to each stage.
        super.onSuccess(whatCode, data);
        if (whatCode == REQUEST_SEND_CODE) {
            ToastUtils.toast(this, R.string.code_send_success);
            //显示输入框
            UITools.showSoftInput(ChangePhoneVerificationActivity.this, codeEditText);
        } else if (whatCode == REQUEST_CHECK_CODE) {
            if (TYPE_VERIFY_NEW == verifyType) {
                // Stage 2 saves the new number under "mobile" before the LoginEvent goes out, so
                // pages reacting to the event can read it.
                BasePrefs.saveString(this, "mobile", mobile);
                showToast(R.string.change_phone_suc_tip);
                EventBus.getDefault().post(new LoginEvent(mobile));
            } else {
                // Stage 1 only opens the next page. This page stays on the stack until a
                // LoginEvent finishes it.
                ChangePhoneActivity.startChangePhoneActivity(this);
            }
        }
    }

    @Override
    public void setupTitle() {
        // mobile is assigned in this method and later sent by onNextClick, so verification depends
        // on this having run.
        tipView = (TextView) $(R.id.tv_change_phone_tip);
        initTitleView(getString(R.string.change_phone_verifi_title), true, false);
        setTitleDividerVisible(true);
        if (TYPE_VERIFY_NEW == verifyType) { //如果type字段是2说明是要验证新手机号，这时手机号从前界面传入
            mobile = getIntent().getStringExtra(PHONE_EXTRA_KEY);
            tipView.setText(getString(R.string.change_phone_top_tip3, mobile));
        } else { //默认要验证的是旧手机号，这时手机号从本地取（IUserInfoService）
            mobile = ((IUserInfoService) ARouter.newInstance().findServiceByName("userInfo")).getMobile();
            // The old number is shown masked through getTransPhoneNum, while stage 2 shows the new
            // number in full.
            tipView.setText(getString(R.string.change_phone_top_tip, PublicMethod.getTransPhoneNum(mobile)));
        }
    }

    @Override
    public String getPageId() {
        return verifyType == TYPE_VERIFY_OLD ? "104711" : "104712";
    }
}
