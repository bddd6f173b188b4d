package com.cysalix.lib.manager;

import android.content.Context;

import com.cysalix.lib.model.PushMessageModel;

/**
 * 推送事件的业务处理，由主工程实现
 */
public interface IPushEventListener {

    /**
     * 点击推送通知
     */
    void onNotificationMessageClicked(Context context, PushMessageModel pushMessageModel);

    /**
     * 推送注册的别名账号
     */
    String getJPushRegisterAliasAccount();
}
