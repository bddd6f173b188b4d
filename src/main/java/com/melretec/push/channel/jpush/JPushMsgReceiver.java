/*
 * Receives JPush callbacks and turns pushed data into PushMessageModel objects, which
 * PushNotificationHelper then shows, tracks and routes on click. Custom messages and arrived or
 * opened notifications all go through buildPushMessage, which parses the extras JSON and stores
 * the result in the shared pushMessage field. A custom message with an image waits for ImageLoader
 * to call result, which shows whatever pushMessage holds at that moment, so that field links the
 * two calls. The remaining callbacks log, forward to the superclass, or both.
 */
package com.melretec.push.channel.jpush;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.model.PushMessageModel;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.PushNotificationHelper;
import com.google.gson.Gson;

import org.json.JSONObject;

public class JPushMsgReceiver extends JPushMessageReceiver implements ImageLoader.IResultListener {

    /**
     * Tag for the Log and LogUtil.d calls; the parse error in buildPushMessage logs under a
     * separate tag.
     */
    public static final String TAG = "PushMessageReceiver";

    /**
     * Last message built by buildPushMessage; result reads it after an image download, so any
     * callback that builds a new message in the meantime replaces what result shows.
     */
    public PushMessageModel pushMessage;

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
        super.onMessage(context, customMessage);

        // 自定义消息不会展示在通知栏，完全要开发者写代码去处理
        NotificationMessage notificationMessage = new NotificationMessage();
        // Copies the custom message into a NotificationMessage so that the same buildPushMessage
        // path and extras parsing serve both message kinds.
        notificationMessage.msgId = customMessage.messageId;
        notificationMessage.notificationContent = customMessage.message;
        notificationMessage.notificationTitle = customMessage.title;
        notificationMessage.notificationExtras = customMessage.extra;

        // isReceived is true, so buildPushMessage also posts the message event before anything is
        // shown.
        final PushMessageModel message = buildPushMessage(notificationMessage, true);

        // Media type 1 with a URL waits for the image download; any other type, or an empty URL,
        // shows a text-only notification at once with a null bitmap.
        if (message.getMediaType() == 1 && !TextUtils.isEmpty(message.getMediaUrl())) { // 图片消息先下载图片，等下载好图片以后再统一创建消息和展示
            ImageLoader.downloadImg(context, message.getMediaUrl(), this);
        } else {
            PushNotificationHelper.showNotification(BaseLibApplication.getInstance(), message, null);
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
        PushMessageModel message = buildPushMessage(notificationMessage, true);

        // Integer.parseInt("0") always passes 0 as the first argument, and the JPush message id
        // goes in as a string.
        PushNotificationHelper.trackPushReceive(Integer.parseInt("0"), String.valueOf(message.getJpushMsgId()), message.getTitle());
        if (notificationMessage != null) {
            LogUtil.d(TAG, "onNotificationMessageArrived -> "
                    + new Gson().toJson(notificationMessage));
            // Debug builds also toast the raw notification as JSON, so its content can be checked
            // on the device.
            if (BaseLibApplication.IS_DEBUG) {

                ToastUtils.toastLong(BaseLibApplication.getInstance(), "收到push通知：\n" + new Gson().toJson(notificationMessage));
            }
        }
        super.onNotifyMessageArrived(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageOpened] " + notificationMessage);
        super.onNotifyMessageOpened(context, notificationMessage);

        if (notificationMessage != null) {
            // JPush上报通知点击事件
            JPushInterface.reportNotificationOpened(context, notificationMessage.msgId);

            // isReceived is false here, so opening a notification does not post the arrival event.
            final PushMessageModel message = buildPushMessage(notificationMessage, false);

            PushNotificationHelper.handleNotificationClick(context, message);

            // 上报统计
            PushNotificationHelper.trackClickEvent(context, message);
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");

        // Reads the action extra set on the tapped button; if the value is missing, the handler
        // stops after a debug log.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Only three fixed extra values are recognised, and each branch just logs; no button
        // triggers any other action.
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
        super.onNotifyMessageDismiss(context, message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    /**
     * The tag, alias and mobile-number result callbacks only forward to the superclass.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    /**
     * Starts from an empty model so that when the extras are missing or are not valid JSON, the
     * caught exception still leaves a model that receives the id, content and title below; a
     * successful parse replaces it.
     */
    public final PushMessageModel buildPushMessage(NotificationMessage msg, boolean isReceived) {
        pushMessage = new PushMessageModel();

        try {
            String extras = msg.notificationExtras;
            JSONObject extrasJson = new JSONObject(extras);

            pushMessage = PushNotificationHelper.parsePushMessageFromJson(extrasJson);
        } catch (Exception e) {
            LogUtil.i("JPush","json error:"+e.toString());
        }

        // Set after parsing, so the message's own id, content and title overwrite any values
        // parsePushMessageFromJson may have filled in.
        pushMessage.setJpushMsgId(msg.msgId);
        pushMessage.setContent(msg.notificationContent);
        pushMessage.setTitle(msg.notificationTitle);

        if (isReceived) {
            // 触发通知到来事件
            PushNotificationHelper.postMessageEvent(pushMessage);
        }

        return pushMessage;
    }

    /**
     * ImageLoader callback for the download started in onMessage; shows pushMessage with the
     * downloaded bitmap.
     */
    @Override
    public void result(String url, Bitmap bitmap) {
        PushNotificationHelper.showNotification(BaseLibApplication.getInstance(), pushMessage, bitmap);
    }
}
