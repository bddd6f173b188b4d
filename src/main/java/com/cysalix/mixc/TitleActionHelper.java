/*
 * Static holder whose handleTitleClick does nothing with the activity; the private constructor
 * prevents instances.
 */
package com.cysalix.mixc;

import android.app.Activity;

/**
 * 标题点击的默认处理：空实现，需要响应标题点击的页面覆写 onTitleClick。
 */
public final class TitleActionHelper {

    private TitleActionHelper() {
    }

    public static void handleTitleClick(Activity activity) {
    }
}
