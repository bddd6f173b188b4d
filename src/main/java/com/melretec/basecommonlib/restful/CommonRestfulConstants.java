/*
 * Holds the relative request path for fetching the member's personal data.
 */
package com.melretec.basecommonlib.restful;

public class CommonRestfulConstants
{
    public static final String USER_USER_INFO = "v4/member/getPersonalData";//获取用户信息
}
