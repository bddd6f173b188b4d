/*
 * Declares an empty subclass that inherits all behavior from the SDK's PushService.
 */
package com.melretec.push.channel.getui.service;

import com.igexin.sdk.PushService;

public class GetuiPushService extends PushService {

}
