/*
 * Wraps Android runtime-permission requests and three system switches (all-files access, GPS and
 * Bluetooth) behind one object bound to an Activity or Fragment. Each public request turns a flag
 * into a permission array with getPerms and into dialog texts with getCustomRequest. requestPerm
 * then either answers at once through onGrant, or stores the request in the mNow fields and
 * launches the permission contract. Results return through the three launchers registered in the
 * constructor: permission results go to renturnGetPermission, which may show a go-to-settings
 * dialog and then openSetting; the app-settings result goes to recheckPermissionAfterSetting; and
 * the all-files, GPS and Bluetooth screens share one launcher, told apart by mOtherLauncherType.
 * Only one request is tracked at a time, and callGrant and callDeny clear the stored callback, so
 * each stored request is answered at most once.
 */
package com.cysalix.lib.utils;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.IntDef;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.R;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 权限检测工具
 */
public class McPermissionChecker {

    /**
     * Host activity used for permission checks, dialogs and the snackbar. It stays null when the
     * constructor gets null, and the request methods then return without calling back. With the
     * Fragment constructor it is whatever getActivity returned at construction time.
     */
    private Activity mActivity;

    //检测权限
    public static final int PERMISSION_CALL = 0;        //打电话权限
    public static final int PERMISSION_CAMERA = 1;		//相机权限
    public static final int PERMISSION_STORAGE = 2;		//存储权限
    /**
     * On API 30 and above this flag means all-files access, read through
     * Environment.isExternalStorageManager. Below that it checks the same read and write storage
     * permissions as PERMISSION_STORAGE.
     */
    public static final int PERMISSION_STORAGE_MANAGER = 3;		//存储2权限
    public static final int PERMISSION_AUDIO = 4;		//录音权限
    public static final int PERMISSION_LOCATION = 5;	//定位权限
    public static final int PERMISSION_LOCATION_BACKGROUND = 6;	//后台定位权限
    public static final int PERMISSION_BLUETOOTH = 7;	//蓝牙

    /**
     * Not part of the PERMISSION IntDef. It is the flag reported for requestCustomPerm, openGps
     * and openBluetooth. getPerms maps it to an empty array, which hasPermission treats as
     * granted.
     */
    public static final int PERMISSION_CUSTOM = 20;	//自定义权限(openGps中也使用到)

    //other launcher
    private int mOtherLauncherType;
    /**
     * One of these values is written to mOtherLauncherType just before mResultOtherLauncher is
     * launched, because that launcher's single callback has no other way to tell which system
     * screen returned.
     */
    private static final int LAUNCHER_TYPE_MANAGE_ALL_FILE = 1;
    private static final int LAUNCHER_TYPE_OPEN_GPS = 2;
    private static final int LAUNCHER_TYPE_OPEN_BLUETOOTH = 3;

    /**
     * Callback registered with mResultOtherLauncher. Every result is handed to renturnDoOtherWork,
     * which works out the outcome from mOtherLauncherType.
     */
    private ActivityResultCallback<ActivityResult> mActivityResultOtherCallback = new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            renturnDoOtherWork(result);
        }
    };

    /**
     * It returns without any call when the activity is gone or no callback is pending, for example
     * after an earlier grant or deny already cleared it. For all-files access and GPS the result
     * code is ignored and the live system state is read again. For Bluetooth only RESULT_OK counts
     * as success.
     */
    private void renturnDoOtherWork(ActivityResult result) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // The stored callback is null once a request has been answered, so a late or repeated
        // result cannot answer it again.
        if (!hasCallback()) {
            return;
        }

        if (mOtherLauncherType == LAUNCHER_TYPE_MANAGE_ALL_FILE) {
            // The all-files result is answered only when the stored request is still
            // PERMISSION_STORAGE_MANAGER on API 30 or above. Otherwise nothing is called and the
            // callback stays pending.
            if (mNowRequestFlag == PERMISSION_STORAGE_MANAGER && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    //获取权限成功
                    callGrant(mNowRequestFlag, mNowCallParam);
                } else {
                    // The denial reports an empty grant list and a deny list holding only
                    // MANAGE_EXTERNAL_STORAGE, the same shape requestStorageManager passes to its
                    // dialog.
                    ArrayList<String> grantList = new ArrayList<>();
                    List<String> denyList = new ArrayList<>();
                    denyList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    callDeny(mNowRequestFlag, mNowCallParam, grantList, denyList);
                }
            }
        } else if (mOtherLauncherType == LAUNCHER_TYPE_OPEN_GPS) {
            //开启定位返回
            if (isGpsEnable(mActivity)) {
                // The flag and CallParam come from the stored state. For openGps that flag is
                // PERMISSION_CUSTOM, so the caller sees that flag and not a location flag.
                callGrant(mNowRequestFlag, mNowCallParam);
            } else {
                // A GPS denial carries null grant and deny lists, so onDeny implementations must
                // accept null lists.
                callDeny(mNowRequestFlag, mNowCallParam, null, null);
            }
        } else if (mOtherLauncherType == LAUNCHER_TYPE_OPEN_BLUETOOTH) {
            // The interceptTip snackbar that openBluetooth may have shown is removed whatever the
            // outcome.
            hidePermSnackBar();
            // ACTION_REQUEST_ENABLE returns RESULT_OK when the user agreed to turn Bluetooth on.
            // Any other code, including back, is reported as a denial.
            if (result.getResultCode() == Activity.RESULT_OK){
                callGrant(mNowRequestFlag, mNowCallParam);
            } else {
                callDeny(mNowRequestFlag, mNowCallParam, null, null);
            }
        }
    }

    /**
     * Shared launcher for the all-files, GPS and Bluetooth screens. It stays null when the
     * constructor received null.
     */
    private ActivityResultLauncher<Intent> mResultOtherLauncher;

    //launcher
    private ActivityResultCallback<Map<String, Boolean>> mPermResultCallBack = new ActivityResultCallback<Map<String, Boolean>>() {
        @Override
        public void onActivityResult(Map<String, Boolean> result) {
            // Receives the map from RequestMultiplePermissions, keyed by permission name with a
            // granted flag for each.
            renturnGetPermission(result);
        }
    };
    /**
     * The app-details settings page gives no useful result, so the ActivityResult is ignored and
     * the permissions are read again.
     */
    private ActivityResultCallback<ActivityResult> mActivityResultCallback = new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            recheckPermissionAfterSetting();
        }
    };

    /**
     * Launched with mNowPerms by requestPermInner. The other launcher opens the app-details page
     * for openSetting.
     */
    private ActivityResultLauncher<String[]> mPermLauncher;
    private ActivityResultLauncher<Intent> mResultLauncher;

    /**
     * A single snackbar shared by all requests. showPermSnackBar creates it lazily, and
     * hidePermSnackBar dismisses it and sets it back to null so the next tip builds a new one.
     */
    private Snackbar mPermSnackBar = null;

    //回调
    private CallParam mNowCallParam;
    /**
     * State of the one pending request, written only by setNowData. Result handlers read these
     * fields instead of their own arguments, so they must be set before any launcher or dialog
     * starts.
     */
    private String[] mNowPerms;
    private CustomRequest mNowCustomRequest;
    private RequestCallback mNowRequestCallback;
    private int mNowRequestFlag;

    /**
     * <p>
     * 请求的回调
     */
    public interface RequestCallback {
        /**
         * Both methods have empty defaults, so a caller can override just the one it needs.
         * requestFlag is the flag of the request as stored, which is PERMISSION_CUSTOM for custom,
         * GPS and Bluetooth requests.
         */
        default void onGrant(int requestFlag, CallParam callParam) {
        }

        /**
         * grantList and denyList may be null (GPS, Bluetooth and launch-failure paths) or empty,
         * depending on which path denied the request.
         */
        default void onDeny(int requestFlag, CallParam callParam, List<String> grantList, List<String> denyList) {
        }
    }

    /**
     * Source-retention IntDef, used only by lint. PERMISSION_CUSTOM is not listed.
     */
    @IntDef({PERMISSION_CALL, PERMISSION_CAMERA, PERMISSION_STORAGE, PERMISSION_AUDIO, PERMISSION_LOCATION, PERMISSION_LOCATION_BACKGROUND, PERMISSION_STORAGE_MANAGER, PERMISSION_BLUETOOTH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PERMISSION {
    }

    /**
     * <p>
     * 定制请求参数
     */
    public static class CustomRequest {
        /**
         * When true, a denial the system will not ask about again leads to a dialog offering the
         * app settings page. The dialog texts below fall back to defaults from getCustomRequest
         * when null.
         */
        public boolean needGotoSettingDialog = false;
        /**
         * Message shown in the top snackbar while the system permission prompt or the Bluetooth
         * enable screen is open. An empty or null value shows nothing.
         */
        public String interceptTip;
        public String gotoSettingDialogTitle;
        public String gotoSettingDialogContent;
        public String gotoSettingTrueButton;
        public String gotoSettingFalseButton;

        public CustomRequest() {

        }

        public CustomRequest(boolean needGotoSettingDialog) {
            this.needGotoSettingDialog = needGotoSettingDialog;
        }

        /**
         * Returns this so calls can be chained after the constructor.
         */
        public CustomRequest setInterceptTip(String tip) {
            this.interceptTip = tip;
            return this;
        }
    }

    /**
     * <p>
     * 回调参数
     */
    public static class CallParam {
        /**
         * Opaque data handed back unchanged to onGrant and onDeny, so the caller can resume the
         * action it was about to take, such as dialling phoneNum.
         */
        public String phoneNum;
        public int type;
        public Object param1;
        public Object param2;

        public CallParam(int type) {
            this.type = type;
        }

        public CallParam setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
            return this;
        }
    }


    /**
     * <p>
     * 用Activity实例化
     */
    public McPermissionChecker(ComponentActivity activity) {
        // With a null activity nothing is registered, all launchers stay null and later requests
        // return early.
        if (activity == null) {
            return;
        }

        mActivity = activity;
        // registerForActivityResult must run before the host reaches STARTED, otherwise AndroidX
        // throws. An instance therefore has to be built during the host's creation.
        mPermLauncher = activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), mPermResultCallBack);
        mResultLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), mActivityResultCallback);
        mResultOtherLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), mActivityResultOtherCallback);
    }

    /**
     * <p>
     * 用Fragment实例化
     */
    public McPermissionChecker(Fragment fragment) {
        if (fragment == null) {
            return;
        }

        // getActivity can be null when the fragment is not attached. The launchers are still
        // registered, but requests then return without action.
        mActivity = fragment.getActivity();
        mPermLauncher = fragment.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), mPermResultCallBack);
        mResultLauncher = fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), mActivityResultCallback);
        mResultOtherLauncher = fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), mActivityResultOtherCallback);
    }

    /**
     * <p>
     * 检查通知权限
     */
    public static boolean checkNotifySetting() {
        // Reads from the application instance, so no context argument is needed.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(BaseLibApplication.getInstance());
        return notificationManagerCompat.areNotificationsEnabled();
    }

    /**
     * <p>
     * 检查权限
     */
    public static boolean checkPermission(Context context, int requestFlag) {
        // PERMISSION_STORAGE_MANAGER takes the all-files path. Every other flag goes through
        // getPerms, so PERMISSION_CUSTOM or an unknown flag yields an empty array and returns
        // true.
        if (context == null) {
            return false;
        }
        boolean hasPermission;
        if (requestFlag == PERMISSION_STORAGE_MANAGER) {
            hasPermission = hasStorageManagerPermission(context, requestFlag);
        } else {
            String[] perms = getPerms(requestFlag);
            hasPermission = hasPermission(context, perms);
        }
        return hasPermission;
    }

    /**
     * <p>
     * 检查权限(如果安卓23以下，默认有权限)
     */
    public static boolean checkPermission(Context context, String[] perms) {
        // A null array counts as granted, and so does any array below API 23, through
        // hasPermission.
        if (context == null) {
            return false;
        }
        boolean hasPermission;
        if (perms == null) {
            hasPermission = true;
        } else {
            hasPermission = hasPermission(context, perms);
        }
        return hasPermission;
    }

    /**
     * <p>
     * 请求指定权限
     *
     * @param perms 权限数组
     */
    public void requestCustomPerm(String[] perms, CustomRequest customRequest, CallParam callParam, RequestCallback requestCallback) {
        // A null activity or null array returns without calling the callback. The request is
        // tracked under PERMISSION_CUSTOM, so the default dialog uses the generic texts.
        if (mActivity == null) {
            return;
        }
        if (perms == null) {
            return;
        }

        // Fixed flag for any caller-supplied permission array. It is the value onGrant and onDeny
        // receive.
        int requestFlag = PERMISSION_CUSTOM;

        requestPerm(requestFlag, perms, getCustomRequest(requestFlag, customRequest), callParam, requestCallback);
    }

    /**
     * <p>
     * 请求打电话权限
     *
     * @param customRequest 请求配置
     * @param requestCallback  回调
     */
    public void requestPhoneCall(CustomRequest customRequest, CallParam callParam, RequestCallback requestCallback) {
        // Delegates with PERMISSION_CALL, which getPerms maps to CALL_PHONE alone.
        requestPerm(PERMISSION_CALL, customRequest, callParam, requestCallback);
    }

    /**
     * <p>
     * 请求相机权限
     *
     * @param customRequest 请求配置
     * @param requestCallback  回调
     */
    public void requestCamera(CustomRequest customRequest, CallParam callParam, RequestCallback requestCallback) {
        // Delegates with PERMISSION_CAMERA, which getPerms maps to CAMERA alone.
        requestPerm(PERMISSION_CAMERA, customRequest, callParam, requestCallback);
    }

    /**
     * <p>
     * 请求读写权限
     *
     * @param customRequest 请求配置
     * @param requestCallback  回调
     */
    public void requestStorage(CustomRequest customRequest, CallParam callParam, RequestCallback requestCallback) {
        // Asks for write and read external storage together; both must be granted for onGrant.
        requestPerm(PERMISSION_STORAGE, customRequest, callParam, requestCallback);
    }

    /**
     * <p>
     * 请求存储管理权限
     *
     * @param requestCallback  回调
     */
    public void requestStorageManager(RequestCallback requestCallback) {
        // Uses default dialog texts and no CallParam, so the callback receives a null CallParam.
        requestStorageManager(null, null, requestCallback);
    }

    /**
     * <p>
     * 请求存储管理权限
     *
     * @param customRequest 请求配置
     * @param requestCallback  回调
     */
    public void requestStorageManager(CustomRequest customRequest, CallParam callParam, RequestCallback requestCallback) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Already granted: onGrant is called directly and no state is stored, so any other pending
        // request keeps its callback.
        if (hasStorageManagerPermission(mActivity, PERMISSION_STORAGE_MANAGER)) {
            if (requestCallback != null) {
                requestCallback.onGrant(PERMISSION_STORAGE_MANAGER, callParam);
            }
        } else {
            int sdk = Build.VERSION.SDK_INT;
            // Below API 30 (R) this is an ordinary runtime request for the read and write storage
            // permissions.
            if (sdk < 30) {
                requestPerm(PERMISSION_STORAGE_MANAGER, customRequest, callParam, requestCallback);
            } else {
                // On API 30 and above the settings dialog is always shown first, whatever
                // needGotoSettingDialog says, since this access is switched on only in system
                // settings. Request state is stored before the dialog is shown.
                customRequest = getCustomRequest(PERMISSION_STORAGE_MANAGER, customRequest);
                // These lists are what onDeny receives if the dialog is cancelled: an empty grant
                // list and MANAGE_EXTERNAL_STORAGE as the only denied entry.
                List<String> grantList = new ArrayList<>();
                List<String> denyList = new ArrayList<>();
                denyList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);

                CustomRequest finalCustomRequest = customRequest;
                setNowData(PERMISSION_STORAGE_MANAGER, denyList.toArray(new String[]{}), finalCustomRequest, callParam, requestCallback);
                openGotoSettingDialog(mActivity, finalCustomRequest, grantList, denyList,
                        () -> {
                            //没有权限，开始申请
                            setNowData(PERMISSION_STORAGE_MANAGER, denyList.toArray(new String[]{}), finalCustomRequest, callParam, requestCallback);
                            // The state is stored again right before launching, so a request made
                            // while the dialog was open cannot leave its own data to receive the
                            // all-files result.
                            openManageAllFile(mActivity);
                        });
            }
        }
    }

    /**
     * <p>
     * 请求录音权限
     *
     * @param customRequest 请求配置
     * @param requestCallback  回调
     */
    public void requestRecordAudio(CustomRequest customRequest, CallParam callParam, RequestCallback requestCallback) {
        requestPerm(PERMISSION_AUDIO, customRequest, callParam, requestCallback);
    }

    /**
     * <p>
     * 请求定位
     *
     * @param customRequest 请求配置
     * @param requestCallback  回调
     */
    public void requestLocation(CustomRequest customRequest, CallParam callParam, RequestCallback requestCallback) {
        requestPerm(PERMISSION_LOCATION, customRequest, callParam, requestCallback);
    }

    /**
     * <p>
     * 打开GPS
     *
     * @param customRequest 打开配置提示
     * @param requestCallback  回调
     */
    public int openGps(CustomRequest customRequest, CallParam callParam, RequestCallback requestCallback) {
        // Both branches return 0. With GPS already on, onGrant is called with PERMISSION_CUSTOM
        // and nothing is stored.
        if (isGpsEnable(mActivity)) {
            if (requestCallback != null) {
                requestCallback.onGrant(PERMISSION_CUSTOM, callParam);
            }
            return 0;
        } else {
            if (customRequest == null) {
                customRequest = new CustomRequest();
            }
            // The caller's own CustomRequest object is changed here: the dialog flag is forced on
            // and empty title or content gets GPS wording.
            customRequest.needGotoSettingDialog = true;

            if (TextUtils.isEmpty(customRequest.gotoSettingDialogTitle)) {
                customRequest.gotoSettingDialogTitle = "GPS未开启";
            }
            if (TextUtils.isEmpty(customRequest.gotoSettingDialogContent)) {
                customRequest.gotoSettingDialogContent = "请在手机的设置中，\n开启GPS功能。";
            }

            // Since title and content were filled just above, only the button texts can still come
            // from the PERMISSION_CUSTOM defaults.
            CustomRequest finalCustomRequest = getCustomRequest(PERMISSION_CUSTOM, customRequest);

            // Stored before the dialog, because the dialog's cancel paths deny using the stored
            // flag and CallParam, with null lists.
            setNowData(PERMISSION_CUSTOM, null, finalCustomRequest, callParam, requestCallback);
            openGotoSettingDialog(mActivity, finalCustomRequest, null, null,
                    () -> {
                        //没有权限，开始申请
                        setNowData(PERMISSION_CUSTOM, null, finalCustomRequest, callParam, requestCallback);
                        openGpsSetting(mActivity);
                    });
            return 0;
        }
    }

    /**
     * <p>
     * 打开蓝牙
     *
     * @param customRequest 打开配置提示
     * @param requestCallback  回调
     */
    public int openBluetooth(CustomRequest customRequest, CallParam callParam, RequestCallback requestCallback) {
        // Returns 3 without calling back when the Bluetooth permissions are missing. Otherwise it
        // returns 0, either after onGrant or after launching the enable screen.
        if (checkPermission(mActivity, PERMISSION_BLUETOOTH)) {
            // isBluetoothEnable returns 0 only when Bluetooth is on. Both 1 (off) and 4 (no
            // adapter) take the enable branch.
            if (isBluetoothEnable() == 0) {
                if (requestCallback != null) {
                    requestCallback.onGrant(PERMISSION_CUSTOM, callParam);
                }
                return 0;
            } else {
                // customRequest is used as given, not merged through getCustomRequest, so it may
                // be null; only interceptTip is read.
                if (customRequest != null && !TextUtils.isEmpty(customRequest.interceptTip)) {
                    //提示文案
                    showPermSnackBar(mActivity, customRequest.interceptTip);
                }
                //打开蓝牙
                setNowData(PERMISSION_CUSTOM, null, customRequest, callParam, requestCallback);
                openBluetoothSetting(mActivity);
                return 0;
            }
        } else {
            return 3;
        }
    }

    /**
     * <p>
     * 请求后台定位
     *
     * @param customRequest 请求配置
     * @param requestCallback  回调
     */
    public void requestLocationBackground(CustomRequest customRequest, CallParam callParam, RequestCallback requestCallback) {
        // getPerms asks for ACCESS_BACKGROUND_LOCATION alone on API 29 and above, so foreground
        // location has to be granted before this is requested.
        requestPerm(PERMISSION_LOCATION_BACKGROUND, customRequest, callParam, requestCallback);
    }

    /**
     * <p>
     * 请求蓝牙权限
     *
     * @param customRequest 请求配置
     * @param requestCallback  回调
     */
    public void requestBluetooth(CustomRequest customRequest, CallParam callParam, RequestCallback requestCallback) {
        // getPerms picks the Android 12 nearby-device permissions or, below that, fine location.
        requestPerm(PERMISSION_BLUETOOTH, customRequest, callParam, requestCallback);
    }

    //------------------------------------------------------------------------------------------------
    //------------------------------------------------------------------------------------------------

    /**
     * <p>
     * 拦截的请求提示
     *
     * @param requestFlag 权限开关
     * @param customRequest 请求配置
     * @param requestCallback  回调
     */
    private void requestPerm(int requestFlag, CustomRequest customRequest, CallParam callParam, RequestCallback requestCallback) {
        // getCustomRequest never returns null, so the merged request always exists when
        // renturnGetPermission later reads needGotoSettingDialog.
        if (mActivity == null) {
            return;
        }
        requestPerm(requestFlag, getPerms(requestFlag),
                getCustomRequest(requestFlag, customRequest), callParam, requestCallback);
    }

    /**
     * <p>
     * 拦截的请求提示
     *
     * @param requestFlag 权限开关
     * @param perms 权限数组
     * @param customRequest 请求配置
     * @param requestCallback  回调
     */
    private void requestPerm(int requestFlag, String[] perms, CustomRequest customRequest, CallParam callParam, RequestCallback requestCallback) {
        if (mActivity == null) {
            return;
        }
        // Already granted: the snackbar is hidden and onGrant runs directly, leaving the stored
        // state of any earlier request as it was.
        if (hasPermission(mActivity, perms)) {
            //已经拥有权限
            hidePermSnackBar();
            if (requestCallback != null) {
                requestCallback.onGrant(requestFlag, callParam);
            }
        } else {
            // The tip stays on screen during the system prompt and is hidden first thing in
            // renturnGetPermission.
            if (customRequest != null && !TextUtils.isEmpty(customRequest.interceptTip)) {
                //提示文案
                showPermSnackBar(mActivity, customRequest.interceptTip);
            }
            //没有权限，开始申请
            requestPermInner(requestFlag, perms, customRequest, callParam, requestCallback);
        }
    }

    /**
     * True only while a stored request is still waiting for its answer.
     */
    private boolean hasCallback() {
        return mNowRequestCallback != null;
    }

    /**
     * The field is cleared before the call, so a callback that starts a new request keeps its
     * newly stored callback instead of having it wiped afterwards.
     */
    private void callGrant(int requestFlag, CallParam callParam) {
        if (mNowRequestCallback != null) {
            RequestCallback requestCallback = mNowRequestCallback;
            mNowRequestCallback = null;
            requestCallback.onGrant(requestFlag, callParam);
        }
    }

    /**
     * Same clearing order as callGrant. If several paths try to deny one request, only the first
     * reaches the caller.
     */
    private void callDeny(int requestFlag, CallParam callParam, List<String> grantList, List<String> denyList) {
        if (mNowRequestCallback != null) {
            RequestCallback requestCallback = mNowRequestCallback;
            mNowRequestCallback = null;
            requestCallback.onDeny(requestFlag, callParam, grantList, denyList);
        }
    }

    /**
     * State is stored before launch because renturnGetPermission reads only the stored fields.
     */
    private void requestPermInner(int requestFlag, String[] perms, CustomRequest customRequest, CallParam callParam, RequestCallback requestCallback) {
        if (mActivity == null) {
            return;
        }
        setNowData(requestFlag, perms, customRequest, callParam, requestCallback);
        mPermLauncher.launch(mNowPerms);
    }

    /**
     * Overwrites all five fields at once. A request still pending at that moment loses its
     * callback without ever being answered.
     */
    private void setNowData(int requestFlag, String[] perms, CustomRequest customRequest, CallParam callParam, RequestCallback requestCallback) {
        this.mNowPerms = perms;
        this.mNowRequestFlag = requestFlag;
        this.mNowCustomRequest = customRequest;
        this.mNowCallParam = callParam;
        this.mNowRequestCallback = requestCallback;
    }

    /**
     * Shows nothing and calls back nothing when the activity is finishing or customRequest is
     * null. The confirm button dismisses and runs runnable, which opens the settings screen. The
     * cancel button and dialog cancellation both deny with the given lists.
     */
    private void openGotoSettingDialog(Activity activity, CustomRequest customRequest, List<String> grantList, List<String> denyList, Runnable runnable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (customRequest == null) {
            return;
        }

        final PromptDialog phoneDialog = new PromptDialog(activity);
        phoneDialog.showCenterTitle(customRequest.gotoSettingDialogTitle);
        phoneDialog.setContent(customRequest.gotoSettingDialogContent);
        // Fixed colours for content and buttons; only the texts come from customRequest.
        phoneDialog.setContentTextColor(Color.parseColor("#999999"));
        phoneDialog.setCancelBtnColor(Color.parseColor("#e6333333"));
        phoneDialog.setSureBtnColor(Color.parseColor("#333333"));

        phoneDialog.showSureBtn(customRequest.gotoSettingTrueButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneDialog.dismiss();
                if (runnable != null) {
                    runnable.run();
                }
            }
        });

        phoneDialog.showCancelBtn(customRequest.gotoSettingFalseButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneDialog.dismiss();
                // Uses the stored flag and CallParam rather than parameters, so setNowData must
                // have run before the dialog was shown.
                callDeny(mNowRequestFlag, mNowCallParam, grantList, denyList);
            }
        });

        phoneDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // If both the cancel button and the cancel listener fire, callDeny's clearing
                // makes only the first one reach the caller.
                callDeny(mNowRequestFlag, mNowCallParam, grantList, denyList);
            }
        });
        phoneDialog.show();
    }

    /**
     * Uses mResultLauncher so the return lands in recheckPermissionAfterSetting, which re-reads the
     * permissions.
     */
    private void openSetting(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI points the details screen at this app's own entry.
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            intent.setData(uri);
            mResultLauncher.launch(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // The page cannot open, so the stored request is answered with the current state.
            recheckPermissionAfterSetting();
        }
    }

    private void openManageAllFile(Activity activity) {
        try {
            // Opens the per-app all-files access screen for this package. Its result is handled in
            // the MANAGE_ALL_FILE branch of renturnDoOtherWork.
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            intent.setData(uri);
            // Set before launching so renturnDoOtherWork knows which screen returned. If launching
            // throws, it is logged and the stored callback is told of a denial.
            mOtherLauncherType = LAUNCHER_TYPE_MANAGE_ALL_FILE;
            mResultOtherLauncher.launch(intent);
        } catch (Exception e) {
            e.printStackTrace();
            List<String> denyList = new ArrayList<>();
            denyList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            callDeny(mNowRequestFlag, mNowCallParam, new ArrayList<>(), denyList);
        }
    }

    /**
     * Opens the system location-source settings. No result code is used; on return the GPS branch
     * reads the provider state again.
     */
    private void openGpsSetting(Activity activity) {
        try {
            Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            mOtherLauncherType = LAUNCHER_TYPE_OPEN_GPS;
            mResultOtherLauncher.launch(gpsIntent);
        } catch (Exception e) {
            e.printStackTrace();
            callDeny(mNowRequestFlag, mNowCallParam, null, null);
        }
    }

    /**
     * Shows the system prompt that asks the user to turn Bluetooth on.
     */
    private void openBluetoothSetting(Activity activity) {
        try {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

            mOtherLauncherType = LAUNCHER_TYPE_OPEN_BLUETOOTH;
            mResultOtherLauncher.launch(enableBtIntent);
        } catch (Exception e) {
            e.printStackTrace();
            // No result will come back, so the tip snackbar would otherwise stay on screen.
            hidePermSnackBar();
            callDeny(mNowRequestFlag, mNowCallParam, null, null);
        }
    }

    /**
     * Answers the stored request from live permission state. A null mNowPerms counts as granted.
     * Partial results are split: for example, coarse location granted and fine location denied
     * gives grantList [COARSE] and denyList [FINE].
     */
    private void recheckPermissionAfterSetting() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        boolean hasPermission = hasPermission(mActivity, mNowPerms);
        if (hasCallback()) {
            if (hasPermission) {
                //获取权限成功
                callGrant(mNowRequestFlag, mNowCallParam);
            } else {
                LinkedList<String> grantList = new LinkedList<>();
                LinkedList<String> denyList = new LinkedList<>();
                splitGrantedAndDenied(mActivity, mNowPerms, grantList, denyList);

                callDeny(mNowRequestFlag, mNowCallParam, grantList, denyList);
            }
        }
    }

    /**
     * The snackbar is hidden before anything else, even when the activity turns out to be
     * finishing. Example: the map {CAMERA=false} makes containsFalse true and takes the denial
     * path.
     */
    private void renturnGetPermission(Map<String, Boolean> result) {
        hidePermSnackBar();

        // A null or empty map, or any false entry, counts as denial.
        boolean containsFalse = result == null || result.isEmpty() || result.containsValue(false);
        if (!containsFalse) {
            //获取权限成功
            callGrant(mNowRequestFlag, mNowCallParam);
        } else {
            //获取权限失败
            if (mActivity == null || mActivity.isFinishing()) {
                // With the activity gone, the stored callback is left uncalled.
                return;
            }
            //解析授权情况
            LinkedList<String> grantList = new LinkedList<>();
            // The lists are rebuilt from checkSelfPermission over mNowPerms instead of from the
            // result map.
            LinkedList<String> denyList = new LinkedList<>();
            splitGrantedAndDenied(mActivity, mNowPerms, grantList, denyList);

            // mNowCustomRequest is the merged copy from getCustomRequest, so the flag reflects
            // what the caller passed, defaulting to false.
            if (mNowCustomRequest != null && mNowCustomRequest.needGotoSettingDialog) {
                // Below API 23 there is no rationale check, so the denial is reported directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    callDeny(mNowRequestFlag, mNowCallParam, grantList, denyList);
                    return;
                }
                boolean someDenied = denyList.size() > 0;
                if (someDenied) {
                    // Only the first denied permission is checked. After a denial, false means the
                    // system will not prompt again, so the dialog offering app settings is shown;
                    // true means a plain denial.
                    boolean show = mActivity.shouldShowRequestPermissionRationale(denyList.get(0));
                    if (!show) {
                        //false是永久拒绝
                        openGotoSettingDialog(mActivity, mNowCustomRequest, grantList, denyList, new Runnable() {
                            @Override
                            public void run() {
                                //permanently denied 永久拒绝
                                openSetting(mActivity);
                            }
                        });
                    } else {
                        callDeny(mNowRequestFlag, mNowCallParam, grantList, denyList);
                    }
                } else {
                    // Reached when the map held a false entry but every permission now reads as
                    // granted; onDeny then gets an empty deny list.
                    callDeny(mNowRequestFlag, mNowCallParam, grantList, denyList);
                }
            } else {
                callDeny(mNowRequestFlag, mNowCallParam, grantList, denyList);
            }
        }
    }

    /**
     * Dismisses and forgets the snackbar, so the next showPermSnackBar builds a new one with the
     * new message.
     */
    private void hidePermSnackBar() {
        if (mPermSnackBar != null) {
            mPermSnackBar.dismiss();
            mPermSnackBar = null;
        }
    }

    /**
     * An existing snackbar is reused and keeps the text it was created with, since the message is
     * set only once at creation. If createSnackBar returns null, nothing is shown.
     */
    private void showPermSnackBar(Activity activity, String msg) {
        if (mPermSnackBar == null) {
            mPermSnackBar = createSnackBar(activity, msg);
        }
        if (mPermSnackBar != null) {
            if (!mPermSnackBar.isShown()) {
                mPermSnackBar.show();
            }
        }
    }

    /**
     * Builds an indefinite snackbar on the content view with a transparent background and the
     * snackbar_perm_top layout. Exceptions are swallowed: a failure inside make returns null, and
     * a later failure returns the snackbar as far as it was built.
     */
    private Snackbar createSnackBar(Activity activity, String msg) {
        Snackbar snackbar = null;
        try {
            View parentLayout = activity.findViewById(android.R.id.content);
            // LENGTH_INDEFINITE keeps it visible until hidePermSnackBar dismisses it.
            snackbar = Snackbar.make((ViewGroup) parentLayout, "", BaseTransientBottomBar.LENGTH_INDEFINITE);
            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
            //设置背景颜色
            snackbarLayout.setBackgroundColor(Color.TRANSPARENT);
            //去除内边距
            snackbarLayout.setPadding(0, 0, 0, 0);
            //snackbar内容
            final View customView = LayoutInflater.from(activity).inflate(R.layout.snackbar_perm_top, snackbarLayout);
            // inflate with a non-null root attaches the layout and returns that root, so
            // customView is snackbarLayout and the lookup searches its children.
            final AppCompatTextView tvMessage = customView.findViewById(R.id.tv_snack_message);
            tvMessage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //布局完成后设置文字，只执行一次
                    if (tvMessage != null) {
                        tvMessage.setText(msg);
                        // The listener removes itself after setting the text, so later layout
                        // passes do not reset it.
                        tvMessage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
            // These are snackbarLayout's own params in its parent; the cast expects FrameLayout
            // params, and a mismatch ends in the silent catch.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) customView.getLayoutParams();
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            // The tint is cleared as well as the background colour, so only the inflated layout is
            // drawn.
            snackbar.setBackgroundTint(Color.TRANSPARENT);

        } catch (Exception e) {
        }
        return snackbar;
    }

    /**
     * 分离授权和未授权的权限
     *
     * @param permissions 需要申请的权限组
     * @param grantList   授权列表
     * @param denyList    拒绝列表
     */
    private void splitGrantedAndDenied(Context context, String[] permissions,
                                       List<String> grantList, List<String> denyList) {

        // Does nothing when a list, the context or the array is null. Permissions keep their array
        // order; for example, storage with write granted and read denied gives grantList [WRITE]
        // and denyList [READ].
        if (grantList == null || denyList == null) {
            return;
        }
        if (context == null) {
            return;
        }
        if (permissions == null) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(context, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                grantList.add(permissions[i]);
            } else {
                denyList.add(permissions[i]);
            }
        }
    }

    /**
     * Stops at the first permission that is not granted. Below API 23 the answer is true before
     * context is checked, and a null or empty array gives true.
     */
    private static boolean hasPermission(Context context, String[] perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (context == null) {
            return false;
        }
        if (perms == null) {
            return true;
        }

        boolean hasIt = true;
        for (int i = 0; i < perms.length; i++) {
            if (ContextCompat.checkSelfPermission(context, perms[i]) != PackageManager.PERMISSION_GRANTED) {
                hasIt = false;
                break;
            }
        }
        return hasIt;
    }

    /**
     * <p>
     * 存储管理权限判定
     */
    private static boolean hasStorageManagerPermission(Context context, int requestFlag) {
        // For any flag other than PERMISSION_STORAGE_MANAGER the result stays true.
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (requestFlag == PERMISSION_STORAGE_MANAGER) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                // Below API 30 the all-files request falls back to the read and write storage
                // permissions.
                hasPermission = hasPermission(context, getPerms(McPermissionChecker.PERMISSION_STORAGE));
            } else {
                if (Environment.isExternalStorageManager()) {
                    hasPermission = true;
                } else {
                    hasPermission = false;
                }
            }
        }
        return hasPermission;
    }

    /**
     * Returns a new object, leaving the caller's untouched. Defaults per flag are set first, then
     * the caller's non-null texts override them. needGotoSettingDialog and interceptTip are copied
     * as given, even when null. For example, a caller setting only the title keeps the default
     * content and buttons.
     */
    private CustomRequest getCustomRequest(int requestFlag, CustomRequest customRequest) {
        CustomRequest temp = new CustomRequest();
        // Button texts are the same for every flag unless the caller sets them.
        temp.gotoSettingTrueButton = "前往设置";
        temp.gotoSettingFalseButton = "暂不";
        switch (requestFlag) {
            case PERMISSION_CUSTOM:
                temp.gotoSettingDialogTitle = "权限未开启";
                temp.gotoSettingDialogContent = "请在手机的“设置>示例应用”选项中，\n开启示例应用权限。";
                break;
            case PERMISSION_CALL:
                temp.gotoSettingDialogTitle = "拨打电话权限未开启";
                temp.gotoSettingDialogContent = "请在手机的“设置>示例应用”选项中，\n开启示例应用拨打电话权限。";
                break;
            case PERMISSION_CAMERA:
                temp.gotoSettingDialogTitle = "相机权限未开启";
                temp.gotoSettingDialogContent = "请在手机的“设置>示例应用”选项中，\n开启示例应用相机权限。";
                break;
            case PERMISSION_STORAGE:
                temp.gotoSettingDialogTitle = "存储权限未开启";
                temp.gotoSettingDialogContent = "请在手机的“设置>示例应用”选项中，\n开启示例应用存储权限。";
                break;
            case PERMISSION_STORAGE_MANAGER:
                temp.gotoSettingDialogTitle = "存储权限未开启";
                temp.gotoSettingDialogContent = "请在手机的“设置>示例应用”选项中，\n开启示例应用存储权限。";
                break;
            case PERMISSION_AUDIO:
                temp.gotoSettingDialogTitle = "录音权限未开启";
                temp.gotoSettingDialogContent = "请在手机的“设置>示例应用”选项中，\n开启示例应用录音权限。";
                break;
            case PERMISSION_LOCATION:
                temp.gotoSettingDialogTitle = "定位权限未开启";
                temp.gotoSettingDialogContent = "请在手机的“设置>示例应用”选项中，\n开启示例应用定位权限。";
                break;
            case PERMISSION_LOCATION_BACKGROUND:
                temp.gotoSettingDialogTitle = "定位权限未开启";
                temp.gotoSettingDialogContent = "请在手机的“设置>示例应用”选项中，\n开启示例应用定位权限。";
                break;
            case PERMISSION_BLUETOOTH:
                temp.gotoSettingDialogTitle = "蓝牙权限未开启";
                temp.gotoSettingDialogContent = "请在手机的“设置>示例应用”选项中，\n开启示例应用蓝牙权限。";
                break;
            // Unknown flags leave the dialog title and content null unless the caller provides
            // them.
            default:
                break;
        }
        if (customRequest != null) {
            temp.needGotoSettingDialog = customRequest.needGotoSettingDialog;
            temp.interceptTip = customRequest.interceptTip;
            if (customRequest.gotoSettingDialogTitle != null) {
                temp.gotoSettingDialogTitle = customRequest.gotoSettingDialogTitle;
            }
            if (customRequest.gotoSettingDialogContent != null) {
                temp.gotoSettingDialogContent = customRequest.gotoSettingDialogContent;
            }

            if (customRequest.gotoSettingTrueButton != null) {
                temp.gotoSettingTrueButton = customRequest.gotoSettingTrueButton;
            }
            if (customRequest.gotoSettingFalseButton != null) {
                temp.gotoSettingFalseButton = customRequest.gotoSettingFalseButton;
            }
        }
        return temp;
    }

    /**
     * PERMISSION_CUSTOM and unknown flags return an empty array, which hasPermission reports as
     * granted.
     */
    private static String[] getPerms(int requestFlag) {
        String[] perms = new String[]{};
        switch (requestFlag) {
            case PERMISSION_CALL:
                perms = new String[]{
                        Manifest.permission.CALL_PHONE
                };
                break;
            case PERMISSION_CAMERA:
                perms = new String[]{
                        Manifest.permission.CAMERA
                };
                break;
            case PERMISSION_STORAGE:
                perms = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                break;
            // Same array as PERMISSION_STORAGE. The all-files check itself is done in
            // hasStorageManagerPermission and requestStorageManager.
            case PERMISSION_STORAGE_MANAGER:
                perms = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                break;
            case PERMISSION_AUDIO:
                perms = new String[]{
                        Manifest.permission.RECORD_AUDIO
                };
                break;
            case PERMISSION_LOCATION:
                perms = new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                };
                break;
            case PERMISSION_LOCATION_BACKGROUND:
                // Below API 29 background access comes with foreground location.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    perms = new String[]{
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    };
                } else {
                    perms = new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    };
                }
                break;
            case PERMISSION_BLUETOOTH:
                // API 31 (S) and above use the three nearby-device Bluetooth permissions; below
                // that, fine location is requested instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    perms = new String[]{
                            Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_ADVERTISE
                    };
                } else {
                    perms = new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION
                    };
                }
                break;
            default:
                break;
        }
        return perms;
    }

    /**
     * <p>
     * 打开通知权限设置界面
     */
    public static void goToCheckSetNotifyPermission(Context context) {
        // Extra keys besides EXTRA_APP_PACKAGE are set as well, all carrying this app's package or
        // uid. Any exception falls back to the app-details page.
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", context.getApplicationInfo().uid);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        } catch (Exception e) {
            //异常情况，进入APP设置界面
            e.printStackTrace();
            // The fallback start is not inside a try, so an exception here reaches the caller.
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }
    }

    /**
     * Checks only the GPS provider; a device with only network location enabled returns false. A
     * null context returns false.
     */
    public static boolean isGpsEnable(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager locationManager = (LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnable = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        return gpsEnable;
    }

    /**
     * <p>
     * 判断蓝牙是否支持以及开启
     * @return 0:开启, 1:未开启, 4:不支持
     */
    public static int isBluetoothEnable() {
        // getDefaultAdapter returns null on devices without Bluetooth, reported as 4.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return 4;
        }

        if (!bluetoothAdapter.isEnabled()) {
            return 1;
        }
        return 0;
    }
}
