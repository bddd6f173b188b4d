/*
 * Client side of a Binder interface. Each method packs its arguments into a Parcel headed by the
 * interface token and sends it through the remote binder with a fixed transaction code: 1 for
 * onPushData and 2 for registerCallback. onPushData waits for a reply and rethrows any exception
 * the service wrote. registerCallback is one-way and reads nothing back. When transact returns
 * false and PushServiceStub has a default implementation, the call goes to that instead.
 */
package com.cysalix.mixc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;

/**
 * Binder proxy for cn.asus.push.IAIDLInvoke.
 */
public final class PushServiceProxy implements PushService {
    public IBinder remote;

    public static PushService sProxy;

    public PushServiceProxy(IBinder obj) {
        remote = obj;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * Invoke the method with data.
     *
     * @param data The data that will be sent to the service
     */
    @Override
    public final void onPushData(DataBuffer data) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("cn.asus.push.IAIDLInvoke");
            // An int 1 or 0 says whether a DataBuffer follows, so the receiving side can decode a
            // null argument.
            if ((data != null)) {
                _data.writeInt(1);
                data.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            boolean _status = remote.transact(1, _data, _reply, 0);
            if (!_status && PushServiceStub.getDefaultImpl() != null) {
                PushServiceStub.getDefaultImpl().onPushData(data);
                return;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * Registers a callback with the service (one-way call).
     */
    @Override
    public final void registerCallback(DataBuffer type, PushCallback dataBufferCall) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("cn.asus.push.IAIDLInvoke");
            if ((type != null)) {
                _data.writeInt(1);
                type.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            _data.writeStrongBinder((dataBufferCall != null) ? dataBufferCall.asBinder() : null);
            // Null reply and flag 1, FLAG_ONEWAY, so this returns without waiting for the service.
            boolean _status = remote.transact(2, _data, null, 1);
            if (!_status && PushServiceStub.getDefaultImpl() != null) {
                PushServiceStub.getDefaultImpl().registerCallback(type, dataBufferCall);
            }
        } finally {
            _data.recycle();
        }
    }
}
