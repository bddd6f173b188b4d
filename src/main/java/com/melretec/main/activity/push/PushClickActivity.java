/*
 * Handles a tap on a push notification. The message JSON is read from the intent's data URI, or
 * failing that from the "JMessageExtra" extra. Its id, type and extras are passed to the push
 * service, which is looked up by name through the router. When the extras convert to a model, its
 * URL is opened and the open is reported, then the activity backs out. onNewIntent repeats the
 * same handling when the existing instance receives a new tap.
 */
package com.melretec.main.activity.push;

import android.content.Intent;
import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.PushMessageModel;
import com.cysalix.lib.service.IPushService;
import com.cysalix.lib.utils.LogUtil;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于处理点击打开消息后，应用重新唤醒后打开界面的行为
 */
public class PushClickActivity extends BaseActivity {
    public static final String TAG = "OpenClickActivity";
    // 消息json字符串里的数据标签
    public static final String KEY_MSG_ID = "msg_id";
    public static final String KEY_ROM_TYPE = "rom_type";
    public static final String KEY_N_TITLE = "n_title";
    public static final String KEY_N_CONTENT = "n_content";
    public static final String KEY_N_EXTRAS = "n_extras";

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    public void initView() {
        handleIntent();
    }

    /**
     * The extras string becomes a PushMessageModel through the service; only a non-null model
     * leads to opening its URL and reporting the notification as opened with the id and type.
     */
    public final void handlePushMessage(String msgId, byte type, String msgExtras) {
        IPushService pushMessage = (IPushService) ARouter.newInstance().findServiceByName("pushService");

        PushMessageModel model = pushMessage.transPushMessageModel(msgExtras);
        // 解析消息的真实数据，并执行动作
        if (model != null) {
            // 执行动作
            PublicMethod.onCustomClick(BaseLibApplication.getInstance(), model.getUrl());
            // 上报点击事件
            pushMessage.reportNotificationOpened(msgId, type, model);
        }
        // Runs whether or not a model was produced, so the activity backs out in both cases.
        onBack();
    }

    public final void handleIntent() {
        LogUtil.e("用户点击打开了通知");
        String msg = null;
        // The data URI wins; the extras bundle is read only when the data is absent or turns into
        // an empty string.
        if (getIntent().getData() != null) {
            msg = getIntent().getData().toString();
        }
        if (TextUtils.isEmpty(msg) && getIntent().getExtras() != null) {
            msg = getIntent().getExtras().getString("JMessageExtra");
        }
        LogUtil.w(TAG, "msg content is " + msg);
        // With no message at all it returns without calling onBack.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // Missing keys give "" for the id and the extras and 0 for the type; the int is
            // narrowed to a byte, so a value of 300 becomes 44.
            handlePushMessage(jsonObject.optString(KEY_MSG_ID),
                    (byte) jsonObject.optInt(KEY_ROM_TYPE),
                    jsonObject.optString(KEY_N_EXTRAS));
        } catch (JSONException e) {
            LogUtil.e(TAG, "parse notification error");
            onBack();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleIntent reads getIntent(), so the new intent must be stored first or the previous
        // message would be handled again.
        setIntent(intent);
        handleIntent();
    }
}
