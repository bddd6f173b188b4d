/*
 * Gives a page's full class name as its statistics URL; a null page gives an empty string.
 */
package com.cysalix.mixc;

/**
 * 统计用的页面地址：页面类名
 */
public class PageUrlHelper {

    public static String getPageUrl(Object page) {
        return page == null ? "" : page.getClass().getName();
    }
}
