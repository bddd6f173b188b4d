/*
 * Binder-style interface whose call hands over a DataBuffer and may throw RemoteException.
 */
package com.cysalix.mixc;

import android.os.IInterface;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;

public interface PushCallback extends IInterface {
    void call(DataBuffer dataBuffer) throws RemoteException;
}
