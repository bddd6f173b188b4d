/*
 * Receives push SDK callbacks and turns notification messages into the app's PushMessageModel.
 * Arrivals and clicks both go through buildPushMessage, which fills the shared pushMessage field.
 * Arrivals also post an event and record a receive. Clicks route the user, record a click and send
 * feedback to the SDK. A new client id is passed as a registration token to the push service's
 * config listener, if one is set.
 */
package com.melretec.push.channel.getui.service;

import android.content.Context;
import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.PushMessageModel;
import com.cysalix.lib.model.PushRegisterSuccessModel;
import com.cysalix.lib.service.IPushService;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.PushNotificationHelper;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.melretec.api.launcher.ARouter;

import org.json.JSONObject;

public class GetuiIntentService extends GTIntentService {

    /**
     * Holds the most recently built message; each buildPushMessage call replaces it.
     */
    public PushMessageModel pushMessage;

    public static final String TAG = "GetuiLog";

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {

    }

    /**
     * If the payload is empty or is not valid JSON, the result is an empty model, but id, content
     * and title are still copied from the SDK message. When isNeedDelayHandle is true, the model
     * is also posted as a message event.
     */
    public final PushMessageModel buildPushMessage(GTNotificationMessage gtNotificationMessage, boolean isNeedDelayHandle) {
        pushMessage = new PushMessageModel();
        if (!TextUtils.isEmpty(gtNotificationMessage.getPayload())) {
            try {
                JSONObject jsonObject = new JSONObject(gtNotificationMessage.getPayload());
                pushMessage = PushNotificationHelper.parsePushMessageFromJson(jsonObject);
            } catch (Exception e) {
                LogUtil.i("JPush", "json error:" + e.toString());
            }
        }
        // These setters run after parsing, so the SDK's own id, content and title override any
        // values from the payload.
        pushMessage.setJpushMsgId(gtNotificationMessage.getMessageId());
        pushMessage.setContent(gtNotificationMessage.getContent());
        pushMessage.setTitle(gtNotificationMessage.getTitle());
        if (isNeedDelayHandle) {
            PushNotificationHelper.postMessageEvent(pushMessage);
        }
        return pushMessage;
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

        if (gtNotificationMessage != null) {
            // Gson serializes the message only for this log line and the debug-build toast.
            LogUtil.d(TAG, "onNotificationMessageArrived -> " + new Gson().toJson(gtNotificationMessage));

            if (BaseLibApplication.IS_DEBUG) {
                ToastUtils.toastLong(BaseLibApplication.getInstance(),
                        "收到push通知：\n" + new Gson().toJson(gtNotificationMessage));
            }
        }

        // Passing true posts the model as an event before the receive is tracked with its id and
        // title.
        PushMessageModel pushMessageModel = buildPushMessage(gtNotificationMessage, true);
        PushNotificationHelper.trackPushReceive(Integer.parseInt("0"), String.valueOf(pushMessageModel.getJpushMsgId()), pushMessageModel.getTitle());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage message) {
        if (message != null) {
            LogUtil.e(TAG, "[" + "onNotifyMessageOpened" + "] " + message.toString());
            // Passing false skips the event post; the click is handed to the helper for routing
            // and then tracked.
            PushMessageModel messageModel = buildPushMessage(message, false);
            if (BaseLibApplication.IS_DEBUG) {
                // Debug builds show the target URL, or note that the app simply opens when no URL
                // is set.
                if (!TextUtils.isEmpty(messageModel.getUrl())) {
                    ToastUtils.toastLong(BaseLibApplication.getInstance(), "跳转地址：" + messageModel.getUrl());
                } else {
                    ToastUtils.toastLong(BaseLibApplication.getInstance(), "跳转地址：为空，打开app");
                }
            }
            PushNotificationHelper.handleNotificationClick(context, messageModel);
            PushNotificationHelper.trackClickEvent(context, messageModel);
            // Reports the click back to the SDK with the message's task and message ids.
            PushManager.getInstance().sendFeedbackMessage(context, message.getTaskId(), message.getMessageId(), 90001);
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        LogUtil.e(TAG, "onReceiveClientId -> " + "clientid = " + clientId);

        IPushService pushService = (IPushService) ARouter.newInstance().findServiceByName("pushService");
        // Without a config listener, the client id is only logged.
        if (pushService.getPushConfigListener() != null) {
            PushRegisterSuccessModel pushRegisterSuccessModel = new PushRegisterSuccessModel();
            pushRegisterSuccessModel.setToken(clientId);
            pushRegisterSuccessModel.setType("3");
            pushService.getPushConfigListener().onPushRegisterSuccess(pushRegisterSuccessModel);
        }

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        LogUtil.d(TAG, "onReceiveCommandResult -> " + cmdMessage);
        int action = cmdMessage.getAction();
        // 10010: bind alias result
        if (action == 10010) {
            // The cast relies on action 10010 carrying a BindAliasCmdMessage; its sn and code are
            // only logged.
            BindAliasCmdMessage bindAliasCmdMessage = (BindAliasCmdMessage) cmdMessage;
            LogUtil.d(TAG, "bind alias result sn = " + bindAliasCmdMessage.getSn() + ", code = "
                    + bindAliasCmdMessage.getCode());
        }
    }
}
