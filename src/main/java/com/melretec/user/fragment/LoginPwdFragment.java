/*
 * Drives the password login screen: initView wires the phone and password inputs, the agreement
 * view and the buttons, and the two inputs' validity callbacks keep the confirm button enabled
 * only while both report valid. A confirm click checks agreement and phone format. It then either
 * logs in through LoginPresenter or, when PasswordCheckManager.isIllegal flags the password, first
 * asks CheckUserNamePresenter whether the user exists; the forgot-password link uses the same user
 * check. The shared subtask field tells the user-check callbacks which flow started it. onPause
 * copies focus, eye, error and button state into fields and the view model, and onResume puts them
 * back.
 */
package com.melretec.user.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.CustomClickListener;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.BadgeViewUtils;
import com.cysalix.mixc.CheckUserNameView;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.EventListRefreshEvent;
import com.cysalix.mixc.LoginListener;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.user.R;
import com.melretec.user.presenter.CheckUserNamePresenter;
import com.melretec.user.presenter.LoginPresenter;
import com.melretec.user.utils.PasswordCheckManager;
import com.melretec.user.view.LoginAgreeMsgView;
import com.melretec.user.view.LoginContractView;
import com.melretec.user.view.LoginEditPhone;
import com.melretec.user.view.LoginEditPwd;
import com.melretec.user.view.LoginTitleBar;

public class LoginPwdFragment extends NavLoginFragment {
    public LoginEditPhone phoneEdit;
    public LoginEditPwd pwdEdit;
    public TextView errorMsgView;
    public LoginContractView contractView;
    public LoginAgreeMsgView agreeMsgView;
    public TextView confirmButton;
    public TextView forgetPwdView;
    /**
     * Error text captured in onPause and shown again in onResume; an empty string means no
     * message.
     */
    public String errorMsgText = "";
    public boolean msgShow = false;
    /**
     * These three ints are 0/1 flags saved in onPause: eyeOpen is the password visibility,
     * phoneKeyboardState is 1 when the password input had focus, and confirmDisabledFlag is 1 when
     * the confirm button was disabled.
     */
    public int eyeOpen = 0;
    public int phoneKeyboardState = 0;
    public int confirmDisabledFlag = 0;
    /**
     * subtask is 0 for the forgot-password user check and 1 for the weak-password check made on
     * confirm.
     */
    public int phoneLength, pwdLength, subtask = 0;
    public boolean phoneValid = false, pwdValid = false;
    /**
     * A login failure whose message equals this string disables the confirm button, and so does a
     * missing user during the confirm-time check.
     */
    public String loginErrorText = ResourceUtils.getString(R.string.login_error_30103);
    /**
     * Set only by doLogin, since checkPhoneAndSave uses locals of the same names; the force-out
     * dialog reads them to refill the view model.
     */
    public String  phoneNum, areaCode;
    public CheckUserNamePresenter checkUserNamePresenter;
    public LoginPresenter loginPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_pwd;
    }

    @Override
    public void initView() {
        phoneEdit = $(R.id.edit_phone);
        pwdEdit = $(R.id.edit_pwd);
        errorMsgView = $(R.id.tv_error_msg);
        contractView = $(R.id.agree_contract);
        agreeMsgView = $(R.id.agree_msg);
        confirmButton = $(R.id.tv_confirm);
        forgetPwdView = $(R.id.tv_pwd_forget);

        View coverView = $(R.id.bg_cover);
        coverView.setOnClickListener(new CustomClickListener() {

            @Override
            public void onSingleClick(View v) {
                closeLogin();
            }
        });
        setMainDim();
        initTitleBar();
        initConfirmClick();
        initPhoneEdit();
        initPwdEdit();
        initAgreeMsg();
        initForgetPwdClick();
        // Runs after initAgreeMsg so the saved message state is applied once the message view is
        // attached; because fields live on the fragment instance, a recreated view gets the state
        // saved in the last onPause.
        initMsgShow();
    }

    public final void initTitleBar() {
        LoginTitleBar titleBar = $(R.id.title_bar);
        titleBar.setLeftClickListener(new CustomClickListener() {

            @Override
            public void onSingleClick(View v) {
                handleBack();
            }
        });
        titleBar.setTitle(ResourceUtils.getString(getContext(), R.string.login_pwd_title));
        titleBar.setRightClickListener(new CustomClickListener() {

            @Override
            public void onSingleClick(View v) {
                closeLogin();
            }
        });
    }

    public final void initConfirmClick() {
        confirmButton.setOnClickListener(new CustomClickListener() {

            @Override
            public void onSingleClick(View v) {
                onConfirmClick();
            }
        });
    }

    public final void initAgreeMsg() {
        contractView.setIMessageView(agreeMsgView);
    }

    public final void initForgetPwdClick() {
        forgetPwdView.setOnClickListener(new CustomClickListener() {

            @Override
            public void onSingleClick(View v) {
                checkPhoneAndSendCode();
            }
        });
    }

    public final void initMsgShow() {
        contractView.setMsgShow(msgShow);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Focus and eye state are read from the inputs here and written back by restoreViewState
        // on resume.
        updateEyeStates();
        saveErrorState();
        markConfirmDisabled();
        // Agreement and phone go into the view model so restoreAgreeAndPhone can refill them on
        // resume.
        saveInputState();
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreAgreeAndPhone();
        restoreViewState();
        // Runs after the phone and focus are restored, so the disabled state recorded at pause is
        // applied after those restores.
        resetConfirmState();
        // Applied last so that a clearErrorMsg triggered by restoring the inputs cannot wipe the
        // saved message.
        setErrorMsg(errorMsgText);
    }

    @Override
    public void restoreCodeCountdown() {

    }

    public final void saveInputState() {
        saveAgreeState();
        savePhoneInput();
    }

    public final void saveAgreeState() {
        if (loginViewModel != null && contractView != null) {
            loginViewModel.setAgreementChecked(contractView.isAgreed());
        }
    }

    public final void savePhoneInput() {
        if (phoneEdit != null && loginViewModel != null) {
            String phone = phoneEdit.getPhoneNum();
            String area = phoneEdit.getAreaCode();
            loginViewModel.setPhone(phone);
            loginViewModel.setCountryCode(area);
        }
    }

    public final void restoreAgreeAndPhone() {
        contractView.setAgree(loginViewModel.isAgreementChecked());
        phoneEdit.setAreaCodeAndPhone(loginViewModel.getCountryCode(), loginViewModel.getPhone());
    }

    public final void updateEyeStates() {
        // A value of 1 means the password input had focus, and restoreViewState maps it back to
        // focusing pwdEdit; 0 focuses the phone input.
        phoneKeyboardState = pwdEdit.isInputFocused() ? 1 : 0;
        eyeOpen = pwdEdit.isOpenEye() ? 1 : 0;
    }

    public final void markConfirmDisabled() {
        // Only ever sets the flag to 1; resetConfirmState is what clears it.
        if (confirmButton != null && !confirmButton.isEnabled()) {
            confirmDisabledFlag = 1;
        }
    }

    public final void saveErrorState() {
        if (errorMsgView != null) {
            errorMsgText = errorMsgView.getText().toString();
        }
        if (contractView != null) {
            msgShow = contractView.isMessageShowing();
        }
    }

    public final void restoreViewState() {
        if (phoneKeyboardState == 0) {
            phoneEdit.requestInputFocus();
        } else {
            pwdEdit.requestInputFocus();
        }
        pwdEdit.setOpenEye(eyeOpen != 0);
    }

    public final void resetConfirmState() {
        // Reapplies a disabled button once per resume and clears the flag, so a later pause with
        // the button enabled leaves it at 0.
        if (confirmDisabledFlag == 1 && confirmButton != null) {
            confirmDisabledFlag = 0;
            confirmButton.setEnabled(false);
        }
    }

    public final void initPhoneEdit() {
        // Seeds the length from the current text before the callbacks start reporting changes.
        phoneLength = phoneEdit.getPhoneNum().length();
        phoneEdit.setIEditCallBack(new LoginEditPhone.EditCallBack() {

            @Override
            public void onEffectiveChanged(boolean isPhoneEffective) {
                // Validity from either input feeds updateConfirmEnabled, which enables confirm
                // only when phoneValid and pwdValid are both true; for example, a valid phone with
                // an invalid password leaves it disabled.
                phoneValid = isPhoneEffective;
                updateConfirmEnabled();
            }

            @Override
            public Activity getHostActivity() {
                // Hands the input an Activity only while the fragment is attached; otherwise it
                // gets null.
                if (isAdded()) {
                    return getActivity();
                }
                return null;
            }
        });
        phoneEdit.setIInputCallBack(new LoginEditPhone.InputCallBack() {

            @Override
            public void onInputLengthChanged(int phoneNumberLength) {
                phoneLength = phoneNumberLength;
                // Any edit clears the shown error, including one set by a failed login.
                clearErrorMsg();
            }
        });
    }

    public final void initPwdEdit() {
        pwdLength = pwdEdit.getPwd().length();
        pwdEdit.setIEditCallBack(new LoginEditPwd.PwdEditCallBack() {

            @Override
            public void onEffectiveChanged(boolean isPwdEffective) {
                pwdValid = isPwdEffective;
                updateConfirmEnabled();
            }
        });
        pwdEdit.setIInputCallBack(new LoginEditPhone.InputCallBack() {

            @Override
            public void onInputLengthChanged(int pwdLen) {
                pwdLength = pwdLen;
                clearErrorMsg();
            }
        });
    }

    public final void updateConfirmEnabled() {
        if (confirmButton != null) {
            if (phoneValid && pwdValid) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }
        }
    }

    public final void clearErrorMsg() {
        setErrorMsg("");
    }

    public final void onConfirmClick() {
        boolean consent = checkInputBeforeLogin();
        if (!consent) {
            return;
        }

        // The result is PasswordCheckManager.isIllegal's answer, so true runs sendCode(1) and the
        // user check decides between the weak-password dialog and the login error. False goes
        // straight to doLogin.
        boolean isPwdValid = isPwdFormatValid();

        // a weak password first checks the user, then offers the weak-password prompt
        if (isPwdValid) {
            sendCode(1);
        } else {
            doLogin();
        }
    }

    public final boolean checkInputBeforeLogin() {
        boolean msgAgreed = isAgreeChecked();
        // Returns false without touching the error text.
        if (!msgAgreed) {
            return msgAgreed;
        }
        boolean phoneEffective = checkPhoneAndSave();
        if (!phoneEffective) {
            setErrorMsg(ResourceUtils.getString(R.string.login_phone_error));
            return phoneEffective;
        }
        // Clears any earlier phone error once the phone passes.
        setErrorMsg("");
        return phoneEffective;
    }

    public final boolean isAgreeChecked() {
        if (contractView != null) {
            return contractView.verifyAgreement();
        }
        return false;
    }

    public final boolean checkPhoneAndSave() {
        boolean phoneEffective = false;

        String phoneNum = "";
        String areaCode = "";

        if (phoneEdit != null) {
            phoneNum = phoneEdit.getPhoneNum();
            areaCode = phoneEdit.getAreaCode();
            // The number is checked together with its area code, and only a passing number is
            // written to the view model; a null phoneEdit yields false.
            phoneEffective = PublicMethod.isMobile(areaCode, phoneNum);
        }

        if (phoneEffective) {

            if (loginViewModel != null) {
                loginViewModel.setPhone(phoneNum);
                loginViewModel.setCountryCode(areaCode);
            }
        }
        return phoneEffective;
    }

    public final boolean isPwdFormatValid() {
        return PasswordCheckManager.isIllegal(pwdEdit.getPwd());
    }

    public final void doLogin() {
        // The first call creates the presenter and its listener if needed; loading is shown before
        // the request, and onLoginSuccess, onForceOut and onLoginFail each hide it.
        getLoginPresenter();
        showLoading(ResourceUtils.getString(R.string.user_login_tip));
        // Kept for the force-out dialog, which copies them into the view model before navigating.
        phoneNum = phoneEdit.getPhoneNum();
        areaCode = phoneEdit.getAreaCode();

        getLoginPresenter().loginWithPassword(phoneEdit.getPhoneNum(), pwdEdit.getPwd(), phoneEdit.getAreaCode());
    }

    public final void checkPhoneAndSendCode() {
        String phone = phoneEdit.getPhoneNum();
        // An empty number shows a toast and stops; any non-empty number goes to the user check
        // with subtask 0, without a format check here.
        if (phone.length() == 0) {
            ToastUtils.toast(R.string.login_edit_phone_number);
            return;
        }
        sendCode(0);
    }

    public final void sendCode(int caseId) {
        // Must be set before the request, since the presenter callbacks read subtask to pick the
        // flow.
        subtask = caseId;
        getCheckUserNamePresenter().checkUserExists(phoneEdit.getPhoneNum(), phoneEdit.getAreaCode());
    }

    public final LoginPresenter getLoginPresenter() {
        if (loginPresenter == null) {
            loginPresenter = new LoginPresenter(new LoginListener() {

                @Override
                public void onLoginSuccess() {
                    hideLoading();
                    ToastUtils.toast(BaseLibApplication.getInstance(), ResourceUtils.getString(R.string.login_success));
                    // Posts a refresh event with arguments 1 and true before closing the login.
                    EventBus.getDefault().post(new EventListRefreshEvent(1, true));
                    closeLogin();
                }

                @Override
                public void onForceOut() {
                    hideLoading();
                    setErrorMsg("");
                    showForceOutDialog();
                }

                @Override
                public void onLoginFail(String message) {
                    hideLoading();
                    setErrorMsg(message);
                    // Only the specific login_error_30103 text disables confirm; other failure
                    // messages leave the button as it was until an input's validity changes.
                    if (loginErrorText.equals(message) && confirmButton != null) {
                        confirmButton.setEnabled(false);
                    }
                }
            });

            // The reminder flag is read only when the presenter is first created, so later changes
            // to isAutoLogin do not reach it.
            if (loginViewModel != null) {
                loginPresenter.setLoginReminder(loginViewModel.isAutoLogin());
            }
        }
        return loginPresenter;
    }

    public final void showForceOutDialog() {
        // Dialogs need a live activity, so a detached fragment shows nothing; the same check is
        // repeated before showing and in the sure handler.
        if (!isAdded()) {
            return;
        }
        final PromptDialog promptDialog = new PromptDialog(getActivity());
        promptDialog.setContent(R.string.force_out_hint_content);
        promptDialog.showSureBtn(R.string.go_to_verify, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isAdded()) {
                    if (loginViewModel != null) {
                        // Retry count is 1 on this route, against 0 on both weak-password routes.
                        loginViewModel.setRetryCount(1);
                        loginViewModel.setCountryCode(areaCode);
                        loginViewModel.setPhone(phoneNum);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("subtask", 1);
                    // Navigates with subtask 1, the same value the weak-password verify-login
                    // button uses.
                    navController.navigate(R.id.action_pwd_to_verifcode, bundle);
                }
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

    public final void setErrorMsg(String msg) {
        if (errorMsgView != null) {
            errorMsgView.setText(msg);
        }
    }

    public final void setMainDim() {
        ViewGroup mainLayout = $(R.id.main);
        // Passes the main layout and factor 0.92f to BadgeViewUtils.scaleViewGroup.
        BadgeViewUtils.scaleViewGroup(mainLayout, 0.92f);
    }

    public final void showWeakPwdDialog() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        final PromptDialog promptDialog = new PromptDialog(context);
        promptDialog.setSubType(12);
        promptDialog.setContent(ResourceUtils.getString(R.string.login_weakpwd_content));
        // The sure button leads to subtask 3 and the cancel button to subtask 1, both on the
        // verification-code screen.
        promptDialog.showSureBtn(ResourceUtils.getString(R.string.login_weakpwd_reset_login), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                }
                navigateVerifyCodeSubtask3();
            }
        });
        promptDialog.showCancelBtn(ResourceUtils.getString(R.string.login_weakpwd_verify_login), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                }
                navigateVerifyCodeSubtask1();
            }
        });
        promptDialog.show();
    }

    public final void navigateVerifyCodeSubtask3() {
        if (navController == null) {
            return;
        }
        if (loginViewModel != null) {
            loginViewModel.setRetryCount(0);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("subtask", 3);
        // The action belongs to this destination, so navigation runs only while this fragment is
        // current; the Navigation library would reject the action from another destination.
        if (navController.getCurrentDestination().getId() == R.id.loginPwdFragment) {
            navController.navigate(R.id.action_pwd_to_verifcode, bundle);
        }
    }

    public final void navigateVerifyCodeSubtask1() {
        if (navController == null) {
            return;
        }
        if (loginViewModel != null) {
            loginViewModel.setRetryCount(0);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("subtask", 1);
        navController.navigate(R.id.action_pwd_to_verifcode, bundle);
    }

    public final CheckUserNamePresenter getCheckUserNamePresenter() {
        if (checkUserNamePresenter == null) {
            checkUserNamePresenter = new CheckUserNamePresenter(new CheckUserNameView() {

                @Override
                public void showError(String errorMsg) {
                    // Presenter errors replace the error text in both flows.
                    setErrorMsg(errorMsg);
                }

                @Override
                public void onUserNotExists() {
                    // On the confirm flow an unknown user gets the login error and a disabled
                    // confirm button; on the forgot-password flow only a user-unexist message is
                    // shown.
                    if (subtask == 1) {
                        setErrorMsg(loginErrorText);
                        if (confirmButton != null) {
                            confirmButton.setEnabled(false);
                        }
                    } else {
                        setErrorMsg(ResourceUtils.getString(R.string.find_psw_user_unexist));
                    }
                }

                @Override
                public void onUserExists() {
                    // On the confirm flow an existing user sees the weak-password dialog; on the
                    // forgot-password flow it goes straight to the code screen with subtask 3, the
                    // same route as the dialog's reset button.
                    if (subtask == 1) {
                        showWeakPwdDialog();
                    } else {
                        navigateVerifyCodeSubtask3();
                    }
                }
            });
        }
        return checkUserNamePresenter;
    }
}
