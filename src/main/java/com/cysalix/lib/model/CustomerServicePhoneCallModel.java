/*
 * Read-only holder of three service phone numbers; there are no setters, so each number stays null
 * unless reflection, such as a JSON parser, fills it.
 */
package com.cysalix.lib.model;

/**
 * 客服电话配置（随 App 配置下发，按业务类型各有一个号码）
 */
public class CustomerServicePhoneCallModel {

    private String hrtServicePhone;

    private String mallServicePhone;

    private String mixcServicePhone;

    public String getHrtServicePhone() {
        return hrtServicePhone;
    }

    public String getMallServicePhone() {
        return mallServicePhone;
    }

    public String getMixcServicePhone() {
        return mixcServicePhone;
    }
}
