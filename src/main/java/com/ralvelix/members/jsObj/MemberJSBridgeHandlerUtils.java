/*
 * Adds the fully qualified names of the member JS bridge handler classes to
 * JsBridgeHandlerRegistry's shared name list. BaseMemberApplication.onCreate calls init during
 * startup.
 */
package com.ralvelix.members.jsObj;

import com.cysalix.mixc.JsBridgeHandlerRegistry;

public class MemberJSBridgeHandlerUtils {

    /**
     * Each call appends all eight names again, so calling init more than once leaves duplicates if
     * the list allows them. The names are plain strings, so renaming or moving a handler class
     * means updating its entry here.
     */
    public static void init(){

        //获取用户信息
        JsBridgeHandlerRegistry.handlerClassNames.add("com.ralvelix.members.jsObj.GetUserInfoHandler");
        //回到首页
        JsBridgeHandlerRegistry.handlerClassNames.add("com.ralvelix.members.jsObj.GoHomeHandler");
        //Toast提示
        JsBridgeHandlerRegistry.handlerClassNames.add("com.ralvelix.members.jsObj.ToastHandler");
        //获取手机号码
        JsBridgeHandlerRegistry.handlerClassNames.add("com.ralvelix.members.jsObj.GetPhoneHandler");
        //身份证OCR识别
        JsBridgeHandlerRegistry.handlerClassNames.add("com.ralvelix.members.jsObj.DetectHandler");

        //检查权限状态
        JsBridgeHandlerRegistry.handlerClassNames.add("com.ralvelix.members.jsObj.CheckPermissionHandler");

        //打开应用设置界面
        JsBridgeHandlerRegistry.handlerClassNames.add("com.ralvelix.members.jsObj.GoPermissionSetHandler");
        //手机拍照上传
        JsBridgeHandlerRegistry.handlerClassNames.add("com.ralvelix.members.jsObj.TakePhotosHandler");
    }
}
