package com.cysalix.mixc;

import com.cysalix.lib.constant.BaseConfig;

/**
 * 链接常量
 */
public class TicketUrls {
    /** app 自己的 scheme 链接，交给系统按 ACTION_VIEW 打开 */
    public static final String EXTERNAL_URL_PREFIX = BaseConfig.SCHEME;
}
