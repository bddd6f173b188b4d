/*
 * Static channel lookups for a Context: current and legacy channels come from ChannelReader, while
 * getLegacyValue returns an empty string and notifyLegacy does nothing, whatever their arguments.
 */
package com.cysalix.mixc;

import android.content.Context;

public class ChannelUtils {

    public static String getAppChannel(Context context) {
        return ChannelReader.getChannel(context);
    }

    @Deprecated
    public static String getLegacyValue(String key, String defValue, Context context) {
        return "";
    }

    @Deprecated
    public static void notifyLegacy(String key, String value, Context context, ChannelChangeCallback changeCallback) {
    }

    @Deprecated
    public static String getLegacyChannel(Context context) {
        return ChannelReader.getLegacyChannel(context);
    }

}
