package com.melretec.router.annotation.utils;

/**
 * 路由路径工具
 */
public class StringUtils {

    /**
     * 去掉查询部分的路径，例如 "/coupon/detail?couponId=%1$s" 得 "/coupon/detail"
     */
    public static String getPath(String path) {
        if (path == null) return "";
        int query = path.indexOf('?');
        return query < 0 ? path : path.substring(0, query);
    }

    /**
     * 路径第一个 "/" 之后的一段为分组，例如 "/coupon/detail" 与 "/coupon?x=1" 都得 "coupon"，"old/couponPackage" 得 "couponPackage"
     */
    public static String getGroup(String path) {
        String p = getPath(path);
        p = p.substring(p.indexOf('/') + 1);
        int slash = p.indexOf('/');
        return slash < 0 ? p : p.substring(0, slash);
    }
}
