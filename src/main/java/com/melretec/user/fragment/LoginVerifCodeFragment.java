/*
 * Drives the verification-code screen of the login flow: it requests a code for the phone,
 * collects the typed code and, depending on the subtask read from the fragment arguments, logs in,
 * binds the phone through the WeChat presenter, or checks the code and moves on to the
 * new-password screen. Phone, country code, auto-login flag and WeChat info come from the shared
 * LoginViewModel, which is read again on each resume. Sending disables the confirm button until a
 * countdown starts or the request fails. When the server first demands a slide check,
 * SlideVerificationCodeDialog is shown, and its result is handled in onActivityResult.
 */
package com.melretec.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.NoDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.utils.UITools;
import com.cysalix.lib.view.CustomClickListener;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.BadgeViewUtils;
import com.cysalix.mixc.CountDownUtils;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.EventListRefreshEvent;
import com.cysalix.mixc.LoginListener;
import androidx.annotation.Nullable;
import com.cysalix.mixc.PageEvent;
import com.cysalix.mixc.ThirdPartyLoginListener;
import com.melretec.basecommonlib.view.verificationCodeView.VerificationCodeView;
import com.melretec.user.R;
import com.melretec.user.model.UserBindThirdPlatformModel;
import com.melretec.user.presenter.LoginPresenter;
import com.melretec.user.presenter.WeChatLoginPresenter;
import com.melretec.user.restful.RegAndLoginRestful;
import com.melretec.user.view.LoginTitleBar;
import com.melretec.user.view.dialog.SlideVerificationCodeDialog;

import java.util.HashMap;

public class LoginVerifCodeFragment extends NavLoginFragment {
    public static final String TAG = "LoginVerifCodeFragment";
    public TextView confirmView;
    public VerificationCodeView codeView;
    public TextView titleMsgView;
    public TextView errorMsgView;
    /**
     * Selects the action taken on submit and the verifyType used for requests. It stays 0 until
     * readArguments runs, and 0 or any value other than 1, 3 or 4 makes submitVerifCode do
     * nothing.
     */
    public int subtask = 0;

    /**
     * Type code sent with send and verify requests and also used as the countdown key.
     * readArguments changes it only for subtasks 1, 3 and 4; otherwise it keeps this default.
     */
    public String verifyType = "31";
    /**
     * Copied from loginViewModel in updatePhoneText. sendVerifCode reads these fields rather than
     * the view model, so they must be filled before a send.
     */
    public String mobile;
    public String nationalCode;
    public LoginPresenter loginPresenter;
    public WeChatLoginPresenter weChatPresenter;

    public RestfulResultCallback resultCallback = new RestfulResultCallback() {
        @Override
        public void onSuccess(int requestId, BaseRestfulResultData brd) {
            RestfulResultCallback.super.onSuccess(requestId, brd);
            setErrorMessage("");
            onVerifCodeSent();
        }
        @Override
        public void onFail(int requestId, ErrorType errorType, int errorCode, String exceptionMsg) {
            // With error code 101 the confirm button stays disabled. The slide dialog's outcome
            // then either starts the countdown or re-enables the button in onActivityResult.
            RestfulResultCallback.super.onFail(requestId, errorType, errorCode, exceptionMsg);
            // 101：需要先完成滑动验证
            if (errorCode == 101) {
                SlideVerificationCodeDialog.show(getActivity(), mobile, verifyType);
            } else {
                setErrorMessage(exceptionMsg);
                setConfirmEnabled(true);
            }
        }
    };


    @Override
    public void initView() {
        // The flag is true only between onCreate and the first onResume, so the arguments are read
        // only while that first resume is still pending.
        if (pendingRefresh) {
            readArguments();
        }
        titleMsgView = (TextView) $(R.id.tv_title_msg);
        errorMsgView = (TextView) $(R.id.tv_error_msg);
        codeView = (VerificationCodeView) $(R.id.verf_view);
        confirmView = (TextView) $(R.id.tv_confirm);
        $(R.id.bg_cover).setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View view) {
                closeLogin();
            }
        });
        applyDimBackground();
        initTitleBar();
        setupCodeInputListener();
        bindConfirmClick();
    }

    public final void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, and verifyType then keeps its default.
            subtask = bundle.getInt("subtask");
            switch (subtask) {
                case 1:
                    verifyType = "31";
                    break;
                case 3:
                    verifyType = "21";
                    break;
                case 4:
                    verifyType = "11";
                    break;
            }
        }
    }

    public final void initTitleBar() {
        LoginTitleBar bar = (LoginTitleBar) $(R.id.title_bar);
        bar.setLeftClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View view) {
                handleBack();
            }
        });
        bar.setTitle(ResourceUtils.getString(R.string.login_verifCode_title));
        bar.setRightClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View view) {
                closeLogin();
            }
        });
    }

    public final void applyDimBackground() {
        ViewGroup root = (ViewGroup) $(R.id.main);
        BadgeViewUtils.scaleViewGroup(root, 0.76f);
    }

    public final void setupCodeInputListener() {
        codeView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void onInputComplete() {
                // Submits only when at least six characters are present, so a partly filled box
                // never sends a request.
                if (codeView != null && codeView.getInputContent().length() >= 6) {
                    submitVerifCode();
                }
            }
            @Override
            public void onInputChanged() {
                // Any edit clears the previous error message.
                setErrorMessage("");
            }
        });
    }

    public final void bindConfirmClick() {
        confirmView.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The confirm button requests a new code; submitting happens automatically once
                // input is complete.
                sendVerifCode();
            }
        });
    }

    public final void submitVerifCode() {
        // Subtask 1 logs in with the code, 4 binds the phone, and 3 only verifies the code on the
        // server. Branches 1 and 4 do nothing without a view model or code view, and their results
        // arrive in the presenter listeners.
        switch (subtask) {
            case 1:
                if (loginViewModel != null && codeView != null) {
                    showLoading(ResourceUtils.getString(R.string.user_login_tip));
                    // The presenter is created on first use, so it takes the auto-login flag as it
                    // is at that moment.
                    getLoginPresenter().loginWithCode(
                            loginViewModel.getPhone(),
                            codeView.getInputContent().trim(),
                            loginViewModel.getLoginType(),
                            loginViewModel.getCountryCode()
                    );
                }
                break;
            case 4:
                if (loginViewModel != null && codeView != null) {
                    showLoading(ResourceUtils.getString(R.string.user_bind_tip));
                    getWeChatLoginPresenter().bindPhoneWithNation(
                            loginViewModel.getPhone(),
                            codeView.getInputContent().trim(),
                            loginViewModel.getCountryCode()
                    );
                }
                break;
            case 3:
                verifyCodeOnServer();
                break;
        }
    }

    public final void verifyCodeOnServer() {
        if (loginViewModel == null || codeView == null) return;
        // Captured once so that the success callback forwards exactly the code that was verified,
        // even if the box is edited meanwhile.
        final String code = codeView.getInputContent().trim();
        HashMap<String, String> paramMaps = new HashMap<>();
        paramMaps.put("mob", loginViewModel.getPhone());
        paramMaps.put("code", code);
        paramMaps.put("type", verifyType);
        paramMaps.put("nationalCode", loginViewModel.getCountryCode());
        RegAndLoginRestful restful = createApiInterface(RegAndLoginRestful.class);
        // The parameters are signed together with the endpoint path, and request id 1 tags this
        // call.
        restful.verifyCheckCode(ApiRequestParams.buildSignedStringParams("v1/verifyCheckCode", paramMaps))
                .enqueue(new BaseCallback<>(1, new RestfulResultCallback() {
            @Override
            public void onSuccess(int requestId, BaseRestfulResultData brd) {
                // Results are dropped when the subtask is no longer 3.
                if (subtask != 3) return;
                setErrorMessage("");
                if (navController != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("verifycode", code);
                    // The verified code is passed to the new-password screen under the key
                    // verifycode. Without a NavController, success only clears the error.
                    navController.navigate(R.id.action_verifcode_to_newpwd, bundle);
                }
            }
            @Override
            public void onFail(int requestId, ErrorType errorType, int errorCode, String exceptionMsg) {
                if (subtask != 3) return;
                setErrorMessage(exceptionMsg);
            }
        }));
    }

    @Override
    public void onResume() {
        // This runs before super.onResume because the base class may then call
        // restoreCodeCountdown, whose sendVerifCode reads mobile and nationalCode. In the other
        // order, the first resume would send with stale or null values.
        updatePhoneText();
        super.onResume();
        // Focus and the soft keyboard are requested after a 200 ms delay rather than at once.
        focusCodeInput();
        onResumeHook();
    }

    public final void updatePhoneText() {
        if (loginViewModel != null) {
            mobile = loginViewModel.getPhone();
            nationalCode = loginViewModel.getCountryCode();
            if (titleMsgView != null) {
                titleMsgView.setText("手机号: " + loginViewModel.getPhone());
            }
        }
    }

    public final void focusCodeInput() {
        if (codeView != null) {
            codeView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (codeView != null) {
                        codeView.getEditText().requestFocus();
                        UITools.showSoftInput(getContext(), codeView.getEditText());
                    }
                }
            }, 200L);
        }
    }

    public final void onResumeHook() {
    }

    public final void sendVerifCode() {
        LogUtil.d(TAG, "sendVerifCode");
        // The button stays disabled until the countdown starts or a failure re-enables it, which
        // stops repeated taps from firing parallel requests.
        setConfirmEnabled(false);
        String phone = mobile;
        HashMap<String, String> paramMaps = new HashMap<>();
        ApiRequestParams.putPhone(paramMaps, phone);
        paramMaps.put("mob", mobile);
        paramMaps.put("type", verifyType);
        paramMaps.put("nationalCode", nationalCode);
        RegAndLoginRestful restful = createApiInterface(RegAndLoginRestful.class);
        // Every send reports through the shared resultCallback, including those started from
        // restoreCodeCountdown.
        restful.sendCheckCode(ApiRequestParams.buildSignedStringParams("v2/sendCheckCode", paramMaps))
                .enqueue(new NoDataCallBack<>(resultCallback));
    }

    public final void onVerifCodeSent() {
        ToastUtils.toast(R.string.code_send_success);
        // Starts a 60-second countdown on the confirm button, keyed by verifyType and labelled
        // with the interval and get-code strings. restoreCodeCountdown later reads the remaining
        // seconds by the same key.
        CountDownUtils.startCountDown(
                confirmView,
                60,
                verifyType,
                ResourceUtils.getString(R.string.login_verf_get_interval),
                ResourceUtils.getString(R.string.login_verf_get)
        );
    }

    public final void setConfirmEnabled(boolean enabled) {
        if (confirmView != null) {
            confirmView.setEnabled(enabled);
        }
    }

    public final void setErrorMessage(String message) {
        if (errorMsgView != null) {
            errorMsgView.setText(message);
        }
    }

    public final LoginPresenter getLoginPresenter() {
        // The presenter is created once and reused. The auto-login flag is copied only at
        // creation, so later view model changes do not reach an existing presenter.
        if (loginPresenter == null) {
            loginPresenter = new LoginPresenter(new LoginListener() {
                @Override
                public void onLoginSuccess() {
                    hideLoading();
                    setErrorMessage("");
                    ToastUtils.toast(BaseLibApplication.getInstance(),
                            ResourceUtils.getString(R.string.login_success));
                    EventBus.getDefault().post(new EventListRefreshEvent(1, true));
                    closeLogin();
                }
                @Override
                public void onLoginFail(String message) {
                    hideLoading();
                    setErrorMessage(message);
                }
                @Override
                public void onLoginCancel() {
                    hideLoading();
                }
            });
            if (loginViewModel != null) {
                loginPresenter.setLoginReminder(loginViewModel.isAutoLogin());
            }
        }
        return loginPresenter;
    }

    public WeChatLoginPresenter getWeChatLoginPresenter() {
        // Created lazily like the login presenter. The WeChat info is passed in only if the view
        // model holds some at creation time.
        if (weChatPresenter == null) {
            weChatPresenter = new WeChatLoginPresenter(new ThirdPartyLoginListener() {
                @Override
                public void onLoginSuccess() {
                    hideLoading();
                    setErrorMessage("");
                    ToastUtils.toast(R.string.login_success);
                    // Posts a page event and two list refresh events before closing the whole
                    // login flow.
                    EventBus.getDefault().post(new PageEvent(2));
                    EventBus.getDefault().post(new EventListRefreshEvent(2, true));
                    EventBus.getDefault().post(new EventListRefreshEvent(1, true));
                    closeLogin();
                }
                @Override
                public void onLoginFail(String message) {
                    hideLoading();
                    setErrorMessage(message);
                }
                @Override
                public void onBindStateResult(UserBindThirdPlatformModel model) {
                }
                @Override
                public void onUnbindSuccess() {
                }
                @Override
                public void onLoginCancel() {
                }
                @Override
                public void loadDataFail(String message) {
                    hideLoading();
                    setErrorMessage(message);
                }
            });
            if (loginViewModel != null) {
                weChatPresenter.setLoginReminder(loginViewModel.isAutoLogin());
                if (loginViewModel.getWeChatInfo() != null) {
                    weChatPresenter.setLoginInfo(loginViewModel.getWeChatInfo());
                }
            }
        }
        return weChatPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_verifcode;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the slide dialog's request code is handled here. RESULT_OK counts as the code
        // having been sent, so the toast and countdown start; any other result just re-enables the
        // button so the user can retry.
        if (requestCode == SlideVerificationCodeDialog.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                onVerifCodeSent();
            } else {
                setConfirmEnabled(true);
            }
        }
    }

    @Override
    public void restoreCodeCountdown() {
        // A remaining time of exactly 60, the full interval, triggers a fresh send, and any other
        // value resumes the countdown. For example, with 42 seconds left the button counts down
        // from 42 and no request is made.
        if (CountDownUtils.getSecondsForType(verifyType) != 60) {
            CountDownUtils.startCountDown(
                    confirmView,
                    CountDownUtils.getSecondsForType(verifyType),
                    verifyType,
                    ResourceUtils.getString(R.string.login_verf_get_interval),
                    ResourceUtils.getString(R.string.login_verf_get)
            );
        } else {
            sendVerifCode();
        }
    }
}
