package com.cysalix.mixc.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.cysalix.lib.utils.LogUtil;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.activity.HomeActivity;
import com.cysalix.mixc.activity.WebViewActivity;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.CouponStatusEvent;
import com.cysalix.mixc.model.MessageModel;
import com.cysalix.mixc.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class PushMessageReceiver extends BroadcastReceiver {
    /**
     * Replaced on every parseNotification call, so it always holds the notification most recently
     * parsed by this receiver instance.
     */
    private MessageModel message;

    /**
     * Dispatches on the JPush broadcast action. A received notification is parsed, adds to the
     * stored bubble count and is posted on EventBus. An opened notification is reported back to
     * JPush, parsed again and routed by its url.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle.containsKey(JPushInterface.EXTRA_TITLE)) {
            String title = bundle.getString(JPushInterface.EXTRA_TITLE);
        }
        if (bundle.containsKey(JPushInterface.EXTRA_EXTRA)) {
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        }
        if (bundle.containsKey(JPushInterface.EXTRA_CONTENT_TYPE)) {
            String type = bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
        }
        if (bundle.containsKey(JPushInterface.EXTRA_MSG_ID)) {
            String myValue = bundle.getString(JPushInterface.EXTRA_MSG_ID);
        }
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // Android Registration ID 是该设备在 JPush 上唯一标识符。
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            System.out.println("收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            if (bundle.containsKey(JPushInterface.EXTRA_MESSAGE)) {
                String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            System.out.println("收到了通知");
            // 通知内容
            parseNotification(bundle, true);
            logExtras(bundle);
            // 通知标题
            bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            // 通知内容
            bundle.getString(JPushInterface.EXTRA_ALERT);
            // 通知ID
            bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // 通知栏推送发送上报
            cn.jpush.android.api.JPushInterface.reportNotificationOpened(context, bundle.getString(cn.jpush.android.api.JPushInterface.EXTRA_MSG_ID));
            // 通知点击处理
            parseNotification(bundle, false);
            // parseNotification always assigns a new message just above, so message is set here.
            // If extra fails to parse, setUrl is never called and openUrl gets whatever
            // MessageModel holds by default.
            openUrl(context, message.getUrl());
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            if (bundle.containsKey(JPushInterface.EXTRA_EXTRA)) {

                String extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            }
            if (bundle.containsKey(JPushInterface.EXTRA_RICHPUSH_FILE_PATH)) {
                String picPath = bundle.getString(JPushInterface.EXTRA_RICHPUSH_FILE_PATH);
            }
            if (bundle.containsKey(JPushInterface.EXTRA_RICHPUSH_HTML_PATH)) {

                String htmlPath = bundle.getString(JPushInterface.EXTRA_RICHPUSH_HTML_PATH);
            }
            if (bundle.containsKey(JPushInterface.EXTRA_RICHPUSH_HTML_RES)) {

                String htmlContent = bundle.getString(JPushInterface.EXTRA_RICHPUSH_HTML_RES);
            }

        } else {

            Log.d("其它的action行为", "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Empty or null url goes to home. A url starting with the app scheme is opened as an
     * ACTION_VIEW intent. Any other url opens in the web view on a new task.
     */
    protected void openUrl(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith(UrlConstants.APP_SCHEME)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // A receiver's Context is not an Activity, so starting an activity needs
                    // FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP reuses an existing instance of the target
                    // and drops activities above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } catch (Exception e) {
                    // Any failure to start the scheme intent, such as no activity handling it,
                    // falls back to home.
                    gotoHome(context);
                }
            } else {
                WebViewActivity.gotoWebViewActivityByNewTask(context, url);
            }
        } else {
            gotoHome(context);
        }
    }

    private void gotoHome(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        // Required because this runs from a receiver Context rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // 打印所有的 intent extra 数据
    private static void logExtras(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // The notification id is stored as an int and the connection flag as a boolean. Reading
        // them with getString would give null, so each is read with its own type.
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        LogUtil.e("jpush", sb.toString());
    }

    /**
     * Content is set from the alert before JSON parsing, so it survives a JSON error. Any error
     * leaves message with content only.
     */
    private void parseNotification(Bundle bundle, boolean isNotification) {
        message = new MessageModel();
        bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String content = bundle.getString(JPushInterface.EXTRA_ALERT);
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        message.setContent(content);
        try {
            // Only JSONException is caught here; fillMessage runs only when extra parses as an
            // object.
            JSONObject json = new JSONObject(extra);
            fillMessage(json, isNotification);
        } catch (JSONException e) {
            LogUtil.i("JPush", "json error:" + e.toString());
        }
    }

    /**
     * opt* calls return "" for missing strings and 0 for missing ints, so absent keys never throw.
     */
    private void fillMessage(JSONObject json, boolean isNotification) {
        message.setCreateTime(json.optString("createTime"));
        message.setUrl(json.optString("url"));
        message.setNotifyType(json.optInt("notifyType"));
        message.setContentType(json.optInt("contentType"));
        message.setCouponStatus(json.optInt("couponStatus"));
        // The key is "Id" with a capital I; JSON keys are case-sensitive.
        message.setId(json.optString("Id"));
        message.setTitle(json.optString("title"));
        message.setImgUrl(json.optString("imgUrl"));
        String extraParams = json.optString("extraParams");
        message.setExtraParams(extraParams);
        if (isNotification) {
            // 计数
            try {
                // The count is kept as a string with default "0", so a stored "4" becomes "5". If
                // the stored value is not numeric, parseInt throws, the increment is dropped and
                // the stored value stays as it was.
                int bubbles = Integer.parseInt(PreferenceUtils.getString(MixcApplication.getInstance(), "bubblesCount", "0"));
                bubbles++;
                PreferenceUtils.putString(MixcApplication.getInstance(), "bubblesCount", String.valueOf(bubbles));
            } catch (Exception e2) {
            }

            // Posted after every field is filled and the count is saved, so subscribers see the
            // complete message.
            EventBus.getDefault().post(new CouponStatusEvent(message));
        }
    }
}
