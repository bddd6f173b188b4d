/*
 * Declares a binder interface with two remote calls: registering a PushCallback against a
 * package-name buffer, and delivering push data buffers.
 */
package com.cysalix.mixc;

import android.os.IInterface;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;

public interface PushService extends IInterface {
    public void registerCallback(DataBuffer pkg_name, PushCallback cb)
            throws RemoteException;

    public void onPushData(DataBuffer val) throws RemoteException;
}
