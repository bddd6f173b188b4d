/*
 * Keeps one process-wide message channel in a static field; getChannel returns null until
 * setChannel has stored one.
 */
package com.cysalix.mixc;

import io.flutter.plugin.common.BasicMessageChannel;

/**
 * 持有Channel
 */
public class FlutterChannelHolder {
    public static BasicMessageChannel channel;

    public static BasicMessageChannel getChannel() {
        return channel;
    }

    public static void setChannel(BasicMessageChannel channel) {
        FlutterChannelHolder.channel = channel;
    }
}
