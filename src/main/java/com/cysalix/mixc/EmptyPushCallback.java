/*
 * Implements PushService with no-op methods: push data and callback registrations are ignored, and
 * asBinder returns null.
 */
package com.cysalix.mixc;

import android.os.IBinder;

import cn.asus.push.DataBuffer;

public class EmptyPushCallback implements PushService {

    @Override
    public void onPushData(DataBuffer data) {
    }

    @Override
    public void registerCallback(DataBuffer persistentPushIds, PushCallback callback) {
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

}
