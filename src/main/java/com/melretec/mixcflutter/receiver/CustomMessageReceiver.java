/*
 * Listens for broadcasts and, when the action equals the fetch-network click action, sends a map
 * holding code 1 through the shared Flutter channel; broadcasts with any other action are ignored.
 */
package com.melretec.mixcflutter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cysalix.mixc.FlutterChannelHolder;

import java.util.HashMap;

public class CustomMessageReceiver extends BroadcastReceiver {
    public final int mode = 1;

    public static final String FETCH_NETWORK_CLICK_ACTION = "com.cysalix.mixcmall.fetch_network_click";
    public static final String MSG_MODEL_KEY = "msgModel";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Returns early on a null or empty action, so the equals call below cannot throw.
        if (TextUtils.isEmpty(intent.getAction()))
            return;
        if (intent.getAction().equals(FETCH_NETWORK_CLICK_ACTION)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("code", 1);
            FlutterChannelHolder.getChannel().send(params);
        }
    }
}
