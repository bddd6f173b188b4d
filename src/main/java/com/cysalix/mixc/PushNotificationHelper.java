/*
 * Static helpers for push messages. They turn a raw map or JSON payload into a PushMessageModel,
 * post it as a system notification, route a tap on it, and report receive and click analytics. A
 * tap on the notification is sent as a broadcast to CustomMessageReceiver, with the model carried
 * under "msgModel". handleNotificationClick hands routing to the app's push event listener when
 * one is registered. Otherwise it opens a scheme deep link, a web view, or the home page. The
 * class keeps no state; app-level services come from BaseLibApplication's upper resource manager,
 * and events go to the default EventBus.
 */
package com.cysalix.mixc;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.constant.BaseConfig;
import com.cysalix.lib.model.MessageEvent;
import com.cysalix.lib.model.MessageModel;
import com.cysalix.lib.model.PushMessageModel;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.NetTools;
import com.cysalix.lib.utils.ToastUtils;
import com.melretec.push.receiver.CustomMessageReceiver;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

public class PushNotificationHelper {


    @TargetApi(Build.VERSION_CODES.O)
    public static void showNotification(Context context, PushMessageModel messageModel, Bitmap bitmap) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        // An explicit target component plus a custom action; because the model travels as an
        // intent extra, PushMessageModel must be Parcelable or Serializable.
        Intent intent = new Intent(context, CustomMessageReceiver.class);
        intent.setAction("com.cysalix.mixc.custom_msg_click");
        intent.putExtra("msgModel", messageModel);
        // The same hashCode is the notification id below, so messages with equal hash codes share
        // one PendingIntent and one notification slot. FLAG_UPDATE_CURRENT puts the newer
        // message's extras into the shared intent. From Android 12 the mutability must be given.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, messageModel.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The builder's channel id "mixc" matches the channel created below. Both icons come from
        // the app logo resource supplied by the upper resource manager, and the large icon decodes
        // that same resource into a bitmap. On Android O and later, the channel's settings take
        // precedence over DEFAULT_ALL.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(BaseLibApplication.getInstance(), "mixc")
                        .setContentTitle(messageModel.getTitle())
                        .setContentText(messageModel.getContent())
                        .setWhen(System.currentTimeMillis())
                        .setLargeIcon(BitmapFactory.decodeResource(BaseLibApplication.getInstance().getResources(), BaseLibApplication.getInstance().getUpperResourceManager().
                                requestAppLogoResource()))
                        .setSmallIcon(BaseLibApplication.getInstance().getUpperResourceManager().
                                requestAppLogoResource())
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_ALL);
        if (bitmap != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
        }
        final Notification notification = builder.build();

        // NotificationChannel exists only from API 26; creating a channel whose id already exists
        // does not create a second one, so repeating this on every message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Configure the notification channel.
            NotificationChannel notificationChannel = new NotificationChannel("mixc", "mixc",
                    NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Notifying with an id that is already showing replaces that notification instead of
        // adding another.
        notificationManager.notify(messageModel.hashCode(), notification);
    }

    /**
     * Copies only the keys present in the map and leaves absent fields at PushMessageModel's
     * defaults. mediaType and notifyType go through Integer.parseInt, so "2" gives 2, but an
     * empty, null or non-numeric value throws NumberFormatException out of this method.
     */
    public static PushMessageModel parsePushMessageFromMap(Map<String, String> params) {
        PushMessageModel messageModel = new PushMessageModel();
        if (params.containsKey("createTime")) {
            messageModel.setCreateTime(params.get("createTime"));
        }

        if (params.containsKey("url")) {
            messageModel.setUrl(params.get("url"));
        }

        if (params.containsKey("mixcMsgId")) {
            messageModel.setMixcMsgId(params.get("mixcMsgId"));
        }

        if (params.containsKey("mediaType")) {
            messageModel.setMediaType(Integer.parseInt(params.get("mediaType")));
        }

        if (params.containsKey("mediaUrl")) {
            messageModel.setMediaUrl(params.get("mediaUrl"));
        }

        if (params.containsKey("title")) {
            messageModel.setTitle(params.get("title"));
        }

        if (params.containsKey("content")) {
            messageModel.setContent(params.get("content"));
        }

        if (params.containsKey("notifyType")) {
            messageModel.setNotifyType(Integer.parseInt(params.get("notifyType")));
        }

        if (params.containsKey("extraParams")) {
            messageModel.setExtraParams(params.get("extraParams"));
        }
        return messageModel;
    }

    /**
     * Unlike the map variant, every field is assigned. optString yields "" for a missing key and
     * optInt yields 0, so absent data becomes empty strings and zeros, and a non-numeric mediaType
     * or notifyType also reads as 0 instead of throwing.
     */
    public static PushMessageModel parsePushMessageFromJson(JSONObject json) {
        PushMessageModel messageModel = new PushMessageModel();

        messageModel.setCreateTime(json.optString("createTime"));
        messageModel.setUrl(json.optString("url"));
        messageModel.setMixcMsgId(json.optString("mixcMsgId"));
        messageModel.setMediaType(json.optInt("mediaType"));
        messageModel.setMediaUrl(json.optString("mediaUrl"));
        messageModel.setTitle(json.optString("title"));
        messageModel.setContent(json.optString("content"));
        messageModel.setNotifyType(json.optInt("notifyType"));
        messageModel.setExtraParams(json.optString("extraParams"));
        return messageModel;
    }

    /**
     * Navigates to the "/home" route through the upper resource manager; handleNotificationClick
     * uses it as the fallback when a tap has no usable link.
     */
    public static void gotoHome(Context context) {
        BaseLibApplication.getInstance().getUpperResourceManager().navigateToPage("/home");
    }

    /**
     * Prefers the alias account from the registered push event listener. When there is no
     * listener, or it returns a null or empty alias, the device IMEI from NetTools is used
     * instead.
     */
    public static String getPushAlias() {
        String alias = "";
        if (BaseLibApplication.getInstance().getUpperResourceManager().getPushEventListener() != null) {
            alias = BaseLibApplication.getInstance().getUpperResourceManager().getPushEventListener().getJPushRegisterAliasAccount();
        }
        if (TextUtils.isEmpty(alias)) {
            alias = NetTools.getIMEI(BaseLibApplication.getInstance());
        }
        return alias;
    }

    /**
     * Maps a push platform byte to a lowercase channel name; for example, 2 gives "huawei" and 8
     * gives "fcm", while 7, 0 or -1 fall through to the default.
     */
    public static String getChannelName(byte channelId) {
        // unknown platform ids count as JPush
        String channelName = "jpush";
        switch (channelId) {
            case 1:
                channelName = "xiaomi";
                break;
            case 2:
                channelName = "huawei";
                break;
            case 3:
                channelName = "meizu";
                break;
            case 4:
                channelName = "oppo";
                break;
            case 5:
                channelName = "vivo";
                break;
            case 6:
                channelName = "asus";
                break;
            case 8:
                channelName = "fcm";
                break;
            default:
                break;
        }
        return channelName;
    }


    /**
     * Reports a "push_receiver" analytics event, with the channel number sent as device_type and
     * is_success always true.
     */
    public static void trackPushReceive(int pushChannelNo, String msgId, String msgTitle) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("device_type", pushChannelNo);
        params.put("message_id", msgId);
        params.put("message_title", msgTitle);
        params.put("is_success", true);
        BaseLibApplication.getInstance().getUpperResourceManager().trackAnalysisEvent("push_receiver", params);
    }

    /**
     * Has the same parameter shape as the receive event, with message_content added, and is
     * reported as "push_click".
     */
    public static void trackPushClick(int pushChannelNo, String msgId, String msgTitle, String msgContent) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("device_type", pushChannelNo);
        params.put("message_id", msgId);
        params.put("message_title", msgTitle);
        params.put("message_content", msgContent);
        params.put("is_success", true);
        BaseLibApplication.getInstance().getUpperResourceManager().trackAnalysisEvent("push_click", params);
    }

    /**
     * Debug builds first toast the target link. A registered push event listener then takes over
     * all routing. Without one, a link that starts with BaseConfig.SCHEME opens as an ACTION_VIEW
     * intent, any other non-empty link opens in the web view, and an empty or null link goes home.
     */
    public static final void handleNotificationClick(Context context, PushMessageModel messageModel) {
        if (BaseLibApplication.IS_DEBUG) {
            if (!TextUtils.isEmpty(messageModel.getUrl())) {
                ToastUtils.toastLong(BaseLibApplication.getInstance(), "跳转地址："+messageModel.getUrl());
            } else {
                ToastUtils.toastLong(BaseLibApplication.getInstance(), "跳转地址：为空，打开app");
            }
        }
        if (BaseLibApplication.getInstance().getUpperResourceManager().getPushEventListener() != null) {
            BaseLibApplication.getInstance().getUpperResourceManager().getPushEventListener().onNotificationMessageClicked(context, messageModel);
        } else {
            if (!TextUtils.isEmpty(messageModel.getUrl())) {
                if (messageModel.getUrl().startsWith(BaseConfig.SCHEME)) {
                    try {
                        Intent itme = new Intent(Intent.ACTION_VIEW, Uri.parse(messageModel.getUrl()));
                        // NEW_TASK allows starting from a non-activity context such as a broadcast
                        // receiver; CLEAR_TOP finishes the activities above an existing instance
                        // of the target.
                        itme.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(itme);
                    } catch (Exception err) {
                        PushNotificationHelper.gotoHome(context);
                    }
                } else {
                    BaseLibApplication.getInstance().getUpperResourceManager().gotoWebView(messageModel.getUrl());
                }
            } else {
                PushNotificationHelper.gotoHome(context);
            }

        }

    }


    /**
     * Sends two reports. The first is click event "6300001" with the content and message ids,
     * where a null or empty mixcMsgId is sent as "". The second is a push_click event with channel
     * number 0.
     */
    public static void trackClickEvent(Context context, PushMessageModel messageModel) {
        HashMap<String, String> prop = new HashMap<>();
        prop.put("content", messageModel.getContent());
        prop.put("mixcMsgId", TextUtils.isEmpty(messageModel.getMixcMsgId()) ? "" : messageModel.getMixcMsgId());
        prop.put("jpushMsgId", messageModel.getJpushMsgId());
        BaseLibApplication.getInstance().getUpperResourceManager().onClickEvent(context, "6300001", prop);
        trackPushClick(Integer.parseInt("0"), String.valueOf(messageModel.getJpushMsgId()), messageModel.getTitle(), messageModel.getContent());
    }

    /**
     * Writes every bundle entry on its own line under the "huaweipush" tag at error level. The two
     * JPush keys are read as int and boolean because getString returns null for values stored with
     * other types.
     */
    public static void logBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        LogUtil.e("huaweipush", sb.toString());
    }

    /**
     * Copies url, extraParams, content, title and notifyType into a MessageModel and posts it on
     * the default EventBus. createTime, the message ids and the media fields are not carried over.
     */
    public static void postMessageEvent(PushMessageModel model) {
        MessageModel messageModel = new MessageModel();
        messageModel.setUrl(model.getUrl());
        messageModel.setExtraParams(model.getExtraParams());
        messageModel.setContent(model.getContent());
        messageModel.setTitle(model.getTitle());
        messageModel.setNotifyType(model.getNotifyType());
        EventBus.getDefault().post(new MessageEvent(messageModel));
    }
}
