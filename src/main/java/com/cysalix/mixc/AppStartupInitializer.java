/*
 * After onCreate, asks the application to pre-inflate common views through warmUpViews.
 */
package com.cysalix.mixc;

import com.melretec.basecommonlib.BaseCommonLibApplication;

/**
 * onCreate 之后的启动工作：预热列表与基础布局
 */
public class AppStartupInitializer {

    public static void init(BaseCommonLibApplication app) {
        app.warmUpViews();
    }
}
