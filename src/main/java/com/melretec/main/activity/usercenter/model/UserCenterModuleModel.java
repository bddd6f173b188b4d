/*
 * Serializable module of the user-center list: a type code, an optional title and module link, a
 * login flag and a list of function entries. The constants are the type codes that buildModules
 * and the create methods assign; indexOfModuleType searches the list by them.
 */
package com.melretec.main.activity.usercenter.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的Fragment 功能模块
 */
public class UserCenterModuleModel implements Serializable {

    //登录信息
    public static final int TYPE_LOGIN = 100;
    /**
     * The value 101 is skipped between TYPE_LOGIN and TYPE_UNLOGIN.
     */
    public static final int TYPE_UNLOGIN = 102;//未登录
    //通用信息
    public static final int TYPE_MAIN_INFO = 103;
    //Banner 推广
    public static final int TYPE_BANNER = 104;
    //签到提示
    public static final int TYPE_SIGN = 105;
    //达人风采
    public static final int TYPE_FEEDS = 106;

    private String title;
    private String moduleUrl;//跳转的模块链接
    private List<UserCenterFunctionModel> functions;
    /**
     * Stays 0 when never set; buildModules adds config sections without touching this, so they
     * keep whatever type the config supplies.
     */
    private int type;//类型
    private boolean isNeedLogin;//是否需要登录


    public List<UserCenterFunctionModel> getFunctions() {
        return functions;
    }

    public String getModuleUrl() {
        return moduleUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isNeedLogin() {
        return isNeedLogin;
    }

    public void setFunctions(List<UserCenterFunctionModel> functions) {
        this.functions = functions;
    }

    public void setModuleUrl(String moduleUrl) {
        this.moduleUrl = moduleUrl;
    }

    public void setNeedLogin(boolean needLogin) {
        isNeedLogin = needLogin;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
