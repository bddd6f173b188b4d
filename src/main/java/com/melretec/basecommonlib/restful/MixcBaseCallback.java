/*
 * Maps certain server error codes on failed requests to session-related UI. Expired login opens a
 * token-invalid dialog, a locked account opens a locked-account dialog, a forced logout opens a
 * logout dialog or clears user info, and three service codes show a phone-call dialog.
 * onForceLoginOut records the logout dialog with DialogActivityManager and goToLogin checks that
 * record. Once a forced-logout dialog is recorded, later 401-type failures only clear user info
 * instead of opening a second dialog.
 */
package com.melretec.basecommonlib.restful;

import android.content.Intent;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.callback.BaseLibCallback;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.utils.PhoneCallDialogManager;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.view.dialog.AccountLockedDialog;
import com.cysalix.lib.view.dialog.ForceLoginOutDialog;
import com.cysalix.lib.view.dialog.TokenInvalidDialog;
import com.cysalix.lib.activity.DialogActivityManager;
import com.melretec.basecommonlib.R;

/**
 * Description 网络请求统一失败返回值处理器（处理特定的errorCode）
 */
public class MixcBaseCallback<T> extends BaseLibCallback<T> {
    /**
     * 处理打电话提示弹窗
     */
    private void handleServicePhoneCallDialog(int errorcode, String errorMsg) {
        PhoneCallDialogManager.getInstance().showPhoneCallDialog(errorcode, errorMsg);
    }

    /**
     * Tests for exactly the codes that handlerFetchDataFail acts on, so both lists must change
     * together. A null result gives false. Code 30012 gives true and code 500 gives false.
     */
    public static boolean isCustomServiceError(BaseLibResultData baseResultData) {
        if (baseResultData == null) {
            return false;
        }
        final int code = baseResultData.getCode();
        return code == 401 || code == 20401 || code == 20800||code==30114||code==30116||
                code==30011||code==30012||code==30013;
    }

    /**
     * Starts the dialog from the application instance rather than an activity, which is why
     * FLAG_ACTIVITY_NEW_TASK is added.
     */
    public void goToLogin() {
        if (DialogActivityManager.hasDialogActivity(ForceLoginOutDialog.class.getSimpleName())) {
            //强制下线提示弹窗show的时候，清除用户信息
            BaseLibApplication.getInstance().getUpperResourceManager().clearUserInfo();
        } else {
            Intent intent = new Intent(BaseLibApplication.getInstance(), TokenInvalidDialog.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseLibApplication.getInstance().startActivity(intent);
        }
    }

    /**
     * Every branch returns false, handled or not. Unlike isCustomServiceError there is no null
     * check, so baseResultData must be non-null.
     */
    @Override
    public boolean handlerFetchDataFail(BaseLibResultData baseResultData) {
        if (baseResultData.getCode() == 401 || baseResultData.getCode() == 20401) {
            goToLogin();
            return false;
        } else if (baseResultData.getCode() == 20800) {
            onAccountLocked(baseResultData.getMessage());
            return false;
        } else if (baseResultData.getCode() == 30114) {
            // Code 30114 shows a titled logout dialog, while 30116 passes an empty title.
            onForceLoginOut(baseResultData.getMessage(),ResourceUtils.getString(R.string.dialog_force_login_out_title));
            return false;
        } else if (baseResultData.getCode() == 30116) {
            onForceLoginOut(baseResultData.getMessage(),"");
            return false;
        } else if (baseResultData.getCode() ==30011 ||
                baseResultData.getCode() ==30012 ||
                baseResultData.getCode() ==30013) {
            // Codes 30011 to 30013 pass both the code and the server message to the phone-call
            // dialog manager.
            handleServicePhoneCallDialog(baseResultData.getCode(), baseResultData.getMessage());
            return false;
        }
        return false;
    }

    /**
     * The server message goes to the dialog under the "msg" extra.
     */
    public void onAccountLocked(String msg) {
        Intent intent = new Intent(BaseLibApplication.getInstance(), AccountLockedDialog.class);
        intent.putExtra("msg", msg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseLibApplication.getInstance().startActivity(intent);
    }

    /**
     * When the app is in the background, user info is cleared and nothing is recorded. A later
     * goToLogin will then still open the token-invalid dialog.
     */
    public void onForceLoginOut(String msg,String title) {
        //App不在前台时不弹窗，按正常退出处理，清除用户信息
        if (!BaseLibApplication.getInstance().getCurrentActivityManager().isAppInFront()){
            BaseLibApplication.getInstance().getUpperResourceManager().clearUserInfo();
            return;
        }

        //强制下线提示弹窗show的，后续接口不需要再弹窗
        DialogActivityManager.addDialogActivity(ForceLoginOutDialog.class.getSimpleName());
        Intent intent = new Intent(BaseLibApplication.getInstance(), ForceLoginOutDialog.class);
        intent.putExtra("msg", msg);
        intent.putExtra("title",title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseLibApplication.getInstance().startActivity(intent);
    }
}
