/*
 * Shows and edits the signed-in user's profile: avatar, nickname, the phone number in two forms, a
 * QR-code entry, and links to the address, invoice title and more-info pages. initView binds the
 * views, starts a request for base personal data, then builds an EditUserInfoPresenter and fills
 * the screen from it. When the personal data arrives, showUserInfo stores it and rebuilds both the
 * presenter and the screen. Nickname and avatar edits come back through onActivityResult, update
 * the presenter's user info and are saved through updateAvatarState. The outcome of that save is
 * reported to showMessage or showWarning.
 */
package com.melretec.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.FileBaseUtils;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.MallService;
import com.cysalix.mixc.MessageView;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ToastHelper;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.UserInfoStorage;
import com.cysalix.mixc.PersonalDataView;
import com.cysalix.mixc.ViewHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.user.R;
import com.melretec.user.presenter.EditUserInfoPresenter;
import com.melretec.user.presenter.GetUserBasePersonalDataPresenter;

import java.util.ArrayList;

@Router(path = "/user/userInfo")
public class UserInfoActivity extends BaseActivity implements MessageView, PersonalDataView {
    /**
     * Request code for the nickname editor started in enterEditUserNameActivity and matched again
     * in onActivityResult.
     */
    public static final int REQUEST_NICK_NAME_CODE = 3;
    public TextView usernameText;
    public TextView phoneNumText;

    public View qrCodeView;
    public LinearLayout qrCodeLayout;
    /**
     * Address of the photo chosen in the picker. It is set in onActivityResult and reset to an
     * empty string in showMessage, and whether it is empty tells saveUserInfo if a new avatar is
     * included.
     */
    public String avatarUrl;
    public SimpleDraweeView avatarView;
    public EditUserInfoPresenter presenter;

    public GetUserBasePersonalDataPresenter personalDataPresenter;
    public ImageView phoneVisibilityIcon;
    /**
     * Tracks which form of the phone text is on screen. initData resets it to true on every
     * rebuild.
     */
    public boolean phoneVisible = true;
    public int requestCode = 102;

    @Override
    public String getPageId() {
        return "101700";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView() {
        initTitle();
        initViews();
        // The personal data request starts before the presenter exists. When it replies,
        // showUserInfo calls initPresenterAndData again, so the screen is filled once here and
        // again from the stored data.
        loadPersonalData();
        initPresenterAndData();
    }

    public final void initViews() {
        phoneNumText = (TextView) $(R.id.tv_phone_num);
        avatarView = (SimpleDraweeView) $(R.id.iv_user_icon);
        usernameText = (TextView) $(R.id.tv_user_username);
        qrCodeLayout = (LinearLayout) $(R.id.ll_my_qr_code);
        qrCodeView = $(R.id.view_qr_code);
        phoneVisibilityIcon = (ImageView) $(R.id.tv_phone_visibility);
    }

    public void enterPictureSelectActivity(View v) {
        openPictureSelect();
    }

    public void onPhoneVisibilityClick(View v) {
        // Each tap flips the flag. True shows the presenter's getTransPhoneNum text with the show
        // icon, and false shows getPhoneNum with the hide icon. Both come from the number set in
        // initData.
        phoneVisible = !phoneVisible;
        if (phoneVisible) {
            phoneVisibilityIcon.setImageResource(R.mipmap.icon_show_phone);
            phoneNumText.setText(presenter.getTransPhoneNum());
        } else {
            phoneVisibilityIcon.setImageResource(R.mipmap.icon_hide_phone);
            phoneNumText.setText(presenter.getPhoneNum());
        }
    }

    public void showPhoneDialog(View v) {
        PromptDialog promptDialog = new PromptDialog(this);
        promptDialog.setContent(R.string.phone_num_change_hint);
        promptDialog.showSureBtn(R.string.call, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptDialog.dismiss();
                callPhone();
            }
        });
        promptDialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptDialog.dismiss();
            }
        });
        promptDialog.show();
    }

    public void callPhone() {
        // ACTION_DIAL opens the dialer with the number from the string resource already filled in
        // and leaves placing the call to the user. The resource string is parsed directly as the
        // intent's Uri.
        String num = ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.call_custom_service_phone);
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(num));
        startActivity(intent);
    }

    @Override
    public void onCameraGranted(int type) {
        openImageSelector();
    }

    /**
     * Fills the screen from the current presenter in a fixed order: QR row visibility, nickname,
     * avatar, then the phone number. The number is read from the userInfo service and stored in
     * the presenter so the visibility toggle can later switch between its two forms.
     */
    public final void initData() {
        initQrCode();
        refreshNickname();
        loadImage(avatarView, presenter.getUserInfo().getAvatar());
        IUserInfoService iUserInfoService = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
        String phoneNum = iUserInfoService.getMobile();
        presenter.setPhoneNum(phoneNum);
        phoneVisible = true;
        phoneVisibilityIcon.setImageResource(R.mipmap.icon_show_phone);
        phoneNumText.setText(presenter.getTransPhoneNum());
    }

    public final void openPictureSelect() {
        requestCameraPermission();
    }

    public final void openImageSelector() {
        EventTracker.onClickEvent(this, "5000001");
        RouterNavigator.openSelectListAlt(this, 1, 1, null);
    }

    public final void initPresenterAndData() {
        // Every call creates a new presenter to replace the old one. Anything stored on the
        // previous presenter, such as the phone number, is therefore set again in initData.
        presenter = new EditUserInfoPresenter(this);
        initData();
    }

    public final void initQrCode() {
        qrCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.newInstance().build("/userQRCode").setInterceptorNames("createCard").navigation(UserInfoActivity.this);
            }
        });
        MallService iMainService = (MallService) ARouter.newInstance().findServiceByName("mallService");
        boolean isLogin = iMainService.isLogin();
        // The QR row and its companion view are hidden together when the mall service reports no
        // login, and shown together otherwise. The click listener is attached in either case.
        if (!isLogin) {
            qrCodeLayout.setVisibility(View.GONE);
            qrCodeView.setVisibility(View.GONE);
        } else {
            qrCodeLayout.setVisibility(View.VISIBLE);
            qrCodeView.setVisibility(View.VISIBLE);
        }
    }

    public final void loadPersonalData() {
        personalDataPresenter = new GetUserBasePersonalDataPresenter(this);
        personalDataPresenter.requestBasePersonalData();
    }

    public final void initTitle() {
        initTitleView(ResourceUtils.getString(this, R.string.user_info_title), true, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Each one, nickname or photo, ends in
        // updateAvatarState so the changed user info is saved.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_NICK_NAME_CODE) {
                presenter.getUserInfo().setNickname(data.getStringExtra("nickName"));
                refreshNickname();
            } else if (requestCode == 7) {
                if (data != null && data.hasExtra("photoUrls")) {
                    ArrayList<String> urls = data.getStringArrayListExtra("photoUrls");
                    if (urls != null && urls.size() > 0) {
                        avatarUrl = urls.get(0);
                        if (!TextUtils.isEmpty(avatarUrl)) {
                            presenter.getUserInfo().setAvatar(avatarUrl);
                            loadImage(avatarView, FileBaseUtils.processImageUrl(avatarUrl), R.mipmap.user_center_default_icon);
                        }
                    }
                }
            }
            updateAvatarState();
        }
    }

    public void enterUserAddressListActivity(View v) {
        // The mall number comes from preferences, with a fixed default code when none is stored.
        // It is substituted into the URL format before the web page opens.
        String userAddressListUrl = String.format(UrlConstants.mallUrlFormat, BasePrefs.getString(this, "mallNo", "0205A101"));
        ToastHelper.openWebUrl(userAddressListUrl);
    }

    public void enterEditUserNameActivity(View v) {
        EventTracker.onClickEvent(this, "5000002");
        Intent intent = new Intent(this, UserEditNickNameActivity.class);
        intent.putExtra("nickName", presenter.getUserInfo().getNickname());
        startActivityForResult(intent, REQUEST_NICK_NAME_CODE);
    }

    public void enterUserInfoMoreActivity(View v) {
        Intent intent = new Intent(this, UserInfoMoreActivity.class);
        this.startActivity(intent);
    }

    public void enterUserInvoiceTitleListActivity(View v) {
        String invoiceTitleListUrl = String.format(UrlConstants.INVOICE_TITLE_LIST_URL, BasePrefs.getString(this, "mallNo", "0205A101"));
        ToastHelper.openWebUrl(invoiceTitleListUrl);
    }

    @Override
    public void showUserInfo(UserInfoResultData userInfoResultData) {
        UserInfoStorage.updateUserInfo(this, userInfoResultData);
        initPresenterAndData();
    }

    @Override
    public void loadDataSuccess(Object obj) {
        ViewHelper.showData(this, obj);
    }

    public final void refreshNickname() {
        // An empty nickname sets the name on the user info to an empty string and shows the
        // default placeholder text in its place.
        String name = presenter.getUserInfo().getNickname();
        if (TextUtils.isEmpty(name)) {
            presenter.getUserInfo().setName("");
            name = ResourceUtils.getString(this, R.string.edit_user_info_default_null);
        }
        usernameText.setText(name);
    }

    @Override
    public void loadDataFail(String message) {
        ViewHelper.showMessage(this, message);
    }

    public void onUserInfoChanged(String avatarUrl) {
        initPresenterAndData();
    }

    @Override
    public void showMessage(String avatarUrl) {
        hideProgressDialog();
        // Clearing avatarUrl after a save means a later nickname-only result passes false to
        // saveUserInfo.
        this.avatarUrl = "";
        ToastUtils.toast(this, R.string.edit_user_info_success);
    }

    @Override
    public void showWarning(String reqCode) {
        hideProgressDialog();
        ToastUtils.toast(this, reqCode);
    }

    public final void updateAvatarState() {
        // Passes true only while a non-empty avatarUrl from the picker is still pending, for
        // example after a photo result and before showMessage clears it.
        presenter.saveUserInfo(!TextUtils.isEmpty(avatarUrl));
    }
}
