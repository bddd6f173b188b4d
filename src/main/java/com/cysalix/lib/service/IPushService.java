package com.cysalix.lib.service;

import android.content.Intent;

import com.cysalix.lib.model.PushMessageModel;
import com.cysalix.lib.model.PushRegisterSuccessModel;
import com.cysalix.lib.service.config.PushConfigListener;
import androidx.annotation.Nullable;
import com.melretec.router.annotation.provider.IService;

import java.util.Date;

/**
 * 推送
 */
public interface IPushService extends IService {

    /**
     * Fixed identifier of the push service. Changing it changes the string this service is known
     * by.
     */
    String NAME = "pushService";

    /**
     * 初始化小米推送
     */
    public void initJpushMi();

    /**
     * 注册
     */
    void registerPush(String userId, @Nullable PushConfigListener listener);

    /**
     * 注销
     */
    void unRegisterPush(String userId);

    /**
     * 目前是在登陆成功之后获取到code 之后调用该方法 并且 获得到该方法的参数值
     */
    void postDeviceInfo(PushRegisterSuccessModel pushRegisterSuccessModel);

    /**
     * 获取PushConfigListener
     */
    PushConfigListener getPushConfigListener();

    void postAliasAuth();

    /**
     * 在推送成后 添加本地通知
     *
     * @param fireDate 本地推送的时间
     * @param title    本地推送时的标题
     * @param content  本地推送内容
     * @param tag      本地推送 区分
     */
    void addLocalNotification(Date fireDate, String title, String content,
                              String tag);

    /**
     * 删除推送
     *
     * @param tag 本地推送 区分
     */
    public void removeLocalNotification(long tag);

    /**
     * 透传
     */
    void sendFeedbackMessage(Intent intentMessage);

    void reportNotificationOpened(String msgId, byte changeTalkStatusFail, PushMessageModel model);

    /**
     * Turns the custom string into a PushMessageModel of the same type that
     * reportNotificationOpened accepts.
     */
    PushMessageModel transPushMessageModel(String custom);

    /**
     * The push channel is returned as a String, with no fixed set of values in this interface.
     */
    String getPushChannel();

}
