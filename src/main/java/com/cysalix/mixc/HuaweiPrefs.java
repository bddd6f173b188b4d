/*
 * BasePrefs subclass whose only addition is the key constant under which the token value is
 * stored.
 */
package com.cysalix.mixc;

import com.cysalix.lib.utils.BasePrefs;

public class HuaweiPrefs extends BasePrefs {
    /**
     * 华为token 字段key
     */
    public static final String KEY_HUAWEI_TOKEN = "huaweiToken";

}
