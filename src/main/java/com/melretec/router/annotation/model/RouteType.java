/*
 * Kinds of route target. The three page kinds carry the fully qualified name of their base class,
 * while SERVICE, INTERCEPTOR and MODULE carry no base class name.
 */
package com.melretec.router.annotation.model;

/**
 * 路由目标的种类；页面类型带有其基类的类名，供注解处理器判断
 */
public enum RouteType {
    ACTIVITY("android.app.Activity"),
    FRAGMENT("android.app.Fragment"),
    FRAGMENT_V4("androidx.fragment.app.Fragment"),
    SERVICE(""),
    INTERCEPTOR(""),
    MODULE("");

    private final String className;

    RouteType(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
