/*
 * Supplies a page's statistics properties map and its page URL.
 */
package com.cysalix.mixc;

import java.util.Map;

/**
 * 页面统计信息：页面属性与页面地址
 */
public interface PageCallback {

    Map<String, Object> registerPageProperties();

    String registerPageUrl();
}
