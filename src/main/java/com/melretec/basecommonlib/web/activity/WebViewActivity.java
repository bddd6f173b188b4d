/*
 * Hosts an H5 page inside a WebFragment and serves the page's JavaScript bridge calls with native
 * features: login and token hand-off, WeChat authorization, sharing, payment results, location,
 * beacon ranging, orientation sensing, voice recording and upload, image saving and picking, and
 * notification settings. initView reads the intent into a BannerModel and sets the title and URL.
 * It then picks the fragment type from the URL and attaches an H5JsBridge whose calls land on the
 * H5BridgeView methods implemented here. Answers go back to the page either as raw javascript:
 * URLs through executeJs or as single-quoted string arguments through evaluateJs and callJs. Flags
 * such as openWx, pendingFlag, photoFlag and locationFlag carry a request's state until the later
 * onResume, onActivityResult or onDestroy that completes or undoes it.
 */
package com.melretec.basecommonlib.web.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.constant.WxConstant;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.BaseResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ColorUtil;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.McPermissionChecker;
import com.cysalix.lib.utils.NetTools;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.lib.view.titlebar.model.H5ActionModel;
import com.cysalix.lib.view.titlebar.model.H5TitleBarStatusModel;
import com.cysalix.mixc.AndroidBug5497Workaround;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.AppPrefs;
import com.cysalix.mixc.AudioRecorder;
import com.cysalix.mixc.BeaconManager;
import com.cysalix.mixc.ClickThrottle;
import com.cysalix.mixc.CollectionUtils2;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.H5BridgeView;
import com.cysalix.mixc.H5JsBridge;
import com.cysalix.mixc.H5ResponseUtil;
import com.cysalix.mixc.JsBridgeDefaults;
import com.cysalix.mixc.LocationHelper;
import com.cysalix.mixc.LoginResultEvent;
import com.cysalix.mixc.OrientationSensorManager;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ShareHelper;
import com.cysalix.mixc.TokenManager;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.UrlTracker;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.WxInfoView;
import retrofit2.http.Url;
import org.greenrobot.eventbus.Subscribe;
import retrofit2.http.POST;
import retrofit2.Call;
import retrofit2.http.Multipart;
import org.greenrobot.eventbus.EventBus;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import androidx.annotation.NonNull;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.model.AreaModel;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.basecommonlib.model.BeaconModel;
import com.melretec.basecommonlib.model.H5AddressInfoModel;
import com.melretec.basecommonlib.model.H5JSModel;
import com.melretec.basecommonlib.model.WxInfoModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.pay.Pay;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.web.model.WebShareModel;
import com.melretec.basecommonlib.web.wxInfo.WxInfoPresenter;
import com.melretec.router.annotation.annotation.Router;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.so.event.RequestWxOpenIdCodeEvent;
import com.umeng.so.model.ShareContentModel;
import com.umeng.so.model.ShareShowItemModel;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.altbeacon.beacon.Region;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通用H5页面
 */
@Router(path = "/webView/activity")
public class WebViewActivity extends BaseActivity implements WebFragment.WebViewCallback, LocationHelper.AreaChangeListener, H5BridgeView, AudioRecorder.AudioStatusUpdateListener, WxInfoView, WebFragment.TitleChangeListener {

    public static final String TAG = "WebViewActivity";

    /**
     * Both start from the BannerModel in initTitleAndUrl and are overwritten by onTitleChanged as
     * the page navigates. The url field is what fetchTokenAndCallback checks and what UrlTracker
     * records, so token replies follow the page currently shown.
     */
    public String title = "";
    public String url = "";
    /**
     * parseIntentExtras sets this from needTitle, and a hideNativeNavigation extra of true then
     * forces it to false whatever needTitle said.
     */
    public boolean isNeedTitle = true;//是否显示外层标题栏
    /**
     * Set by notifyJsCallback; while it stays true, every onResume reloads the root URL, not just
     * the first one.
     */
    public boolean isReloadFlag = false;//返回上一页时是否刷新
    /**
     * onResume consumes it once: it clears the flag, then reports the current notification state
     * to notificationCallBack if that name is non-empty.
     */
    public boolean pendingFlag = false;//跳转到应用设置页时置为true
    /**
     * Set before handing off to WeChat. The RequestWxOpenIdCodeEvent handler ignores codes while
     * it is false, and onResume clears it and calls respondOpenWechatWebView('1').
     */
    public boolean openWx = false;
    /**
     * Set by updatePageUrl; onActivityResult treats request code 7 with photoUrls as an avatar
     * upload only while this is true.
     */
    public boolean photoFlag = false;
    /**
     * True while LocationHelper was started from this page, so onDestroy knows to stop it;
     * reportLocation clears it after a one-shot reply.
     */
    public boolean locationFlag = false;
    /**
     * Name of the JS function that receives the avatar upload result object built in
     * onActivityResult.
     */
    public String uploadCallBack = "";
    /**
     * JS function name stored by handleJsRequest; when non-empty, a returned WeChat auth code goes
     * straight to it instead of being exchanged for an open id.
     */
    public String functionId = "";
    public boolean notificationFlag = false;
    /**
     * JS function that receives true or false for notification permission, from callbackJs, the
     * dialog buttons or onResume after the settings screen.
     */
    public String notificationCallBack = "";

    /**
     * Optional page_id extra; getPageId prefers it over the base class value.
     */
    public String pageId;
    /**
     * Carries the title and URL to load; initView closes the page at once when it is still null
     * after parsing the extras.
     */
    public BannerModel bannerModel;
    public WebFragment webFragment;
    public ShareHelper shareHelper;
    /**
     * Shared by closePage (1000 ms window) and login (100 ms window) to drop repeated taps.
     */
    public ClickThrottle clickThrottle = new ClickThrottle();

    /**
     * Kept so that a login completed later, via LoginResultEvent or request code 10000, can still
     * deliver the token to the function the page asked for.
     */
    public String tokenCallback;

    /**
     * Names of global JS functions on the H5 page that native code calls with results.
     */
    public static final String RESPOND_USER_INFO = "respondUserInfo";
    public static final String RESPOND_SCAN = "respondScan";
    public static final String RESPOND_WECHAT_OPEN_ID = "respondWechatOpenID";
    public static final String RESPOND_OPEN_WECHAT_WEBVIEW = "respondOpenWechatWebView";
    public static final String RESPOND_LOCATION_COORDINATES = "respondLocationCoordinates";
    public static final String RESPOND_LOCATION_POI_COORDINATES = "respondLocationPOICoordinates";
    public static final String RESPOND_INTERVAL_LOCATION_POI_COORDINATES = "respondIntervalLocationPOICoordinates";
    public static final String RESPOND_SENSOR_DATA = "respondSensorData";
    public static final String UPDATE_AVATAR_BY_NATIVE_STATUS = "updateAvatarByNativeStatus";
    public static final String RESPOND_BEACON_UPDATE = "respondBeaconUpdateMixc";

    /**
     * Lets onDestroy clear FLAG_KEEP_SCREEN_ON only when the page turned it on through
     * setPageStatus.
     */
    public boolean hasScreenNew = false;//标记屏幕常亮状态

    /**
     * Status codes passed as the first argument of the location callbacks in reportLocation.
     */
    public static final int STATUS_GRANTED = 1;
    public static final int STATUS_DENIED = 2;

    /**
     * Title bar action ids; onActionPerformed dispatches on these to open the share dialog or to
     * run the H5 right or sub-right button.
     */
    public static final int ACTION_ID_SHARE = 2;
    public static final int ACTION_ID_RIGHT = 10;
    public static final int ACTION_ID_SUB_RIGHT = 100;

    /**
     * Storage requests use the framework path and come back in onRequestPermissionsResult; the
     * negative location and audio codes travel in McPermissionChecker.CallParam so each callback
     * can ignore results tagged for the other.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 101;
    public static final String ACTIVITY_ID_KEY = "activityId";

    public static final int REQUEST_LOCATION_PERMISSION = -123;

    public static final int REQUEST_AUDIO_PERMISSION = -222;

    public H5JsBridge jsBridge;
    /**
     * Voice flow state: recordFilePath is set when recording finishes and deleted after upload or
     * on destroy, while activityId and postUrl are stored by openNativePage and used as a form
     * field and the target URL in uploadVoice.
     */
    public RecordUploadApi recordUploadApi;
    public AudioRecorder audioRecorder;
    public String recordFilePath;
    public String activityId;
    public String postUrl;

    /**
     * Request id passed to BaseCallback so onSuccess and onFail can pick out the voice upload
     * reply.
     */
    public static final int UPLOAD_VOICE_REQUEST_ID = 5369;

    /**
     * Kept so onBackClick and onActionPerformed can look up each button's callback or URL when it
     * is tapped.
     */
    public H5TitleBarStatusModel titleBarStatus;//h5动态变化的标题栏
    public OrientationSensorManager sensorManager;
    /**
     * Image URL waiting to be saved; saveImage reads it either right away or after storage
     * permission is granted.
     */
    public String pendingImageUrl;
    public ShareContentModel shareContentModel;

    /**
     * Created on the first ranging request and set back to null when init fails or when released
     * in onDestroy.
     */
    public BeaconManager beaconManager;
    public WxInfoPresenter wxInfoPresenter;

    /**
     * Handles the location permission outcome, acting only on requests tagged
     * REQUEST_LOCATION_PERMISSION.
     */
    public McPermissionChecker.RequestCallback locationPermissionCallback = new McPermissionChecker.RequestCallback() {
        @Override
        public void onDeny(int requestType, McPermissionChecker.CallParam param, List<String> grantedList, List<String> deniedList) {
            // A camera denial reports STATUS_DENIED. Then a denied fine or coarse location
            // permission reports STATUS_DENIED again; otherwise location is still allowed and
            // checkLocationAndLocate uses the cached area or starts locating. A null deniedList
            // sends no reply.
            if (param != null && param.type == REQUEST_LOCATION_PERMISSION) {
                if (deniedList != null) {
                    if (deniedList.contains(Manifest.permission.CAMERA)) {
                        ToastUtils.toast(R.string.p_cam);
                        reportLocation(STATUS_DENIED);
                    }
                    if (deniedList.contains(Manifest.permission.ACCESS_FINE_LOCATION) || deniedList.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        ToastUtils.toast(R.string.p_location);
                        reportLocation(STATUS_DENIED);
                    } else {
                        checkLocationAndLocate(REQUEST_LOCATION_PERMISSION);
                    }
                }
            }
        }

        @Override
        public void onGrant(int requestType, McPermissionChecker.CallParam param) {
            // Starts locating with this activity as a weak area listener; the reply is sent later
            // from onAreaChanged.
            if (param != null && param.type == REQUEST_LOCATION_PERMISSION) {
                locationFlag = true;
                LocationHelper.getInstance(BaseCommonLibApplication.getApp()).setWeakAreaListener(WebViewActivity.this);
                LocationHelper.getInstance(BaseCommonLibApplication.getApp()).startLocation();
            }
        }
    };

    /**
     * Reports the audio permission outcome to the page as applyRecordVoiceCallBack(1) when granted
     * or applyRecordVoiceCallBack(0) when denied.
     */
    public McPermissionChecker.RequestCallback voicePermissionCallback = new McPermissionChecker.RequestCallback() {

        @Override
        public void onDeny(int requestType, McPermissionChecker.CallParam param, List<String> grantedList, List<String> deniedList) {
            if (param != null && param.type == REQUEST_AUDIO_PERMISSION) {
                executeJs("applyRecordVoiceCallBack(0)");
            }
        }

        @Override
        public void onGrant(int requestType, McPermissionChecker.CallParam param) {
            if (param != null && param.type == REQUEST_AUDIO_PERMISSION) {
                executeJs("applyRecordVoiceCallBack(1)");
            }
        }
    };

    /**
     * Static handler; the only use shown is the delayed immersive-mode switch in
     * parseIntentExtras.
     */
    public static Handler mainHandler = new Handler();
    /**
     * Forwards each orientation reading twice, first to onSensorEvent as three quoted strings and
     * then to respondSensorData with the JSON built by sensorManager; readings are dropped while
     * there is no fragment.
     */
    public OrientationSensorManager.OrientationListener sensorListener = new OrientationSensorManager.OrientationListener() {

        @Override
        public void onOrientationChanged(final double x, final double y, final double z) {

            if (getFragment() != null) {
                getFragment().evaluateJavascript("javascript:onSensorEvent('" + x + "','" + y + "','" + z + "')", null);
                getFragment().evaluateJavascript("javascript:" + RESPOND_SENSOR_DATA + "(" + sensorManager.toJsonObject(x, y, z) + ")", null);
            }
        }
    };

    /**
     * Turns each ranged batch into a JSON array of objects with uuid, major, minor, rssi, txPower
     * and accuracy (accuracy as a string), sent as one quoted argument to respondBeaconUpdateMixc.
     * An empty batch still sends respondBeaconUpdateMixc('[]'), because "[]" passes evaluateJs's
     * non-empty check.
     */
    public BeaconManager.BeaconListener beaconListener = new BeaconManager.BeaconListener() {

        @Override
        public void onBeaconsRanged(List<BeaconModel> beaconModels, Region region) {

            JsonArray jsonArray = new JsonArray();

            for (BeaconModel item : beaconModels) {

                JsonObject o = new JsonObject();
                o.addProperty("uuid", item.getUuid());
                o.addProperty("major", item.getMajor());
                o.addProperty("minor", item.getMinor());
                o.addProperty("accuracy", item.getAccuracy() + "");
                o.addProperty("rssi", item.getRssi());
                o.addProperty("txPower", item.getTxPower());
                jsonArray.add(o);

            }

            evaluateJs(RESPOND_BEACON_UPDATE, jsonArray.toString());
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        // Registered before the early return below, so the unregister in onDestroy always has a
        // matching registration.
        EventBus.getDefault().register(this);
        parseIntentExtras();

        // With no model there is no URL to load, so the page closes through the base back
        // handling, skipping this class's WebView-history check.
        if (null == bannerModel) {
            super.onBack();
            return;
        }

        AndroidBug5497Workaround.assistActivity(this);
        // Order matters: initTitleAndUrl sets url, which initWebFragment needs to choose and load
        // the fragment.
        initTitleAndUrl();
        initWebFragment();
        // A missing network only shows a toast; the fragment is still created and tries to load.
        if (!NetTools.isNetworkAvailable(this)) {
            ToastUtils.toast(this, R.string.network_unavailable);
        }
    }

    /**
     * 解析传入的参数
     */
    private void parseIntentExtras() {
        // Each extra is read only when present, so absent keys keep the field defaults.
        Intent intent = getIntent();

        if (intent.hasExtra("needTitle")) {
            isNeedTitle = getIntent().getBooleanExtra("needTitle", false);
        }

        if (intent.hasExtra("hideNativeNavigation")) {
            // Example: needTitle absent (isNeedTitle stays true) and hideNativeNavigation true
            // gives true && !true, which is false, so the title bar is hidden.
            isNeedTitle = isNeedTitle && !getIntent().getBooleanExtra("hideNativeNavigation", false);
        }

        if (intent.hasExtra("page_id")) {
            pageId = getIntent().getStringExtra("page_id");
        }

        if (intent.hasExtra("model")) {
            bannerModel = (BannerModel) getIntent().getSerializableExtra("model");
        }

        boolean isUseMixcUrl = false;
        if (intent.hasExtra("webUrl")) {
            String url = intent.getStringExtra("webUrl");
            isUseMixcUrl = PublicMethod.checkIsMixcUrl(url);
            // An explicit model extra wins; webUrl only builds a model when none was passed, but
            // it still decides whether the close icon shows.
            if (bannerModel == null) {
                bannerModel = new BannerModel();
                bannerModel.setUrl(url);
            }
            // Pages whose URL contains memberRights/index switch to immersive mode 200 ms after
            // parsing, posted on the shared static handler.
            if (url.contains("memberRights/index")) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setImmersiveMode();
                    }
                }, 200);
            }
        }

        boolean isShowCloseIcon = false;
        if (intent.hasExtra("isNeedCloseIndicator")) {
            isShowCloseIcon = getIntent().getBooleanExtra("isNeedCloseIndicator", false);
        }

        // The close icon shows when PublicMethod.checkIsMixcUrl rejects the URL or when the caller
        // passes isNeedCloseIndicator true. With no webUrl extra isUseMixcUrl stays false, so the
        // icon shows.
        if (!isUseMixcUrl || isShowCloseIcon) {
            mTitleBarLayout.showCloseIndicator(true);
        }
    }

    /**
     * Reads the hideNativeNavigation query flag. Every # is removed first so that a query placed
     * after a fragment, such as a.html#/p?hideNativeNavigation=true, becomes
     * a.html/p?hideNativeNavigation=true, which Uri can read; a value of false or 0 reads as
     * false.
     */
    public static boolean isHideNativeNavigation(String url) {
        boolean isHideNativeNavigation;
        Uri uri;
        if (url.contains("#")) {
            uri = Uri.parse(url.replace("#", ""));
        } else {
            uri = Uri.parse(url);
        }
        isHideNativeNavigation = uri.getBooleanQueryParameter("hideNativeNavigation", false);
        return isHideNativeNavigation;
    }

    public static void startWithModel(Activity activity, BannerModel bannerModel) {
        // Every start helper routes to this same activity path with the model under the "model"
        // extra.
        ARouter.newInstance().build("/webView/activity").withSerializable("model", bannerModel).navigation();
    }

    /**
     * Wraps the URL in a BannerModel and routes with no other extras, so the title bar keeps its
     * default of shown.
     */
    public static void start(Context activity, String url) {
        BannerModel bannerModel = new BannerModel(url);
        bannerModel.setUrl(url);
        ARouter.newInstance().build("/webView/activity").withSerializable("model", bannerModel).navigation();
    }

    public static void startWithPageId(Context activity, String url, String pageId) {
        BannerModel bannerModel = new BannerModel(url);
        bannerModel.setUrl(url);
        ARouter.newInstance().build("/webView/activity").withSerializable("model", bannerModel).withString("page_id", pageId).navigation();
    }

    /**
     * Sends needTitle false together with the URL's own hideNativeNavigation flag, and starts with
     * NEW_TASK and CLEAR_TOP so any activities above an existing instance in that task are closed.
     */
    public static void startWithoutTitle(Context activity, String url) {
        BannerModel bannerModel = new BannerModel(url);
        bannerModel.setUrl(url);
        ARouter.newInstance().build("/webView/activity").withSerializable("model", bannerModel).withBoolean("needTitle", false)
                .withBoolean("hideNativeNavigation", isHideNativeNavigation(url))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
    }

    /**
     * Routes through the interceptor named login before the page opens, passing the given context
     * to navigation.
     */
    public static void startWithLogin(Context activity, String url) {
        BannerModel bannerModel = new BannerModel(url);
        bannerModel.setUrl(url);
        ARouter.newInstance().build("/webView/activity").withSerializable("model", bannerModel).setInterceptorNames("login")
                .navigation(activity);
    }

    private void resetBasePage() {
        onReload();
    }

    /**
     * Falls back to the app name when the model has no title. When isNeedTitle is false the bar is
     * hidden through setTitleBarVisible, which here only switches the status bar mode.
     */
    public final void initTitleAndUrl() {
        title = TextUtils.isEmpty(bannerModel.getTitle()) ? getString(R.string.mixc_app_name) : bannerModel.getTitle();
        url = bannerModel.getUrl();
        LogUtil.e("mUrl", url);

        if (isNeedTitle) {
            initTitle();
        } else {
            setTitleBarVisible(false);
        }
    }

    /**
     * Uses the model's own title when present, else the fallback already stored in title by
     * initTitleAndUrl.
     */
    private void initTitle() {

        if (bannerModel == null) {
            return;
        }

        if (!TextUtils.isEmpty(bannerModel.getTitle())) {
            initTitleView(bannerModel.getTitle(), true, false);
        } else {
            initTitleView(title, true, false);
        }

    }

    /**
     * URLs containing either BRT pattern get a BrtWebFragment and others a plain WebFragment; both
     * report WebView and title events back to this activity.
     */
    public void initWebFragment() {
        if (bannerModel != null && !TextUtils.isEmpty(url)) {
            if (url.contains(UrlConstants.BRT_URL_PATTERN) || url.contains(UrlConstants.BRT_URL_PATTERN_ALT)) {
                webFragment = new BrtWebFragment(url, false);
            } else {
                webFragment = new WebFragment(url, false);
            }
            webFragment.setDebug(true);
            webFragment.setWebViewCallBack(this);
            webFragment.setWebViewTitleChangeListener(this);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, webFragment).commit();

            // The JS bridge is installed only when a fragment is created, and it is released in
            // onDestroy.
            initJsBridge();

            // The progress bar is hidden only when the hideProgressBar extra is present and true.
            if (getIntent() != null && getIntent().hasExtra("hideProgressBar") && getIntent().getBooleanExtra("hideProgressBar", false)) {
                webFragment.hideProgressBar = true;
            }
        }
    }

    /**
     * Maps visibility to a status bar mode: 2 when hidden and 0 when shown are passed to
     * updateStatusBar.
     */
    @Override
    public void setTitleBarVisible(boolean visible) {
        if (!visible) {
            updateStatusBar(2);
        } else {
            updateStatusBar(0);
        }
    }

    /**
     * Returns an empty string before the fragment exists; onReload and the isReloadFlag path in
     * onResume load this value.
     */
    public String getCurrentRootUrl() {
        if (null != webFragment) {
            return webFragment.getRootUrl();
        }
        return "";
    }

    /**
     * 有页面id时返回该id，否则使用父类的值
     */
    @Override
    public String getPageId() {
        // An empty pageId still counts as set; only null falls back to the parent.
        if (pageId != null) {
            return pageId;
        } else {
            return super.getPageId();
        }
    }

    /**
     * 设置回到页面时是否刷新
     *
     * @param isReloadFlag "1"表示刷新
     */
    @Override
    public void notifyJsCallback(String isReloadFlag) {
        // Null or empty input leaves the flag unchanged; any value other than "1" turns reload
        // off.
        if (!TextUtils.isEmpty(isReloadFlag)) {
            this.isReloadFlag = isReloadFlag.equals("1");
        }
    }

    @Override
    public void refreshPage() {
        // Goes back within the WebView history only when there is history and the current load
        // succeeded; otherwise this class's onBack runs, which repeats the same check before
        // closing.
        boolean canGoBack = webFragment.canGoBack();
        LogUtil.e("canGoBack:" + canGoBack);
        if (canGoBack && webFragment.isLoadSuccessful()) {
            webFragment.goBack();
        } else {
            onBack();
        }

    }


    @Subscribe
    public void onEventMainThread(RequestWxOpenIdCodeEvent wxOpenIdCodeEvent) {
        LogUtil.e("RequestWxOpenIdCodeEvent ::" + wxOpenIdCodeEvent.code + "   " + functionId);
        if (openWx) {
            if (!TextUtils.isEmpty(functionId)) {
                executeJs(functionId + "('" + wxOpenIdCodeEvent.code + "')");
            } else {
                initWxPresenter();
                wxInfoPresenter.requestOpenIdByCode(wxOpenIdCodeEvent.code);
            }
        }
    }

    @Override
    public void onWechatOpenIdFailed(String errorMsg) {
        hideProgressDialog();
        executeJs(RESPOND_WECHAT_OPEN_ID.concat("('").concat("").concat("')"));
    }

    @Override
    public void onWxInfoLoaded(WxInfoModel wxInfoModel) {
        hideProgressDialog();
        notifyWechatOpenId(wxInfoModel.getOpenid());
    }

    /**
     * Example: an open id of abc produces respondWechatOpenID('abc').
     */
    public final void notifyWechatOpenId(String wechatOpenId) {
        executeJs(RESPOND_WECHAT_OPEN_ID.concat("('").concat(wechatOpenId).concat("')"));
    }

    @Override
    public void finishPage() {
        openWx = true;
        fetchWxUserInfo();
    }

    @Override
    public void setPageTitle(String url) {
        pendingImageUrl = url;
        requestStoragePermission();
    }

    public void requestStoragePermission() {
        // When permission is missing the save is deferred to onRequestPermissionsResult under
        // REQUEST_STORAGE_PERMISSION.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        } else {
            saveImage();
        }
    }


    @Override
    public void closePage() {
        if (!clickThrottle.isFastClick(1000)) {
            RouterNavigator.openShopBuy(this, "parkScan", RouterNavigator.parkScanRequestCode);
        }
    }


    @Override
    public void shareWebPageLegacy(String title, String text, String imageUrl, String url, boolean showPanel) {
        getShareHelper().shareWebPageLegacy(title, text, imageUrl, url, showPanel);
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void shareText(String title, String text, String imageUrl, String url) {
        updateTitleImageAction(ACTION_ID_SHARE, getString(R.string.local_image_url, R.mipmap.icon_share_black), true);
        getShareHelper().shareText(title, text, imageUrl, url);
    }

    @Override
    public void shareWithChannel(String title, String text, String imageUrl, String url, int platformId, String extra) {
        getShareHelper().shareWithChannel(title, text, imageUrl, url, platformId, extra);
    }

    @Override
    public void setRefreshEnabled(boolean isShow) {
        if (isShow) {
            updateTitleImageAction(ACTION_ID_SHARE, getString(R.string.local_image_url, R.mipmap.icon_share_black + ""), true);
        } else {
            removeTitleImageAction(ACTION_ID_SHARE);
        }
    }

    @Override
    public void saveCacheValue(final String result, final String callback) {
        Log.e("appParams", result);
        if (PublicMethod.isAppScheme(webFragment.getLoadingUrl())) {
            webFragment.loadUrl("javascript:" + callback + "('" + result + "')");
        }
    }

    @Override
    public void handleJsRequest(H5JSModel h5JSModel) {
        functionId = h5JSModel.getFunctionId();
        openWx = true;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        WXAPIFactory.createWXAPI(BaseLibApplication.getInstance(), h5JSModel.getWxAppId(), true).sendReq(req);
    }

    @Override
    public void login() {
        if (!clickThrottle.isFastClick(100)) {
            ARouter.newInstance().build("/user/login").navigation();
        }
    }

    @Override
    public void loginOutApp(final String callback) {
        ((IUserInfoService) ARouter.newInstance().findServiceByName("userInfo")).loginOutApp(new IUserInfoService.IExitAppInfo() {
            @Override
            public void exitAppStatus(boolean isSuccess) {
                webFragment.loadUrl("javascript:" + callback + "('" + isSuccess + "')");
            }
        });
    }

    @Override
    public void shareWebPage(String title, String text, String imageUrl, String url, String channelList, String rewardTask) {
        shareText(title, text, imageUrl, url);
        getShareHelper().shareWebPage(title, text, imageUrl, url, channelList, rewardTask);

    }

    @Override
    public void shareLegacyWebPage(String title, String text, String imageUrl, String url, String channelList, String rewardTask) {
        getShareHelper().shareLegacyWebPage(title, text, imageUrl, url, channelList, rewardTask);
    }

    @Override
    public void queryAvailablePaymentChannels(List<Integer> paymentChannels, String lastPayType, String callback) {

        if (TextUtils.isEmpty(callback)) {
            return;
        }

        JsonArray jsonArray = new JsonArray();
        if (!CollectionUtils2.isEmpty(paymentChannels)) {
            for (Integer item : paymentChannels) {
                jsonArray.add(item.intValue());
            }
        }

        JsonObject paramObject = new JsonObject();
        paramObject.add("paymentChannels", jsonArray);
        paramObject.addProperty("lastPayType", lastPayType);

        executeJs(callback.concat("(" + paramObject + ")"));
    }

    @Override
    public void showLoadingDialog() {

        if (UserInfoModel.isLogin(this)) {
            String mobile = UserInfoModel.getUserMobile();
            String id = BasePrefs.getString(this, "userId", "");
            executeJs(RESPOND_USER_INFO.concat("('{".concat("\"").concat("mobile").concat("\":\"").concat(mobile).concat("\",\"id\":\"").concat(id).concat("\"}')")));
        } else {
            executeJs(RESPOND_USER_INFO.concat("()"));
        }
    }

    @Override
    public void hideLoadingDialog() {
        boolean isBind = UserInfoModel.isBindingCard(this);
        String bindStatus = isBind ? "1" : "2";
        webFragment.loadUrl("javascript:isBindingCardCallback('" + bindStatus + "')");
    }

    @Override
    public void setPageStatus(boolean isScreenNew, String callBack) {
        if (isScreenNew) {
            /**
             * 保持亮屏状态
             */
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            /**
             * 取消保持亮屏状态
             */
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        hasScreenNew = isScreenNew;
        evaluateJs(callBack, H5ResponseUtil.createJsonResult(0, "").toString());
    }


    @Override
    public void requestWechatOpenId(String openId) {
        if (TextUtils.isEmpty(openId)) {
            IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), WxConstant.WX_API_ID);
            api.registerApp(WxConstant.WX_API_ID);
            if (api.isWXAppInstalled()) {
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "fu_c23548sss";
                api.sendReq(req);
            } else {
                hideProgressDialog();
                showToast(R.string.wx_not_installed_tip);
            }
        } else {
            hideProgressDialog();
            notifyWechatOpenId(openId);
        }
    }

    @Override
    public void evaluateJs(final String callback, final String params) {
        if (!TextUtils.isEmpty(callback) && !TextUtils.isEmpty(params)) {
            runOnUiThread(() -> callJs(callback, params));
        }
    }

    @Override
    public void updateUserInfo(final String fields, String callback) {
        if (fields.equals("token")) {
            tokenCallback = callback;
            fetchTokenAndCallback(callback);
            UrlTracker.INSTANCE.record(url);
        } else if (fields.equals("userId")) {
            String id = BasePrefs.getString(this, "userId", "");
            webFragment.loadUrl("javascript:" + callback + "('" + id + "')");
        }
    }

    @Override
    public void onShareImage(String imgPath, final float scale) {
        getShareHelper().saveShareImage(imgPath, scale);
    }

    @Override
    public void onShareTagReset() {
        getShareHelper().resetShareTag(false);
    }

    @Override
    public void shareByModel(WebShareModel shareModel) {
        getShareHelper().shareByModel(shareModel);
    }

    @Override
    public void reloadWebView() {
        initAudioRecorder();

        if (!audioRecorder.startRecording()) {
            showToast(R.string.audio_failed_tip);
        }
    }


    @Override
    public void openNativePage(String activityId, String postUrl) {
        initAudioRecorder();
        this.activityId = activityId;
        this.postUrl = postUrl;

        if (audioRecorder.stopRecording() == 0L) {
            executeJs("recordComplete(-1, 'Failed')");
        }
    }

    /**
     * Creates one recorder and subscribes this activity to its status; synchronized on the
     * activity so two callers cannot both see null and create two recorders.
     */
    public final synchronized void initAudioRecorder() {
        if (audioRecorder == null) {
            audioRecorder = new AudioRecorder();
            audioRecorder.setListener(this);
        }
    }

    @Override
    public void openUrlInNewWindow(String callBack) {
        locationCallback = callBack;
        requestLocationPermission();
    }


    /**
     * Selects how reportLocation answers; a name other than the three location constants gets no
     * reply.
     */
    public String locationCallback;


    @Override
    public void updatePageUrl(String url) {
        photoFlag = true;
        uploadCallBack = url;
        openImagePicker();
    }

    @Override
    public void onAddressSelected(H5AddressInfoModel addressModel) {
        EventBus.getDefault().post(addressModel);
    }

    private void openImagePicker() {
        RouterNavigator.openSelectListAlt(this, 1, 1, null);

    }

    public void selectImage(final int type) {
        openImagePicker();
    }


    @Override
    public void callbackJs(H5JSModel data, String callback, boolean isGuided) {
        notificationCallBack = callback;
        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (enabled) {
            webFragment.loadUrl("javascript:" + callback + "(true)");
        } else if (isGuided) {
            showNotificationDialog(data != null ? data.getHintContent() : null);
        }
    }


    public final void showNotificationDialog(String content) {
        // Empty content falls back to the default tip. Declining or cancelling reports false; the
        // open button goes to app settings and the answer comes from onResume after return. The
        // dialog is not shown once the activity is finishing.
        final PromptDialog dialog = new PromptDialog(this);
        String defaultContent = getString(R.string.h5_notification_tip);
        dialog.setContent(TextUtils.isEmpty(content) ? defaultContent : content).showCancelBtn(R.string.h5_unopen_notification, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyNotificationCallback(false);
                dialog.dismiss();
            }
        }).showSureBtn(R.string.h5_open_notification, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppDetailSettings();
                dialog.dismiss();
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                notifyNotificationCallback(false);
            }
        });

        if (!isFinishing()) {
            dialog.show();
        }
    }

    public final void notifyNotificationCallback(boolean isGranted) {
        // Sends nothing if no callback name was stored.
        if (!TextUtils.isEmpty(notificationCallBack)) {
            webFragment.loadUrl("javascript:" + notificationCallBack + "(" + isGranted + ")");
        }
    }


    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        // Asks for fine and coarse location with an explanatory tip; both outcomes arrive in
        // locationPermissionCallback tagged REQUEST_LOCATION_PERMISSION. With no permissionChecker
        // no request is made and the page gets no reply.
        if (permissionChecker != null) {
            String permissions[] = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            McPermissionChecker.CustomRequest request = new McPermissionChecker.CustomRequest();
            request.setInterceptTip(ResourceUtils.getString(R.string.permission_loc));
            permissionChecker.requestCustomPerm(permissions, request, new McPermissionChecker.CallParam(REQUEST_LOCATION_PERMISSION), locationPermissionCallback);
        }
    }

    @Override
    public void setTitleBarStatus(H5TitleBarStatusModel model) {

        // The model is kept for later taps. A non-empty background color is applied to both the
        // status bar and the title bar, with R.color.white as the parse fallback and title color
        // and a white back arrow. Each button is then applied, and null buttons leave the bar as
        // it was.
        this.titleBarStatus = model;
        String bgColor = model.getBgColor();

        if (!TextUtils.isEmpty(bgColor)) {
            final int white = R.color.white;
            int bgValue = ColorUtil.parseColor(bgColor, white);
            mStatusBar.setBackgroundColor(bgValue);
            mTitleBarLayout.setBackgroundColor(bgValue);
            mTitleBarLayout.setTitleTvColor(white);
            mTitleBarLayout.setBackImg(R.mipmap.icon_back_arrow_white_normal);
        }

        applyTitleAction(model.getRightButton(), ACTION_ID_RIGHT);
        applyTitleAction(model.getSubRightButton(), ACTION_ID_SUB_RIGHT);
        applyBackButton(model.getLeftButton());
    }

    @Override
    public void startListenBeaconUpdate(H5JSModel model, String callback) {
        // Creates and initialises the manager on first use. If init fails the manager is dropped
        // and the page gets code 3 with "no perm", so a later call retries from scratch. Otherwise
        // ranging starts for the given UUIDs (null without a model), the reply is 0 on success or
        // 1 on failure, and readings flow through beaconListener.
        if (null == beaconManager) {
            beaconManager = new BeaconManager();
            boolean isInit = beaconManager.init(this, "region-mixc-webview");

            if (!isInit) {
                beaconManager = null;
                evaluateJs(callback, H5ResponseUtil.createJsonResult(3, "no perm").toString());
                return;
            }

            beaconManager.setListener(beaconListener);
        }

        List<String> uuids = model != null ? model.getUuids() : null;
        boolean isStart = beaconManager.startRanging(uuids);
        evaluateJs(callback, H5ResponseUtil.createJsonResult(isStart ? 0 : 1, "").toString());
    }

    @Override
    public void stopListenBeaconUpdate(String callback) {

        // Answers 0 when there is no manager, treating never-started as already stopped; otherwise
        // 0 or 1 from stopRanging. The manager stays for reuse until onDestroy.
        if (null == beaconManager) {
            evaluateJs(callback, H5ResponseUtil.createJsonResult(0, "").toString());
            return;
        }

        boolean isStop = beaconManager.stopRanging();
        evaluateJs(callback, H5ResponseUtil.createJsonResult(isStop ? 0 : 1, "").toString());
    }

    public final void applyTitleAction(H5ActionModel action, int id) {

        // A button with no icon becomes a text action, optionally with its own text color; one
        // with an icon becomes an image action under the same id.
        if (action != null) {

            if (TextUtils.isEmpty(action.getIcon())) {
                updateTitleAction(id, action.getName(), true);

                if (!TextUtils.isEmpty(action.getTextColor())) {
                    mTitleBarLayout.setActionTitleTvColor(ColorUtil.parseColor(action.getTextColor(), R.color.dairy_top_text_selector));
                }

            } else {
                updateTitleImageAction(id, action.getIcon(), true);
            }

        }

    }

    public final void applyBackButton(H5ActionModel action) {
        // Only an icon changes the back button; a left button without one keeps the default image.
        if (action != null && !TextUtils.isEmpty(action.getIcon())) {
            mTitleBarLayout.setBackImage(action.getIcon());
        }
    }

    @Override
    public void onRequestResult(BaseResultData data) {
        // Request results are handled by the shared JsBridgeDefaults logic.
        JsBridgeDefaults.handleRequestResult(this, data);
    }

    /**
     * 提交语音
     */
    @Override
    public void onRecordFinished(String path) {
        LogUtil.e(" stop " + path);
        // The path is kept so the file can be deleted after the upload reply or in onDestroy.
        recordFilePath = path;
        uploadVoice(path);
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onLoadError() {
        // A failed load replaces the page with the error view; the -1 is passed through to
        // showErrorView.
        showErrorView(getString(R.string.web_err), -1);
    }

    @Override
    public void onShareClick(String url, String shareTitle, String shareContent, String imageUrl) {
        // Delegates to the share helper, which holds the activity and fragment it needs.
        getShareHelper().onShareClick(url, shareTitle, shareContent, imageUrl);
    }

    public void onShareError(String error) {
        hideProgressDialog();
        showToast(error);
    }

    @Override
    public void onTitleChanged(String title, String url) {
        this.title = title;
        this.url = url;
        Log.e("isNeedTitle", "" + isNeedTitle);

        if (isNeedTitle) {
            if (webFragment.canGoBack()) {
                initTitleView(title, true, false);
            } else {
                initTitleView(title, true, false);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are routed in independent passes. RESULT_OK with request code 10000 delivers the
        // pending token; every other result goes to the fragment. Park scan, avatar pick, payment
        // and share results are then each checked on their own.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10000) {
                fetchTokenAndCallback(tokenCallback);
            } else {
                webFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            webFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == RouterNavigator.parkScanRequestCode && resultCode == Activity.RESULT_OK) {
            // A missing park_scan_result becomes an empty string, giving respondScan('').
            String result = data.getStringExtra("park_scan_result");
            executeJs(RESPOND_SCAN.concat("('".concat(result == null ? "" : result).concat("')")));
        }
        if (photoFlag && requestCode == 7 && data != null && data.hasExtra("photoUrls")) {
            // Only the first picked URL is uploaded. The callback receives
            // {status:1,url,message:""} on success or {status:0,message} on failure, as an object
            // literal.
            ArrayList<String> urls = data.getStringArrayListExtra("photoUrls");
            if (urls != null && urls.size() > 0) {
                String url = urls.get(0);
                if (!TextUtils.isEmpty(url)) {
                    IUserInfoService userInfoService = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");

                    userInfoService.updateUserAvatar(url, new IUserInfoService.IUpdateUserInfo() {
                        @Override
                        public void updateUserAvatarStatus(boolean isSuccess, String picUrl, String errorStr) {
                            JsonObject object = new JsonObject();
                            if (isSuccess) {
                                object.addProperty("status", 1);
                                object.addProperty("url", picUrl);
                                object.addProperty("message", "");
                                executeJs(uploadCallBack.concat("(" + object + ")"));
                                LogUtil.e("ugcPersonalDetail:" + picUrl);
                            } else {
                                object.addProperty("status", 0);
                                object.addProperty("message", errorStr);
                                executeJs(uploadCallBack.concat("(" + object + ")"));
                            }

                        }
                    });

                }
            }
        }

        /**
         * 支付状态回调
         */
        if (Pay.hasPayResult(data)) {

            // Pay.hasPayResult decides from the intent whether this is a payment result; the
            // current Pay instance, if any, handles it.
            LogUtil.i("pay", "webview onActivityResult is pay");

            Pay pay = getPay();
            if (null != pay) {
                LogUtil.i("pay", "webview onActivityResult nowPay exist");
                pay.onActivityResult(requestCode, resultCode, data);
            }
        }

        // Every result is also forwarded to the UMeng share SDK so its own share callbacks can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    public WebFragment getFragment() {
        return webFragment;
    }

    public void loadUrl(String url) {
        webFragment.loadUrl(url);
    }

    public void executeJs(String jsName) {
        // Unlike evaluateJs, the expression runs exactly as written, so callers must quote their
        // own arguments, and it runs on the calling thread.
        webFragment.loadUrl("javascript:" + jsName);
    }

    @Override
    public void onBack() {
        // Back first walks the WebView history, but only when the last load succeeded; a failed
        // load closes the page even when history exists.
        if (null != webFragment) {
            boolean canGoBack = webFragment.canGoBack();
            Log.e("canGoBack", "canGoBack:" + canGoBack);
            if (canGoBack && webFragment.isLoadSuccessful()) {
                webFragment.goBack();
                return;
            }
        }
        super.onBack();
    }

    @Override
    public void onBackPressed() {
        // The hardware back key follows the same history rule as the title bar back.
        onBack();
    }

    @Override
    public void onBackClick() {

        // With an H5 title bar status set, a missing left button uses the default back, one
        // without a callback opens its URL via PublicMethod.onCustomClick, and one with a callback
        // calls it with no arguments.
        if (titleBarStatus != null) {
            H5ActionModel action = titleBarStatus.getLeftButton();

            if (action == null) {
                super.onBackClick();
            } else if (TextUtils.isEmpty(action.getCallback())) {
                PublicMethod.onCustomClick(this, action.getUrl());
            } else {
                executeJs(action.getCallback() + "()");
            }
        } else {
            super.onBackClick();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActionPerformed(int id) {
        // Right and sub-right taps follow the same rule as the left button: call the H5 callback
        // if one is given, else open the button's URL.
        if (id == ACTION_ID_SHARE) {
            getShareHelper().showShareDialog();
        } else if (id == ACTION_ID_RIGHT) {
            if (titleBarStatus != null && titleBarStatus.getRightButton() != null) {
                H5ActionModel action = titleBarStatus.getRightButton();

                if (TextUtils.isEmpty(action.getCallback())) {
                    PublicMethod.onCustomClick(this, titleBarStatus.getRightButton().getUrl());
                } else {
                    executeJs(action.getCallback() + "()");
                }
            }
        } else if (id == ACTION_ID_SUB_RIGHT) {
            if (titleBarStatus != null) {
                H5ActionModel action = titleBarStatus.getSubRightButton();

                if (TextUtils.isEmpty(action.getCallback())) {
                    PublicMethod.onCustomClick(this, titleBarStatus.getSubRightButton().getUrl());
                } else {
                    executeJs(action.getCallback() + "()");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases what this page may have started: EventBus, recorder and its file, JS bridge,
        // sensor, location (only when locationFlag is set), beacons and keep-screen-on.
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        if (null != audioRecorder) {
            audioRecorder.releaseRecorder();
        }

        deleteRecordFile();

        if (null != jsBridge) {
            jsBridge.release();
        }
        stopSensorListening();

        if (locationFlag) {
            LocationHelper.getInstance(BaseCommonLibApplication.getApp()).stopLocation();
        }

        // These app-wide fields are reset whenever this page is destroyed.
        BaseCommonLibApplication.getApp().setThirdAppId("");
        BaseCommonLibApplication.getApp().setH5JsModel(null);

        if (null != sensorManager) {
            sensorManager.release();
        }

        releaseBeaconManager();

        if (hasScreenNew) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

    }

    public final void releaseBeaconManager() {

        // Detaches the listener before stopping so no late batch is forwarded to the page, then
        // nulls the field so a later start would build a new manager.
        if (beaconManager != null) {
            beaconManager.setListener(null);
            beaconManager.stopRanging();
            beaconManager.release();
            beaconManager = null;
        }

    }

    @Override
    public void onResume() {
        // Runs on return from WeChat, settings or other pages. It reloads the root URL when the
        // page asked for it and tells the page it is shown via mixcJSOnShow. It also reports the
        // WeChat return once, and once more the notification state after the settings screen.
        super.onResume();

        if (webFragment != null) {
            if (isReloadFlag) {
                webFragment.loadUrl(getCurrentRootUrl());
            }

            webFragment.mixcJSOnShow();
        }

        if (openWx) {
            openWx = false;
            try {
                executeJs(RESPOND_OPEN_WECHAT_WEBVIEW.concat("('1')"));
            } catch (Exception e) {
                //Catch exception
            }
        }

        if (pendingFlag) {
            pendingFlag = false;
            if (!TextUtils.isEmpty(notificationCallBack)) {
                boolean isOpen = NotificationManagerCompat.from(this).areNotificationsEnabled();
                webFragment.loadUrl("javascript:" + notificationCallBack + "(" + isOpen + ")");
                EventTracker.trackEventMap(ResourceUtils.getString(R.string.easy_notification_open_action), new HashMap<>());
            }
        }
    }

    @Override
    public void onReLogin() {
        // Shows the relogin toast only if the user was logged in, then always clears the stored
        // user info and opens the login route.
        if (UserInfoModel.isLogin(this)) {
            ToastUtils.toast(BaseCommonLibApplication.getApp(), R.string.relogin);
        }

        IUserInfoService userInfoService = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
        userInfoService.clearUserInfo();

        ARouter.newInstance().build("/user/login").navigation();
    }

    @Override
    public void onReload() {
        // Reloads from the root URL, not the page currently shown.
        webFragment.loadUrl(getCurrentRootUrl());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request for saving an image is handled here; location and audio results
        // go through permissionChecker callbacks.
        if (requestCode == REQUEST_STORAGE_PERMISSION && permissions.length > 0 && grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.toast(this, R.string.p_storage);
            } else {
                saveImage();
            }
        }
    }

    public final void uploadVoice(String path) {
        // Posts the recording as the multipart part "voice" plus mallNo, activityId, timestamp and
        // token fields to postUrl; the reply arrives in onSuccess or onFail under
        // UPLOAD_VOICE_REQUEST_ID. A missing file reports recordComplete(-1, 'Failed').
        initApiService();
        File file = new File(path);

        if (file.exists()) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("voice", file.getName(), requestFile);
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("mallNo", RequestBody.create(MediaType.parse("multipart/form-data"), BasePrefs.getString(BaseCommonLibApplication.getApp(), "mallNo", "0205A101")));
            map.put(ACTIVITY_ID_KEY, RequestBody.create(MediaType.parse("multipart/form-data"), activityId));
            map.put("timestamp", RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(ApiRequestParams.getTimestamp())));
            map.put("token", RequestBody.create(MediaType.parse("multipart/form-data"), AppPrefs.getToken(this)));
            recordUploadApi.uploadVoice(postUrl, body, map).enqueue(new BaseCallback<>(UPLOAD_VOICE_REQUEST_ID, this));
        } else {
            executeJs("recordComplete(-1, 'Failed')");
        }
    }

    public final void initApiService() {
        // Builds the Retrofit interface once and reuses it for later uploads.
        if (recordUploadApi == null) {
            recordUploadApi = RestApiInterfaceFactory.newInstance().createRetrofitInterface(RecordUploadApi.class);
        }

    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData content) {

        // Passes the server content to the page as recordComplete(0, '...') and deletes the local
        // file; other request ids are ignored.
        switch (requestId) {
            case UPLOAD_VOICE_REQUEST_ID: {
                LogUtil.e(" suc " + content.getContent());
                executeJs("recordComplete(0, '" + content.getContent() + "')");
                deleteRecordFile();
                break;
            }

            default: {
                break;
            }
        }
    }

    public final void deleteRecordFile() {

        // Clears recordFilePath even when the file was already gone, so a second call does
        // nothing.
        if (!TextUtils.isEmpty(recordFilePath)) {
            File file = new File(recordFilePath);

            if (file.exists()) {
                file.delete();
            }

            recordFilePath = null;
        }

    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType callbackType, int errorCode, String errorMessage) {

        // A failed upload reports recordComplete(-1, 'Failed') and still deletes the local
        // recording.
        switch (requestId) {
            case UPLOAD_VOICE_REQUEST_ID: {
                LogUtil.e(" fail " + errorMessage);
                executeJs("recordComplete(-1, 'Failed')");
                deleteRecordFile();
                break;
            }

            default: {
                break;
            }
        }

    }

    /**
     * 用于语音提交
     */
    public interface RecordUploadApi {

        @POST("")
        @Multipart
        Call<ResultData<BaseRestfulResultData>> uploadVoice(@Url String url, @Part MultipartBody.Part body, @PartMap Map<String, RequestBody> map);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ShareShowItemModel showItemModel) {
        if (showItemModel != null) {
            getShareHelper().shareToPlatform(showItemModel.getPlatformId());
        }
    }

    @Subscribe
    public void onEventMainThread(LoginResultEvent loginResultEvent) {
        if (loginResultEvent != null && loginResultEvent.success) {
            fetchTokenAndCallback(tokenCallback);
        }
    }

    public ShareHelper getShareHelper() {
        // Built on first use and keeps the webFragment it sees then, which is null if called
        // before initWebFragment.
        if (null == shareHelper) {
            shareHelper = new ShareHelper();
            shareHelper.setActivity(WebViewActivity.this);
            shareHelper.setWebFragment(webFragment);
        }
        return shareHelper;
    }

    @Override
    public void onPageLoadFinished() {
        requestAudioPermission();
    }

    public void initJsBridge() {
        // Exposes H5JsBridge to page scripts under the name AndroidWebInterface.
        jsBridge = new H5JsBridge(this, this);
        webFragment.addJavascriptInterface(new WebFragment.JsBridge(jsBridge, "AndroidWebInterface"));
    }

    @Override
    public void copyToClipboard(final String jsFunction) {
        UrlTracker.INSTANCE.record(url);
        fetchTokenAndCallback(jsFunction);
    }

    public final void checkLocationAndLocate(int permissionFrom) {
        // With no cached area it starts locating and waits for onAreaChanged; otherwise it replies
        // at once from the cached app-wide values.
        if (BaseCommonLibApplication.getApp().getLocationArea() == null) {
            locationFlag = true;
            LocationHelper.getInstance(BaseCommonLibApplication.getApp()).setWeakAreaListener(this);
            LocationHelper.getInstance(BaseCommonLibApplication.getApp()).startLocation();
        } else {
            reportLocation(STATUS_GRANTED);
        }
    }

    public final void reportLocation(int isGranted) {
        // Reads the app-wide location into a JSON object of strings and answers the function named
        // by locationCallback. respondLocationCoordinates gets status, longitude and latitude as
        // three quoted values; the POI forms get status plus the JSON as a quoted string. The two
        // one-shot forms stop locating and clear locationFlag, while the interval form keeps
        // updates running so each onAreaChanged reports again.
        JsonObject locationInfo = new JsonObject();
        locationInfo.addProperty("lat", String.valueOf(BaseCommonLibApplication.getApp().getLatitude()));
        locationInfo.addProperty("lng", String.valueOf(BaseCommonLibApplication.getApp().getLongitude()));
        locationInfo.addProperty("buildFloor", String.valueOf(BaseCommonLibApplication.getApp().getLocationFloor()));
        locationInfo.addProperty("buildingId", String.valueOf(BaseCommonLibApplication.getApp().getLocationBuildId()));
        locationInfo.addProperty("direction", String.valueOf(BaseCommonLibApplication.getApp().getLocationDirection()));
        // Debug builds also show the JSON in a toast.
        if (RestApiInterfaceFactory.isApkDebugable(BaseCommonLibApplication.getApp())) {
            ToastUtils.toast(this, locationInfo.toString());
        }
        if (locationCallback.equals(RESPOND_LOCATION_COORDINATES)) {
            webFragment.loadUrl("javascript:" + RESPOND_LOCATION_COORDINATES + "('" + isGranted + "','" + BaseCommonLibApplication.getApp().getLongitude() + "','" + BaseCommonLibApplication.getApp().getLatitude() + "')");
            LocationHelper.getInstance(BaseCommonLibApplication.getApp()).stopLocation();
            locationFlag = false;
        } else if (locationCallback.equals(RESPOND_LOCATION_POI_COORDINATES)) {
            webFragment.loadUrl("javascript:" + RESPOND_LOCATION_POI_COORDINATES + "('" + isGranted + "','" + locationInfo.toString() + "')");
            LocationHelper.getInstance(BaseCommonLibApplication.getApp()).stopLocation();
            locationFlag = false;
        } else if (locationCallback.equals(RESPOND_INTERVAL_LOCATION_POI_COORDINATES)) {
            webFragment.loadUrl("javascript:" + RESPOND_INTERVAL_LOCATION_POI_COORDINATES + "('" + isGranted + "','" + locationInfo.toString() + "')");
        }
    }

    @Override
    public void onAreaChanged(AreaModel currentArea) {
        // Each area update reports status 1, the value of STATUS_GRANTED.
        reportLocation(1);
    }


    public final void openAppDetailSettings() {

        try {
            // pendingFlag is set before starting settings so the onResume after return re-checks
            // notifications; if the intent cannot be started, a toast is shown instead.
            pendingFlag = true;
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.toast(BaseCommonLibApplication.getApp(), R.string.h5_no_open_notification_tip);
        }
    }

    @Override
    public void openPaymentPage(String orderNo, int payType, String resultString, int result, String mPayCallBack) {
        // Forwards the payment outcome as mPayCallBack('orderNo','resultString','result'), all
        // three quoted.
        webFragment.loadUrl("javascript:" + mPayCallBack + "('" + orderNo + "','" + resultString + "','" + String.valueOf(result) + "')");
    }

    @Override
    public void showErrorToast(String url) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        openWx = true;
        OpenWebview.Req req = new OpenWebview.Req();
        req.url = url;
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), WxConstant.WX_API_ID);

        // 将该app注册到微信
        api.registerApp(WxConstant.WX_API_ID);
        api.sendReq(req);
    }

    /**
     * 保存H5传入的图片
     */
    public final void saveImage() {
        // Saves whatever pendingImageUrl holds at the moment of the call.
        ImageLoader.newInstance(this).savaImage(WebViewActivity.this, pendingImageUrl);
    }

    private void callJs(String functionName, String jsonResult) {
        if (null != webFragment) {
            // Wraps the argument in single quotes, so evaluateJs params reach the page as a
            // string: callJs("cb", "x") evaluates cb('x'). Nothing runs before the fragment
            // exists.
            webFragment.evaluateJavascript("javascript:" + functionName + "('" + jsonResult + "')", null);
        }
    }

    public final void requestAudioPermission() {
        // Asks for storage read and write plus audio recording with one tip; the outcome goes to
        // voicePermissionCallback tagged REQUEST_AUDIO_PERMISSION.
        if (permissionChecker != null) {
            String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
            McPermissionChecker.CustomRequest request = new McPermissionChecker.CustomRequest();
            request.setInterceptTip(ResourceUtils.getString(R.string.permission_sd_audio));
            permissionChecker.requestCustomPerm(permissions, request, new McPermissionChecker.CallParam(REQUEST_AUDIO_PERMISSION), voicePermissionCallback);
        }
    }

    /**
     * 启动sensor监听
     */
    @Override
    public void showShareDialog() {

        // Reuses one OrientationSensorManager built on the application context; readings go to
        // sensorListener until stopSensorListening or onDestroy.
        if (sensorManager == null) {
            sensorManager = new OrientationSensorManager(BaseCommonLibApplication.getApp());
        }

        sensorManager.start(sensorListener);
    }

    /**
     * 停止sensor监听
     */
    public final void stopSensorListening() {
        // Pauses readings without releasing the manager; onDestroy both stops and releases it.
        if (null != sensorManager) {
            sensorManager.stop();
        }
    }

    public final void fetchWxUserInfo() {

        // Shows progress and asks the presenter for the open id; the progress is hidden in
        // onWxInfoLoaded or onWechatOpenIdFailed.
        if (UserInfoModel.isLogin(this)) {
            showProgressDialog("");
            initWxPresenter();
            wxInfoPresenter.requestOpenId();
        }

    }


    public final void initWxPresenter() {

        // Creates the presenter once, with this activity as its view.
        if (null == wxInfoPresenter) {
            wxInfoPresenter = new WxInfoPresenter(this);
        }
    }

    /**
     * 查询到token后，将token发送给H5页面
     *
     * @param functionName
     */
    public final void fetchTokenAndCallback(final String functionName) {
        // Returns unless the name matches UrlConstants.JS_CALLBACK_NAME and the current url passes
        // isH5Page, so a token only goes to an accepted function on a recognised page. The token
        // is sent as functionName('token','1'); a failure shows a toast and sends nothing.
        if (functionName == null || !UrlConstants.JS_CALLBACK_NAME.matcher(functionName).matches() || !UrlConstants.isH5Page(url)) {
            return;
        }
        TokenManager.Companion.fetch(this, url, new TokenManager.TokenCallback() {
            @Override
            public void onFail() {
                ToastUtils.toast("授权失败，重新操作");
            }

            @Override
            public void onToken(@NonNull String token) {
                webFragment.loadUrl("javascript:" + functionName + "('" + token + "','1')");
            }
        });
    }

    @Override
    public void loadDataFail(String errorMsg) {
        // Error messages and data are shown through ViewHelper with this activity as host.
        ViewHelper.showMessage(this, errorMsg);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }
}
