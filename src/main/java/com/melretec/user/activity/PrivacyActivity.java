/*
 * Privacy settings screen with one row per permission or preference, where a selected row means
 * the permission is granted or the option is on. onResume re-reads every tracked state from the
 * system and prefs, so changes made in system settings show up when the user comes back. Tapping a
 * selected row opens a confirmation dialog, whose confirm button opens system settings or, for
 * recommended push, turns the stored flag off. Tapping an unselected row requests the permission,
 * opens settings for notifications, or turns recommended push on. Grant and deny callbacks from
 * the base class set the camera and storage rows directly.
 */
package com.melretec.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.lib.utils.McPermissionChecker;
import com.cysalix.mixc.ToastHelper;
import com.cysalix.mixc.UrlConstants;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.user.R;

import java.util.List;

public class PrivacyActivity extends BaseActivity {
    /**
     * 相机权限
     **/
    public TextView cameraView;
    /**
     * 相册权限
     **/
    public TextView photoView;
    /**
     * 位置权限
     **/
    public TextView userNetView;
    /**
     * 通知权限
     **/
    public TextView notifyView;
    /**
     * SD卡权限
     **/
    public TextView sdView;
    /**
     * 推荐推送
     **/
    public TextView recommendView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    public void initView() {
        initTitleView(getResources().getString(R.string.user_privacy), true, false);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        //更新用户的状态
        refreshCameraState();
        // Every row is refreshed on each resume, since permissions can change in system settings
        // while this screen is in the background.
        refreshLocationState();
        refreshWriteState();
        refreshNotifyState();
        refreshRecommendState();
    }

    public final void refreshCameraState() {
        // The selected state mirrors checkPermission for the camera code; the location and storage
        // refreshes follow the same pattern with their own codes.
        if (!McPermissionChecker.checkPermission(this, 1)) {
            cameraView.setSelected(false);
        } else {
            cameraView.setSelected(true);
        }
    }

    public final void refreshLocationState() {
        if (!McPermissionChecker.checkPermission(this, 5)) {
            userNetView.setSelected(false);
        } else {
            userNetView.setSelected(true);
        }
    }

    public final void refreshNotifyState() {
        // Notifications are read from the notification setting check, not from a permission code.
        if (McPermissionChecker.checkNotifySetting()) {
            notifyView.setSelected(true);
        } else {
            notifyView.setSelected(false);
        }
    }

    public final void refreshRecommendState() {
        // recommendPush defaults to true, so the row is selected until the user turns it off
        // through the dialog.
        boolean recommendPush = BasePrefs.getBoolean(PrivacyActivity.this, "recommendPush", true);
        LogUtil.e("recommendPush::" + (recommendPush));
        if (recommendPush) {
            recommendView.setSelected(true);
        } else {
            recommendView.setSelected(false);
        }
    }

    public final void initViews() {
        userNetView = (TextView) $(R.id.tv_user_net);
        cameraView = (TextView) $(R.id.tv_privacy_camera);
        photoView = (TextView) $(R.id.tv_privacy_photo);
        notifyView = (TextView) $(R.id.tv_privacy_notify);
        sdView = (TextView) $(R.id.tv_sd);
        recommendView = (TextView) $(R.id.tv_recommend);
    }

    public final void refreshWriteState() {
        if (!McPermissionChecker.checkPermission(this, 2)) {
            sdView.setSelected(false);
        } else {
            sdView.setSelected(true);
        }
    }

    @Override
    public void onStorageGranted(int requestCode) {
        // The permission result callbacks set the row directly instead of re-reading the system
        // state.
        sdView.setSelected(true);
    }

    @Override
    public void onStorageDenied(int requestCode) {
        sdView.setSelected(false);
    }

    @Override
    public void onCameraGranted(int requestCode) {
        cameraView.setSelected(true);
    }

    @Override
    public void onCameraDenied(int requestCode) {
        cameraView.setSelected(false);
    }

    public void onCameraPermissionClick(View view) {
        // A selected row opens the explanation dialog, whose confirm button leads to system
        // settings; an unselected row asks for the permission.
        if (cameraView.isSelected()) {
            showPermissionDialog(R.string.title_camera_notify, R.string.title_camera_notify_content);
        } else {
            requestCameraPermission();
        }
    }

    public void onWritePermissionClick(View view) {
        if (sdView.isSelected()) {
            // The storage row reuses the notification dialog's title and content strings.
            showPermissionDialog(R.string.title_close_notify, R.string.title_close_notify_content);
        } else {
            requestStoragePermission();
        }
    }

    public void onLocationPermissionClick(View view) {
        if (userNetView.isSelected()) {
            showPermissionDialog(R.string.title_location_notify, R.string.title_location_notify_content);
        } else {
            requestLocationPermission();
        }
    }

    public void onNotifyPermissionClick(View view) {
        if (notifyView.isSelected()) {
            showPermissionDialog(R.string.title_close_notify, R.string.title_close_notify_content);
        } else {
            // Notifications are not requested at runtime; an unselected row goes straight to
            // system settings.
            openSystemSettings();
        }
    }

    public void onRecommendSwitchClick(View view) {
        // Turning recommended push off needs confirmation through the dialog, while turning it on
        // is saved at once and the row is refreshed from prefs.
        if (recommendView.isSelected()) {
            showPermissionDialog(R.string.title_recommend_notify, R.string.title_recommend_content);
        } else {
            BasePrefs.saveBoolean(this, "recommendPush", true);
            refreshRecommendState();
        }
    }

    public void onPhotoPermissionClick(View view) {

    }

    public void onPrivacyClick(View view) {
        ToastHelper.openUrl(UrlConstants.PRIVACY_POLICY_URL, "104103");
    }

    public void requestLocationPermission() {
        // Nothing happens when the base class's permissionChecker is null. On grant the row is
        // selected; on deny only a toast is shown and the row keeps its state.
        if (permissionChecker != null) {
            McPermissionChecker.CustomRequest request = new McPermissionChecker.CustomRequest();
            request.setInterceptTip(ResourceUtils.getString(com.selsaria.pictureselector.R.string.permission_privacy_loc));
            permissionChecker.requestLocation(request,
                    null, new McPermissionChecker.RequestCallback() {
                        @Override
                        public void onGrant(int requestCode, McPermissionChecker.CallParam call) {
                            userNetView.setSelected(true);
                        }

                        @Override
                        public void onDeny(int requestCode, McPermissionChecker.CallParam call, List<String> grantedPermission, List<String> deniedPermissions) {
                            ToastUtils.toast(R.string.p_location);
                        }
                    });
        }
    }

    /**
     * The title id also tells the dialogs apart: the confirm button compares it with the recommend
     * title to choose between clearing the stored flag and opening system settings. Example: from
     * onRecommendSwitchClick the title is title_recommend_notify, so confirming saves
     * recommendPush as false and unselects the row; from the camera row, confirming opens
     * settings.
     */
    public final void showPermissionDialog(int title, int content) {
        PromptDialog dialog = new PromptDialog(PrivacyActivity.this, 2);

        int red = ContextCompat.getColor(getApplicationContext(), R.color.color_fe694b);
        int white = ContextCompat.getColor(getApplicationContext(), R.color.white);
        dialog.showCenterTitle(title);
        dialog.setCancelBtnColor(red, R.drawable.dialog_radius_fe694b_style);
        dialog.setSureBtnColor(white);
        dialog.setContentTextBg(R.color.color_999999, 12.0F);
        dialog.setContent(content)
                .showCancelBtn(R.string.privacy_unclose, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .showSureBtn(R.string.privacy_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (title == R.string.title_recommend_notify) {
                            BasePrefs.saveBoolean(PrivacyActivity.this, "recommendPush", false);
                            refreshRecommendState();
                        } else {
                            openSystemSettings();
                        }
                    }
                });
        dialog.show();
    }

    /**
     * Opens the general settings screen as a new task; any exception from startActivity, such as
     * no matching activity, is caught and reported with a toast.
     */
    public final void openSystemSettings() {
        try {
            Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.toast(BaseCommonLibApplication.getApp(), R.string.open_notification_hint_1);
        }
    }

}
