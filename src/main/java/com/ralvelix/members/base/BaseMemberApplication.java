/*
 * Keeps the host Application in a static field and runs the member module's startup. The public
 * init(application, channel) stores the channel and passes on to the private init. That init
 * stores the application, initializes MMKV and calls onCreate, which reads the saved environment
 * state and registers the JS bridge handler class names. getInstance returns the stored
 * Application and throws while the field is still null. setCanSwitchEnv chooses which
 * account-cancel address MemberConstant exposes.
 */
package com.ralvelix.members.base;

import android.app.Application;

import com.cysalix.mixc.LogUtil3;
import com.cysalix.mixc.MmkvPreferences;
import com.ralvelix.members.constant.MemberConstant;
import com.ralvelix.members.jsObj.MemberJSBridgeHandlerUtils;
import com.ralvelix.members.util.MemberBuildConfig;
import com.tencent.mmkv.MMKV;

public class BaseMemberApplication {

    public static Application application;

    public static Application getInstance(){
        if(application == null){
            throw new IllegalArgumentException("context can not be null");
        }
        if (!(application instanceof Application)) {
            throw new RuntimeException("context must be an Application Context");
        }
        return application;
    }

    private static void init(Application application){
        if(application == null){
            throw new IllegalArgumentException("context can not be null");
        }
        BaseMemberApplication.application = application;
        // The member preferences live in MMKV, which must be set up before its first store opens.
        MMKV.initialize(application);
        // onCreate opens preferences through the static application field, so the assignment and
        // MMKV setup above must come first.
        onCreate();
    }

    public static void onCreate() {
        // Reads 0 when "debugEnvironmentState" has never been written.
        MemberBuildConfig.environmentState = new MmkvPreferences(application).getIntOrDefault("debugEnvironmentState", 0);
        MemberJSBridgeHandlerUtils.init();
        LogUtil3.info("BaseMemberApplication  init  env: "+ MemberBuildConfig.environmentState+"  canSwithcEnv   "+MemberBuildConfig.canSwitchEnv+"    versionName:  1.0.1");
    }


    /**
     * If this is never called, MemberConstant stays on the production address.
     */
    public static void setCanSwitchEnv(boolean canSwitchEnv) {
        if(canSwitchEnv) {
            //传入测试环境注销帐号地址
            MemberConstant.URL_ACCOUNT_CANCEL = MemberConstant.URL_ACCOUNT_CANCEL_UAT;
        }else {
            //传入生产环境注销帐号地址
            MemberConstant.URL_ACCOUNT_CANCEL = MemberConstant.URL_ACCOUNT_CANCEL_PRD;
        }
    }

    /**
     * 初始化platform
     * @param application
     * @param channel
     */
    public static void init(Application application,String channel){
        // The channel is stored first, so it is already set when GetPhoneHandler later puts it
        // into its reply.
        MemberConstant.MEMBER_CHANNEL = channel;
        init(application);
    }


}
