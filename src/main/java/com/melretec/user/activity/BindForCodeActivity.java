/*
 * Phone-binding screen for a third-party (WeChat) login, reached through the
 * "/phoneBindThirdPlatform" route. It reuses BaseSendCodeActivity with code type "11", but the
 * number comes from an edit field. That field is validated against the current national code
 * before each code request or bind. With registerTypeFrom 1, the WeChat login info from the intent
 * is handed to WeChatLoginPresenter, which performs bindPhone and reports back through
 * onLoginSuccess, onBindPhoneFail or loadDataFail. The area dialog updates nationalCode, which
 * both validation and the send request use.
 */
package com.melretec.user.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.CountDownUtils;
import com.cysalix.mixc.EditTextHelper;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.EventListRefreshEvent;
import com.cysalix.mixc.PhoneAreaDialog;
import com.cysalix.mixc.ThirdPartyLoginListener;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.wechat.WeChatLoginInfo;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.user.R;
import com.melretec.user.model.UserBindThirdPlatformModel;
import com.melretec.user.presenter.WeChatLoginPresenter;
import com.melretec.user.view.dialog.SlideVerificationCodeDialog;

@Router(path = "/phoneBindThirdPlatform")
public class BindForCodeActivity extends BaseSendCodeActivity implements ThirdPartyLoginListener, PhoneAreaDialog.AreaSelectListener {
    public EditText mobileText;
    public TextView phoneCodeText;
    public int registerType;
    /**
     * Created with this activity as its listener, so presenter results arrive in the callback
     * methods below.
     */
    public WeChatLoginPresenter wechatLoginPresenter = new WeChatLoginPresenter(this);

    @Override
    public boolean isMonitorEnabled() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // Defaults to 0; only 1 loads WeChat info here and lets onNextClick start a bind.
        registerType = getIntent().getIntExtra("registerTypeFrom", 0);
        if (registerType == 1) {
            getWeChatLoginPresenter().setLoginInfo((WeChatLoginInfo) getIntent().getSerializableExtra("wechatLoginInfo"));
        }
        phoneCodeText = (TextView) $(R.id.iv_phone_code);
        mobileText = (EditText) $(R.id.et_phone_num);
        // Enabled from the start so a code can be requested as soon as a valid number is typed.
        timeText.setEnabled(true);
        // The mobile field is bound to the same next button that the base class bound to the code
        // field.
        EditTextHelper.bindButton(mobileText, (Button) findViewById(R.id.btn_next));
        getCodeEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher enables the button from the code field alone: at least one
                // character enables it and an empty field disables it.
                if (getCodeEditText().getText().toString().length() >= 1) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }
        });
    }

    @Override
    public int getPageLayoutId() {
        return R.layout.activity_bind_for_code;
    }

    /**
     * 选择区域
     *
     * @param view 视图
     */
    public void onPhoneAreClick(View view) {
        // This activity is both the dialog's context and its listener; the chosen code arrives in
        // onAreaSelected.
        new PhoneAreaDialog(this, this).show();
    }

    @Override
    public String getButtonText() {
        return ResourceUtils.getString(this, R.string.login);
    }

    @Override
    public int getCountdownSeconds() {
        // Read from CountDownUtils.secondsForType11, so the base sends a request only while this
        // value is 60.
        return CountDownUtils.secondsForType11;
    }

    @Override
    public String getCodeType() {
        // Used both as the request "type" and as the countdown type handed to CountDownUtils.
        return "11";
    }

    /**
     * 设置标题
     */
    @Override
    public void setupTitle() {
        // Set here because base initView calls setupTitle, so the id is in place before
        // requestCheckCode reads it.
        eventId = "4100004";
        initTitleView(ResourceUtils.getString(this, R.string.bind_phone_num), true, false);
    }

    @Override
    public void onNextClick(View view) {
        // The typed number is checked against the current national code first; mobile is replaced
        // only after it passes.
        if (!PublicMethod.isMobile(nationalCode, mobileText.getText().toString().trim())) {
            ToastUtils.toast(this, R.string.phone_error);
            return;
        }
        mobile = mobileText.getText().toString().trim();
        // The progress dialog shown here is hidden by onLoginSuccess, onBindPhoneFail or
        // loadDataFail.
        if (registerType == 1) {
            showProgressDialog(R.string.user_bind_tip);
            getWeChatLoginPresenter().bindPhone(mobile, getCodeEditText().getText().toString());
        }
    }

    @Override
    public void onSuccess(int tag, BaseRestfulResultData data) {
        // super starts the countdown for a successful send; the dialog is then hidden for every
        // tag, and only a send shows the success toast.
        super.onSuccess(tag, data);
        hideProgressDialog();
        if (tag == REQUEST_SEND_CODE) {
            ToastUtils.toast(this, R.string.code_send_success);
        }
    }

    @Override
    public void onFail(int tag, RestfulResultCallback.ErrorType errorType, int code, String errorMessage) {
        super.onFail(tag, errorType, code, errorMessage);
    }

    @Override
    public void onTakeCodeClick(View view) {
        // Validating here means the base request sends the typed number rather than the intent
        // value.
        if (!PublicMethod.isMobile(nationalCode, mobileText.getText().toString().trim())) {
            ToastUtils.toast(this, R.string.phone_error);
            return;
        }
        mobile = mobileText.getText().toString().trim();
        super.onTakeCodeClick(view);
    }

    public void onNeedBindPhone() {

    }

    @Override
    public void onBindStateResult(UserBindThirdPlatformModel bindThirdPlatformModel) {

    }

    public void onBindPhoneFail(String errorMessage) {
        hideProgressDialog();
        ToastUtils.toast(BaseLibApplication.getInstance(), errorMessage);
    }

    @Override
    public void onLoginSuccess() {
        hideProgressDialog();
        // Posts EventListRefreshEvent(2, true) on the default EventBus before leaving, so
        // subscribers can refresh.
        EventBus.getDefault().post(new EventListRefreshEvent(2, true));
        onBack();
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void loadDataFail(String error) {
        hideProgressDialog();
        ToastUtils.toast(BaseLibApplication.getInstance(), error);
    }

    @Override
    public void onEmpty(int type) {
    }

    public WeChatLoginPresenter getWeChatLoginPresenter() {
        return wechatLoginPresenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the slide verification dialog. RESULT_OK confirms the send and starts the
        // countdown; any other result resets the label to take_code in gray so the user can retry.
        if (requestCode == SlideVerificationCodeDialog.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                showToast(R.string.code_send_success);
                CountDownUtils.startCountDown(timeText, getCountdownSeconds(), getCodeType(), "%d" + getString(countdownTextRes), getString(com.melretec.user.R.string.take_code));
            } else {
                timeText.setEnabled(true);
                timeText.setText(ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), com.melretec.user.R.string.take_code));
                timeText.setTextColor(grayTextColor);
            }
        }
    }

    @Override
    public void onAreaSelected(String nationCode) {
        this.nationalCode = nationCode;
        // Shown with a plus sign, e.g. "852" becomes "+852".
        phoneCodeText.setText((new StringBuilder("+")).append(nationCode).toString());
    }
}
