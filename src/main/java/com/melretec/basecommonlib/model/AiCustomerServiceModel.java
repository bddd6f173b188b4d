/*
 * Exposes the switch and link as public fields with no accessors; enable is a String, not a
 * boolean.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class AiCustomerServiceModel implements Serializable {
    //ai智能客服开关
    public String enable;
    //ai智能客服链接
    public String url;
}
