/*
 * Holds two relative request paths: one for push device info and one for alias authorization.
 */
package com.cysalix.mixc;

public class PushApiPaths {

    public static final String PUSH_DEVICE_INFO_PATH = "v3/push/deviceInfo";

    public static final String JPUSH_SET_ALIAS_AUTH_PATH = "v1/jpushSetAliasAuth";
}
