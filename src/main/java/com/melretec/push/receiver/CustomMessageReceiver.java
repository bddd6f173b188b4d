/*
 * Handles taps on custom push notifications. Any broadcast whose action is not
 * ACTION_CUSTOM_MSG_CLICK is ignored. Otherwise the message stored under MSG_MODEL_KEY is passed
 * to PushNotificationHelper, first to handle the click and then to record it.
 */
package com.melretec.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cysalix.lib.model.PushMessageModel;
import com.cysalix.mixc.PushNotificationHelper;

/**
 * 自定义消息通知的点击：PushNotificationHelper.showNotification 的 PendingIntent 广播到这里
 */
public class CustomMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_CUSTOM_MSG_CLICK = "com.cysalix.mixc.custom_msg_click";
    public static final String MSG_MODEL_KEY = "msgModel";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_CUSTOM_MSG_CLICK.equals(intent.getAction())) {
            return;
        }
        Object model = intent.getSerializableExtra(MSG_MODEL_KEY);
        // instanceof is also false for null, so a missing or wrongly typed extra is silently
        // dropped.
        if (model instanceof PushMessageModel) {
            PushMessageModel messageModel = (PushMessageModel) model;
            PushNotificationHelper.handleNotificationClick(context, messageModel);
            PushNotificationHelper.trackClickEvent(context, messageModel);
        }
    }
}
