/*
 * Holds the WeChat open-platform app id as one shared constant.
 */
package com.util.pay.constant;

public class PayConfig {
  /**
   * 微信开放平台的APP id
   */
  public static final String APP_ID = "YOUR_WX_APP_ID";
}
