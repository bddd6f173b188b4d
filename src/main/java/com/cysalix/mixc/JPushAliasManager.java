/*
 * Lazily created singleton that sets the device's JPush alias, retries failed attempts, and on
 * success hands the registration id to the push service's config listener. registerAlias starts an
 * attempt and AliasCallback receives its outcome; retryCount, shared between them, counts attempts
 * and returns to zero on success.
 */
package com.cysalix.mixc;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.PushRegisterSuccessModel;
import com.cysalix.lib.service.IPushService;
import com.cysalix.lib.utils.LogUtil;
import com.melretec.api.launcher.ARouter;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 注册极光推送别名
 */
public class JPushAliasManager {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public volatile static JPushAliasManager instance;
    public Context context;
    /** 已发起的注册次数，成功后清零。 */
    public int retryCount;

    public static final int SUCCESS_CODE = 0;
    public Set<String> tags = new LinkedHashSet<>();

    public JPushAliasManager(Context context){
        retryCount = 0;
        this.context = context;
        JPushInterface.setDebugMode(true);
    }

    /**
     * The Context from the first call is kept in the static instance; contexts passed by later
     * calls are ignored.
     */
    public static JPushAliasManager getInstance(Context context) {
        if(null == instance){
            synchronized (JPushAliasManager.class){
                if(null == instance){
                    instance= new JPushAliasManager(context);
                }
            }
        }
        return instance;
    }

    public void registerAlias() {
        retryCount ++;
        LogUtil.e("JPush", "push register");
        JPushInterface.setAlias(context, PushNotificationHelper.getPushAlias(), new AliasCallback());
    }

    public void unregisterAlias() {
        // Uses the application instance, not the stored context.
        JPushInterface.deleteAlias(BaseLibApplication.getInstance(), 1001);
    }

    public class AliasCallback implements TagAliasCallback {

        @Override
        public void gotResult(int responseCode, String s, Set<String> set) {
            if(responseCode == SUCCESS_CODE) {
                LogUtil.e("JPush", "push success");
                LogUtil.e("JPush RegisterId", JPushInterface.getRegistrationID(BaseLibApplication.getInstance()));


                retryCount = 0;
                IPushService pushService = ((IPushService) ARouter.newInstance().
                        findServiceByName("pushService"));

                if (pushService.getPushConfigListener() != null) {
                    PushRegisterSuccessModel successModel = new PushRegisterSuccessModel();
                    successModel.setToken(JPushInterface.getRegistrationID(BaseLibApplication.getInstance()));
                    successModel.setType("0");
                    pushService.getPushConfigListener().onPushRegisterSuccess(successModel);
                }

            } else {
                LogUtil.e("JPush", "push fail" + responseCode);

                // 失败后重新注册，直到注册次数超过 3 次
                if (retryCount <= 3) {
                    registerAlias();
                }
            }
        }

    }
}
