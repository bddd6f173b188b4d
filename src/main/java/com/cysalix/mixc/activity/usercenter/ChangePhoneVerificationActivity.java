/*
 * Runs the SMS-code check for both steps of changing the account phone number. The step is read
 * from the launch Intent into stepType, and it decides the layout, the target number, the code
 * type, the countdown and the page id. Step 1 checks the number held in the saved user info; once
 * the server accepts the code, it opens ChangePhoneActivity. Step 2 checks the new number passed
 * in the Intent, stores it under the "mobile" preference and creates a PhoneChangeEvent for
 * EventBus. An instance that receives that event finishes.
 */
package com.cysalix.mixc.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.PhoneChangeEvent;
import com.cysalix.mixc.R;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.restful.RegAndLoginRestful;
import com.cysalix.mixc.utils.InputUtils;
import com.cysalix.mixc.utils.PreferenceUtils;
import com.cysalix.mixc.utils.PublicMethod;
import com.cysalix.mixc.utils.UrlUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChangePhoneVerificationActivity extends BaseSendCodeActivity {

    /**
     *  修改手机号第1步
     */
    public static final int TYPE_STEP_1 = 1;
    /**
     *  修改手机号第2步
     */
    public static final int TYPE_STEP_2 = 2;
    /**
     * Same key string as P_TYPE, so onCreate reads back the step that startChangePhoneVerifi
     * stored.
     */
    public static final String TYPE = "type";

    public static final String P_TYPE = "type";
    public static final String P_PHONE = "phone";

    private TextView tipTextView;

    private int stepType = TYPE_STEP_1;

    /**
     * Pass TYPE_STEP_1 or TYPE_STEP_2 as type. For step 1 the phoneNum extra is not read, because
     * initTitleView takes the number from the saved user info instead.
     */
    public static void startChangePhoneVerifi(Context context, String phoneNum, int type) {
        Intent intent = new Intent(context, ChangePhoneVerificationActivity.class);
        intent.putExtra(P_TYPE, type);
        intent.putExtra(P_PHONE, phoneNum);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mSendCodeEventId = "4700004";
        mSecondRes = R.string.second_resend;
        // Read before super.onCreate so that getLayoutRes and the other step-based overrides
        // already see the right step if the base class calls them during creation. A missing extra
        // means step 1.
        stepType = getIntent().getIntExtra(TYPE, TYPE_STEP_1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean useEvent() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return  stepType == TYPE_STEP_1 ? R.layout.activity_change_phone_verification_1 : R.layout.activity_change_phone_verification_2;
    }

    @Override
    public void onNextClick(View view) {
        // Only the untrimmed length is checked, so "12345" stops here with a toast. The request
        // below sends the trimmed text.
        if(mCodeEditText.getText().toString().length()<6){
            showToast(R.string.change_phone_input_less_tip);
            return ;
        }

        HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("mob",mPhoneNumber);
        queryParams.put("code",getCodeEditText().getText().toString().trim());
        queryParams.put("type",getCodeType());

        // The id R_VERIFY_CODE given to BaseCallback is what onSuccess matches to tell this reply
        // apart from a send-code reply.
        createApiInterface(RegAndLoginRestful.class).verifyCheckCode(
                UrlUtils.buildRequestUrl("v1/verifyCheckCode",queryParams)).a(new BaseCallback(R_VERIFY_CODE,this));
    }

    @Override
    public void initTitleView() {
        tipTextView = $(R.id.tv_change_phone_tip);
        initTitleView(getString(R.string.change_phone_verifi_title),true,false);
        mTitleBarLayout.setBottomDriverVisible(true);
        // mPhoneNumber must be set here because onNextClick sends it as mob. Step 2 shows the new
        // number in full, while step 1 shows the stored number through
        // PublicMethod.getTransPhoneNum.
        if(TYPE_STEP_2 == stepType){
            mPhoneNumber = getIntent().getStringExtra(P_PHONE);
            tipTextView.setText(getString(R.string.change_phone_top_tip3,mPhoneNumber));
        }else{
            mPhoneNumber = UserInfoModel.getUserInfoModelFromPrefs(this).getMobile();
            tipTextView.setText(getString(R.string.change_phone_top_tip,PublicMethod.getTransPhoneNum(this)));
        }
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        super.onSuccess(id, baseResultData);
        if(id == R_SEND_CODE){
            ToastUtils.toast(this,R.string.code_send_success);
            // Opens the keyboard on the code field once a code has been sent.
            InputUtils.showSoftInput(mCodeEditText);
        }else if(id == R_VERIFY_CODE){
            if(TYPE_STEP_2 == stepType){
                // Only step 2 changes the stored mobile, and only after the server has accepted
                // the code for the new number.
                PreferenceUtils.saveString(this,"mobile",mPhoneNumber);
                showToast(R.string.change_phone_suc_tip);
                EventBus.getDefault().d(new PhoneChangeEvent(mPhoneNumber));
            }else{
                ChangePhoneActivity.startChangePhone(this);
            }
        }
    }

    @Override
    public String getNextBtnText() {
        return getString(R.string.next);
    }

    @Override
    public String getCodeType() {
        // Step 1 uses code type "41" and step 2 uses "42"; onNextClick puts this value in the
        // verify request.
        return stepType == TYPE_STEP_1 ? "41" : "42";
    }

    @Override
    public int getCodeTime() {
        // Each step takes its countdown length from a separate value held by MixcApplication.
        return stepType == TYPE_STEP_1 ? MixcApplication.getInstance().getmChangeOldPhoneCodeTime() : MixcApplication.getInstance().getmChangeNewPhoneCodeTime();
    }

    @Override
    protected String getPageId() {
        return stepType == TYPE_STEP_1 ? "104711" :"104712";
    }

    @Subscribe
    public void onEventMainThread(PhoneChangeEvent event){
        finish();
    }
}
