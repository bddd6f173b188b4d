/*
 * Shows the main login screen in one of two modes, read from the "simple" argument: phone-only
 * with a password-login link, or the default mode with password and WeChat entries. Phone login
 * validates the agreement checkbox and the number, then navigates to verification-code entry.
 * WeChat login goes through a lazily built WeChatLoginPresenter. Its results arrive as WeChatEvent
 * through EventBus, registered between onViewCreated and onDestroyView, and are forwarded to the
 * presenter. If WeChat returns login info, the fragment stores it in loginViewModel and navigates
 * to the bind step. onPause snapshots the view state and pushes the phone and agreement state into
 * loginViewModel, and onResume and initView restore them.
 */
package com.melretec.user.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.event.WeChatEvent;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.CustomClickListener;
import com.cysalix.mixc.BadgeViewUtils;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.EventListRefreshEvent;
import org.greenrobot.eventbus.Subscribe;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cysalix.mixc.StatisticsHelper;
import com.cysalix.mixc.ThirdPartyLoginListener;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.wechat.WeChatLoginInfo;
import com.melretec.user.R;
import com.melretec.user.model.UserBindThirdPlatformModel;
import com.melretec.user.presenter.WeChatLoginPresenter;
import com.melretec.user.view.LoginAgreeMsgView;
import com.melretec.user.view.LoginContractView;
import com.melretec.user.view.LoginEditPhone;
import com.melretec.user.view.LoginTitleBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class LoginFragment extends NavLoginFragment {
    public static final String TAG = "LoginFragment";

    /**
     * 0 for the default mode, 1 for phone-only mode. readLoginType changes it only when
     * pendingRefresh is set at initView time.
     */
    private int loginType = 0;

    private final int loginModePhone = 1;
    private final int loginModeDefault = 0;

    private LoginEditPhone phoneEdit;
    private String areaCode = "86";

    private TextView errorMessage;
    private String savedError = "";

    private TextView confirmButton;
    /**
     * Captured in onPause but applied only in setupConfirmButton, so it takes effect when the view
     * is rebuilt rather than on every resume.
     */
    private boolean savedConfirmEnabled = false;

    private LoginContractView contractView;
    private LoginAgreeMsgView agreeMsgView;
    private boolean savedMsgShow = false;

    private WeChatLoginPresenter weChatPresenter;

    public WeChatLoginPresenter getWeChatPresenter() {
        // Built once and reused, so the WeChat auth start in loginWithWeChat and the result
        // forwarding in onEventMainThread both reach the same presenter.
        if (weChatPresenter == null) {
            weChatPresenter = new WeChatLoginPresenter(new ThirdPartyLoginListener() {
                @Override
                public void onLoginCancel() {

                }

                @Override
                public void onBindStateResult(UserBindThirdPlatformModel bindThirdPlatformModel) {

                }

                @Override
                public void onLoginSuccess() {
                    hideLoading();
                    showError("");
                    ToastUtils.toast(R.string.login_success);
                    // Posts EventListRefreshEvent(1, true) on the default bus before closing the
                    // login flow.
                    EventBus.getDefault().post(new EventListRefreshEvent(1, true));
                    closeLogin();
                }

                @Override
                public void onLoginFail(String message) {
                    hideLoading();
                    showError(message);
                }
            });
            if (loginViewModel != null) {
                // The auto-login setting is read only when the presenter is first built. Later
                // changes in loginViewModel do not reach an existing presenter.
                weChatPresenter.setLoginReminder(loginViewModel.isAutoLogin());
            }
            // With the custom callback on, WeChat login info is handed to onLoginInfoReady below,
            // which routes the user to the bind step.
            weChatPresenter.setUseCustomCallback(true);
            weChatPresenter.setCallback(new WeChatLoginPresenter.WeChatLoginCallback() {
                @Override
                public void onLoginInfoReady(WeChatLoginInfo loginInfo) {
                    if (loginViewModel != null) {
                        loginViewModel.setWeChatInfo(loginInfo);
                    }
                    // isAdded guards against navigating after the fragment has left its activity.
                    // The try/catch keeps a navigate failure, such as an action unknown to the
                    // current destination, from crashing the app.
                    if (navController != null && isAdded()) {
                        try {
                            navController.navigate(R.id.action_login_to_bind);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        }
        return weChatPresenter;
    }

    @Override
    public void restoreCodeCountdown() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_simple;
    }

    @Override
    public void initView() {
        // loginType must be resolved before applyLayoutRatio and setupLoginOptions read it further
        // down.
        if (pendingRefresh) {
            readLoginType();
        }
        this.phoneEdit = (LoginEditPhone) $(R.id.edit_phone);
        this.errorMessage = (TextView) $(R.id.tv_error_msg);
        this.contractView = (LoginContractView) $(R.id.agree_contract);
        this.agreeMsgView = (LoginAgreeMsgView) $(R.id.agree_msg);
        this.confirmButton = (TextView) $(R.id.tv_confirm);

        $(R.id.bg_cover).setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View view) {
                closeLogin();
            }
        });

        applyLayoutRatio();
        // The setup order matters because each helper dereferences the views assigned above
        // without null checks.
        setupConfirmButton();
        setupTitleBar();
        bindEditCallbacks();
        setupAgreementView();
        setupLoginOptions();
    }

    @Override
    public void onPause() {
        super.onPause();
        saveAreaCode();
        saveViewState();
        // Runs on every pause, so loginViewModel holds the latest phone, country code and
        // agreement state whenever this screen is left.
        persistPhoneInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The isRegistered check avoids a duplicate register, which EventBus rejects, if the view
        // is created again while the fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreViewState();
        if (this.phoneEdit != null) {
            this.phoneEdit.requestInputFocus();
        }
        // Restores the error text captured in onPause, since the TextView content is not otherwise
        // kept here.
        showError(this.savedError);
    }

    private void applyLayoutRatio() {
        ViewGroup main = (ViewGroup) $(R.id.main);
        // In the default mode the layout is scaled by 0.9. In phone-only mode it is scaled by
        // 0.84.
        float ratio = loginType == loginModeDefault ? 0.9F : 0.84F;
        BadgeViewUtils.scaleViewGroup(main, ratio);
    }

    private void setupConfirmButton() {
        this.confirmButton.setEnabled(savedConfirmEnabled);
        this.confirmButton.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View view) {
                submitPhone();
            }
        });
    }

    private void setupTitleBar() {
        LoginTitleBar v2Header = (LoginTitleBar) $(R.id.title_bar);
        // No back button here, unlike the bind step. The right button is the only way to close
        // from the title bar.
        v2Header.setLeftVisibility(View.GONE);
        v2Header.setTitle(ResourceUtils.getString(getContext(), R.string.login_main_title_v2));
        v2Header.setRightClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View view) {
                closeLogin();
            }
        });
    }

    private void bindEditCallbacks() {
        this.phoneEdit.setIEditCallBack(new LoginEditPhone.EditCallBack() {
            @Override
            public void onEffectiveChanged(boolean enabled) {
                if (confirmButton != null) {
                    confirmButton.setEnabled(enabled);
                }
            }

            @Override
            public Activity getHostActivity() {
                return isAdded() ? LoginFragment.this.getActivity() : null;
            }
        });
        this.phoneEdit.setIInputCallBack(new LoginEditPhone.InputCallBack() {
            @Override
            public void onInputLengthChanged(int len) {
                // Any input length change resets the error line, so a previous phone error
                // disappears while typing.
                showError("");
            }
        });
    }

    private void setupAgreementView() {
        this.contractView.setIMessageView(agreeMsgView);
        this.contractView.setMsgShow(savedMsgShow);
    }

    private void setupLoginOptions() {
        // Phone-only mode shows just the password-login link and returns early, so the third-party
        // block stays in its layout-defined state.
        if (loginType == loginModePhone) {
            TextView pwdBtn = (TextView) $(R.id.tv_pwd_login);
            pwdBtn.setVisibility(View.VISIBLE);
            pwdBtn.setOnClickListener(new CustomClickListener() {
                @Override
                public void onSingleClick(View view) {
                    goToPwdLogin();
                }
            });
            return;
        }
        $(R.id.rl_third).setVisibility(View.VISIBLE);
        $(R.id.layout_pwd_login).setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View view) {
                goToPwdLogin();
            }
        });
        $(R.id.layout_weixin).setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View view) {
                loginWithWeChat();
            }
        });
    }

    private boolean isPhoneValid() {
        boolean valid = false;
        if (this.phoneEdit != null) {
            String phone = this.phoneEdit.getPhoneNum();
            String prefix = this.phoneEdit.getAreaCode();
            valid = PublicMethod.isMobile(prefix, phone);
        }
        return valid;
    }

    private void goToPwdLogin() {
        if (this.navController != null) {
            this.navController.navigate(R.id.action_login_to_pwd);
        }
    }

    private void submitPhone() {
        // The agreement check comes first and returns without setting an error, so a wrong phone
        // number is reported only once the agreement passes.
        if (!isAgreementChecked()) {
            return;
        }
        if (!isPhoneValid()) {
            String error = ResourceUtils.getString(R.string.login_phone_error);
            showError(error);
            return;
        }
        showError("");
        if (this.navController != null) {
            if (this.loginViewModel != null) {
                // The retry count is reset only when navigation will actually happen. Subtask 1 is
                // passed to the verification-code destination.
                this.loginViewModel.setRetryCount(0);
            }
            Bundle dest = new Bundle();
            dest.putInt("subtask", 1);
            this.navController.navigate(R.id.action_login_to_verifcode, dest);
        }
    }

    private boolean isAgreementChecked() {
        // A missing contractView counts as not agreed, which blocks both phone and WeChat login.
        return this.contractView != null ? this.contractView.verifyAgreement() : false;
    }

    private void loginWithWeChat() {
        WeChatLoginPresenter presenter = getWeChatPresenter();
        // Availability is checked before the agreement, so users without WeChat see the install
        // message even if the agreement is unchecked.
        if (!presenter.isWeChatAvailable()) {
            showError(ResourceUtils.getString(R.string.please_install_wechat));
            return;
        }
        if (!isAgreementChecked()) {
            return;
        }
        HashMap<String, Object> event = new HashMap<>();
        event.put("type", "wechat");
        // The click is tracked only after both checks pass, just before auth starts.
        StatisticsHelper.trackEventMap("third_login_click", event);
        presenter.startWeChatAuth();
    }

    private void restoreViewState() {
        this.phoneEdit.setAreaCode(areaCode);
    }

    private void saveAreaCode() {
        this.areaCode = this.phoneEdit.getAreaCode();
    }

    private void saveViewState() {
        if (this.errorMessage != null) {
            // Together with the two saves below, this snapshot is restored partly in onResume (the
            // error text) and partly in initView (the button and message state).
            this.savedError = this.errorMessage.getText().toString();
        }
        if (this.confirmButton != null) {
            this.savedConfirmEnabled = this.confirmButton.isEnabled();
        }
        if (this.contractView != null) {
            this.savedMsgShow = this.contractView.isMessageShowing();
        }
    }

    private void showError(String message) {
        if (this.errorMessage != null) {
            this.errorMessage.setText(message);
        }
    }

    private void readLoginType() {
        Bundle args = getArguments();
        // Any value other than "simple", or no arguments at all, leaves loginType at the default
        // mode.
        if (args != null && "simple".equals(args.getString("loginType"))) {
            this.loginType = loginModePhone;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WeChatEvent event) {
        HashMap<String, Object> map = new HashMap<>();
        // An error code of 0 is logged as "successful" and anything else as "false". The event is
        // then passed to the presenter, creating it first if needed.
        map.put("state", event.getResp().getErrCode() == 0 ? "successful" : "false");
        StatisticsHelper.trackEventMap("third_login_result", map);

        getWeChatPresenter().onWeChatEvent(event);
    }

    private void persistPhoneInfo() {
        saveContractState();
        savePhoneInfo();
    }

    private void saveContractState() {
        if (this.loginViewModel != null) {
            if (this.contractView != null) {
                // Both loginViewModel and contractView must exist, otherwise the agreement state
                // is not saved.
                this.loginViewModel.setAgreementChecked(contractView.isAgreed());
            }
        }
    }

    private void savePhoneInfo() {
        if (this.phoneEdit != null) {
            if (this.loginViewModel != null) {
                String phone = this.phoneEdit.getPhoneNum();
                String prefix = this.phoneEdit.getAreaCode();
                // Writes whatever is currently typed, without validation, so the view model may
                // hold an incomplete number after a pause.
                this.loginViewModel.setPhone(phone);
                this.loginViewModel.setCountryCode(prefix);
            }
        }
    }
}
