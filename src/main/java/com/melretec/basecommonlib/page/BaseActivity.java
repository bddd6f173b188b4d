/*
 * Abstract base activity that ties screen lifecycle, permissions, analytics and REST callbacks
 * together. onCreate clears the destroyed flag, builds the McPermissionChecker, binds presenters
 * and optionally creates a page monitor, all before super.onCreate. onDestroy undoes the same
 * steps before super.onDestroy. Permission requests go through the checker, and its callbacks call
 * overridable onXxxDenied/onXxxGranted hooks, which by default show toasts. onResume and onPause
 * report "enter" and "level" page events only once the privacy dialog has been shown, and only for
 * a non-empty page id. Empty and failed loads switch the root view to empty or error states.
 */
package com.melretec.basecommonlib.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.activity.BaseLibActivity;
import com.cysalix.lib.dataUpload.PageEventUploadAble;
import com.cysalix.lib.dataUpload.UploadStateHelper;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.McPermissionChecker;
import com.cysalix.lib.utils.PublicBaseMethod;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.AntiHijackToast;
import com.cysalix.mixc.AppInitializer;
import com.cysalix.mixc.DataSuccessDispatcher;
import com.cysalix.mixc.PageCallback;
import com.cysalix.mixc.PageUrlHelper;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.StatisticsHelper;
import org.greenrobot.eventbus.EventBus;
import com.melretec.api.factory.PresenterFactory;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.model.ImageModel;
import com.melretec.basecommonlib.pay.Pay;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.datastatistics.model.EventModelBuilder;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity基类
 */
public abstract class BaseActivity extends BaseLibActivity implements RestfulResultCallback, PageEventUploadAble, PageCallback {

    /**
     * 支付管理器
     */
    public Pay pay;

    /**
     * 标题资源id
     */
    public int titleRes;

    /**
     * bizId
     */
    public String bizId;

    /**
     * Only created in onCreate for non-debug builds whose isMonitorEnabled returns true, otherwise
     * null; this is why onResume, onStop and onDestroy check it before use.
     */
    public AntiHijackToast pageMonitor;

    /**
     * 权限检查器
     */
    public McPermissionChecker permissionChecker;

    /**
     * 界面是否销毁
     */
    public boolean destroyed = true;

    /**
     * 获取retrofit接口
     *
     * @param clazz 接口类
     * @param <T>   范型
     * @return 接口对象
     */
    public <T> T createApi(Class<T> clazz) {
        // Asks a new RestApiInterfaceFactory instance for the Retrofit interface on each call.
        return RestApiInterfaceFactory.newInstance().createRetrofitInterface(clazz);
    }


    /**
     * EditText导致的InputMethodManager内存泄漏修复
     *
     * @param destContext
     */
    @SuppressLint("BlockedPrivateApi")
    public final void fixInputMethodLeak(Context destContext) {
        // A null context leaves the input method manager untouched.
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // The fields are checked in this order, and each one that holds a View whose context is
        // destContext is set to null.
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f;
        Object obj_get;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                // A null or non-View value is skipped, and the loop moves on to the next field.
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    // If mCurRootView holds a View of another activity, the loop stops at once and
                    // mServedView and mNextServedView keep their values even if they point at
                    // destContext.
                    if (v_get.getContext() == destContext) { //被InputMethodManager持有引用的context是想要目标销毁的
                        f.set(imm, null); //置空，破坏掉path to gc节点
                    } else {
                        //不是想要目标销毁的，即为又进了另一层界面了，不要处理，避免影响原逻辑,也就不用继续for循环了
                        break;
                    }
                }
            } catch (Throwable t) {
                // A field missing on this platform's InputMethodManager, or refused access, is
                // printed, and the loop continues with the next name.
                t.printStackTrace();
            }
        }
    }

    /**
     * 获取权限检测对象
     *
     * @return 权限检测对象
     */
    public McPermissionChecker getPermissionChecker() {
        return permissionChecker;
    }

    /**
     * 获取活动支付相关的内容
     *
     * @return
     */
    public Pay getPay() {
        return pay;
    }

    /**
     * 子类可以override可以在此方法中加入参数，这样就会根据不同的参数加入埋点了
     *
     * @return
     */
    public HashMap<String, String> getPageParams() {
        // Null means no extra parameters; the value goes into setParamsMap of the events built in
        // onResume and onPause.
        return null;
    }

    public String getPageId() {
        // With the default empty id, onResume and onPause send no page event.
        return "";
    }

    /**
     * 打开图片查看器
     *
     * @param imageModelList
     * @param pos
     */
    public void previewImages(List<ImageModel> imageModelList, int pos) {
        // imageModelList must be non-null; URLs keep list order, so pos selects the same item in
        // the viewer.
        ArrayList<String> urls = new ArrayList<>();
        for (ImageModel imageUrlModel : imageModelList) {
            urls.add(imageUrlModel.getPictureUrl());
        }
        RouterNavigator.openImageSelect(pos, RouterNavigator.modeDefault, urls);
    }

    /**
     * 打开url
     *
     * @param url
     */
    public void openUrl(String url) {
        // Null or empty URLs are ignored without a message.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        PublicMethod.onCustomClick(this, url);
    }

    public boolean isAlive() {
        // False before onCreate and after onDestroy, because destroyed starts true and is only
        // false between the two.
        return !destroyed;
    }

    public boolean shouldSecureWindow() {
        // Read once in onCreate after super.onCreate; returning true adds FLAG_SECURE to the
        // window.
        return false;
    }

    /**
     * 是否启用页面监控
     *
     * @return
     */
    public boolean isMonitorEnabled() {
        // Read in onCreate before super.onCreate, so overrides must not depend on state set up
        // there.
        return false;
    }

    /**
     * Default denial hooks only show a toast and ignore type; the requests in this class always
     * pass 0.
     */
    public void onCameraDenied(int type) {
        ToastUtils.toast(this, R.string.p_camera);
    }

    public void onCameraGranted(int type) {
    }

    public void onLocationDenied(int type) {
        ToastUtils.toast(this, R.string.p_location);
    }

    public void onLocationGranted(int type) {
    }

    public void onMultiDenied(String[] missList, int[] grantResults, int type) {
        ToastUtils.toast(this, R.string.p_multi);
    }

    public void onMultiGranted(String[] meList, int[] grantResults, int type) {
    }

    /**
     * 拨打电话权限取消
     *
     * @param phoneNum
     * @param type
     */
    public void onCallDenied(String phoneNum, int type) {
        ToastUtils.toast(this, R.string.p_call);
    }

    @Override
    public boolean canUploadPageEvent() {
        // Used together with a non-empty getPageId to decide whether onResume and onPause send
        // page events.
        return UploadStateHelper.canUploadPageEvent(this);
    }

    public void makeCall(String phoneNum, int type) {
        // ACTION_CALL starts the call directly; in this class it is reached only from the
        // permission-granted callback in showCallDialog, and type is unused.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    public void onStorageDenied(int type) {
        // Records in prefs that storage was denied; the toast follows.
        BasePrefs.saveBoolean(BaseCommonLibApplication.getApp(), "permissionStorage", true);
        ToastUtils.toast(this, R.string.p_storage);
    }

    public void onStorageGranted(int type) {
        // This flag lets requestStoragePermission skip the request later and call onStorageGranted
        // straight away.
        BasePrefs.saveBoolean(BaseCommonLibApplication.getApp(), "permissionStorageGranted", true);
        String imeiStr = BasePrefs.getString(this, "imei", "");
        // Passes the stored "imei" value, or "" if none is saved, to PublicBaseMethod.savaImie.
        PublicBaseMethod.savaImie(imeiStr);
    }

    /**
     * 请求相机权限
     */
    public void requestCameraPermission() {
        // Does nothing while permissionChecker is null, which is the case before onCreate has run.
        if (permissionChecker != null) {
            McPermissionChecker.CustomRequest customRequest = new McPermissionChecker.CustomRequest();
            customRequest.setInterceptTip(ResourceUtils.getString(R.string.permission_scan));
            permissionChecker.requestCamera(customRequest, null, new McPermissionChecker.RequestCallback() {
                @Override
                public void onDeny(int type, McPermissionChecker.CallParam phoneNum, List<String> permissionsDeny, List<String> permissionsNeverAskAgain) {
                    // Both callbacks ignore the incoming type and pass 0 to the hooks.
                    onCameraDenied(0);
                }

                @Override
                public void onGrant(int type, McPermissionChecker.CallParam phoneNum) {
                    onCameraGranted(0);
                }
            });
        }
    }


    @Override
    public void getDataSuccess(int loadDataId, BaseLibResultData result) {
        // Every successful result goes through DataSuccessDispatcher with its loadDataId.
        DataSuccessDispatcher.dispatch(this, loadDataId, result);
    }

    public void showCallDialog(final String h) {
        // An empty or null number shows a toast instead of the dialog.
        if (!TextUtils.isEmpty(h)) {
            PromptDialog g = new PromptDialog(this);
            g.setSubType(11);
            g.showCancelBtn(R.string.cancel, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    g.dismiss();
                }
            });
            g.showSureBtn(R.string.call, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed before the phone permission is requested, so the
                    // permission prompt does not appear over it.
                    g.dismiss();

                    if (permissionChecker != null) {
                        McPermissionChecker.CustomRequest customRequest = new McPermissionChecker.CustomRequest();
                        customRequest.setInterceptTip(ResourceUtils.getString(R.string.permission_phone));
                        // The number travels inside CallParam(0), and the callbacks read it back
                        // from the CallParam they receive.
                        permissionChecker.requestPhoneCall(customRequest, new McPermissionChecker.CallParam(0).setPhoneNum(h), new McPermissionChecker.RequestCallback() {
                            @Override
                            public void onDeny(int type, McPermissionChecker.CallParam phoneNum, List<String> permissionsDeny, List<String> permissionsNeverAskAgain) {
                                // A null CallParam ends the callback without a toast or a call.
                                if (phoneNum != null) {
                                    onCallDenied(phoneNum.phoneNum, phoneNum.type);
                                }
                            }

                            @Override
                            public void onGrant(int type, McPermissionChecker.CallParam phoneNum) {
                                if (phoneNum != null) {
                                    makeCall(phoneNum.phoneNum, phoneNum.type);
                                }
                            }
                        });
                    }
                }
            });
            g.setContent(h);
            g.show();
        } else {
            showToast(R.string.phone_num_null_tip);
        }
    }

    /**
     * 请求文件读取权限
     */
    public void requestStoragePermission() {
        // The persisted grant flag skips the permission request entirely.
        if (BasePrefs.getBoolean(BaseCommonLibApplication.getApp(), "permissionStorageGranted", false)) {
            onStorageGranted(0);
        } else if (permissionChecker != null) {
            McPermissionChecker.CustomRequest customRequest = new McPermissionChecker.CustomRequest();
            customRequest.setInterceptTip(ResourceUtils.getString(R.string.permission_photo_sd));
            permissionChecker.requestStorage(customRequest, null, new McPermissionChecker.RequestCallback() {

                @Override
                public void onDeny(int type, McPermissionChecker.CallParam phoneNum, List<String> permissionsDeny, List<String> permissionsNeverAskAgain) {
                    onStorageDenied(0);
                }

                @Override
                public void onGrant(int type, McPermissionChecker.CallParam phoneNum) {
                    onStorageGranted(0);
                }
            });
        }
    }

    /**
     * 设置根布局背景
     *
     * @param BgRes 背景图资源
     */
    public void setRootBackground(int BgRes) {
        // getRootView must be non-null, so this only works once the layout has been set up.
        getRootView().setBackgroundResource(BgRes);
    }

    public void setPay(Pay nowPay) {
        pay = nowPay;
    }

    public void showDialDialog(final String h) {
        if (!TextUtils.isEmpty(h)) {
            // Unlike showCallDialog, this only opens the dialer with the number filled in, so no
            // phone permission is requested.
            final PromptDialog g = new PromptDialog(this);
            g.showCancelBtn(R.string.cancel, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    g.dismiss();
                }
            });
            g.showSureBtn(R.string.call, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    g.dismiss();
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + h));
                    // FLAG_ACTIVITY_NEW_TASK makes the dialer start as its own task.
                    dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(dialIntent);
                }
            });
            g.setContent(h);
            g.show();
        } else {
            // Same empty-number toast as showCallDialog, but shown through ToastUtils directly.
            ToastUtils.toast(this, R.string.phone_num_null_tip);
        }
    }

    /**
     * 是否需要eventbus
     *
     * @return
     */
    public boolean isEventBusEnabled() {
        // Read in both onCreate and onDestroy, so it must return the same value in both for
        // register and unregister to pair up.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These fields and bindings are set before super.onCreate, so they already exist while
        // super.onCreate runs.
        destroyed = false;
        permissionChecker = new McPermissionChecker(this);
        PresenterFactory.bind(this);
        ScreenUtils.initScreen(this);
        if (!BaseLibApplication.IS_DEBUG && isMonitorEnabled()) {
            pageMonitor = AntiHijackToast.create(this);
        }
        super.onCreate(savedInstanceState);
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
        if (shouldSecureWindow()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Applied on every page after the window flags, using the white colour resource.
        setTransparentNavigationBar(R.color.white);
    }

    @Override
    public void onDestroy() {
        if (pageMonitor != null) {
            pageMonitor.destroy();
        }
        // Runs before destroyed is set and before super.onDestroy, while this activity is still
        // the context to compare against.
        fixInputMethodLeak(this);
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        destroyed = true;
        // Presenters are unbound before super.onDestroy, mirroring the bind that came before
        // super.onCreate.
        PresenterFactory.unBind(this);
        super.onDestroy();
    }

    @Override
    public void onEmpty(int loadDataId) {
        // Shows the empty view with no text and -1 for every loadDataId.
        showEmptyView("", -1);
    }

    @Override
    public void onFail(int loadDataId, ErrorType errorType, int code, String msg) {
        // The server message is toasted only when present, but the error view is shown in every
        // case.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.toast(this, msg);
        }
        showErrorView("", -1);
    }

    @Override
    public void onLoadViewLogin() {
        RouterNavigator.openLogin();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng pause tracking and the "level" page event are both skipped until the privacy
        // dialog has been shown.
        if (AppInitializer.getInstance().isPrivacyDialogShown()) {
            MobclickAgent.onPause(this);

            if (!TextUtils.isEmpty(getPageId()) && canUploadPageEvent()) {
                StatisticsHelper.onPageEvent(this, new EventModelBuilder().setEventType("level")
                        .setPageId(getPageId())
                        .setParamsMap(getPageParams())
                        .setTimestamp(BaseCommonLibApplication.getApp().getCurServiceTime())
                        .build());
            }
        }
    }

    @Override
    public void onReLogin() {
        // The toast appears only if the user still counts as logged in; navigation and clearing
        // then happen either way.
        if (UserInfoModel.isLogin(this)) {
            ToastUtils.toast(BaseCommonLibApplication.getApp(), R.string.relogin);
        }

        ARouter.newInstance()
                .build("/user/login")
                .navigation();

        // The user info service is looked up by the name "userInfo" and cast to IUserInfoService
        // before its data is cleared.
        IUserInfoService userInfoService = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
        userInfoService.clearUserInfo();
        // Leaves this page on its error view behind the login screen.
        showErrorView("", -1);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pageMonitor != null) {
            // Resumes the monitor before analytics run.
            pageMonitor.resume();
        }
        if (AppInitializer.getInstance().isPrivacyDialogShown()) {
            MobclickAgent.onResume(this);

            if (!TextUtils.isEmpty(getPageId()) && canUploadPageEvent()) {
                // Mirrors onPause with event type "enter", the same page id and params, and the
                // current server time as timestamp.
                StatisticsHelper.onPageEvent(this, new EventModelBuilder().setEventType("enter")
                        .setPageId(getPageId())
                        .setParamsMap(getPageParams())
                        .setTimestamp(BaseCommonLibApplication.getApp().getCurServiceTime())
                        .build());
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (pageMonitor != null) {
            // When the page stops, the monitor's show is called.
            pageMonitor.show();
        }
    }

    @Override
    public void onSuccess(int loadDataId, BaseRestfulResultData dataResult) {
    }

    @Override
    public abstract int getLayoutId();

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> result = new HashMap<>();
        // A titleRes of 0 means no title is set, and then "$title" is left out; bizId is added
        // only when non-empty, so the map can be empty.
        if (titleRes != 0) {
            result.put("$title", ResourceUtils.getString(BaseCommonLibApplication.getApp(), titleRes));
        }
        if (!TextUtils.isEmpty(bizId)) {
            result.put("bizId", bizId);
        }
        return result;
    }

    @Override
    public String registerPageUrl() {
        // The page URL comes from PageUrlHelper for this activity.
        return PageUrlHelper.getPageUrl(this);
    }

    @Override
    public void setIgnoreUploadTime() {
        // Passes this activity to UploadStateHelper.setIgnoreUploadTime.
        UploadStateHelper.setIgnoreUploadTime(this);
    }

    @Override
    public abstract void initView();
}
