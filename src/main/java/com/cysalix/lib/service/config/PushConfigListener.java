/*
 * Single-method callback that receives the token and channel type once a push channel registers.
 */
package com.cysalix.lib.service.config;

import com.cysalix.lib.model.PushRegisterSuccessModel;

/**
 * 推送通道注册结果监听
 */
public interface PushConfigListener {

    void onPushRegisterSuccess(PushRegisterSuccessModel pushRegisterSuccessModel);
}
