/*
 * Password activity config as received from the server, readable only through getters.
 */
package com.melretec.main.activity.pswactivity.model;

import java.io.Serializable;

/**
 * 口令活动配置：首页拉绳入口和口令输入卡片；clickAfterClose 为 1 时拉过一次后隐藏入口
 */
public class PswActivityConfigModel implements Serializable {

    private PswOpenConfigModel activityConfig;
    /**
     * An int rather than a boolean, so an unset value reads as 0.
     */
    private int clickAfterClose;
    private String entrancePic;

    public PswOpenConfigModel getActivityConfig() {
        return activityConfig;
    }

    public int getClickAfterClose() {
        return clickAfterClose;
    }

    /** 首页拉绳入口的图片 */
    public String getEntrancePic() {
        return entrancePic;
    }
}
