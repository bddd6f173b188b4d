/*
 * Manages the account-security page: WeChat binding, the phone number with a mask toggle, the
 * password row and account cancellation. initView binds the views, then refreshLoginViews shows
 * these rows only for a logged-in user and asks WeChatLoginPresenter for the bind state. The
 * presenter answers through onBindStateResult, which stores thirdPlatformModel; the unbind tap
 * needs that model. After a confirmed unbind, onUnbindSuccess fetches the bind state again.
 * Password state comes from the user-info service into pswState, which onSetPswClick reads; a
 * PageEvent of type 1 refreshes it.
 */
package com.melretec.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.PageEvent;
import com.cysalix.mixc.PageView;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ThirdPartyLoginListener;
import com.cysalix.mixc.UnbindConfirmDialog;
import com.cysalix.mixc.ViewHelper;
import com.ralvelix.members.jsObj.callback.HomeCallback;
import com.ralvelix.members.util.member.MemberAccountUtil;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.user.R;
import com.melretec.user.model.UserBindThirdPlatformModel;
import com.melretec.user.presenter.LoginOutPresenter;
import com.melretec.user.presenter.WeChatLoginPresenter;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 账号与安全管理页
 */
public class UserAccountSecurityActivity extends BaseActivity implements PageView, ThirdPartyLoginListener {

    public TextView wechatUnbindButton;
    public LinearLayout wechatUnbindContainer;
    public ImageView phoneVisibilityIcon;
    public LinearLayout phoneNumLayout;
    public LinearLayout pswLayout;
    public TextView phoneNumText;
    public TextView pswStateText;


    /**
     * Created while the instance is built, so it exists before initView calls fetchBindState.
     */
    public WeChatLoginPresenter weChatLoginPresenter = new WeChatLoginPresenter(this);

    /**
     * Both stay "" until showPhoneNum gets a non-empty number, so toggling before then shows an
     * empty text.
     */
    public String maskedPhone = "";
    public String fullPhone = "";

    /**
     * Stays null until the first non-null bind result arrives; the unbind tap returns early while
     * it is null.
     */
    public UserBindThirdPlatformModel thirdPlatformModel;
    public LoginOutPresenter loginOutPresenter;


    /**
     * 修改和重设密码用
     */
    public int pswState = 0;
    /**
     * True pairs the masked number with the show icon; false pairs the full number with the hide
     * icon.
     */
    public boolean phoneVisible = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_account_security;
    }

    @Override
    public void initView() {
        // Needed later by the account-cancel callback in onLoginOutUser.
        loginOutPresenter = new LoginOutPresenter(this);
        initTitleView(ResourceUtils.getString(this, R.string.user_account_security), true, false);
        wechatUnbindContainer = (LinearLayout) $(R.id.wechat_unbind_layout_container);
        wechatUnbindButton = (TextView) $(R.id.wechat_unbind_layout__button);

        phoneVisibilityIcon = (ImageView) $(R.id.tv_phone_visibility);
        phoneNumLayout = (LinearLayout) $(R.id.ll_user_phone_num);
        pswLayout = (LinearLayout) $(R.id.ll_user_psw);
        pswStateText = (TextView) $(R.id.tv_setting_psw);
        phoneNumText = (TextView) $(R.id.tv_phone_num);
        // Must come after the view lookups above, because it sets their visibility.
        refreshLoginViews();


        IUserInfoService userService = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
        // An empty mobile number leaves the phone text and both phone fields unchanged.
        showPhoneNum(userService.getMobile());

        initListener();
        refreshPswState();
        setTopBackgroundImageRes(R.mipmap.page_default_top_bg, 2.53f);


    }

    @Override
    public boolean isEventBusEnabled() {
        // Registers this page on the event bus so onEventMainThread receives PageEvent posts.
        return true;
    }

    @Override
    public void onLoginFail(String msg){

    }

    @Override
    public void onLoginCancel(){}
    public final void initListener() {
        wechatUnbindContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //解绑微信 判读账号类型 弹对话框
                if (thirdPlatformModel == null)
                    return;
                // The confirm dialog appears only when the presenter treats the stored bond value
                // as unbindable; any other value makes the tap do nothing.
                if (weChatLoginPresenter.isTypeUnbind(thirdPlatformModel.getBondWechat())) {
                    //弹dialog
                    UnbindConfirmDialog logoutDialog = new UnbindConfirmDialog(UserAccountSecurityActivity.this, new UnbindConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            weChatLoginPresenter.unbindWeChat();
                        }
                    });
                    logoutDialog.show();
                }
            }
        });
        // Opens the login-device list; no login check is made here.
        $(R.id.ll_login_device).setOnClickListener(v -> {
            ARouter.newInstance().build("/user/loginDevice").navigation();
        });
    }


    @Override
    public void loadDataFail(String msg) {
        // Dismisses any progress dialog before toasting the message through the library's
        // application instance.
        hideProgressDialog();
        ToastUtils.toast(BaseLibApplication.getInstance(), msg);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }


    public void onLoginOutUser(View view) {
        // A logged-in user starts account cancellation. The member phone is set first, and a home
        // callback is registered that clears local login data. Anyone else is sent to login.
        if (UserInfoModel.isLogin(this)) {
            IUserInfoService userService = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
            // The server-side phone is built from the mobile number together with the national
            // code.
            String phone = PublicMethod.getServerPhone(userService.getMobile(), userService.getNationalCode());
            MemberAccountUtil.setMemberPhone(this, phone);
            MemberAccountUtil.setGoHomeCallback(new HomeCallback() {
                @Override
                public void goHomeCallback() {
                    loginOutPresenter.clearLoginData();
                }
            });
            MemberAccountUtil.accountCancel(this);
        } else {
            RouterNavigator.openLogin();
        }

    }

    public void onSetPswClick(View view) {
        // 1 opens the change page in reset mode and 2 in set mode. 0, before refreshPswState has
        // run, does nothing.
        if (pswState == 1) {
            //重设密码
            ARouter.newInstance().build("/user/changeLoginPswV2")
                    .withString("changeType", "reset")
                    .navigation();
        } else if (pswState == 2) {
            //设置密码
            ARouter.newInstance().build("/user/changeLoginPswV2")
                    .withString("changeType", "set")
                    .navigation();
        }
    }

    public void onPhoneVisibilityClick(View view) {
        togglePhoneVisibility();
    }

    @Override
    public void onLoginSuccess(){

    }

    public void onBindFail(String result){

    }

    public void showPhoneNum(String mobile) {
        if (TextUtils.isEmpty(mobile))
            return;
        fullPhone = mobile;
        // The masked form is shown first; the full number is kept only for the toggle.
        maskedPhone = PublicMethod.getTransPhoneNum(mobile);
        //默认展示脱敏隐藏手机号
        phoneNumText.setText(maskedPhone);
        //默认眼睛为展开状态
        phoneVisible = true;
        phoneVisibilityIcon.setImageResource(R.mipmap.icon_show_phone);
    }

    public final void refreshPswState() {
        IUserInfoService userService = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
        boolean hasPsw = userService.isHasPsw();
        // A set password leaves the hint text empty; no password shows the user_unset_psw prompt.
        if (hasPsw) {
            pswState = 1;//表示已设置密码
            pswStateText.setText("");
        } else {
            pswState = 2;
            pswStateText.setText(R.string.user_unset_psw);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PageEvent event) {
        // Only type 1 is handled, and it re-reads the password state. Other types are ignored.
        int integer = event.type;
        switch (integer) {
            case 1:
                //刷新页面
                refreshPswState();
                break;
        }
    }

    public final void togglePhoneVisibility() {
        //先改变状态,展开闭合手机号,替换ic

        phoneVisible = !phoneVisible;
        // Starting from the default true, the first tap flips to false and shows the full number
        // with the hide icon. A second tap brings back the masked number.
        if (phoneVisible) {
            phoneVisibilityIcon.setImageResource(R.mipmap.icon_show_phone);
            phoneNumText.setText(maskedPhone);
        } else {
            phoneVisibilityIcon.setImageResource(R.mipmap.icon_hide_phone);
            phoneNumText.setText(fullPhone);
        }
    }

    public final void refreshLoginViews() {
        //查看是否登录,没登录隐藏联合绑定
        if (UserInfoModel.isLogin(this)) {
            wechatUnbindContainer.setVisibility(View.VISIBLE);
            // The bind state is fetched only for a logged-in user, so onBindStateResult is never
            // reached for a guest.
            weChatLoginPresenter.fetchBindState();
            phoneNumLayout.setVisibility(View.VISIBLE);
            pswLayout.setVisibility(View.VISIBLE);
        } else {
            wechatUnbindContainer.setVisibility(View.GONE);
            phoneNumLayout.setVisibility(View.GONE);
            pswLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBindStateResult(UserBindThirdPlatformModel thirdPlatformModel) {
        if (thirdPlatformModel == null)
            return;
        // isUnbind true sets the user_binded_wx label and keeps the row visible. False hides the
        // whole WeChat row.
        boolean isUnbind = weChatLoginPresenter.isTypeUnbind(thirdPlatformModel.getBondWechat());
        // Stored only after the null check, so a null result keeps the previous model for the
        // click handler.
        this.thirdPlatformModel = thirdPlatformModel;
        wechatUnbindButton.setText(isUnbind ? R.string.user_binded_wx : R.string.user_unbind_wx);
        wechatUnbindContainer.setVisibility(isUnbind ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUnbindSuccess(){
        //解绑成功
        //刷新绑定列表
        HashMap<String, Object> map = new HashMap<>();
        // The unbind event is tracked with the user's mobile number, then the bind state is
        // fetched again so the row reflects the change.
        map.put("phone", UserInfoModel.getUserMobile());
        EventTracker.trackEventMap("third_login_unbind", map);
        weChatLoginPresenter.fetchBindState();
    }

    public void onBindSuccess(){

    }


}
