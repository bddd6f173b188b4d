package com.cysalix.lib.manager;

import android.content.Context;

import com.cysalix.lib.model.PushMessageModel;

/**
 * 推送事件监听，由上层工程实现（IUpperResourceManager.getPushEventListener）
 */
public interface IPushEventListener {

    /**
     * 点击推送消息
     */
    void onNotificationMessageClicked(Context context, PushMessageModel pushMessageModel);

    /**
     * 推送注册使用的别名
     */
    String getJPushRegisterAliasAccount();
}
