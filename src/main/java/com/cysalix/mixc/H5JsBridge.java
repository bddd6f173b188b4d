/*
 * Exposes native actions to a WebView page: each @JavascriptInterface method is called by page
 * script on a WebView background thread. Each method either acts at once or posts its work to the
 * UI thread, and then hands it to the H5BridgeView callback, the host BaseActivity, routers,
 * payment classes or the event bus. Requests that carry a function id get their answer through
 * jsCallback.evaluateJs or another callback method keyed by that id. Permission requests go
 * through the activity's McPermissionChecker with callback objects that reply later. release()
 * nulls both shared fields, so entry points guarded by isActivityAlive or isCallbackReady stop
 * acting.
 */
package com.cysalix.mixc;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.cysalix.lib.restful.result.BaseResultData;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.McPermissionChecker;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.lib.view.titlebar.TitleBarLayout;
import com.cysalix.lib.view.titlebar.model.H5TitleBarStatusModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.event.CouponConsumeEvent;
import com.melretec.basecommonlib.model.H5AddressInfoModel;
import com.melretec.basecommonlib.model.H5JSModel;
import com.melretec.basecommonlib.model.H5SignModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.pay.Pay;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.web.model.WebShareModel;
import com.melretec.basecommonlib.wechatProgram.HtmlToNativeWeChatProgramModel;
import com.util.pay.model.PayModel;
import com.util.pay.pay.WXPay;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The bridge is also the Pay.PayResultListener for payments started by requestPay, so their
 * results come back through onPayResult.
 */
public class H5JsBridge implements Pay.PayResultListener {

    /**
     * Receives every answer sent back to the page. It is public because the permission callback
     * classes reach it through the bridge, and release() sets it to null.
     */
    public H5BridgeView jsCallback;
    /**
     * Host activity, used for UI-thread posting, liveness checks, the permission checker and
     * navigation; release() sets it to null.
     */
    public BaseActivity activity;

    /**
     * Neither reference is checked here. Null handling is left to isActivityAlive and
     * isCallbackReady, because release() can clear both later.
     */
    public H5JsBridge(BaseActivity activity, H5BridgeView jsCallback) {
        this.activity = activity;
        this.jsCallback = jsCallback;
    }

    @JavascriptInterface
    public void keepScreenStatus(final String json) {
        // Parsed on the calling thread. A null model still gives an empty callback id, and
        // sendScreenStatus then skips the callback.
        H5JSModel model = H5ResponseUtil.parseH5Model(json);
        final String callbackId = model != null ? model.getFunctionId() : "";

        // No liveness check happens here; sendScreenStatus checks readiness on the UI thread when
        // the task runs.
        ThreadPoolUtil.runOnUiThread(() -> sendScreenStatus(model, callbackId));
    }

    /** The page's JSON as a model; null, logged, where it is no valid JSON. */
    private static H5JSModel parseModel(String json) {
        // Gson returns null for null or empty input without throwing, so callers must treat null
        // as a failure too.
        try {
            return new Gson().fromJson(json, H5JSModel.class);
        } catch (JsonSyntaxException e) {
            LogUtil.e("json转换异常");
            return null;
        }
    }

    private void sendScreenStatus(H5JSModel model, String callbackId) {
        if (isCallbackReady() && model != null) {
            // A screenStatus of 1 passes true; any other value, such as 0 or 2, passes false.
            jsCallback.setPageStatus(model.getScreenStatus() == 1, callbackId);
        }
    }

    @JavascriptInterface
    @Deprecated
    public void onShareClick(final String shareTitle, final String shareDesc, final String shareImage, final String shareUrl) {
        // Four-argument share form: logs the values and forwards them unchanged on the UI thread.
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e(" onShareClick " + shareTitle + " " + shareDesc
                            + " " + shareImage + " " + shareUrl);
                    jsCallback.onShareClick(shareTitle, shareDesc, shareImage, shareUrl);
                }
            });
        }
    }

    @JavascriptInterface
    public void onShareClick(String json) {
        // Null or empty input stops here with a log entry, before Gson is called.
        if(TextUtils.isEmpty(json)){
            LogUtil.e("h5解析传值", "传值为空");
            return;
        }
        WebShareModel webShare = new Gson().fromJson(json, WebShareModel.class);
        if(webShare == null){
            LogUtil.e("webShare解析失败");
            return;
        }
        LogUtil.e("h5解析传值", "jsonData: " + json);
        // Unlike the positional share forms, the parsed model is forwarded on the calling thread
        // without posting to the UI thread.
        if (isActivityAlive() && jsCallback != null) {
            jsCallback.shareByModel(webShare);
        }
    }

    @JavascriptInterface
    public void onShareByPlatform(final String shareTitle, final String shareDesc, final String shareImage,
                                  final String shareUrl, final int platform, final String shareExtra) {
        // platform and shareExtra pass through untouched; choosing the channel is left to
        // shareWithChannel.
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsCallback != null) {
                        jsCallback.shareWithChannel(shareTitle, shareDesc, shareImage, shareUrl, platform, shareExtra);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void setShareContent(final String shareTitle, final String shareDesc, final String shareImage,
                                final String shareUrl, final String shareChannelList, final String shareRewardTask) {
        // The channel list and reward task are passed to shareWebPage as raw strings, not parsed
        // here.
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsCallback != null) {
                        LogUtil.e(" setShareContent2 " + shareTitle + " " + shareDesc
                                + " " + shareImage + " " + shareUrl + " " + shareChannelList + " " + shareRewardTask);
                        jsCallback.shareWebPage(shareTitle, shareDesc, shareImage, shareUrl, shareChannelList, shareRewardTask);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    @Deprecated
    public void onShareClick(final String shareTitle, final String shareDesc, final String shareImage,
                             final String shareUrl, final boolean isAuto) {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e(" onShareClick " + shareTitle + " " + shareDesc
                            + " " + shareImage + " " + shareUrl + " " + isAuto);
                    // isAuto goes straight through to shareWebPageLegacy.
                    jsCallback.shareWebPageLegacy(shareTitle, shareDesc, shareImage, shareUrl, isAuto);
                }
            });
        }
    }

    @JavascriptInterface
    public void setShareContent(final String shareTitle, final String shareDesc, final String shareImage,
                                final String shareUrl) {
        // The four-argument setShareContent forwards to shareText, while the six-argument form
        // goes to shareWebPage.
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsCallback != null) {
                        LogUtil.e(" setShareContent " + shareTitle + " " + shareDesc
                                + " " + shareImage + " " + shareUrl);
                        jsCallback.shareText(shareTitle, shareDesc, shareImage, shareUrl);
                    }
                }
            });
        }
    }

    @Deprecated
    @JavascriptInterface
    public void onShareClick(final String shareTitle, final String shareDesc, final String shareImage,
                             final String shareUrl, final String shareChannelList, final String shareRewardTask) {
        // Takes the same arguments as the six-argument setShareContent but routes them to
        // shareLegacyWebPage.
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e(" onShareClick2 " + shareTitle + " " + shareDesc
                            + " " + shareImage + " " + shareUrl + " " + shareChannelList + " " + shareRewardTask);
                    jsCallback.shareLegacyWebPage(shareTitle, shareDesc, shareImage, shareUrl, shareChannelList, shareRewardTask);
                }
            });
        }
    }

    @JavascriptInterface
    public void onCouponSelect(final String status) {
        // Only shows the received status in a toast; nothing is returned to the page.
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.toast(activity, "选择的卡券：" + status);
                }
            });
        }
    }

    @JavascriptInterface
    public void isBindingCard() {
        // Takes no data; on the UI thread it only hides the loading dialog.
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsCallback != null) {
                        jsCallback.hideLoadingDialog();
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void nGetToken(final String json) {
        if (isActivityAlive()) {
            // The try wraps only the posting. JSON errors inside run() are absorbed by parseModel,
            // which returns null and skips the copy.
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (jsCallback != null) {
                            H5JSModel model = parseModel(json);
                            if (model != null) {
                                // The model's functionId value is what gets copied to the
                                // clipboard.
                                jsCallback.copyToClipboard(model.getFunctionId());
                            }
                        }
                    }
                });
            } catch (Exception e) {
                LogUtil.e("json转换异常");
            }
        }
    }

    @JavascriptInterface
    public void notifiyOrderConfirmToOrderDetail() {
        // The event is posted before the liveness check, so listeners receive it even when the
        // activity is already gone. The finish then happens straight from the calling thread.
        EventBus.getDefault().post(new OrderConfirmEvent(1));
        if (isActivityAlive()) {
            activity.finish();
        }
    }

    @JavascriptInterface
    public void notifyCheckCodeResult(final String json) {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.e("appParams", json);

                        // A parse failure or an exception from onRequestResult is caught and
                        // logged under the appParams tag, and the page then gets no reply.
                        BaseResultData resultData = new Gson().fromJson(json, BaseResultData.class);
                        jsCallback.onRequestResult(resultData);

                    } catch (Exception e) {
                        Log.e("appParams", e.toString());
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void notifyCouponStatusDidChange(final String sectionId, final String sourceId) {
        // The event is built on the calling thread. postCouponEvent drops it if the activity has
        // died by the time the UI thread runs it.
        CouponConsumeEvent event = new CouponConsumeEvent();
        event.setSourceId(sourceId);
        event.setSectionId(sectionId);
        ThreadPoolUtil.runOnUiThread(() -> postCouponEvent(event));
    }

    @JavascriptInterface
    public void notifyNative(String json) {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Routing is delegated entirely: the raw JSON, the activity and the callback
                    // go to the shared WebCommandDispatcher instance.
                    WebCommandDispatcher.getInstance().dispatch(activity, json, jsCallback);
                }
            });
        }
    }

    @JavascriptInterface
    public void updateAvatarByNative(final String json) {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsCallback != null) {
                        H5JSModel model = parseModel(json);
                        if (model != null) {
                            // The functionId value is passed as the new page URL.
                            jsCallback.updatePageUrl(model.getFunctionId());
                        }
                    }
                }
            });
        }
    }


    @JavascriptInterface
    public void onFeedbackClick() {
        if (isActivityAlive()) {
            // Runs on the calling thread without posting. It opens Constants.FEEDBACK_URL on the
            // webView route and names the login interceptor for that navigation.
            ARouter.newInstance().build("/webView/activity")
                    .withString("webUrl", Constants.FEEDBACK_URL)
                    .setInterceptorNames("login")
                    .navigation();
        }
    }

    @JavascriptInterface
    public void mixcAppGetUserInfo(final String userInfo, final String from) {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsCallback != null) {
                        // userInfo and from are forwarded as raw strings.
                        jsCallback.updateUserInfo(userInfo, from);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void setAppInfo(final String json) {
        if (isActivityAlive()) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsCallback != null) {
                        try {
                            H5JSModel model = null;
                            Gson gson = new Gson();
                            LogUtil.e("H5json", json);
                            // The third-party app id and the whole model are stored on the
                            // application object. For null or empty json the model is null,
                            // getThirdAppId throws into the catch, and nothing is stored.
                            model = gson.fromJson(json, H5JSModel.class);
                            BaseCommonLibApplication.getApp().setThirdAppId(model.getThirdAppId());
                            BaseCommonLibApplication.getApp().setH5JsModel(model);
                        } catch (Exception e) {
                            LogUtil.e("json转换异常");
                        }
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void requestAppPushNotificationOpenStatus(String json) {
        final Gson gson = new Gson();
        final H5JSModel h5JSModel;
        try {
            // Parsed on the calling thread, so malformed JSON returns early without posting
            // anything. A null model from empty input is filtered below.
            h5JSModel = gson.fromJson(json, H5JSModel.class);
        } catch (JsonSyntaxException e) {
            LogUtil.e("json转换异常" + e.getMessage());
            return;
        }
        if (isActivityAlive() && h5JSModel != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsCallback != null) {
                        // Passes the model, its function id and its needGotoAppSettingPage flag.
                        jsCallback.callbackJs(h5JSModel, h5JSModel.getFunctionId(), h5JSModel.isNeedGotoAppSettingPage());
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void addMixc() {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Routes to the user makePoint page with no parameters.
                    ARouter.newInstance().build("/user/makePoint").navigation();
                }
            });
        }
    }

    @Override
    public void onPayResult(String orderNo, int payType, String resultString, int result) {
        if (isActivityAlive()) {
            if (jsCallback != null) {
                jsCallback.openPaymentPage(orderNo, payType, resultString, result, "respondPay");
            }
        }
    }

    @JavascriptInterface
    public void startRecord() {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both permission checks must pass for the web view to reload; otherwise a
                    // p_multi toast is shown and nothing else happens.
                    if (McPermissionChecker.checkPermission(activity, 4)
                            && McPermissionChecker.checkPermission(activity, 2)
                    ) {
                        jsCallback.reloadWebView();
                    } else {
                        activity.showToast(com.melretec.basecommonlib.R.string.p_multi);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void stopRecord(final String fileUrl, final String token) {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsCallback != null) {
                        // fileUrl and token go to openNativePage unchanged.
                        jsCallback.openNativePage(fileUrl, token);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void applyRecordVoice() {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsCallback != null) {
                        // Takes no data and only calls onPageLoadFinished.
                        jsCallback.onPageLoadFinished();
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void isNeedReload(final String jsCode) {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsCallback != null) {
                        // The raw jsCode string is forwarded to notifyJsCallback.
                        jsCallback.notifyJsCallback(jsCode);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void callPhone(final String phoneNum) {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A prompt dialog shows the number. Cancel only dismisses it, while the call
                    // button starts an ACTION_VIEW intent and then dismisses it.
                    final PromptDialog dialog = new PromptDialog(activity);
                    dialog.showCancelBtn(com.melretec.basecommonlib.R.string.cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.showSureBtn(com.melretec.basecommonlib.R.string.call, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The number is appended to tel: as given; for example 4001234567
                            // becomes tel:4001234567.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phoneNum));
                            activity.startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    dialog.setContent(phoneNum);
                    dialog.show();
                }
            });
        }
    }

    @JavascriptInterface
    public void onBack() {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsCallback != null) {
                        // Takes no data and only calls refreshPage on the callback.
                        jsCallback.refreshPage();
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void checkLocationPerm(final String data) {
        // The input is parsed only for the callback id; with no model, the answer goes to an empty
        // id.
        H5JSModel h5JSModel = H5ResponseUtil.parseH5Model(data);
        final String callbackId = h5JSModel != null ? h5JSModel.getFunctionId() : "";

        // The check runs on the calling thread without posting, and the page is answered
        // synchronously through evaluateJs.
        boolean hasLocPerm = McPermissionChecker.checkPermission(activity, 5);
        int finalRet = (hasLocPerm ? 1 : 0);

        if (isCallbackReady()) {
            // finalRet ^ 1 inverts the flag, so the page gets 0 when the check passes and 1 when
            // it fails. For example, granted gives finalRet 1, and 1 ^ 1 is 0. These are the same
            // codes the request callbacks send for grant and deny.
            jsCallback.evaluateJs(callbackId, H5ResponseUtil.createJsonResult(finalRet ^ 1, "").toString());
        }
    }

    @JavascriptInterface
    public void checkBluetoothPerm(final String data) {
        H5JSModel h5JSModel = H5ResponseUtil.parseH5Model(data);
        final String callbackId = h5JSModel != null ? h5JSModel.getFunctionId() : "";

        boolean hasLocPerm = McPermissionChecker.checkPermission(activity, 7);
        int finalRet = (hasLocPerm ? 1 : 0);

        if (isCallbackReady()) {
            // Same inversion as checkLocationPerm: 0 when this check passes, 1 otherwise.
            jsCallback.evaluateJs(callbackId, H5ResponseUtil.createJsonResult(finalRet ^ 1, "").toString());
        }
    }

    @JavascriptInterface
    public void checkCameraPerm(final String data) {
        H5JSModel h5JSModel = H5ResponseUtil.parseH5Model(data);
        final String callbackId = h5JSModel != null ? h5JSModel.getFunctionId() : "";

        boolean hasLocPerm = McPermissionChecker.checkPermission(activity, 1);
        int finalRet = (hasLocPerm ? 1 : 0);

        if (isCallbackReady()) {
            // Same encoding: 0 when this check passes, 1 when it fails.
            jsCallback.evaluateJs(callbackId, H5ResponseUtil.createJsonResult(finalRet ^ 1, "").toString());
        }
    }

    @JavascriptInterface
    public void checkGPSEnable(final String data) {
        H5JSModel h5JSModel = H5ResponseUtil.parseH5Model(data);
        final String callbackId = h5JSModel != null ? h5JSModel.getFunctionId() : "";

        // This tests whether GPS is enabled, not a permission, but the reply uses the same
        // inversion: 0 when enabled, 1 when not.
        boolean hasLocPerm = McPermissionChecker.isGpsEnable(activity);
        int finalRet = (hasLocPerm ? 1 : 0);

        if (isCallbackReady()) {
            jsCallback.evaluateJs(callbackId, H5ResponseUtil.createJsonResult(finalRet ^ 1, "").toString());
        }
    }

    @JavascriptInterface
    public void checkBluetoothEnable(final String data) {
        H5JSModel h5JSModel = H5ResponseUtil.parseH5Model(data);
        final String callbackId = h5JSModel != null ? h5JSModel.getFunctionId() : "";

        int hasBle = McPermissionChecker.isBluetoothEnable();
        int finalRet = 0;
        String finalMsg = "";
        // Unlike the checks above there is no inversion. 0 and 1 pass through, 4 passes through
        // with a not-supported message, and any other value keeps finalRet 0 with an empty
        // message, so 2 reports 0.
        switch (hasBle) {
            case 0: {
                finalRet = 0;
                break;
            }
            case 1: {
                finalRet = 1;
                break;
            }
            case 4: {
                finalRet = 4;
                finalMsg = "current device not support bluetooth";
                break;
            }
        }

        if (isCallbackReady()) {
            jsCallback.evaluateJs(callbackId, H5ResponseUtil.createJsonResult(finalRet, finalMsg).toString());
        }
    }

    @JavascriptInterface
    public void requestLocationPerm(final String data) {
        H5JSModel h5JSModel = H5ResponseUtil.parseH5Model(data);
        final String callbackId = h5JSModel != null ? h5JSModel.getFunctionId() : "";

        // A missing model or an empty purposeHint is answered at once with code 2, before any UI
        // work. Otherwise the hint becomes the request's interceptTip.
        if (h5JSModel == null || TextUtils.isEmpty(h5JSModel.getPurposeHint())) {
            if (isCallbackReady()) {
                jsCallback.evaluateJs(callbackId, H5ResponseUtil.createJsonResult(2, "json parse error or no purposeHint").toString());
            }
            return;
        }

        // The request itself is made on the UI thread, and the outcome arrives later through
        // RequestLocationCallback under the same callback id.
        ThreadPoolUtil.runOnUiThread(() -> requestLocationPermission(h5JSModel, callbackId));
    }

    @JavascriptInterface
    public void requestCameraPerm(final String data) {
        H5JSModel h5JSModel = H5ResponseUtil.parseH5Model(data);
        final String callbackId = h5JSModel != null ? h5JSModel.getFunctionId() : "";

        if (h5JSModel == null || TextUtils.isEmpty(h5JSModel.getPurposeHint())) {
            if (isCallbackReady()) {
                jsCallback.evaluateJs(callbackId, H5ResponseUtil.createJsonResult(2, "json parse error or no purposeHint").toString());
            }
            return;
        }

        // Same validation as requestLocationPerm; the outcome comes through RequestCameraCallback.
        ThreadPoolUtil.runOnUiThread(() -> requestCameraPermission(h5JSModel, callbackId));
    }

    @JavascriptInterface
    public void requestBluetoothPerm(final String data) {
        H5JSModel h5JSModel = H5ResponseUtil.parseH5Model(data);
        final String callbackId = h5JSModel != null ? h5JSModel.getFunctionId() : "";

        if (h5JSModel == null || TextUtils.isEmpty(h5JSModel.getPurposeHint())) {
            if (isCallbackReady()) {
                jsCallback.evaluateJs(callbackId, H5ResponseUtil.createJsonResult(2, "json parse error or no purposeHint").toString());
            }
            return;
        }

        // Same validation again; the outcome comes through RequestBluetoothCallback.
        ThreadPoolUtil.runOnUiThread(() -> requestBluetoothPermission(h5JSModel, callbackId));
    }

    @JavascriptInterface
    public void requestOpenBluetooth(final String data) {
        H5JSModel h5JSModel = H5ResponseUtil.parseH5Model(data);
        final String callbackId = h5JSModel != null ? h5JSModel.getFunctionId() : "";

        if (h5JSModel == null || TextUtils.isEmpty(h5JSModel.getPurposeHint())) {
            if (isCallbackReady()) {
                jsCallback.evaluateJs(callbackId, H5ResponseUtil.createJsonResult(2, "json parse error or no purposeHint").toString());
            }
            return;
        }

        // Code 3 is sent by openBluetoothWithPermission itself; other outcomes come from
        // OpenBluetoothCallback.
        ThreadPoolUtil.runOnUiThread(() -> openBluetoothWithPermission(h5JSModel, callbackId));
    }

    @JavascriptInterface
    public void requestOpenGPS(final String data) {
        H5JSModel h5JSModel = H5ResponseUtil.parseH5Model(data);
        final String callbackId = h5JSModel != null ? h5JSModel.getFunctionId() : "";

        if (h5JSModel == null || TextUtils.isEmpty(h5JSModel.getPurposeHint())) {
            if (isCallbackReady()) {
                jsCallback.evaluateJs(callbackId, H5ResponseUtil.createJsonResult(2, "json parse error or no purposeHint").toString());
            }
            return;
        }

        // The same purposeHint check applies, but for GPS the hint is used as the go-to-settings
        // dialog text.
        ThreadPoolUtil.runOnUiThread(() -> openGpsWithPermission(h5JSModel, callbackId));
    }

    @JavascriptInterface
    public void startListenBeaconUpdate(final String options) {
        H5JSModel h5JSModel = H5ResponseUtil.parseH5Model(options);
        final String callbackId = h5JSModel != null ? h5JSModel.getFunctionId() : "";

        // No purposeHint is required here, and a null model is passed on to
        // startListenBeaconUpdate as it is.
        ThreadPoolUtil.runOnUiThread(() -> startBeaconListening(h5JSModel, callbackId));
    }

    @JavascriptInterface
    public void stopListenBeaconUpdate(final String options) {
        H5JSModel h5JSModel = H5ResponseUtil.parseH5Model(options);
        final String callbackId = h5JSModel != null ? h5JSModel.getFunctionId() : "";

        // Stopping needs only the callback id.
        ThreadPoolUtil.runOnUiThread(() -> stopBeaconListening(callbackId));
    }

    @JavascriptInterface
    public void login() {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsCallback != null) {
                        jsCallback.login();
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void loginOutApp(final String json) {
        // The permitted app id list is read from preferences on the calling thread before posting;
        // the cast relies on the stored type being List<String>.
        final List<String> loginOutPermissionAppids = (List<String>) BasePrefs.readObject(BaseCommonLibApplication.getInstance(), "loginOutPermissionAppids", new TypeToken<List<String>>() {
        }.getType());
        if (isActivityAlive()) {
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (jsCallback != null) {

                            H5JSModel model = parseModel(json);
                            if (model == null) {
                                return;
                            }
                            // Log-out is forwarded only when the page sends a non-empty thirdAppId
                            // that appears in the stored list. With list [a1, b2], thirdAppId b2
                            // calls loginOutApp, while c3, an empty id, or a null or empty list do
                            // nothing.
                            String thirdAppId = model.getThirdAppId();
                            if (!TextUtils.isEmpty(thirdAppId)) {
                                if (loginOutPermissionAppids != null && loginOutPermissionAppids.size() > 0) {
                                    if (loginOutPermissionAppids.contains(thirdAppId)) {
                                        jsCallback.loginOutApp(model.getFunctionId());
                                    }
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                LogUtil.e("json转换异常");
            }
        }

    }

    @JavascriptInterface
    public void setUserPoint(final String point) {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Non-numeric or null input makes parseInt throw, and the empty catch
                        // leaves the stored point unchanged. "120" stores 120; "12.5" stores
                        // nothing.
                        BasePrefs.saveInteger(BaseCommonLibApplication.getInstance(), "point", Integer.parseInt(point));
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void requestScan() {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsCallback != null) {
                        // Takes no data and only asks the callback to close the page.
                        jsCallback.closePage();
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void requestAppSignParams(final String data) {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.e("appParams", data);
                        Gson gson = new Gson();
                        H5SignModel h5SignModel = gson.fromJson(data, H5SignModel.class);
                        // The model's params are signed by ParamsBuilder with an empty first
                        // argument. The signed map is turned into JSON and passed with the page's
                        // callback name to saveCacheValue; any failure, including a null model, is
                        // only logged.
                        Map<String, String> map = ParamsBuilder.buildSignedStringParams("", h5SignModel.params);
                        jsCallback.saveCacheValue(gson.toJson(map), h5SignModel.callback);
                    } catch (Exception e) {
                        Log.e("appParams", e.toString());
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void setTitleBarStatus(String data) {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.e("appParams", data);
                        Gson gson = new Gson();
                        H5TitleBarStatusModel titleBarStatusModel = gson.fromJson(data, H5TitleBarStatusModel.class);
                        // A null model from empty input is skipped; parse errors are caught and
                        // logged.
                        if (titleBarStatusModel != null) {
                            jsCallback.setTitleBarStatus(titleBarStatusModel);
                        }
                    } catch (Exception e) {
                        Log.e("appParams", e.toString());
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void requestWechatAccessToken(final String data) {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsCallback != null) {
                        LogUtil.e("H5json", data);
                        H5JSModel model = parseModel(data);
                        if (model == null) {
                            return;
                        }
                        // The whole parsed model goes to handleJsRequest; a null model returns
                        // before that.
                        jsCallback.handleJsRequest(model);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void requestIntervalLocationPOICoordinates() {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsCallback != null) {
                        // Each location request passes a fixed response name to
                        // openUrlInNewWindow; this and the two variants below differ only in that
                        // name.
                        jsCallback.openUrlInNewWindow("respondIntervalLocationPOICoordinates");
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void naviShop(final String shopInfo) {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsCallback != null) {
                        H5JSModel h5JSModel = parseModel(shopInfo);
                        if (h5JSModel == null) {
                            return;
                        }
                        // Mall code, shop id and floor from the JSON go to the shop map router;
                        // nothing is returned to the page.
                        RouterNavigator.openShopMapByMallNo(h5JSModel.getMallCode(), h5JSModel.getShopId(), h5JSModel.getShopFloor());
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void requestLocationCoordinates() {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsCallback != null) {
                        jsCallback.openUrlInNewWindow("respondLocationCoordinates");
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void requestLocationPOICoordinates() {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsCallback != null) {
                        jsCallback.openUrlInNewWindow("respondLocationPOICoordinates");
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void setCloseVisibility(final String visibility) {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity != null && !TextUtils.isEmpty(visibility)) {
                        TitleBarLayout titleLayout = activity.mTitleBarLayout;
                        if (titleLayout != null) {
                            // "1" shows the close indicator and any other non-empty value hides
                            // it; an empty or null value leaves it unchanged.
                            titleLayout.showCloseIndicator(visibility.equals("1"));
                        }
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void shareButtonShow() {
        if (isActivityAlive()) {
            // The no-argument form shows a fixed toast from the calling thread and sends nothing
            // to the callback.
            ToastUtils.toast(activity, "show:");
        }
    }

    @JavascriptInterface
    public void shareButtonShow(final String visibility) {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsCallback != null) {
                        // "1" enables refresh; any other value disables it.
                        jsCallback.setRefreshEnabled(visibility.equals("1"));
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void onClose() {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Delegates to the activity's own back-click handling.
                    activity.onBackClick();
                }
            });
        }
    }

    @JavascriptInterface
    public void addressSelected(final String json) {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.e("address", json);
                        H5AddressInfoModel h5SignModel = new Gson().fromJson(json, H5AddressInfoModel.class);
                        // A non-empty fullAddress overwrites addressDetail before the model is
                        // forwarded.
                        if (!TextUtils.isEmpty(h5SignModel.getFullAddress())) {
                            h5SignModel.setAddressDetail(h5SignModel.getFullAddress());
                        }
                        jsCallback.onAddressSelected(h5SignModel);
                    } catch (Exception e) {
                        Log.e("appParams", e.toString());
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void requestUserInfo() {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsCallback != null) {
                        // Takes no data and only shows the loading dialog.
                        jsCallback.showLoadingDialog();
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void requestWechatOpenId() {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsCallback != null) {
                        // Takes no data and only calls finishPage.
                        jsCallback.finishPage();
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void backMixcHome() {
        if (isActivityAlive()) {
            // Finishes the activity straight from the calling thread, without posting.
            activity.finish();
        }
    }

    @JavascriptInterface
    public void enterNewPageAndCloseCurrentPage(final String url) {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The URL is opened through PublicMethod first and the current activity is
                    // finished after, so the new page starts before this one closes.
                    PublicMethod.onCustomClick(activity, url);
                    activity.finish();
                }
            });
        }
    }

    @JavascriptInterface
    public void enterNewWebPage(final String url) {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PublicMethod.onCustomClick(activity, url);
                }
            });
        }
    }

    @JavascriptInterface
    public void requestCreditAuth(final String data) {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.i("HtmlToNativeWeChat", data);
                        Gson gson = new Gson();
                        HtmlToNativeWeChatProgramModel model = gson.fromJson(data, HtmlToNativeWeChatProgramModel.class);
                        // Runs only when both path and params are present. The original id is
                        // overwritten with a fixed value, and the target is path + "?" + params;
                        // path pages/pay with params id=7 gives pages/pay?id=7, launched with type
                        // 0.
                        if (model != null && !TextUtils.isEmpty(model.getPath()) && !TextUtils.isEmpty(model.getParams())) {
                            model.setOriginalId("YOUR_MINI_PROGRAM_ORIGINAL_ID");
                            model.setPathWithParams(model.getPath().concat("?").concat(model.getParams()));
                            Log.i("HtmlToNativeWeChat", model.getPathWithParams());
                            WeChatProgramManager weChatProgramManager = new WeChatProgramManager();
                            weChatProgramManager.launchMiniProgramWithType(getActivity(), model.getOriginalId(), model.getPathWithParams(), 0);
                        }
                    } catch (Exception e) {
                        Log.e("appParams", e.toString());
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void requestPay(final String ordersn, final String payData, final String payType) {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Pay receives this bridge as its listener, so completion comes back through
                    // onPayResult.
                    Pay pay = new Pay(activity, H5JsBridge.this);
                    int type;
                    try {
                        // A payType that is not an integer, such as an empty string, is logged and
                        // returns before any payment starts.
                        type = Integer.parseInt(payType);
                    } catch (NumberFormatException e) {
                        LogUtil.e("payType异常");
                        return;
                    }
                    pay.startPay(new PayModel(ordersn, payData, type));
                    if (activity != null) {
                        // The started Pay instance is handed to the activity through setPay.
                        activity.setPay(pay);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void requestPaySign(final String singkey, final String paytype) {
        // Runs on the calling thread with no liveness check. paytype 3 goes to
        // AlipayLauncher.startSign, 4 goes to WXPay.openEntrustWeb, and any other number does
        // nothing.
        if (!TextUtils.isEmpty(paytype)) {
            final int type = Integer.parseInt(paytype);
            if (type == 3) {
                AlipayLauncher alipayLauncher = new AlipayLauncher(activity);
                alipayLauncher.startSign(singkey);
            } else if (type == 4) {
                WXPay wxPay = new WXPay(activity);
                wxPay.openEntrustWeb(singkey);
            }
        }
    }

    @JavascriptInterface
    public void nGoLogin(final String data) {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsCallback != null) {
                        // data is ignored, and login starts just as in login().
                        jsCallback.login();
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void requestOpenWechatWebView(final String url) {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsCallback != null) {
                        // The url argument is passed to showErrorToast.
                        jsCallback.showErrorToast(url);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void queryAvailablePaymentChannels(final String json) {
        final List<Integer> channels;
        final String payType;
        Gson gson = new Gson();
        final H5JSModel h5JSModel;
        try {
            // Parsed on the calling thread; malformed JSON or a null model returns without any
            // reply to the page.
            h5JSModel = gson.fromJson(json, H5JSModel.class);
        } catch (JsonSyntaxException e) {
            LogUtil.e("json转换异常" + e.getMessage());
            return;
        }
        if (h5JSModel == null) {
            return;
        }
        // The channels are filtered by PayTypeHelper, and the last used pay type is preselected
        // only if it survives the filter. With channels [1, 3], a last type of 3 gives "3" and a
        // last type of 5 gives "".
        channels = PayTypeHelper.filterPayTypes(h5JSModel.getPaymentChannels());
        int last = PayTypeHelper.getLastPayType(BaseCommonLibApplication.getInstance());
        payType = channels.contains(last) ? String.valueOf(last) : "";
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsCallback != null) {
                        jsCallback.queryAvailablePaymentChannels(channels, payType, h5JSModel.getFunctionId());
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void registerSensorManager() {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsCallback != null) {
                        // Takes no data and only opens the share dialog.
                        jsCallback.showShareDialog();
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void savePicToSD(final String picUrl) {
        LogUtil.e("H5json", picUrl);
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsCallback != null) {
                        // The argument is parsed as JSON, and its picUrl field is passed to
                        // setPageTitle when non-empty.
                        H5JSModel model = parseModel(picUrl);
                        if (model != null) {
                            if (!TextUtils.isEmpty(model.getPicUrl())) {
                                jsCallback.setPageTitle(model.getPicUrl());
                            }
                        }
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void openAR(String json, String productThirdSkuId, String returnPageType, String pageStyle) {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // All four strings go to the AR router unchanged.
                    RouterNavigator.openAr(json, productThirdSkuId, returnPageType, pageStyle);
                }
            });
        }
    }

    @JavascriptInterface
    public void openARPicture(String json, String productThirdSkuId, String returnPageType, String pageStyle) {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same forwarding as openAR, to the picture route.
                    RouterNavigator.openArPicture(json, productThirdSkuId, returnPageType, pageStyle);
                }
            });
        }
    }

    @JavascriptInterface
    public void setStatusBarStyleDefault(String jsonStr) {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean defalt = true;
                    try {
                        // Reads the boolean "default" key. Bad JSON or a missing or non-boolean
                        // key throws into the empty catch, and setTitleBarVisible is not called.
                        defalt = new JSONObject(jsonStr).getBoolean("default");
                        com.melretec.api.utils.LogUtil.e("hidestatus", defalt + "");
                        jsCallback.setTitleBarVisible(defalt);
                    } catch (Exception e) {

                    }

                }
            });
        }
    }

    @JavascriptInterface
    public void goToWeChatProgram(String jsonStr) {
        // Runs on the calling thread. Empty input shows a toast and returns; otherwise the model's
        // own original id, path with params and type are used, unlike requestCreditAuth, which
        // forces type 0.
        if (TextUtils.isEmpty(jsonStr)) {
            ToastUtils.toast(getActivity(), "json数据异常");
            return;
        }
        HtmlToNativeWeChatProgramModel model = new Gson().fromJson(jsonStr, HtmlToNativeWeChatProgramModel.class);
        if (model == null) {
            return;
        }
        WeChatProgramManager manager = new WeChatProgramManager();
        manager.launchMiniProgramWithType(getActivity(), model.getOriginalId(), model.getPathWithParams(), model.getType());
    }

    /**
     * Returns null after release().
     */
    public BaseActivity getActivity() {
        return activity;
    }

    /**
     * False after release() or once the activity reports it is no longer alive.
     */
    public boolean isActivityAlive() {
        return activity != null && activity.isAlive();
    }

    /**
     * 是否可以回调js
     */
    public boolean isCallbackReady() {
        // Adds the jsCallback null check, so callers, including the permission callback classes,
        // can call evaluateJs right after it.
        return isActivityAlive() && jsCallback != null;
    }

    /**
     * Runs on the UI thread; the event is dropped if the activity died between the bridge call and
     * this task.
     */
    private void postCouponEvent(CouponConsumeEvent event) {
        if (isActivityAlive()) {
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Bails out when the activity is gone or has no permission checker, and the page then gets no
     * reply. Otherwise the request carries the page's hint, and the callback object reports the
     * outcome by id.
     */
    private void requestLocationPermission(H5JSModel h5JSModel, String callbackId) {
        if (!isActivityAlive()) {
            return;
        }
        McPermissionChecker pc = activity.getPermissionChecker();
        if (pc == null) {
            return;
        }

        McPermissionChecker.CustomRequest customRequest = new McPermissionChecker.CustomRequest(true);
        customRequest.interceptTip = h5JSModel.getPurposeHint();

        pc.requestLocation(customRequest, null, new RequestLocationCallback(this, callbackId));
    }

    private void requestCameraPermission(H5JSModel h5JSModel, String callbackId) {
        if (!isActivityAlive()) {
            return;
        }
        McPermissionChecker pc = activity.getPermissionChecker();
        if (pc == null) {
            return;
        }

        McPermissionChecker.CustomRequest customRequest = new McPermissionChecker.CustomRequest(true);
        customRequest.interceptTip = h5JSModel.getPurposeHint();

        pc.requestCamera(customRequest, null, new RequestCameraCallback(this, callbackId));
    }

    private void requestBluetoothPermission(H5JSModel h5JSModel, String callbackId) {
        if (!isActivityAlive()) {
            return;
        }
        McPermissionChecker pc = activity.getPermissionChecker();
        if (pc == null) {
            return;
        }

        McPermissionChecker.CustomRequest customRequest = new McPermissionChecker.CustomRequest(true);
        customRequest.interceptTip = h5JSModel.getPurposeHint();

        pc.requestBluetooth(customRequest, null, new RequestBluetoothCallback(this, callbackId));
    }

    private void openBluetoothWithPermission(H5JSModel h5JSModel, String callbackId) {
        if (!isActivityAlive()) {
            return;
        }
        McPermissionChecker pc = activity.getPermissionChecker();
        if (pc == null) {
            return;
        }

        McPermissionChecker.CustomRequest customRequest = new McPermissionChecker.CustomRequest(true);
        customRequest.interceptTip = h5JSModel.getPurposeHint();

        // openBluetooth returns a state at once; only state 3 is answered here, and other outcomes
        // go through OpenBluetoothCallback.
        int openState = pc.openBluetooth(customRequest, null, new OpenBluetoothCallback(this, callbackId));

        // 3: no bluetooth permission
        if (openState == 3) {
            if (jsCallback != null) {
                jsCallback.evaluateJs(callbackId, H5ResponseUtil.createJsonResult(3, "no perm").toString());
            }
        }
    }

    private void openGpsWithPermission(H5JSModel h5JSModel, String callbackId) {
        if (!isActivityAlive()) {
            return;
        }
        McPermissionChecker pc = activity.getPermissionChecker();
        if (pc == null) {
            return;
        }

        McPermissionChecker.CustomRequest customRequest = new McPermissionChecker.CustomRequest(true);
        // Unlike the other helpers, the hint is set as gotoSettingDialogContent, not interceptTip.
        customRequest.gotoSettingDialogContent = h5JSModel.getPurposeHint();

        pc.openGps(customRequest, null, new OpenGpsCallback(this, callbackId));
    }

    private void startBeaconListening(H5JSModel h5JSModel, String callbackId) {
        // Readiness is checked when the task runs on the UI thread; h5JSModel may be null, since
        // startListenBeaconUpdate does not validate it.
        if (!isCallbackReady()) {
            return;
        }
        jsCallback.startListenBeaconUpdate(h5JSModel, callbackId);
    }

    private void stopBeaconListening(String callbackId) {
        if (!isCallbackReady()) {
            return;
        }
        jsCallback.stopListenBeaconUpdate(callbackId);
    }

    /**
     * Cuts the bridge's links to the page and activity. Afterwards isActivityAlive and
     * isCallbackReady return false, so guarded entry points and pending permission callbacks stop
     * acting.
     */
    public void release() {
        jsCallback = null;
        activity = null;
    }
}
