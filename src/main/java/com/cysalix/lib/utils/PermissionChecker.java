/*
 * Runs Android runtime permission checks for a fixed set of six permissions and reports the
 * outcome through a PermissionCallBack. Every public check leads to the private checkPermissions.
 * It stores the request, callback, type and activity in static fields, then either reports an
 * all-granted result at once or asks the system for only the missing permissions. The host
 * activity or fragment must forward its onRequestPermissionsResult to the static method of the
 * same name. That method passes the result to dealPermissionResult, which picks a
 * single-permission or generic callback and then drops the callback. Because the state is static,
 * only one request can be pending, and a new check overwrites the previous one.
 */
package com.cysalix.lib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.IntDef;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 权限验证类
 */
public class PermissionChecker {

    /**
     * Shared by every request. dealPermissionResult ignores every other code.
     */
    public static final int REQUEST_CODE = 4034;

    @IntDef({PERMISSION_CALL, PERMISSION_CAMERA, PERMISSION_STORAGE, PERMISSION_AUDIO, PERMISSION_LOCATION, PERMISSION_LOCATION_FINE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PERMISSION {
    }

    /**
     * Each PERMISSION_* value is an index into SUPPORT_PERMISSION, so the two must stay in the
     * same order; PERMISSION_CAMERA = 1 picks CAMERA.
     */
    public static final int PERMISSION_CALL = 0;
    public static final int PERMISSION_CAMERA = 1;
    public static final int PERMISSION_STORAGE = 2;
    public static final int PERMISSION_AUDIO = 3;
    public static final int PERMISSION_LOCATION = 4;
    public static final int PERMISSION_LOCATION_FINE = 5;
    /**
     * Phone number handed to the phone-call callbacks; set only by checkPhoneCall and not reset by
     * the other checks.
     */
    private static String mPhoneStr;
    /**
     * The PERMISSION_* indices of the latest request; its length decides whether a result may go
     * to a single-permission callback.
     */
    private static int[] mSaveRequestPermission;
    /**
     * Held weakly so the stored activity can still be collected while a request is pending; a
     * cleared reference makes dealPermissionResult report nothing.
     */
    private static WeakReference<Activity> mWeakActivity;
    /**
     * Set by every accepted check and nulled by clearCallBack once a result has been handled, so
     * each request reports at most once.
     */
    private static PermissionCallBack mPermissionCallBack;
    /**
     * Caller's tag, passed back unchanged in every callback so one callback object can tell its
     * requests apart.
     */
    private static int mType;
    private static String[] SUPPORT_PERMISSION = {
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * 检测相机权限
     *
     * @param activity  验证环境
     * @param type      区分事件类型
     * @param backOject 结果响应接口
     */
    public static void checkCamera(Activity activity, int type, PermissionCallBack backOject) {
        checkPermissions(activity, null, type, backOject, new int[]{PERMISSION_CAMERA});
    }

    /**
     * 检测权限
     *
     * @param activity  验证环境
     * @param type      区分事件类型
     * @param backOject 结果响应接口
     * @param requestPermission 验证权限
     */
    public static void checkPermissions(Activity activity, int type, PermissionCallBack backOject, int[] requestPermission) {
        checkPermissions(activity, null, type, backOject, requestPermission);
    }

    /**
     * 测试拨打电话权限
     *
     * @param activity  验证环境
     * @param phoneCall 电话号码
     * @param type      区分事件类型
     * @param backOject 结果响应接口
     */
    public static void checkPhoneCall(Activity activity, String phoneCall, int type, PermissionCallBack backOject) {
        mPhoneStr = phoneCall;
        // The number is stored before the check because the already-granted case is dispatched
        // synchronously inside checkPermissions and reads it.
        checkPermissions(activity, null, type, backOject, new int[]{PERMISSION_CALL});
    }

    /**
     * 检测读写权限
     *
     * @param activity  验证环境
     * @param type      区分事件类型
     * @param backOject 结果响应接口
     */
    public static void checkStorage(Activity activity, int type, PermissionCallBack backOject) {
        checkPermissions(activity, null, type, backOject, new int[]{PERMISSION_STORAGE});
    }

    /**
     * 检测相机权限
     *
     * @param fragment  验证环境
     * @param type      区分事件类型
     * @param backOject 结果响应接口
     */
    public static void checkCamera(Fragment fragment, int type, PermissionCallBack backOject) {
        checkPermissions(null, fragment, type, backOject, new int[]{PERMISSION_CAMERA});
    }

    /**
     * 检测权限
     *
     * @param fragment  验证环境
     * @param type      区分事件类型
     * @param backOject 结果响应接口
     * @param  requestPermission 验证权限
     */
    public static void checkPermissions(Fragment fragment, int type, PermissionCallBack backOject, int[] requestPermission) {
        checkPermissions(null, fragment, type, backOject, requestPermission);
    }

    /**
     * 检测读写权限
     *
     * @param fragment  验证环境
     * @param type      区分事件类型
     * @param backOject 结果响应接口
     */
    public static void checkStorage(Fragment fragment, int type, PermissionCallBack backOject) {
        checkPermissions(null, fragment, type, backOject, new int[]{PERMISSION_STORAGE});
    }

    /**
     * @param activity  验证环境
     * @param fragment  验证环境
     * @param type      区分事件类型
     * @param backOject 结果响应接口
     * @param requestPermission 检查权限
     */
    private static void checkPermissions(Activity activity, Fragment fragment, final int type, final PermissionCallBack backOject, final int[] requestPermission) {
        // A null callback or a null or empty array returns here without touching the stored state
        // and without calling back.
        if (backOject == null || requestPermission == null || requestPermission.length <= 0) {
            return;
        }
        mSaveRequestPermission = requestPermission;
        mType = type;
        // With no activity, the fragment's host activity is used, so the fragment variants need a
        // fragment that is attached.
        mWeakActivity = new WeakReference<>((activity == null) ? fragment.getActivity() : activity);
        mPermissionCallBack = backOject;
        Activity usableActivity = mWeakActivity.get();
        List<String> denidePermissions = new ArrayList<>(requestPermission.length);
        for (int i = 0; i < requestPermission.length; i++) {
            // Each value must be one of the PERMISSION_* indices 0 to 5; any other value indexes
            // outside SUPPORT_PERMISSION and throws.
            if (ContextCompat.checkSelfPermission(usableActivity, SUPPORT_PERMISSION[requestPermission[i]]) != PackageManager.PERMISSION_GRANTED) {
                denidePermissions.add(SUPPORT_PERMISSION[requestPermission[i]]);
            }
        }
        String[] denideArray = new String[denidePermissions.size()];
        denidePermissions.toArray(denideArray);
        // Nothing is missing, so a synthetic result listing every requested permission as granted
        // goes through dealPermissionResult at once. For {CAMERA} this ends in onCameraGranted;
        // for {CAMERA, STORAGE} both arrays have length 2, so onPermissionGranted receives both.
        if (denideArray.length == 0) {
            try {
                int[] results = new int[requestPermission.length];
                for (int i = 0; i < requestPermission.length; i++) {
                    // denidePermissions is empty here, so after this loop it holds exactly the
                    // requested permissions in request order.
                    denidePermissions.add(SUPPORT_PERMISSION[requestPermission[i]]);
                    results[i] = PackageManager.PERMISSION_GRANTED;
                }
                String[] grantArray = new String[denidePermissions.size()];
                denidePermissions.toArray(grantArray);
                dealPermissionResult(REQUEST_CODE, grantArray, results);
            } finally {
                // Drops the callback even if dispatch throws; dealPermissionResult already clears
                // it in its own finally.
                clearCallBack();
            }
        } else {
            // Only the missing permissions are requested. Suppose {CAMERA, STORAGE} is checked
            // while CAMERA is held: the result then lists just storage. Its length 1 differs from
            // the stored length 2, so the generic callbacks receive it.
            if (fragment != null) {
                // Requesting through the fragment delivers the result to the fragment, which must
                // then forward it here too.
                fragment.requestPermissions(denideArray, REQUEST_CODE);
            } else {
                ActivityCompat.requestPermissions(usableActivity, denideArray, REQUEST_CODE);
            }
        }
    }

    /**
     * 测试拨打电话权限
     *
     * @param fragment  验证环境
     * @param phoneCall 电话号码
     * @param type      区分事件类型
     * @param backOject 结果响应接口
     */
    public static void checkPhoneCall(Fragment fragment, String phoneCall, int type, PermissionCallBack backOject) {
        mPhoneStr = phoneCall;
        checkPermissions(null, fragment, type, backOject, new int[]{PERMISSION_CALL});
    }

    /**
     * 解析权限结果
     *
     * @param requestCode  权限code
     * @param permissions  授权结果
     * @param grantResults 授权结果code值
     */
    private static void dealPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        try {
            // Returns quietly when the activity was collected or the callback is already cleared,
            // such as a second delivery for the same request; the finally still runs.
            if (mWeakActivity == null || mWeakActivity.get() == null || mPermissionCallBack == null) {
                return;
            }
            Activity activity = mWeakActivity.get();
            // An empty permissions array comes from an interrupted request and is reported as
            // denied through the generic callbacks below.
            String requestPermission = permissions.length > 0 ? permissions[0] : "";
            // The single-permission callbacks are used only when exactly one permission was
            // requested and one came back. Fine location has no match below and audio has no
            // single callback, so both go to the generic callbacks.
            if (mSaveRequestPermission.length == 1 && permissions.length == 1) {  //表明单个授权
                // -1 marks a permission that has no single callback.
                int curPermission = -1;
                if (requestPermission.equals(SUPPORT_PERMISSION[PERMISSION_CALL])) {
                    curPermission = PERMISSION_CALL;
                } else if (requestPermission.equals(SUPPORT_PERMISSION[PERMISSION_CAMERA])) {
                    curPermission = PERMISSION_CAMERA;
                } else if (requestPermission.equals(SUPPORT_PERMISSION[PERMISSION_STORAGE])) {
                    curPermission = PERMISSION_STORAGE;
                } else if (requestPermission.equals(SUPPORT_PERMISSION[PERMISSION_AUDIO])) {
                    curPermission = PERMISSION_AUDIO;
                } else if (requestPermission.equals(SUPPORT_PERMISSION[PERMISSION_LOCATION])) {
                    curPermission = PERMISSION_LOCATION;
                }
                // The granted state is read again from the system rather than taken from
                // grantResults.
                if (curPermission != -1 && curPermission != PERMISSION_AUDIO) {
                    boolean black = ContextCompat.checkSelfPermission(activity, SUPPORT_PERMISSION[curPermission]) == PackageManager.PERMISSION_GRANTED;
                    dispatchSingleCallBack(curPermission, black);
                    return;
                }
            }
            // An empty grantResults array counts as denied.
            boolean isGranteds = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isGranteds = false;
                    break;
                }
            }
            if (isGranteds) {
                mPermissionCallBack.onPermissionGranted(permissions, grantResults, mType);
            } else {
                mPermissionCallBack.onPermissionDenied(permissions, grantResults, mType);
            }
        } catch (Exception e) {
            // Exceptions thrown by callbacks are logged and swallowed, and the finally still
            // clears the callback.
            LogUtil.e(e.toString());
        } finally {
            clearCallBack();
        }
    }

    /**
     * Only the callback is nulled; the stored activity, indices, type and phone number stay until
     * the next check replaces them.
     */
    private static void clearCallBack() {
        mPermissionCallBack = null;
    }

    /**
     * 派发单一事件响应函数
     *
     * @param curPermission 权限内容
     * @param isGranteds    授权结果
     */
    private static void dispatchSingleCallBack(int curPermission, boolean isGranteds) {
        // Only four cases exist; the caller never passes PERMISSION_AUDIO or
        // PERMISSION_LOCATION_FINE here.
        switch (curPermission) {
            case PERMISSION_CALL:
                if (isGranteds) {
                    mPermissionCallBack.onPhoneCallGranted(mPhoneStr, mType);
                } else {
                    mPermissionCallBack.onPhoneCallDenied(mPhoneStr, mType);
                }
                break;
            case PERMISSION_CAMERA:
                if (isGranteds) {
                    mPermissionCallBack.onCameraGranted(mType);
                } else {
                    mPermissionCallBack.onCameraDenied(mType);
                }
                break;
            case PERMISSION_STORAGE:
                if (isGranteds) {
                    mPermissionCallBack.onStorageGranted(mType);
                } else {
                    mPermissionCallBack.onStorageDenied(mType);
                }
                break;
            case PERMISSION_LOCATION:
                if (isGranteds) {
                    mPermissionCallBack.onLocationGranted(mType);
                } else {
                    mPermissionCallBack.onLocationDenied(mType);
                }
                break;
        }
    }

    /**
     * For one result an implementer gets either one matching single-permission pair (phone call,
     * camera, storage, coarse location) or the generic pair, never both; type is the value given
     * to the check.
     */
    public interface PermissionCallBack {

        void onPhoneCallGranted(String phoneNumber, int type);

        void onPhoneCallDenied(String phoneNumber, int type);

        void onCameraGranted(int type);

        void onCameraDenied(int type);

        void onStorageGranted(int type);

        void onStorageDenied(int type);

        void onLocationGranted(int type);

        void onLocationDenied(int type);


        /**
         * permissions and grantResults are the arrays delivered for the request, or the synthetic
         * all-granted arrays when nothing was missing.
         */
        void onPermissionGranted(String[] permissions, int[] grantResults, int type);

        void onPermissionDenied(String[] permissions, int[] grantResults, int type);
    }

    /**
     * Hosts call this from their own onRequestPermissionsResult; results with other request codes
     * are ignored.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        dealPermissionResult(requestCode, permissions, grantResults);
    }
}
