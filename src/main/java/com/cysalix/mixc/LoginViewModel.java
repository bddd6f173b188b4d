/*
 * Holds login screen state in a ViewModel: phone, country code, login type, retry count, agreement
 * flag, WeChat login info and login mode, plus two live-data streams. One stream carries the
 * current step and the other the final result. Steps and results are posted with postValue rather
 * than set directly, and screens observe them through getStepData and getResultData.
 */
package com.cysalix.mixc;

import androidx.core.util.Pair;
import androidx.lifecycle.ViewModel;

import com.melretec.basecommonlib.wechat.WeChatLoginInfo;

public class LoginViewModel extends ViewModel {
    /**
     * Step values sent through postStep; nothing here enforces the order in which they are posted.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_INPUT = 1;
    public static final int STATE_SENT = 2;
    public static final int STATE_VERIFY = 3;
    public static final int STATE_RESULT = 4;
    public static final int STATE_DONE = 5;

    /**
     * Values for loginType. The field starts at 0, which matches none of them until setLoginType
     * is called.
     */
    public static final int TYPE_SMS = 1;
    public static final int TYPE_PASSWORD = 2;
    public static final int TYPE_WECHAT = 3;

    public static final String KEY_SUBTASK = "subtask";
    public static final String KEY_VERIFY_CODE = "verifycode";

    public String phone;
    public int loginType = 0;
    public int retryCount = 0;
    public ValueLiveData<Integer> stepData =  new ValueLiveData<>();
    public ValueLiveData<Pair<Boolean, String>> resultData =  new ValueLiveData<>();
    /**
     * Defaults to 86 until setCountryCode replaces it.
     */
    public String countryCode = "86";
    public boolean isAgreementChecked = false;
    public WeChatLoginInfo mWeChatLoginInfo;
    /**
     * Starts as force, so autoLogin stays false until setLoginMode receives exactly auto.
     */
    public String loginMode = "force";
    public boolean autoLogin = false;

    public ValueLiveData<Integer> getStepData() {
        return stepData;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public ValueLiveData<Pair<Boolean, String>> getResultData() {
        return resultData;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPhone() {
        return phone;
    }

    public int getLoginType() {
        return loginType;
    }

    public WeChatLoginInfo getWeChatInfo() {
        return mWeChatLoginInfo;
    }

    public boolean isAgreementChecked() {
        return isAgreementChecked;
    }

    public void postStep(int step) {
        stepData.postValue(step);
    }

    public void setAgreementChecked(boolean checked) {
        isAgreementChecked = checked;
    }

    /**
     * Only the exact, case-sensitive string auto turns autoLogin on; null or any other value turns
     * it off. Calling equals on the constant avoids a NullPointerException for a null mode.
     */
    public void setLoginMode(String mode) {
        loginMode = mode;
        if ("auto".equals(loginMode)) {
            autoLogin = true;
        } else {
            autoLogin = false;
        }
    }

    /**
     * Posts the success flag and message as one Pair, so observers always get both values
     * together.
     */
    public void postResult(boolean success, String msg) {
        resultData.postValue(new Pair<>(success, msg));
    }

    public void setRetryCount(int count) {
        retryCount = count;
    }

    public void setCountryCode(String newCode) {
        countryCode = newCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setWeChatInfo(WeChatLoginInfo weChatInfo) {
        this.mWeChatLoginInfo = weChatInfo;
    }

}
