/*
 * One-method interface that returns the Activity hosting a page.
 */
package com.cysalix.mixc;

import android.app.Activity;

/**
 * 提供承载页面的 Activity（订单详情页实现）
 */
public interface ActivityProvider {
    Activity getHostActivity();
}
