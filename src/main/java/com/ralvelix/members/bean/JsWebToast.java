/*
 * Public fields for a toast request: text, a seconds value and an options string.
 */
package com.ralvelix.members.bean;

public class JsWebToast extends BaseBean {
    public int seconds;
    public String text;
    public String options;
}
