/*
 * Client-side proxy that sends a DataBuffer across a Binder to a remote callback as transaction
 * code 1. When transact returns false and AsusCallbackStub supplies a default implementation, the
 * same buffer is handed to that implementation instead.
 */
package com.cysalix.mixc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;

public final class AsusPushCallbackProxy implements PushCallback {

    public static PushCallback defaultImpl;

    public IBinder mRemote;

    public AsusPushCallbackProxy(IBinder iBinder) {
        this.mRemote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.mRemote;
    }

    @Override
    public final void call(DataBuffer dataBuffer) throws RemoteException {

        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("cn.asus.push.IAIDLCallback");
            // A leading 0 or 1 flag tells the reader whether a DataBuffer follows, so null is sent
            // as the flag alone.
            if (dataBuffer == null) {
                obtain.writeInt(0);
            } else {
                obtain.writeInt(1);
                dataBuffer.writeToParcel(obtain, 0);
            }
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the caller does not
            // wait for the remote side.
            if (!this.mRemote.transact(1, obtain, null, 1) && AsusCallbackStub.getDefaultImpl() != null) {
                AsusCallbackStub.getDefaultImpl().call(dataBuffer);
            }
        } finally {
            // Recycling in finally returns the pooled Parcel even when writing or transact throws.
            obtain.recycle();
        }

    }
}
