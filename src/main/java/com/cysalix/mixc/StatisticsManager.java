/*
 * Prepares local statistics storage through DataStatisticsHelper at startup.
 */
package com.cysalix.mixc;

import android.content.Context;

/**
 * 本地统计：启动时准备统计数据存储
 */
public class StatisticsManager {

    public static void init(Context context) {
        DataStatisticsHelper.init(context);
    }
}
