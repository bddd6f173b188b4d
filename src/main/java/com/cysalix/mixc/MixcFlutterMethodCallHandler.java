/*
 * Answers Flutter method-channel calls from one shared instance. onMethodCall switches on the
 * method name and either replies at once, with a BaseMixcFlutterMessageModel converted to a map,
 * or stores the MethodChannel.Result in a field and replies later from a callback. Payment, mall
 * selection and location are completed by onPayResult, onSwitchMallStatus, and either
 * onAreaChanged or the permission-denied path; each clears its stored result after replying. The
 * attached Activity, set by attachActivity and cleared by detachActivity, is passed to the
 * gallery, payment, phone-pay check, permission check and notifications. Several calls only start
 * an action or record an event and send no reply.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.NetTools;
import com.cysalix.lib.utils.PermissionChecker;
import com.google.gson.Gson;
import com.melretec.api.launcher.ARouter;
import com.melretec.api.utils.LogUtil;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.AreaModel;
import com.melretec.basecommonlib.pay.Pay;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.mixcflutter.activity.FlutterShareBridgeActivity;
import com.melretec.mixcflutter.model.AppPackageInfoModel;
import com.melretec.mixcflutter.model.BaseMixcFlutterMessageModel;
import com.melretec.mixcflutter.model.BaseUriApiModel;
import com.melretec.mixcflutter.model.DistributionModel;
import com.melretec.mixcflutter.model.FlutterCheckPhonePayModel;
import com.melretec.mixcflutter.model.FlutterLocationModel;
import com.melretec.mixcflutter.model.FlutterMallInfoModel;
import com.melretec.mixcflutter.model.FlutterPayModel;
import com.melretec.mixcflutter.model.FlutterUserMemberConfigModel;
import com.umeng.so.model.ShareContentModel;
import com.unionpay.UPQuerySEPayInfoCallback;
import com.util.pay.model.PayModel;
import com.util.pay.model.UnionPhonePayShowModel;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MixcFlutterMethodCallHandler implements MethodChannel.MethodCallHandler, CouponEventManager.CouponEventListener, Pay.PayResultListener, LocationHelper.AreaChangeListener {
    public static final String KEY_URL = "url";
    public static final String KEY_SHARE_TITLE = "shareTitle";
    public static final String KEY_SHARE_CONTENT = "shareContent";
    public static final String KEY_SHARE_IMAGE_URL = "shareImageUrl";
    public static final String KEY_SHARE_URL = "shareUrl";
    public static final String KEY_BIZ_TYPE = "bizType";
    public static final String KEY_BIZ_ID = "bizId";
    public static final String KEY_ORDER_NO = "orderNo";
    public static final String KEY_PAY_DATA = "payData";
    public static final String KEY_PAY_TYPE = "payType";
    public static final String KEY_EVENT_ID = "eventId";
    /**
     * Passed to the permission check and compared again in its callbacks, so grant or denial
     * results that carry another request code are ignored here.
     */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = -124;
    public static final String TAG = "MixcMethodChannelCallHandler";
    public static final String CHECK_PHONE_PAY_MODEL_KEY = "androidCheckPhonePayModel";
    /**
     * Created lazily by getInstance. Every caller that goes through getInstance shares this one
     * object and its pending results.
     */
    public static MixcFlutterMethodCallHandler mInstance;
    /**
     * Scan types are compared as strings against the call's type argument: 1 opens coupon scanning
     * and 4 opens shopping scanning.
     */
    public static final String TYPE_COUPON = "1";
    public static final String TYPE_SHOPPING = "4";
    public static final String NOTE_KEY = "note";
    public static final String TYPE_KEY = "type";
    /**
     * Created on the first notifyNetworkFetch call and reused afterwards.
     */
    public NotificationHelper mNotificationHelper;

    /**
     * Can be null before attachActivity or after detachActivity. Only notifyNetworkFetch checks
     * for that; the other uses pass it on as it is.
     */
    public Activity mActivity;
    /**
     * Pending replies, each stored when its call arrives. payResult, mallSelectResult and
     * locationResult are answered and set back to null in this class. pickImageResult and
     * scanResult are only stored and exposed through getters and setScanResult, and this class
     * never replies to them.
     */
    public MethodChannel.Result payResult;
    public MethodChannel.Result pickImageResult;
    public MethodChannel.Result scanResult;
    public MethodChannel.Result mallSelectResult;
    public MethodChannel.Result locationResult;


    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized MixcFlutterMethodCallHandler getInstance() {
        if (mInstance == null) {
            mInstance = new MixcFlutterMethodCallHandler();
        }
        return mInstance;
    }

    /**
     * Queries phone-pay support through Pay.getSEPayInfo and always replies with outer code 0. The
     * model's checkSuccess flag, not the code, tells success from error.
     */
    public final void checkPhonePay(@NonNull final MethodChannel.Result result) {
        final FlutterCheckPhonePayModel checkPhonePayModel = new FlutterCheckPhonePayModel();
        Pay.getSEPayInfo(mActivity, new UPQuerySEPayInfoCallback() {
            @Override
            public void onResult(String seName, String seType, int phoneType, Bundle phoneTypeInfo) {
                checkPhonePayModel.setCheckSuccess(true);
                checkPhonePayModel.setSEName(seName);
                checkPhonePayModel.setSEType(seType);
                checkPhonePayModel.setSuccessIndex(phoneType);
                result.success(PublicMethod.modelToMap(new BaseMixcFlutterMessageModel<>(0, checkPhonePayModel, "")));
            }

            @Override
            public void onError(String seName, String seType, String errorCode, String errorDesc) {
                checkPhonePayModel.setCheckSuccess(false);
                // Error details go in a fixed order (seName, seType, errorCode, errorDesc), so
                // each one sits at a known position in the list.
                List<String> msg = new ArrayList<>();
                msg.add(seName);
                msg.add(seType);
                msg.add(errorCode);
                msg.add(errorDesc);
                checkPhonePayModel.setPhonePayErrorMsg(msg);
                result.success(PublicMethod.modelToMap(new BaseMixcFlutterMessageModel<>(0, checkPhonePayModel, "")));
            }
        });
    }

    public void attachActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setScanResult(MethodChannel.Result scanResult) {
        this.scanResult = scanResult;
    }

    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        String methodCallName = methodCall.method;
        // A call without a method name gets no reply at all.
        if (TextUtils.isEmpty(methodCallName)) return;
        LogUtil.e("methodCall", methodCall.method);
        switch (methodCallName) {
            // All five names get the same reply: a freshly built BaseUriApiModel.
            case "getAppBaseApi":
            case "getH5BaseApi":
            case "getBaseApi":
            case "getNewH5BaseApi":
            case "getNewH5MallBaseApi":
                BaseUriApiModel apiModel = new BaseUriApiModel();
                result.success(PublicMethod.modelToMap(new BaseMixcFlutterMessageModel<>(0, apiModel, "")));
                break;
            case "pickImage":
                // Stored before the gallery opens; this branch sends no reply.
                pickImageResult = result;
                GalleryLauncher.startImageHomeForResult(mActivity, 2, 2, null);

                break;
            case "getPackageInfo":
                AppPackageInfoModel appPackageInfoModel = buildPackageInfo();
                result.success(PublicMethod.modelToMap(new BaseMixcFlutterMessageModel<>(0, appPackageInfoModel, "")));
                break;

            case "callPhone":
                // String.valueOf on a missing argument yields the text null, so the dialer would
                // receive tel:null.
                String phone = String.valueOf((Object) methodCall.argument("phone"));

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phone));
                // The activity is started from the application context, which Android allows only
                // with FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseCommonLibApplication.getApp().startActivity(intent);
                break;
            case "getMemberConfigInfo":
                FlutterUserMemberConfigModel memberConfigModel = new FlutterUserMemberConfigModel();
                // Read from preferences under activityPoint, falling back to 0 when the key is
                // absent.
                memberConfigModel.setActivityPoint(BasePrefs.getInteger(BaseCommonLibApplication.getApp(), "activityPoint", 0));
                result.success(PublicMethod.modelToMap(new BaseMixcFlutterMessageModel<>(0, memberConfigModel, "")));
                break;
            case "openWebView":
                String url = methodCall.argument(KEY_URL);
                // Opens the url through PublicMethod.onCustomClick, using the application instance
                // as context; no reply is sent.
                PublicMethod.onCustomClick(BaseLibApplication.getInstance(), url);
                break;
            case "socialShare":
                ShareContentModel shareContentModel = new ShareContentModel();
                // Each share field takes its argument only when it is non-empty and otherwise an
                // empty string, so none of these six fields is ever null.
                shareContentModel.setTitle(TextUtils.isEmpty((String) methodCall.argument(KEY_SHARE_TITLE)) ? "" : (String) methodCall.argument(KEY_SHARE_TITLE));
                shareContentModel.setText(TextUtils.isEmpty((String) methodCall.argument(KEY_SHARE_CONTENT)) ? "" : (String) methodCall.argument(KEY_SHARE_CONTENT));
                shareContentModel.setImageurl(TextUtils.isEmpty((String) methodCall.argument(KEY_SHARE_IMAGE_URL)) ? "" : (String) methodCall.argument(KEY_SHARE_IMAGE_URL));
                shareContentModel.setUrl(TextUtils.isEmpty((String) methodCall.argument(KEY_SHARE_URL)) ? "" : (String) methodCall.argument(KEY_SHARE_URL));
                shareContentModel.setBizType(TextUtils.isEmpty((String) methodCall.argument(KEY_BIZ_TYPE)) ? "" : (String) methodCall.argument(KEY_BIZ_TYPE));
                shareContentModel.setBizId(TextUtils.isEmpty((String) methodCall.argument(KEY_BIZ_ID)) ? "" : (String) methodCall.argument(KEY_BIZ_ID));

                // The share model travels as an Intent extra to FlutterShareBridgeActivity; this
                // branch sends no reply.
                Intent shareIntent = new Intent(BaseLibApplication.getInstance(), FlutterShareBridgeActivity.class);
                shareIntent.putExtra("shareModel", shareContentModel);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseLibApplication.getInstance().startActivity(shareIntent);
                break;
            case "getLocation":
                requestLocation(result);
                break;
            case "clearUserInfo":
                // The user info is cleared first, then the reply carries null data with code 0.
                BaseLibApplication.getInstance().getUpperResourceManager().clearUserInfo();
                result.success(PublicMethod.modelToMap(new BaseMixcFlutterMessageModel<>(0, null, "")));
                break;
            case "httpParametersSign":
                // The call's whole argument map is cast, unchecked, to string values and passed on
                // as it is.
                Map<String, String> map = (Map<String, String>) methodCall.arguments;
                Map<String, String> sign = ParamsBuilder.buildSignedStringParams("", map);
                result.success(PublicMethod.modelToMap(new BaseMixcFlutterMessageModel<>(0, sign, "")));
                break;
            case "getUserInfo":
                // Looks up the user info service by the name userInfo. When a bound card has an
                // empty level name, the name is filled in from the card level code before
                // replying.
                UserInfoResultData userInfo = ((IUserInfoService) ARouter.newInstance().findServiceByName("userInfo")).getUserInfoModel();
                if (userInfo.getBindCard() != null && TextUtils.isEmpty(userInfo.getBindCard().getCardLevelName())) {
                    String levelCode = userInfo.getBindCard().getCardLevel();
                    userInfo.getBindCard().setCardLevelName(BaseLibApplication.getInstance().getUpperResourceManager().getCardLevelName(levelCode));
                }
                result.success(PublicMethod.modelToMap(new BaseMixcFlutterMessageModel<>(0, userInfo, "")));

                break;
            case "mallSelect":
                // The listener is registered before the mall list opens, so the switch event
                // reaches onSwitchMallStatus, which replies and then unregisters.
                CouponEventManager.getInstance().addListener(this);
                mallSelectResult = result;
                RouterNavigator.openMallList(true);
                break;
            case "scan":
                // The result is kept even when the type is empty or is neither 1 nor 4; in that
                // case no scan screen opens. The note defaults to an empty string only when the
                // argument is absent.
                scanResult = result;
                String scanCode = methodCall.argument(TYPE_KEY);
                String note = methodCall.hasArgument(NOTE_KEY) ? (String) methodCall.argument(NOTE_KEY) : "";
                if (!TextUtils.isEmpty(scanCode)) {
                    if (scanCode.equals(TYPE_COUPON)) {
                        RouterNavigator.openShopBuyWithNote("scanCouponFlutter", true, note);
                    } else if (scanCode.equals(TYPE_SHOPPING)) {
                        RouterNavigator.openShopBuyWithNote("scanShoppingFlutter", true, note);
                    }
                }
                break;
            case "pay":
                // Any earlier pending pay result is overwritten; the reply comes later from
                // onPayResult.
                payResult = result;
                String orderNo = methodCall.argument(KEY_ORDER_NO);
                String payData = methodCall.argument(KEY_PAY_DATA);
                UnionPhonePayShowModel phonePayShowModel = null;
                if (methodCall.hasArgument(CHECK_PHONE_PAY_MODEL_KEY)) {
                    String phonePayShowModelStr = methodCall.argument(CHECK_PHONE_PAY_MODEL_KEY);
                    // An absent key or an empty string leaves no phone-pay model; otherwise the
                    // JSON text is parsed with Gson into UnionPhonePayShowModel.
                    phonePayShowModel = !TextUtils.isEmpty(phonePayShowModelStr) ? new Gson().fromJson(phonePayShowModelStr, UnionPhonePayShowModel.class) : null;
                }
                // payType must be present, since casting a null argument to int throws
                // NullPointerException.
                int payType = (int) methodCall.argument(KEY_PAY_TYPE);
                PayModel payModel = new PayModel(orderNo, payData, payType);
                if (phonePayShowModel != null) {
                    payModel.setPhonePayShowModel(phonePayShowModel);
                }
                // A new Pay is built for each call, with this handler as its result listener.
                Pay mPay = new Pay(mActivity, this);
                mPay.startPay(payModel);
                break;
            case "checkPhonePayForAndroid":
                checkPhonePay(result);
                break;
            case "networkFetchNotify":
                String code = methodCall.argument("code");
                // The url argument is passed on as the remark. Both it and code must be non-empty,
                // and no reply is sent.
                String remark = methodCall.argument("url");
                if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(remark)) {
                    notifyNetworkFetch(code, remark);
                }
                break;
            case "isDistribution":
                result.success(PublicMethod.modelToMap(new BaseMixcFlutterMessageModel<>(0, new DistributionModel(), "")));
                break;
            case "httpParametersSignForGateway":
                String action = methodCall.argument("action");
                String apiVersion = methodCall.argument("apiVersion");
                String params = methodCall.argument("params");
                // ParamsBuilder.buildRequestParamsWithBase64 turns the three string arguments into
                // one string, which is returned as the reply data.
                String signData = ParamsBuilder.buildRequestParamsWithBase64(action, apiVersion, params);
                result.success(PublicMethod.modelToMap(new BaseMixcFlutterMessageModel<>(0, signData, "")));
                break;
            case "trackAnalysysEvent":
                Object arguments = methodCall.arguments;
                String eventId="";
                // Only a non-empty HashMap argument is tracked, and no reply is sent.
                if (arguments instanceof HashMap){
                    HashMap<String, Object> objectMap = (HashMap<String, Object>) arguments;
                    if (objectMap != null && objectMap.size() > 0) {
                       if (objectMap.containsKey(KEY_EVENT_ID)){
                           // The event id is removed from the argument map before tracking, so it
                           // is sent only as the event id and not among the properties. Without
                           // the key the id stays empty; a null value becomes the text null.
                           eventId = String.valueOf(objectMap.get(KEY_EVENT_ID));
                           objectMap.remove(KEY_EVENT_ID);
                       }
                        com.cysalix.lib.utils.LogUtil.d(TAG, objectMap.toString());
                        StatisticsHelper.trackEventMap(eventId, objectMap);
                    }

                }
                break;
            case "getMallInfo":
                FlutterMallInfoModel info = new FlutterMallInfoModel();
                result.success(PublicMethod.modelToMap(new BaseMixcFlutterMessageModel<>(0, info, "")));
                break;
            // Unknown method names fall through with no reply.
            default:
                break;
        }
    }

    /**
     * Does nothing while no Activity is attached, although the helper is still created.
     */
    public final void notifyNetworkFetch(String code, String remark) {
        if (mNotificationHelper == null) {
            mNotificationHelper = new NotificationHelper();
        }
        if (mActivity != null) {
            mNotificationHelper.showNotification(mActivity, code, remark);
        }
    }

    /**
     * The status code and message are ignored. Any pending mall selection is answered with a new
     * FlutterMallInfoModel and code 0, and the listener is removed even when nothing was pending.
     */
    @Override
    public void onSwitchMallStatus(int code, String errorMsg) {
        if (mallSelectResult != null) {
            mallSelectResult.success(PublicMethod.modelToMap(new BaseMixcFlutterMessageModel<>(0, new FlutterMallInfoModel(), "")));
            mallSelectResult = null;
        }
        CouponEventManager.getInstance().removeListener(this);
    }

    /**
     * Overwrites any earlier pending location result. On grant, this handler is registered with
     * LocationHelper and location starts, with the answer arriving through onAreaChanged. On
     * denial, notifyLocation replies at once with code -1.
     */
    public final void requestLocation(MethodChannel.Result result) {
        locationResult = result;
        PermissionChecker.checkPermissions(mActivity, LOCATION_PERMISSION_REQUEST_CODE, new PermissionChecker.PermissionCallBack() {
            @Override
            public void onPermissionGranted(String[] strings, int[] ints, int requestCode) {
                if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
                    LocationHelper.getInstance(BaseCommonLibApplication.getApp()).setWeakAreaListener(MixcFlutterMethodCallHandler.this);
                    LocationHelper.getInstance(BaseCommonLibApplication.getApp()).startLocation();
                }
            }

            @Override
            public void onPhoneCallGranted(String phoneNumber, int type) {
            }

            @Override
            public void onPhoneCallDenied(String phoneNumber, int type) {
            }

            @Override
            public void onCameraGranted(int type) {
            }

            @Override
            public void onCameraDenied(int type) {
            }

            @Override
            public void onStorageGranted(int type) {
            }

            @Override
            public void onStorageDenied(int type) {
            }

            @Override
            public void onLocationGranted(int type) {
            }

            @Override
            public void onLocationDenied(int type) {
            }

            @Override
            public void onPermissionDenied(String[] permissions, int[] grantResults, int requestCode) {
                if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
                    notifyLocation(null, -1, "未获取到定位权限");
                }
            }
        }, new int[]{4, 5});
    }

    /**
     * Pending results are kept; only the Activity reference is dropped.
     */
    public void detachActivity() {
        mActivity = null;
    }

    /**
     * Version name and version code come from NetTools, with the code converted to a string.
     */
    public final AppPackageInfoModel buildPackageInfo() {
        AppPackageInfoModel appPackageInfoModel = new AppPackageInfoModel();
        appPackageInfoModel.setVersion(NetTools.getVersionName(BaseLibApplication.getInstance()));
        appPackageInfoModel.setBuildNumber(String.valueOf(NetTools.getVersionCode(BaseLibApplication.getInstance())));
        return appPackageInfoModel;
    }

    public MethodChannel.Result getLocationResult() {
        return locationResult;
    }

    public MethodChannel.Result getPickImageResult() {
        return pickImageResult;
    }

    public MethodChannel.Result getScanResult() {
        return scanResult;
    }

    /**
     * Location is stopped only on code 0, so the denial path (code -1) leaves it as it is. For
     * example, onAreaChanged calls with code 0: location stops, the pending result gets the
     * province, the city and the coordinates as strings, and the field is cleared.
     */
    public final void notifyLocation(AreaModel model, int code, String msg) {
        if (code == 0) {
            LocationHelper.getInstance(BaseCommonLibApplication.getApp()).stopLocation();
        }
        MethodChannel.Result result = getLocationResult();
        // Without a pending result nothing is sent, although location has already been stopped for
        // code 0.
        if (result == null) {
            return;
        }

        FlutterLocationModel locationModel = null;
        if (model != null) {
            locationModel = new FlutterLocationModel();
            locationModel.setProvince(model.getProvince());
            locationModel.setCity(model.getCity());
            locationModel.setLatitude(String.valueOf(model.latitude));
            locationModel.setLongitude(String.valueOf(model.longitude));
        }
        // Cleared after replying so that later area changes do not answer the same Result again. A
        // null model is sent as null data.
        result.success(PublicMethod.modelToMap(new BaseMixcFlutterMessageModel<>(code, locationModel, msg)));
        locationResult = null;
    }

    public void onLocationReset() {

    }

    @Override
    public void onAreaChanged(AreaModel areaModel) {
        // Every area change reports success with code 0 and an empty message.
        notifyLocation(areaModel, 0, "");
    }

    /**
     * Wraps the order number, pay type, message and status in FlutterPayModel under outer code 0.
     * Only the first result after a pay call is delivered, since the field is then cleared.
     */
    @Override
    public void onPayResult(String orderNo, int payType, String msg, int status) {
        MethodChannel.Result result = payResult;
        if (result != null) {
            result.success(PublicMethod.modelToMap(new BaseMixcFlutterMessageModel<>(0, new FlutterPayModel(orderNo, payType, msg, status), "")));
            payResult = null;
        }
    }
}
