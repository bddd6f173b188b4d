/*
 * Sets a new password and then continues the login flow according to the login type held in the
 * shared loginViewModel. The confirm button is enabled only while the password checker reports
 * success, and tapping it sends phone, password, verification code and country code to
 * ChangePswPresenter. That presenter's showLoading callback is where the fragment reacts: types 1
 * and 2 then log in with the new password through LoginPresenter, type 5 opens the complete-info
 * activity, and other types just report success. The password-visibility state is saved on pause
 * and reapplied on resume.
 */
package com.melretec.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.CustomClickListener;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.BadgeViewUtils;
import com.cysalix.mixc.BaseLoadingView;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.EventListRefreshEvent;
import com.cysalix.mixc.LoginListener;
import com.cysalix.mixc.PageEvent;
import com.melretec.api.launcher.ARouter;
import com.melretec.user.R;
import com.melretec.user.activity.UserCompleteInfoActivity;
import com.melretec.user.presenter.ChangePswPresenter;
import com.melretec.user.presenter.LoginPresenter;
import com.melretec.user.utils.PasswordCheckManager;
import com.melretec.user.view.LoginEditPwd;
import com.melretec.user.view.LoginTitleBar;

/**
 * 设置新密码页面：提交新密码后，按登录类型自动登录或进入后续流程。
 */
public class LoginNewPwdFragment extends NavLoginFragment {
    public TextView titleMsgView;
    public TextView confirmView;
    public LoginEditPwd pwdEdit;
    /**
     * Filled at submit time and read again by the change-password callback for the follow-up
     * login, so it must be set before changePassword is called.
     */
    public String pwd;
    /**
     * Set only by restoreCodeCountdown; it stays null when there are no arguments or no
     * "verifycode" key, and that null is then passed to changePassword.
     */
    public String verifyCode;
    public LoginPresenter loginPresenter;
    public ChangePswPresenter changePswPresenter;

    /**
     * 1 means the password is shown and 0 means it is hidden; starting at 1 makes the first
     * onResume show the password.
     */
    public int eyeOpen = 1;

    /**
     * Builds the presenter once and reuses it, so all login results go to the same listener, which
     * hides the loading view first in every branch.
     */
    public final LoginPresenter getLoginPresenter() {
        if (loginPresenter == null) {
            loginPresenter = new LoginPresenter(new LoginListener() {
                @Override
                public void onLoginSuccess() {
                    hideLoading();
                    ToastUtils.toast(BaseLibApplication.getInstance(), ResourceUtils.getString(R.string.login_success));
                    EventBus.getDefault().post(new EventListRefreshEvent(1, true));
                    closeLogin();
                }

                @Override
                public void onLoginFail(String msg) {
                    hideLoading();
                    ToastUtils.toast(msg);
                }

                @Override
                public void onForceOut() {
                    hideLoading();
                    showForceOutDialog();
                }
            });

            // The auto-login flag is copied only when the presenter is created, so later changes
            // to the view model do not reach an existing presenter.
            if (this.loginViewModel != null) {
                loginPresenter.setLoginReminder(this.loginViewModel.isAutoLogin());
            }
        }

        return this.loginPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_new_pwd;
    }

    @Override
    public void restoreCodeCountdown() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.verifyCode = bundle.getString("verifycode");
        }
    }

    @Override
    public void initView() {
        pwdEdit = (LoginEditPwd) $(R.id.edit_pwd);
        titleMsgView = (TextView) $(R.id.tv_title_msg);
        confirmView = (TextView) $(R.id.tv_confirm);

        // Tapping the dimmed cover ends the whole login flow, not just this page.
        $(R.id.bg_cover).setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                closeLogin();
            }
        });

        applyBackgroundDim();

        initTitleBar();

        bindPwdCheck();

        bindConfirmClick();
    }

    /**
     * 初始化标题：显示页面标题和控制页面关闭按钮状态
     */
    public final void initTitleBar() {
        LoginTitleBar titleBar = (LoginTitleBar) $(R.id.title_bar);
        // The left button goes back one step while the right button closes the whole flow.
        titleBar.setLeftClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                handleBack();
            }
        });
        titleBar.setTitle(ResourceUtils.getString(getContext(), R.string.login_reset_pwd_title));
        titleBar.setRightClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                closeLogin();
            }
        });
    }

    public final void applyBackgroundDim() {
        ViewGroup vg = (ViewGroup) $(R.id.main);
        BadgeViewUtils.scaleViewGroup(vg, 0.76f);
    }

    /**
     * 密码校验结果：控制确认按钮状态并更新提示文字
     */
    public final void bindPwdCheck() {
        pwdEdit.configurePasswordCheck(true, new LoginEditPwd.PwdCheckCallBack() {
            @Override
            public void onCheckResult(PasswordCheckManager.CheckState state, String desc) {
                // Any state other than RES_SUCCESS, including the failure states, disables
                // confirm, so a weak or mismatched password cannot be submitted.
                if (state == PasswordCheckManager.CheckState.RES_SUCCESS) {
                    setConfirmEnabled(true);
                } else {
                    setConfirmEnabled(false);
                }

                // The default color stays for every state not listed in the switch; the two
                // failure states and success override it.
                int color = ResourceUtils.getColor(R.color.color_73000000);
                switch (state) {
                    case RES_FAIL_MORE:
                    case RES_FAIL_NOMATCH:
                        color = ResourceUtils.getColor(R.color.color_ff6e28);
                        break;
                    case RES_SUCCESS:
                        color = ResourceUtils.getColor(R.color.color_82be28);
                        break;
                }
                updateTitleMsg(desc, color);
            }
        });
    }

    /**
     * 确认修改新密码
     */
    public final void bindConfirmClick() {
        confirmView.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                submitNewPwd();
            }
        });
    }

    /***
     * 提交新密码：修改密码
     */
    public final void submitNewPwd() {
        // With no view model the method returns before the loading view is shown, so the click has
        // no visible effect.
        if (loginViewModel == null) {
            return;
        }

        // Only types 1, 2, 3 and 5 submit; for any other type the click is ignored. For example,
        // type 3 submits, and its callback then takes the default branch.
        switch (loginViewModel.getLoginType()) {
            case 1:
            case 2:
            case 3:
            case 5:
                if (loginViewModel == null || pwdEdit == null) {
                    return;
                }

                // The password is read at the moment of submitting, so edits made while the
                // request runs do not change what is sent or what is later used to log in.
                pwd = pwdEdit.getPwd();
                showLoading(ResourceUtils.getString(R.string.user_set_tip));
                getChangePswPresenter().changePassword(loginViewModel.getPhone(), pwd, verifyCode, loginViewModel.getCountryCode());
                break;
        }
    }

    public final ChangePswPresenter getChangePswPresenter() {
        if (this.changePswPresenter == null) {
            // The fragment does its success handling in this showLoading override rather than in a
            // separate result method, so it runs whenever the presenter calls showLoading.
            this.changePswPresenter = new ChangePswPresenter(new BaseLoadingView() {
                @Override
                public void showLoading() {
                    // A missing view model becomes type 0 and falls into the default branch, which
                    // avoids the getPhone call below.
                    int loginType = loginViewModel != null ? loginViewModel.getLoginType() : 0;
                    switch (loginType) {
                        case 1:
                        case 2:
                            LoginNewPwdFragment.this.showLoading(ResourceUtils.getString(R.string.user_login_tip));
                            // Example: with type 2 the loading text switches to the login tip, and
                            // loginWithPassword reuses the stored pwd; the result then arrives in
                            // the listener created in getLoginPresenter.
                            getLoginPresenter().loginWithPassword(loginViewModel.getPhone(), pwd, loginViewModel.getCountryCode());
                            break;
                        case 5:
                            hideLoading();
                            // startActivity needs an attached fragment, but the service update,
                            // event and close below still run when it is detached.
                            if (isAdded()) {
                                startActivity(new Intent(getActivity(), UserCompleteInfoActivity.class));
                            }
                            // When no service is registered under this name, the has-password flag
                            // is simply not updated.
                            IUserInfoService iUserInfoService = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
                            if (iUserInfoService != null) {
                                iUserInfoService.setHasPsw(true);
                            }
                            EventBus.getDefault().post(new PageEvent(1));
                            closeLogin();
                            break;
                        // Covers type 3 and the type 0 fallback: a success toast and then closing
                        // the flow.
                        default:
                            hideLoading();
                            ToastUtils.toast(R.string.reset_password_success);
                            closeLogin();
                            break;
                    }
                }

                @Override
                public void showError(String message) {
                    hideLoading();
                    ToastUtils.toast(message);
                }
            });
        }
        return this.changePswPresenter;
    }

    /**
     * 设置确认按钮的状态
     */
    public final void setConfirmEnabled(boolean enable) {
        if (confirmView != null) {
            confirmView.setEnabled(enable);
        }
    }

    /**
     * 更新验证结果文本
     */
    public final void updateTitleMsg(String info, int color) {
        if (titleMsgView != null) {
            titleMsgView.setTextColor(color);
            titleMsgView.setText(info);
        }
    }

    /**
     * 多端登录异常对话框
     */
    public final void showForceOutDialog() {
        // Without an attached activity there is no window for the dialog, so nothing is shown.
        if (!isAdded()) {
            return;
        }
        PromptDialog promptDialog = new PromptDialog(getActivity());
        promptDialog.setContent(R.string.force_out_hint_content);
        promptDialog.showSureBtn(R.string.go_to_verify, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdded()) {
                    if(loginViewModel != null){
                        // The retry count is reset before going to the verify-code page; the null
                        // check keeps navigation working without a view model.
                        loginViewModel.setRetryCount(1);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("subtask", 1);
                    // The bundle carries subtask 1 to the verify-code destination.
                    navController.navigate(R.id.action_newpwd_to_verifcode, bundle);
                }
                // The dialog is dismissed whether or not navigation happened.
                if (promptDialog.isShowing()) {
                    promptDialog.dismiss();
                }
            }
        });
        promptDialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (promptDialog.isShowing()) {
                    promptDialog.dismiss();
                }
            }
        });
        if (isAdded()) {
            promptDialog.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stores the visibility toggle so it survives the view being paused.
        saveEyeState();
    }

    @Override
    public void onResume() {
        super.onResume();

        restoreViewState();

        // Focus is requested after the visibility is restored, so the field gets focus with its
        // final state.
        pwdEdit.requestInputFocus();

    }

    /**
     * 记录密码是否为可见状态
     */
    public final void saveEyeState() {
        eyeOpen = pwdEdit.isOpenEye() ? 1 : 0;
    }

    public final void restoreViewState() {
        pwdEdit.setOpenEye(eyeOpen != 0);
    }
}
