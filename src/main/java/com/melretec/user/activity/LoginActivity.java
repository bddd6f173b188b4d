/*
 * Password login screen: the user enters a phone number and password, picks an area code, and must
 * tick the agreement box before either password or WeChat login goes on to the presenters.
 * LoginPresenter runs the password login and reports back through onLoginSuccess, onLoginFail or
 * onForceOut. WeChatLoginPresenter is created lazily and also receives WeChat results from the
 * EventBus subscriber. A force-out, or the quick-login button, opens QuickLoginActivity after the
 * current number and area are saved to prefs, and needAutoSend tells it which of the two paths was
 * taken. The screen closes itself on success, or whenever onResume finds a user already logged in.
 */
package com.melretec.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.event.WeChatEvent;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.utils.UITools;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.EventListRefreshEvent;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.LoginListener;
import com.cysalix.mixc.PhoneAreaDialog;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ThirdPartyLoginListener;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.EditTextHelper;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.user.R;
import com.melretec.user.model.UserBindThirdPlatformModel;
import com.melretec.user.presenter.LoginPresenter;
import com.melretec.user.presenter.WeChatLoginPresenter;

import java.util.HashMap;

@Router(path = "/user/loginOld1")
public class LoginActivity extends BaseActivity implements LoginListener, ThirdPartyLoginListener,
        PhoneAreaDialog.AreaSelectListener {

    /**
     * Created in initView before initViews runs, because initViews already calls setAgreementText
     * on it; onProgressDialogDismiss still null-checks it.
     */
    public LoginPresenter loginPresenter;

    public EditText phoneNumEdit;
    public EditText passwordEdit;
    public Button loginButton;
    /**
     * 电话区号
     */
    public TextView phoneCodeView;
    /**
     * 微信登录View
     */
    public TextView wechatLoginView;
    /**
     * 用户合同协议
     */
    public TextView contractView;
    /**
     * 合同协议勾选框
     */
    public CheckBox contractAgreeCheckBox;
    /**
     * 登录微信Presenter
     */
    public WeChatLoginPresenter weChatLoginPresenter;
    /**
     * 电话区号
     */
    public String mPhoneArea = "86";
    /**
     * 弹窗点击
     */
    public boolean needAutoSend = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean shouldSecureWindow() {
        return true;
    }

    @Override
    public boolean isMonitorEnabled() {
        return true;
    }

    @Override
    public void initView() {
        // The presenter must exist before initViews, which hands it the agreement text view.
        loginPresenter = new LoginPresenter(this);
        initTitleView(ResourceUtils.getString(this, R.string.login_title), true, false);
        setDeFaultBg(R.color.white, 2);
        initViews();
        initListener();
    }

    /**
     * Builds the WeChat presenter on first use and reuses it afterwards, so the click handler and
     * the EventBus callback work with the same instance.
     */
    public final WeChatLoginPresenter getWeChatLoginPresenter() {
        if (this.weChatLoginPresenter == null) {
            this.weChatLoginPresenter = new WeChatLoginPresenter(this);
        }
        return this.weChatLoginPresenter;
    }

    public final void startQuickLoginActivity() {
        Intent intent = new Intent();
        intent.setClass(this, QuickLoginActivity.class);
        // needAutoSend is false when this is reached from the quick-login button and true when it
        // comes from the force-out dialog's confirm button.
        intent.putExtra("isNeedAutoSend", needAutoSend);
        startActivity(intent);
    }

    /**
     * Shows a toast and returns false when the agreement box is unticked; both the password and
     * the WeChat login stop on false.
     */
    public final boolean isContractChecked() {
        if (!contractAgreeCheckBox.isChecked()) {
            ToastUtils.toast(BaseLibApplication.getInstance(), getString(R.string.wechat_contract_not_check));
            return false;
        }
        return true;
    }

    public final void initViews() {
        phoneNumEdit = (EditText) $(R.id.et_phone_num);
        passwordEdit = (EditText) $(R.id.et_phone_psw);
        loginButton = (Button) $(R.id.btn_login);
        // The button starts disabled. The two input fields and the button are then handed to
        // EditTextHelper together.
        loginButton.setEnabled(false);

        phoneCodeView = (TextView) $(R.id.iv_phone_code);
        wechatLoginView = (TextView) $(R.id.login_page_wechat_login);
        contractView = (TextView) $(R.id.login_page_user_contract);
        contractAgreeCheckBox = (CheckBox) $(R.id.login_page_user_contract_agree);

        EditTextHelper.bindButtonToBoth(phoneNumEdit, passwordEdit, loginButton);
        loginPresenter.setAgreementText(contractView);
    }

    public void initListener() {
        wechatLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat availability is checked before the agreement, so a missing app is
                // reported even when the box is unticked.
                if (!getWeChatLoginPresenter().isWeChatAvailable()) {
                    ToastUtils.toast(BaseLibApplication.getInstance(), getString(R.string.please_install_wechat));
                    return;
                }
                if (!isContractChecked()) {
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("type", "wechat");
                EventTracker.trackEventMap("third_login_click", map);
                // The auth result arrives later through onEventMainThread, which forwards it back
                // to this same presenter.
                getWeChatLoginPresenter().startWeChatAuth();
            }
        });
    }

    @Override
    public void onBindStateResult(UserBindThirdPlatformModel model) {
    }

    /**
     * 登录成功返回外层
     */
    @Override
    public void onLoginSuccess() {
        // Posts the list refresh with true, the counterpart of the false event that onDestroy
        // sends when no user is logged in, then closes the screen.
        hideProgressDialog();
        ToastUtils.toast(this, ResourceUtils.getString(this, R.string.login_success));
        EventBus.getDefault().post(new EventListRefreshEvent(1, true));
        onBack();
    }

    public void onNeedCompleteUserInfo() {
    }

    @Override
    public void onAreaSelected(String phoneArea) {
        this.mPhoneArea = phoneArea;
        // Example: selecting 852 stores "852" for phone validation and shows "+852" in the area
        // view.
        phoneCodeView.setText("+".concat(phoneArea));
    }

    public void onQuickLoginClick(View view) {
        // Cleared so the quick-login screen does not auto send; only the force-out dialog sets it
        // to true.
        needAutoSend = false;
        goQuickLogin();
    }

    public void onLoginClick(View view) {
        if (!isContractChecked()) {
            return;
        }
        EventTracker.onClickEvent(this, "4100001");
        // Checks run in order: the phone number against the chosen area, then a non-empty
        // password, then at least six characters after trimming. Each failure shows one toast and
        // stops. Example: " abc12 " trims to 5 characters and gets the password error.
        if (PublicMethod.isMobile(mPhoneArea, phoneNumEdit.getText().toString().trim())) {

            if (!TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {

                if (passwordEdit.getText().toString().trim().length() < 6) {
                    ToastUtils.toast(this, R.string.login_password_error);
                } else {
                    // 普通登录
                    showProgressDialog(R.string.user_login_tip);
                    // Both values are trimmed again here, so surrounding spaces never reach the
                    // presenter.
                    loginPresenter.loginWithPassword(phoneNumEdit.getText().toString().trim(), passwordEdit.getText().toString()
                            .trim(), mPhoneArea);
                }
            } else {
                ToastUtils.toast(this, R.string.login_password_error);
            }
        } else {
            ToastUtils.toast(this, R.string.login_phone_error);
        }
    }

    public void onRegisterClick(View view) {
        EventTracker.onClickEvent(this, "4100002");
        RouterNavigator.openRegister();
    }

    public void onFindPswClick(View view) {
        EventTracker.onClickEvent(this, "4100006");
        startActivity(new Intent(this, FindPswByPhoneActivity.class));
    }

    public void onPhoneAreClick(View view) {
        PhoneAreaDialog dialog = new PhoneAreaDialog(this, this);
        dialog.show();
    }

    @Override
    public void onLoginFail(String msg) {
        hideProgressDialog();
        ToastUtils.toast(this, msg);
    }

    public boolean isLoginPage() {
        return true;
    }

    @Override
    public void onBack() {
        // The result is set before the base class's back handling runs, and the keyboard is hidden
        // from the password field afterwards.
        setResult(RESULT_OK);
        super.onBack();
        UITools.hideSoftInput(passwordEdit);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void loadDataFail(String message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void onDestroy() {
        // The refresh event with false is posted only when the user leaves without being logged
        // in.
        if (!UserInfoModel.isLogin(this)) {
            EventBus.getDefault().post(new EventListRefreshEvent(1, false));
        }
        super.onDestroy();
    }

    @Override
    public void onProgressDialogDismiss() {
        // Dismissing the progress dialog detaches the presenter; the null check covers a dismiss
        // that happens before initView has created it.
        if (null != loginPresenter) {
            loginPresenter.onDetach();
        }
    }

    @Subscribe
    public void onEventMainThread(WeChatEvent event) {
        // Error code 0 is tracked as successful and any other code as false; after tracking, the
        // event is always forwarded to the WeChat presenter.
        int errorCode = event.getResp().getErrCode();
        HashMap<String, Object> map = new HashMap<>();
        if (errorCode == 0) {
            map.put("state", "successful");
        } else {
            map.put("state", "false");
        }
        EventTracker.trackEventMap("third_login_result", map);
        getWeChatLoginPresenter().onWeChatEvent(event);
    }

    @Override
    public void onForceOut() {
        hideProgressDialog();
        showForceOutDialog();
    }

    public final void showForceOutDialog() {
        final PromptDialog dialog = new PromptDialog(this);
        dialog.setContent(R.string.force_out_hint_content);
        //强制去使用一键登录
        dialog.showSureBtn(R.string.go_to_verify, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming goes to quick login with auto send on, then dismisses the dialog if
                // it is still showing.
                needAutoSend = true;
                goQuickLogin();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // The dialog is shown only when isAlive() reports true.
        if (isAlive()) {
            dialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A user who is already logged in when this screen returns to the foreground is sent back
        // at once.
        if (UserInfoModel.isLogin(this)) {
            onBack();
        }
    }

    public final void goQuickLogin() {
        EventTracker.onClickEvent(this, "4100008");
        // Saving runs before the quick-login screen starts, so the number and area are already in
        // prefs when it opens.
        saveLoginPhoneInfo();
        startQuickLoginActivity();
    }

    /**
     * 存储当前的电话号码
     **/
    public final void saveLoginPhoneInfo() {
        String phone = phoneNumEdit.getText().toString().trim();
        // A number that fails validation is not kept: the stored number becomes empty and the area
        // resets to 86.
        if (PublicMethod.isMobile(mPhoneArea, phone)) {
            BasePrefs.saveString(this, "loginPhoneNum", phone);
            BasePrefs.saveString(this, "phoneArea", mPhoneArea);
        } else {
            BasePrefs.saveString(this, "loginPhoneNum", "");
            BasePrefs.saveString(this, "phoneArea", "86");
        }
    }

    @Override
    public String getPageId() {
        return "104101";
    }
}
