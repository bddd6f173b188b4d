/*
 * Runs the bind-phone step of the login flow: the user enters a phone number with an area code and
 * confirms to move on to the verification-code destination. initView wires the background, title
 * bar, edit callbacks and confirm button. Confirm runs submitPhone, which checks the number with
 * PublicMethod.isMobile, stores it in the shared loginViewModel and then navigates. The areaCode
 * field carries the selected prefix across pause and resume.
 */
package com.melretec.user.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.view.CustomClickListener;
import com.cysalix.mixc.BadgeViewUtils;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.user.R;
import com.melretec.user.view.LoginEditPhone;
import com.melretec.user.view.LoginTitleBar;

public class LoginBindPhoneFragment extends NavLoginFragment {
    private LoginEditPhone phoneEdit;
    private TextView errorMessage;
    private TextView confirmButton;
    private String emptyText = "";
    /**
     * Starts at "86" and is the only view state kept across a pause: onPause copies the current
     * prefix from phoneEdit, and onResume writes it back. The first resume therefore shows 86.
     */
    private String areaCode = "86";

    @Override
    public void restoreCodeCountdown() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_bind_phone;
    }

    @Override
    public void initView() {
        this.phoneEdit = (LoginEditPhone) $(R.id.edit_phone);
        this.errorMessage = (TextView) $(R.id.tv_error_msg);
        this.confirmButton = (TextView) $(R.id.tv_confirm);

        // Tapping the background cover ends the whole login flow, the same as the title bar's
        // right button.
        $(R.id.bg_cover).setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View view) {
                closeLogin();
            }
        });

        applyLayoutRatio();
        setupTitleBar();
        // Must run after phoneEdit and confirmButton are assigned above, because both helpers call
        // methods on those fields without a null check.
        bindEditCallbacks();
        bindConfirmClick();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved here so that restoreViewState in onResume can put the same prefix back.
        saveAreaCode();
        saveViewState();
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreViewState();
        if (this.phoneEdit != null) {
            this.phoneEdit.requestInputFocus();
        }
    }

    private void applyLayoutRatio() {
        ViewGroup main = (ViewGroup) $(R.id.main);
        BadgeViewUtils.scaleViewGroup(main, 0.76F);
    }

    private void setupTitleBar() {
        LoginTitleBar v2Header = (LoginTitleBar) $(R.id.title_bar);
        v2Header.setLeftClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View view) {
                handleBack();
            }
        });
        v2Header.setTitle(ResourceUtils.getString(getContext(), R.string.login_bind_phone_title));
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
                // When the fragment is detached, this returns null instead of a stale activity.
                return isAdded() ? LoginBindPhoneFragment.this.getActivity() : null;
            }
        });
        this.phoneEdit.setIInputCallBack(new LoginEditPhone.InputCallBack() {
            @Override
            public void onInputLengthChanged(int len) {
                // Any change in input length resets the error line, so an earlier "invalid phone"
                // message goes away once the user edits.
                showError(emptyText);
            }
        });
    }

    private void bindConfirmClick() {
        this.confirmButton.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View view) {
                submitPhone();
            }
        });
    }

    /**
     * Returns false when phoneEdit is null or isMobile rejects the prefix and number pair. Only on
     * success are the phone and prefix written to loginViewModel, so the view model never receives
     * a rejected number.
     */
    private boolean isPhoneValid() {
        boolean valid = false;
        String phone = "";
        String prefix = "";
        if (this.phoneEdit != null) {
            phone = this.phoneEdit.getPhoneNum();
            prefix = this.phoneEdit.getAreaCode();
            valid = PublicMethod.isMobile(prefix, phone);
        }
        if (!valid) {
            return false;
        }
        if (this.loginViewModel != null) {
            this.loginViewModel.setPhone(phone);
            this.loginViewModel.setCountryCode(prefix);
        }
        return true;
    }

    private void submitPhone() {
        if (!isPhoneValid()) {
            String error = ResourceUtils.getString(R.string.login_phone_error);
            showError(error);
            return;
        }
        showError(emptyText);
        if (this.navController != null) {
            Bundle dest = new Bundle();
            // The bundle carries subtask 4 to the verification-code destination. The phone and
            // country code already sit in loginViewModel, written by isPhoneValid.
            dest.putInt("subtask", 4);
            this.navController.navigate(R.id.action_bind_to_verifcode, dest);
        }
    }

    private void restoreViewState() {
        this.phoneEdit.setAreaCode(areaCode);
    }

    private void saveAreaCode() {
        this.areaCode = this.phoneEdit.getAreaCode();
    }

    private void saveViewState() {
    }

    private void showError(String msg) {
        if (this.errorMessage != null) {
            this.errorMessage.setText(msg);
        }
    }
}
