/*
 * A broadcast receiver whose onReceive returns at once, doing nothing with any intent it gets.
 */
package com.melretec.basecommonlib.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushTagMessageReceiver extends BroadcastReceiver {


    public PushTagMessageReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
