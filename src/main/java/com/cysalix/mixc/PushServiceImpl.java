/*
 * Push service registered under the name pushService. registerPush stores the listener, then runs
 * the channel-specific work on a CPU thread pool, and getPushConfigListener returns whatever the
 * latest call stored. Device info and alias reporting go through PushRegistrationManager.
 * addLocalNotification schedules a JPush reminder after first removing the one whose id it saved
 * in preferences.
 */
package com.cysalix.mixc;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import androidx.annotation.Nullable;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.PushMessageModel;
import com.cysalix.lib.model.PushRegisterSuccessModel;
import com.cysalix.lib.service.IPushService;
import com.cysalix.lib.service.config.PushConfigListener;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.DeviceUtils;
import com.melretec.router.annotation.annotation.Service;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 推送服务
 */
@Service(name = "pushService")
public class PushServiceImpl implements IPushService {

    /**
     * registerPush assigns this on each call, including null, and getPushConfigListener reads it
     * back.
     */
    public PushConfigListener configListener;

    @Override
    public void initJpushMi() {
        String regId = MiPushClient.getRegId(BaseLibApplication.getInstance());
        Log.e("jpush", "小米push:" + (TextUtils.isEmpty(regId) ? "" : regId));
    }

    @Override
    public void registerPush(String type, @Nullable PushConfigListener configListener) {
        this.configListener = configListener;
        // The switch runs off the calling thread, so registerPush returns before alias
        // registration has happened.
        ThreadPoolUtil.execCpu(new Runnable() {
            @Override
            public void run() {
                // Only "0" leads to JPush alias registration, while "3" and every other value go
                // to onOtherChannelRegistered. A null type throws NullPointerException inside the
                // task, because switching on a null String does so.
                switch (type) {
                    case "0":
                        initPushService(configListener);
                        break;
                    case "3":
                        onOtherChannelRegistered(configListener);
                        break;
                    default:
                        onOtherChannelRegistered(configListener);
                        break;
                }
            }
        });
    }


    private void initPushService(PushConfigListener configListener) {
        JPushAliasManager.getInstance(BaseLibApplication.getInstance()).registerAlias();
    }

    private void onOtherChannelRegistered(PushConfigListener configListener) {
    }


    @Override
    public String getPushChannel() {
        return "0";
    }

    @Override
    public void unRegisterPush(String type) {
        // The Huawei token load runs for every type before the switch, and only "0" also removes
        // the JPush alias.
        HuaweiPushHelper.loadToken();
        switch (type) {
            case "0":
                JPushAliasManager.getInstance(BaseLibApplication.getInstance()).unregisterAlias();
                break;
        }
    }

    @Override
    public void postDeviceInfo(PushRegisterSuccessModel registerSuccessModel) {
        // registerSuccessModel must be non-null, and its token and type are sent together with the
        // device model.
        PushRegistrationManager.getInstance().uploadDeviceInfo(registerSuccessModel.getToken(), registerSuccessModel.getType(),
                DeviceUtils.getSystemModel());
    }

    @Override
    public void postAliasAuth() {
        PushRegistrationManager.getInstance().setAlias();
    }

    @Override
    public PushConfigListener getPushConfigListener() {
        return configListener;
    }

    @Override
    public void addLocalNotification(Date date, String title, String content, String url) {
        // The stored id defaults to "0", which skips removal. A stored value that is not a number
        // makes parseLong throw NumberFormatException.
        long notificationId = Long.parseLong(BasePrefs.getString(BaseLibApplication.getInstance(), "signUpLatestNotifyId", "0"));
        if (notificationId > 0) {
            JPushInterface.removeLocalNotification(BaseLibApplication.getInstance(), notificationId);
        }
        // A reminder is scheduled only when signUpOpenNotify is set. Otherwise the previous
        // reminder is still removed and nothing replaces it.
        if (BasePrefs.getBoolean(BaseLibApplication.getInstance(), "signUpOpenNotify", false)) {
            // The current time in milliseconds serves as the id, so a later call can find and
            // remove this notification through the saved preference.
            long newNotificationId = System.currentTimeMillis();
            JPushLocalNotification jPushLocalNotification = new JPushLocalNotification();
            jPushLocalNotification.setBuilderId(1L);
            jPushLocalNotification.setContent(content);
            jPushLocalNotification.setTitle(title);
            jPushLocalNotification.setNotificationId(newNotificationId);
            Map<String, Object> pushExtra = new HashMap<>();
            pushExtra.put("type", "localNotification");
            pushExtra.put("url", url);
            // The extras JSON tags the notification with type localNotification and carries the
            // url with it.
            jPushLocalNotification.setExtras(new JSONObject(pushExtra).toString());
            jPushLocalNotification.setBroadcastTime(date);
            JPushInterface.addLocalNotification(BaseLibApplication.getInstance(), jPushLocalNotification);
            // The id is saved only after scheduling, so the next call removes this reminder before
            // it adds another.
            BasePrefs.saveString(BaseLibApplication.getInstance(), "signUpLatestNotifyId", String.valueOf(newNotificationId));
        }
    }

    @Override
    public void removeLocalNotification(long notificationId) {
        JPushInterface.removeLocalNotification(BaseLibApplication.getInstance(), notificationId);
    }

    @Override
    public void sendFeedbackMessage(Intent intent) {
        try {
            String taskId = intent.hasExtra("gttask") ? intent.getStringExtra("gttask") : "";
            String msgId = intent.hasExtra("gtaction") ? intent.getStringExtra("gtaction") : "";
            if (!TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(msgId)) {
            }
        } catch (Exception e) {

        }
    }

    @Override
    public PushMessageModel transPushMessageModel(String message) {
        // Any exception from parsing or conversion is swallowed and the method returns null, so
        // callers must check for null.
        try {
            return PushNotificationHelper.parsePushMessageFromJson(new JSONObject(message));
        } catch (Exception ex) {
        }
        return null;
    }

    @Override
    public void reportNotificationOpened(String msgId, byte taskId, PushMessageModel pushModel) {
        PushNotificationHelper.trackClickEvent(BaseLibApplication.getInstance(), pushModel);
        JPushInterface.reportNotificationOpened(BaseLibApplication.getInstance(), msgId, taskId);
    }
}
