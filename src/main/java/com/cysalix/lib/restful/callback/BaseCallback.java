/*
 * Turns Retrofit results into calls on a RestfulResultCallback, tagged with an id. The response
 * body is treated as a ResultData. Code 0 gives onSuccess when there is data and onEmpty when
 * there is none. Any other code first goes through handleResponseError, which shows login, lock,
 * logout or phone-call dialogs, and then onFail. Transport failures become network or request
 * errors depending on connectivity. The receiver is held through a WeakReference, so results are
 * dropped once it has been collected.
 */
package com.cysalix.lib.restful.callback;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.R;
import com.cysalix.lib.activity.DialogActivityManager;
import com.cysalix.lib.restful.result.BaseResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.NetTools;
import com.cysalix.lib.utils.PhoneCallDialogManager;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.AccountLockedDialog;
import com.cysalix.lib.view.dialog.ForceLoginOutDialog;
import com.cysalix.lib.view.dialog.TokenInvalidDialog;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

import java.lang.ref.WeakReference;

/**
 *
 * BaseCallback
 */
public class BaseCallback<T> implements Callback<T> {
    /**
     * Bit for callFlag; when set, error codes go straight to onFail and skip the dialogs and
     * logouts in handleResponseError.
     */
    public static final int FLAG_DIS_HANDLE_ERROR = 0x01;

    /**
     * Weak, so a pending request does not keep the receiver reachable; once it is collected, every
     * result is dropped.
     */
    private WeakReference<RestfulResultCallback> restfulResultCallback;

    /**
     * Passed back with each onSuccess, onEmpty and onFail.
     */
    private int id = 0;

    private int callFlag = 0;

    /**
     * BaseCallback
     *
     * @param callback callback
     */
    public BaseCallback(final RestfulResultCallback callback) {
        this(0, callback);
    }

    /**
     * BaseCallback
     *
     * @param id       id
     * @param callback callback
     */
    public BaseCallback(final int id, final RestfulResultCallback callback) {
        this(id, callback, 0);
    }

    /**
     * BaseCallback
     *
     * @param id       id
     * @param callback callback
     * @param callFlag callFlag
     */
    public BaseCallback(final int id, final RestfulResultCallback callback, int callFlag) {
        restfulResultCallback = new WeakReference<>(callback);
        this.id = id;
        this.callFlag = callFlag;
    }

    /**
     * Leaves restfulResultCallback null, so results are dropped until setRestfulResultCallback is
     * called or a subclass overrides the on* methods.
     */
    public BaseCallback() {
        super();
    }

    @Override
    public void onResponse(final Call<T> call, final Response<T> response) {
        if (response == null) {
            onFail(RestfulResultCallback.ErrorType.ERROR_REQUEST, 0, "");
            return;
        }
        // The cast requires the call's response type to be ResultData or a subclass of it; any
        // other type throws ClassCastException.
        ResultData responseData = (ResultData) response.body();
        // A cancelled call reports nothing.
        if (!call.isCanceled()) {
            if (responseData != null) {
                // A timestamp of zero means the server sent none, so the stored server time is
                // left as it is.
                if (responseData.getTimestamp() != 0) {
                    BaseLibApplication.getInstance().setServiceTimestamp(responseData.getTimestamp());
                }
                if (responseData.getCode() == 0) {
                    if (responseData.getData() != null) {
                        onSuccess((BaseRestfulResultData) responseData.getData());
                    } else {
                        onEmpty();
                    }
                } else {
                    // Because handleResponseError always returns false, both branches end in
                    // onFail; the flag only decides whether the dialogs and logout run first.
                    if (isHasFlag(FLAG_DIS_HANDLE_ERROR)) {
                        onFail(RestfulResultCallback.ErrorType.EROOR_DATA, responseData.getCode(), responseData.getMessage());
                    } else if (!handleResponseError(responseData)) {
                        onFail(RestfulResultCallback.ErrorType.EROOR_DATA, responseData.getCode(), responseData.getMessage());
                    }
                }
            } else {
                // Retrofit leaves the body null for non-2xx statuses, so those arrive here as a
                // data error with code 0.
                onFail(RestfulResultCallback.ErrorType.EROOR_DATA, 0, BaseLibApplication.getInstance().getString(R.string.unknow_error));
            }
        }
    }

    @Override
    public void onFailure(final Call<T> call, final Throwable exception) {
        LogUtil.e("error", exception.toString());
        BaseLibApplication context = BaseLibApplication.getInstance();

        if (BaseLibApplication.IS_DEBUG) {
            // In debug builds with capture on, the raw exception is also shown in a toast.
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("setting_catch_net_data", false)) {
                ToastUtils.toast(BaseLibApplication.getInstance(), "net err " + exception.toString());
            }
        }

        // A cancelled call gets no onFail but is still cancelled below.
        if (!call.isCanceled()) {
            // No connectivity gives ERROR_NETWORK; a failure while the network is up, such as a
            // timeout, gives ERROR_REQUEST.
            if (!NetTools.isNetworkAvailable(context)) {
                onFail(RestfulResultCallback.ErrorType.ERROR_NETWORK, 0, BaseLibApplication.getInstance().getString(R.string.network_unavailable));
            } else {
                onFail(RestfulResultCallback.ErrorType.ERROR_REQUEST, 0, BaseLibApplication.getInstance().getString(R.string.network_not_available));
            }
        }

        //最后中断网络请求
        call.cancel();
    }

    /**
     * onSuccess
     *
     * @param baseRestfulResultlData resultlData
     */
    public void onSuccess(BaseRestfulResultData baseRestfulResultlData) {
        if (restfulResultCallback != null && restfulResultCallback.get() != null) {
            restfulResultCallback.get().onSuccess(id, baseRestfulResultlData);
        }
    }

    /**
     * onEmpty
     */
    public void onEmpty() {
        if (restfulResultCallback != null && restfulResultCallback.get() != null) {
            restfulResultCallback.get().onEmpty(id);
        }
    }

    /**
     * onFail
     *
     * @param errorType 错误类型
     * @param code      code
     * @param msg       msg
     */
    public void onFail(RestfulResultCallback.ErrorType errorType, int code, String msg) {
        if (restfulResultCallback != null && restfulResultCallback.get() != null) {
            restfulResultCallback.get().onFail(id, errorType, code, msg);
        }
    }

    /**
     * onReLogin
     */
    public void onReLogin() {
        if (restfulResultCallback != null && restfulResultCallback.get() != null) {
            restfulResultCallback.get().onReLogin();
        }
    }

    /**
     * setRestfulResultCallback
     *
     * @param mRestfulResultCallback mRestfulResultCallback
     */
    public void setRestfulResultCallback(final RestfulResultCallback mRestfulResultCallback) {
        this.restfulResultCallback = new WeakReference<>(mRestfulResultCallback);
    }

    /**
     * setCallFlag
     *
     * @param callFlag callFlag
     */
    public void setCallFlag(int callFlag) {
        this.callFlag = callFlag;
    }

    /**
     * True only when every bit of flag is set in callFlag; for example, callFlag 0x03 & 0x01 gives
     * 0x01, which equals the flag.
     */
    private boolean isHasFlag(int flag) {
        return (callFlag & flag) == flag;
    }

    /**
     * handleResponseError
     *
     * @param response response
     * @return boolean
     */
    public boolean handleResponseError(BaseResultData response) {
        // Every branch returns false, so onResponse calls onFail after the side effect for each
        // code.
        if (response.getCode() == 401 || response.getCode() == 20401) {
            goToLogin();
            return false;
        } else if (response.getCode() == 20800) {
            onAccountLocked(response.getMessage());
            return false;
        } else if (response.getCode() == 30114) {
            //强制退出的提示
            onForceLoginOut(response.getMessage(), ResourceUtils.getString(R.string.dialog_force_login_out_title));
            return false;
        } else if (response.getCode() == 30116) {
            // Same logout dialog as 30114, but with an empty title.
            onForceLoginOut(response.getMessage(), "");
            return false;
        } else if (response.getCode() == 30011 || response.getCode() == 30012 || response.getCode() == 30013) {
            // Codes 30011, 30012 and 30013 show the phone-call dialog, with the code passed along.
            handleServicePhoneCallDialog(response.getCode(), response.getMessage());
            return false;
        } else {
            return false;
        }
    }

    private void handleServicePhoneCallDialog(int code, String message) {
        PhoneCallDialogManager.getInstance().showPhoneCallDialog(code, message);
    }

    public void onAccountLocked(String message) {
        BaseLibApplication context = BaseLibApplication.getInstance();
        Intent intent = new Intent(context, AccountLockedDialog.class);
        intent.putExtra("msg", message);
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * onForceLoginOut
     */
    public void onForceLoginOut(String message, String title) {
        BaseLibApplication context = BaseLibApplication.getInstance();
        // When the app is not in front, no dialog is shown and user info is cleared right away.
        if (!context.getCurrentActivityManager().isAppInFront()) {
            context.getUpperResourceManager().clearUserInfo();
            return;
        }
        // Registered before starting, so that goToLogin can see the dialog is up and avoid
        // stacking a second one.
        DialogActivityManager.addDialogActivity(ForceLoginOutDialog.class.getSimpleName());
        Intent intent = new Intent(context, ForceLoginOutDialog.class);
        intent.putExtra("msg", message);
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * goToLogin
     */
    public void goToLogin() {
        BaseLibApplication context = BaseLibApplication.getInstance();
        //被踢登出的dialog在显示的过程中不再显示
        if (DialogActivityManager.hasDialogActivity(ForceLoginOutDialog.class.getSimpleName())) {
            // While the logout dialog is showing, a 401 or 20401 only clears user info.
            context.getUpperResourceManager().clearUserInfo();
            return;
        }
        Intent intent = new Intent(context, TokenInvalidDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
