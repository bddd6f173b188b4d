/*
 * Event object that carries a single string code in a public field.
 */
package com.umeng.so.event;

public class RequestWxOpenIdCodeEvent {

    public String code;

}
