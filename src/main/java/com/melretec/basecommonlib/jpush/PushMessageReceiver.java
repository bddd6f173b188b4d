/*
 * Handles JPush broadcasts by branching on the intent action. A delivered notification is parsed
 * into a new MessageModel with its extras JSON copied in. The stored bubblesCount preference is
 * then raised by one and a MessageReceivedEvent is posted on EventBus. An opened notification is
 * reported to JPush and parsed the same way, without the count or the event. Its url then opens an
 * external view, an in-app page through PageNavigator, or the /home route. The messageModel field
 * carries the parsed message from saveNotification to openMessageUrl, so saveNotification must run
 * first.
 */
package com.melretec.basecommonlib.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.cysalix.lib.utils.LogUtil;
import com.cysalix.mixc.PageNavigator;
import com.cysalix.mixc.TicketUrls;
import com.cysalix.mixc.MessageReceivedEvent;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.cysalix.lib.model.MessageModel;
import com.melretec.basecommonlib.utils.StatisticsUtils;
import com.cysalix.lib.utils.BasePrefs;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class PushMessageReceiver extends BroadcastReceiver {

    /**
     * Key passed with EVENT_ID to StatisticsUtils.onClickEvent, next to the message content, when
     * a notification is opened.
     */
    private static final String TITLE_KEY = "title";

    /**
     * Event id handed to StatisticsUtils.onClickEvent each time openMessageUrl runs.
     */
    private static final String EVENT_ID = "6300001";

    /**
     * Replaced by saveNotification on every delivered or opened notification. openMessageUrl reads
     * it, so it holds the last message parsed by this receiver instance.
     */
    private MessageModel messageModel;

    @Override
    public void onReceive(final Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        if (bundle.containsKey("cn.jpush.android.TITLE")) {
            String title = bundle.getString("cn.jpush.android.TITLE");
        }
        if (bundle.containsKey("cn.jpush.android.EXTRA")) {
            String extra = bundle.getString("cn.jpush.android.EXTRA");
        }
        if ((bundle.containsKey("cn.jpush.android.CONTENT_TYPE"))) {
            String contentType = bundle.getString("cn.jpush.android.CONTENT_TYPE");
        }
        if (bundle.containsKey("cn.jpush.android.MSG_ID")) {
            String msgId = bundle.getString("cn.jpush.android.MSG_ID");
        }

        // The constant is on the left of each equals, so a null action matches no branch and
        // reaches the final log line.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            System.out.println("收到了自定义消息。消息内容是：" + bundle.getString("cn.jpush.android.MESSAGE"));

            if (bundle.containsKey("cn.jpush.android.MESSAGE")) {
                String message = bundle.getString("cn.jpush.android.MESSAGE");
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            System.out.println("收到了通知");
            // true marks a delivered notification: saveNotification then raises the stored
            // bubblesCount and posts the event.
            saveNotification(bundle, true);
            logExtras(bundle);
            String alertTitle = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String alertText = bundle.getString("cn.jpush.android.ALERT");
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            // 上报点击的状态

            JPushInterface.reportNotificationOpened(context, bundle.getString("cn.jpush.android.MSG_ID"));
            // false parses the message without touching the count or posting an event. It must run
            // before openMessageUrl, which reads messageModel.
            saveNotification(bundle, false);
            // If the extras JSON had no url key, optString stored an empty string, and
            // openMessageUrl falls back to the home page.
            openMessageUrl(context, messageModel.getUrl());
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            if (bundle.containsKey("cn.jpush.android.EXTRA")) {
                String myValue = intent.getStringExtra("cn.jpush.android.EXTRA");
            }
            if (bundle.containsKey("cn.jpush.android.FILE_PATH")) {
                String filePath = bundle.getString("cn.jpush.android.FILE_PATH");
            }
            if (bundle.containsKey("cn.jpush.android.HTML_PATH")) {
                String htmlPath = bundle.getString("cn.jpush.android.HTML_PATH");
            }
            if (bundle.containsKey("cn.jpush.android.HTML_RES")) {

                String htmlRes = bundle.getString("cn.jpush.android.HTML_RES");
            }

        } else {
            // Reached for any action not matched above, including a null action.
            Log.d("其它的action行为", "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 打开消息链接，链接为空时回到首页
     */
    protected void openMessageUrl(Context context, String AcUrl) {
        LogUtil.e("message_url", "message_url=" + AcUrl);
        // The click event is recorded before any navigation, using the content of the message
        // parsed last.
        StatisticsUtils.onClickEvent(context, EVENT_ID, TITLE_KEY, messageModel.getContent());
        if (!TextUtils.isEmpty(AcUrl)) {
            // URLs with TicketUrls.EXTERNAL_URL_PREFIX go to a system VIEW activity. Every other
            // non-empty URL is handed to PageNavigator.
            if (AcUrl.startsWith(TicketUrls.EXTERNAL_URL_PREFIX)) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(AcUrl));
                    // NEW_TASK is needed because a receiver's context is not an activity. The two
                    // flags are distinct single bits, so adding them gives the same value as OR.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } catch (Exception e) {
                    // If no activity can take the URL, or startActivity fails for any other
                    // reason, the user lands on the home page instead.
                    openHomePage(context);
                }
            } else {
                PageNavigator.navigate(AcUrl);
            }
        } else {
            openHomePage(context);
        }
    }


    private void openHomePage(Context context) {
        ARouter.newInstance().build("/home").navigation();
    }

    // 打印所有的 intent extra 数据
    private static void logExtras(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each key is read with the getter for its type: NOTIFICATION_ID as int, CONNECTION_CHANGE
        // as boolean, and every other key as a string. Bundle.getString yields null for a value
        // that is not a string.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        LogUtil.e("jpush", sb.toString());
    }

    private void saveNotification(Bundle bundle, boolean isSend) {
        // A new model is built each time, so fields from an earlier message never carry into this
        // one.
        messageModel = new MessageModel();
        String title = bundle
                .getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        String content = bundle.getString("cn.jpush.android.ALERT");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        // Content is set before the JSON is parsed, so it survives a parse failure.
        messageModel.setContent(content);
        try {
            // If the extras string is malformed, the constructor throws. The catch logs the error,
            // leaving only the content set, and the count and the event are skipped.
            applyMessageJson(new JSONObject(extras), isSend);
        } catch (Exception e) {
            LogUtil.i("JPush", "json error:" + e.toString());
        }

    }


    private void applyMessageJson(JSONObject jsonObject, boolean isSend) {
        // optString and optInt do not throw on missing keys: an absent string becomes "" and an
        // absent int becomes 0. The id is read from the case-sensitive key "Id".
        messageModel.setCreateTime(jsonObject.optString("createTime"));
        messageModel.setUrl(jsonObject.optString("url"));
        messageModel.setNotifyType(jsonObject.optInt("notifyType"));
        messageModel.setContentType(jsonObject.optInt("contentType"));
        messageModel.setCouponStatus(jsonObject.optInt("couponStatus"));
        messageModel.setId(jsonObject.optString("Id"));
        messageModel.setTitle(jsonObject.optString("title"));
        messageModel.setImgUrl(jsonObject.optString("imgUrl"));
        String extraParams = jsonObject.optString("extraParams");
        messageModel.setExtraParams(extraParams);
        if (isSend) {
            try {
                // Read, increment and write on a string preference. For example, a stored "4"
                // becomes "5", and a missing value counts as "0", so the first message stores "1".
                // A non-numeric value makes parseInt throw, and the count is left as it was.
                int bubblesCount = Integer.parseInt(BasePrefs
                        .getString(BaseCommonLibApplication.getInstance(), "bubblesCount", "0"));
                BasePrefs.saveString(BaseCommonLibApplication.getInstance(), "bubblesCount",
                        (bubblesCount + 1) + "");
            } catch (Exception e) {
            }
            // Posted only for delivered notifications, after the count is saved. It carries the
            // same model instance that the field still holds.
            EventBus.getDefault().post(new MessageReceivedEvent(messageModel));
        }
    }

}
