/*
 * Lists the user's real-name verification status and personal details as rows built in code inside
 * one container. Each time the screen resumes, it shows a loading view and asks
 * UserInfoAuthPresenter for auth info. onAuthInfoLoaded then clears the container and adds a
 * status row, followed by name, gender and birthday rows and, for verified users, ID and mobile
 * rows. Tapping the unverified status row, or confirming the tip dialog opened from an empty
 * unverified field, asks the presenter for certification. Its reply either reloads the info or
 * opens the certification web page.
 */
package com.melretec.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.cysalix.lib.model.UserAuthInfoModel;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.AuthTipDialog;
import com.cysalix.mixc.DensityUtils;
import com.cysalix.mixc.ToastHelper;
import com.cysalix.mixc.UserInfoAuthContract;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.user.R;
import com.melretec.user.model.CertificatesType;
import com.melretec.user.presenter.UserInfoAuthPresenter;
import com.melretec.user.userAuth.UserAuthCertificationModel;
import com.melretec.user.view.BaseUserInfoMoreItemView;

/**
 * @description 用户信息更多
 */
@Router(path = "/improvePersonalInfo")
public class UserInfoMoreActivity extends BaseActivity implements UserInfoAuthContract.UserInfoAuthView {

    public LinearLayoutCompat infoContainer;
    public UserInfoAuthPresenter authPresenter;

    /**
     * Shared by the unverified status row. It starts the certification request directly, without a
     * dialog.
     */
    public View.OnClickListener authItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            requestAuthInfo();
        }
    };

    /**
     * Shared by unverified rows with an empty value. It shows the tip dialog first, and only the
     * dialog's confirm leads to the certification request.
     */
    public View.OnClickListener unauthItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showAuthTipDialog();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_more;
    }

    @Override
    public void initView() {
        initTitleView(ResourceUtils.getString(this, R.string.user_info_title), true, false);
        initContainer();
        initPresenter();
    }

    public final void initContainer() {
        infoContainer = (LinearLayoutCompat) $(R.id.user_info_more_info_container);
    }

    public final void initPresenter() {
        authPresenter = new UserInfoAuthPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        showLoadingView();
        authPresenter.loadAuthInfo();
    }

    @Override
    public void loadDataSuccess(Object obj) {
        ViewHelper.showData(this, obj);
    }

    @Override
    public void loadDataFail(String message) {
        // Hides both the loading view and the progress dialog, whichever of them is showing.
        hideLoadingView();
        hideProgressDialog();
        ToastUtils.toast(message);
    }

    @Override
    public void onCertificationLoaded(UserAuthCertificationModel userAuthCertificationModel) {
        hideProgressDialog();
        // If the user is already verified, the info is reloaded so the rows switch to the verified
        // layout. Otherwise the certification URL is opened, or an error toast is shown when that
        // URL is empty.
        if (userAuthCertificationModel.hasAuth()) {
            authPresenter.loadAuthInfo();
        } else if (TextUtils.isEmpty(userAuthCertificationModel.getCertificationUrl())){
            ToastUtils.toast("加载地址异常");
        } else {
            ToastHelper.openWebUrl(userAuthCertificationModel.getCertificationUrl());
        }
    }

    @Override
    public void onAuthInfoLoaded(UserAuthInfoModel userAuthInfoModel) {
        hideLoadingView();
        refreshInfoItems(userAuthInfoModel);
    }

    public final void refreshInfoItems(UserAuthInfoModel userAuthInfoModel) {
        // Removing all rows first keeps repeated loads from stacking duplicate rows.
        infoContainer.removeAllViews();
        addAuthItem(userAuthInfoModel);
        addInfoItems(userAuthInfoModel);
    }

    public final void addAuthItem(UserAuthInfoModel userAuthInfoModel) {
        View authItem = createAuthStatusItem(userAuthInfoModel);
        if (authItem == null) {
            return;
        }
        LinearLayoutCompat.LayoutParams layoutParams = createItemLayoutParams();
        infoContainer.addView(authItem, layoutParams);
    }

    public final void addInfoItems(UserAuthInfoModel userAuthInfoModel) {
        // When the model reports nothing to show, only the status row remains.
        if (userAuthInfoModel.noInfoShow()) {
            return;
        }
        infoContainer.addView(createNameItem(userAuthInfoModel), createItemLayoutParams());
        infoContainer.addView(createGenderItem(userAuthInfoModel), createItemLayoutParams());
        infoContainer.addView(createBirthdayItem(userAuthInfoModel), createItemLayoutParams());
        // ID and mobile rows appear only for verified users with a non-empty value, so their
        // builders can rely on both conditions.
        if (userAuthInfoModel.hasAuth() && !TextUtils.isEmpty(userAuthInfoModel.getIdNumber())) {
            infoContainer.addView(createIdCardItem(userAuthInfoModel), createItemLayoutParams());
        }
        if (userAuthInfoModel.hasAuth() && !TextUtils.isEmpty(userAuthInfoModel.getMobile())) {
            infoContainer.addView(createMobileItem(userAuthInfoModel), createItemLayoutParams());
        }
    }

    public LinearLayoutCompat.LayoutParams createItemLayoutParams() {
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        );
        return layoutParams;
    }

    public final View createAuthStatusItem(UserAuthInfoModel userAuthInfoModel) {
        BaseUserInfoMoreItemView itemView = new BaseUserInfoMoreItemView(this);
        itemView.setLeftText("实名认证");
        if (userAuthInfoModel.hasAuth()) {
            itemView.setRightText("已认证");
        } else {
            itemView.setRightText("完成实名认证，体验更多会员服务");
            // The unverified row gets an orange 4x8 dp arrow, orange text and the listener that
            // requests certification. The verified row stays plain and has no listener.
            itemView.setRightIcon(R.mipmap.icon_user_auth_arrow_orange, DensityUtils.dp2px(this, 4.0f), DensityUtils.dp2px(this, 8.0f));
            itemView.setIvRightTextColor(R.color.color_fe6e28);
            itemView.setOnClickListener(authItemClickListener);
        }
        return itemView;
    }

    public final View createNameItem(UserAuthInfoModel userAuthInfoModel) {
        BaseUserInfoMoreItemView itemView = createInfoItem("姓名", userAuthInfoModel.getName(), userAuthInfoModel.hasAuth());
        if (userAuthInfoModel.hasAuth()) {
            // For verified users, the eye toggle is bound with hide type 1 only when the name is
            // non-empty. toggleSecret is then called once in either case.
            bindEyeToggle(itemView, !TextUtils.isEmpty(userAuthInfoModel.getName()), 1);
            itemView.toggleSecret();
        }
        return itemView;
    }

    public final View createGenderItem(UserAuthInfoModel userAuthInfoModel) {
        return createInfoItem("性别", userAuthInfoModel.returnGenderForShow(), userAuthInfoModel.hasAuth());
    }

    public final View createBirthdayItem(UserAuthInfoModel userAuthInfoModel) {
        return createInfoItem("生日", userAuthInfoModel.getBirthday(), userAuthInfoModel.hasAuth());
    }

    public final View createIdCardItem(UserAuthInfoModel userAuthInfoModel) {
        // The label uses the model's ID type name, falling back to the CertificatesType entry
        // looked up by ID type when that name is empty. The row is masked with hide type 2 and
        // gets no eye toggle.
        BaseUserInfoMoreItemView itemView = createInfoItem(
            TextUtils.isEmpty(userAuthInfoModel.getIdTypeName()) ? CertificatesType.getCertificatesTypeById(userAuthInfoModel.getIdType()).getValue() : userAuthInfoModel.getIdTypeName(),
            userAuthInfoModel.getIdNumber(),
            userAuthInfoModel.hasAuth()
        );
        itemView.setHideType(2);
        itemView.refreshMaskedText(true);
        return itemView;
    }

    public final View createMobileItem(UserAuthInfoModel userAuthInfoModel) {
        BaseUserInfoMoreItemView itemView = createInfoItem("手机号码", userAuthInfoModel.getMobile(), userAuthInfoModel.hasAuth());
        // This row is only built for verified users who have a mobile, so the eye toggle is always
        // bound here with hide type 3 before the single toggleSecret call.
        bindEyeToggle(itemView, !TextUtils.isEmpty(userAuthInfoModel.getMobile()), 3);
        itemView.toggleSecret();
        return itemView;
    }

    /**
     * When canToggle is false, this method adds no icon or listener to the row. Otherwise the row
     * gets a 16 dp eye icon, the given hide type and a click that calls toggleSecret, which
     * replaces any listener set on the row earlier.
     */
    public final void bindEyeToggle(BaseUserInfoMoreItemView itemView, boolean canToggle, int hideType) {
        if (!canToggle) {
            return;
        }
        itemView.setRightIcon(R.drawable.selector_user_auth_info_eye, DensityUtils.dp2px(this, 16.0f), DensityUtils.dp2px(this, 16.0f));
        itemView.setHideType(hideType);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemView.toggleSecret();
            }
        });
    }

    public final BaseUserInfoMoreItemView createInfoItem(String leftText, String rightText, boolean isAuthed) {
        BaseUserInfoMoreItemView itemView = new BaseUserInfoMoreItemView(this);
        itemView.setLeftText(leftText);
        itemView.setRightText(rightText);
        // Only an unverified row with an empty value becomes tappable, with a black 4x8 dp arrow
        // and the tip-dialog listener. For example, an unverified user without a birthday gets a
        // tappable birthday row, while a verified user never does.
        if (!isAuthed && TextUtils.isEmpty(rightText)) {
            itemView.setRightIcon(R.mipmap.icon_user_auth_arrow_black, DensityUtils.dp2px(this, 4.0f), DensityUtils.dp2px(this, 8.0f));
            itemView.setOnClickListener(unauthItemClickListener);
        }
        return itemView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void requestAuthInfo() {
        // The progress dialog stays up until onCertificationLoaded or loadDataFail hides it.
        showProgressDialog("请稍后");
        authPresenter.loadCertification(true);
    }

    public void showAuthTipDialog(){
        AuthTipDialog dialog = new AuthTipDialog(this, new AuthTipDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                requestAuthInfo();
            }
        });
        dialog.show();
    }
}
