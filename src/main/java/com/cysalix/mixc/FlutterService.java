package com.cysalix.mixc;

import android.content.Context;

import com.melretec.router.annotation.provider.IService;

import java.util.HashMap;
import java.util.Map;

public interface FlutterService extends IService {

    /**
     * Interface fields are implicitly public static final. This string is used exactly as spelled.
     */
    String serviceName = "mxicFlutterService";

    /**
     * 打开Flutter
     * @param pageRouter 路由
     * @param args 参数
     * @param requestCode 请求码
     */
    boolean openRoute(Context context,String pageRouter, Map<String, Object> args, int requestCode);

    /**
     * 打开Flutter
     * @param pageRouter 路由
     * @param args 参数
     */
    boolean openRouteSimple(Context context, String pageRouter, Map<String, Object> args);


    /**
     * 通知flutter 更新参数
     */
    void updateParams(final HashMap<String, Object> params);

    /**
     * 发送消息
     */
    void sendMessage(final int message, final HashMap<String, Object> params);

    /**
     * Both route queries take the same route string that openRoute accepts.
     */
    boolean isPageRegistered(String pageRouter);

    boolean hasRoute(String pageRouter);
}
