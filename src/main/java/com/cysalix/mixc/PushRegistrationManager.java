/*
 * Sends push registration data to the backend from a process-wide singleton that also serves as
 * the callback for its own requests. uploadDeviceInfo posts the push token, channel type and
 * device name, and setAlias posts an alias request. Each enqueued call is kept in a field until a
 * result arrives, and then both fields are cleared. After a successful alias request on channel
 * "3", push registration is run again through the push service.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.util.ArrayMap;

import cn.jpush.android.api.JPushInterface;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.callback.NoDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 注册后推送到后台,通过设备类型区分
 */

public class PushRegistrationManager implements RestfulResultCallback {

    public static final int DEVICE_INFO_REQUEST = 0x01;
    public static final int ALIAS_REQUEST = 0x02;

    public static String KEY_PUSH_TOKEN = "pushToken";
    public static String KEY_DEVICE_TYPE = "deviceType";
    public static String KEY_DEVICE_NAME = "deviceName";
    public static String KEY_REGISTRATION_ID = "registrationId";
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    public static volatile PushRegistrationManager instance;
    public Call<ResultData<BaseRestfulResultData>> deviceInfoCall;
    public Call<ResultData<BaseRestfulResultData>> aliasCall;

    public static PushRegistrationManager getInstance() {
        if (instance == null) {
            synchronized (PushRegistrationManager.class) {
                if (instance == null) {
                    instance = new PushRegistrationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Clears both fields together, so a result for one request also drops the reference to the
     * other pending call.
     */
    public final void resetCalls() {
        deviceInfoCall = null;
        aliasCall = null;
    }

    public void setAlias() {
        aliasCall = RestApiInterfaceFactory.newInstance().createRetrofitInterface(PushApi.class).setJpushAlias(BaseLibApplication.getInstance().getUpperResourceManager().getBaseParams("v1/jpushSetAliasAuth", new ArrayMap<>()));
        aliasCall.enqueue(new NoDataCallBack(ALIAS_REQUEST, this));
    }

    /**
     * 上传设备信息
     *
     * @param token      PUSH Token
     * @param deviceType push 通道类型
     * @param deviceName push 所用手机型号
     */
    public void uploadDeviceInfo(String token, String deviceType, String deviceName) {
        HashMap<String, String> infoMap = new HashMap<>();
        infoMap.put(KEY_PUSH_TOKEN, token);
        infoMap.put(KEY_DEVICE_TYPE, deviceType);
        infoMap.put(KEY_DEVICE_NAME, deviceName);

        // For channel "0", the registration id comes from JPush and is added only when JPush
        // returns a non-empty one. For channel "3", the token itself is sent as the registration
        // id. Other channels send no registration id.
        if ("0".equals(deviceType)) {
            if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(BaseLibApplication.getInstance()))) {
                infoMap.put(KEY_REGISTRATION_ID, JPushInterface.getRegistrationID(BaseLibApplication.getInstance()));
            }
        } else if ("3".equals(deviceType)) {
            infoMap.put(KEY_REGISTRATION_ID, token);
        }

        deviceInfoCall = RestApiInterfaceFactory.newInstance().createRetrofitInterface(PushApi.class)
                .uploadDeviceInfo(BaseLibApplication.getInstance().getUpperResourceManager().getBaseParams("v3/push/deviceInfo", infoMap));

        deviceInfoCall.enqueue(new NoDataCallBack(DEVICE_INFO_REQUEST, this));
    }

    /**
     * Delegates to the interface's default handling without adding anything.
     */
    @Override
    public void getDataSuccess(int requestCode, BaseLibResultData baseLibResultData) {
        RestfulResultCallback.super.getDataSuccess(requestCode, baseLibResultData);
    }

    @Override
    public void onFail(int requestCode, ErrorType errorType, int errorCode, String errorDesc) {
        // Failure, empty results and re-login all just clear the pending calls.
        resetCalls();
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData baseRestfulResultData) {
        // The alias follow-up is checked before the calls are reset.
        registerPushIfNeeded(requestCode);
        resetCalls();
    }

    public final void registerPushIfNeeded(int requestCode) {
        // 设置别名成功后，推送通道为 "3" 时重新注册推送
        if (requestCode == ALIAS_REQUEST) {
            PushServiceImpl pushService = (PushServiceImpl) BaseLibApplication.getInstance().getUpperResourceManager().findServiceByName("pushService");
            String deviceType = pushService.getPushChannel();
            if (deviceType.equals("3")) {
                pushService.registerPush(deviceType, pushService.getPushConfigListener());
            }
        }
    }

    @Override
    public void onEmpty(int requestCode) {
        resetCalls();
    }

    @Override
    public void onReLogin() {
        resetCalls();
    }
}
