/*
 * Server-side Binder dispatcher for a push interface. It registers itself under a fixed
 * descriptor, unmarshals incoming transactions and hands them to the abstract onPushData and
 * registerCallback methods that a subclass implements. asInterface is the client entry point: it
 * turns an IBinder into either the same-process object or a PushServiceProxy. A process-wide
 * default implementation is kept in PushServiceProxy.sProxy and can be set once.
 */
package com.cysalix.mixc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AIDLInvokeStub extends Binder implements PushService {
    public static final String DESCRIPTOR = "cn.asus.push.IAIDLInvoke";

    public AIDLInvokeStub()
    {
        // Registering the descriptor lets queryLocalInterface on this binder return this object,
        // so same-process callers skip marshalling.
        attachInterface(this, "cn.asus.push.IAIDLInvoke");
    }

    public static PushService asInterface(IBinder binder)
    {
        if (binder == null)
            return null;
        IInterface localInterface = binder.queryLocalInterface("cn.asus.push.IAIDLInvoke");
        // A local object is returned directly only if it also implements PushService; otherwise,
        // as for a remote binder, a proxy wraps the binder.
        if ((localInterface != null) && ((localInterface instanceof PushService))) {
            return (PushService)localInterface;
        }
        return new PushServiceProxy(binder);
    }

    @Override
    public IBinder asBinder()
    {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
    {
        cn.asus.push.DataBuffer buffer = null;
        switch (code)
        {
            default:
                return super.onTransact(code, data, reply, flags);
            // Answers the Binder interface query by writing the descriptor string, so callers can
            // check which interface they reached.
            case 1598968902:
                reply.writeString("cn.asus.push.IAIDLInvoke");
                return true;
            case TRANSACTION_SET_BUFFER:
                data.enforceInterface("cn.asus.push.IAIDLInvoke");
                // A leading int flags whether a DataBuffer follows; zero means null is passed on.
                if (data.readInt() != 0)
                    buffer = cn.asus.push.DataBuffer.CREATOR.createFromParcel(data);
                onPushData(buffer);
                reply.writeNoException();
                return true;
            // Code 2 leaves the switch and runs the callback registration below it.
            case TRANSACTION_SET_CALLBACK:
        }

        data.enforceInterface("cn.asus.push.IAIDLInvoke");
        if (data.readInt() != 0)
            buffer = cn.asus.push.DataBuffer.CREATOR.createFromParcel(data);
        // The callback binder is read after the buffer, so the sender must write the flag, then
        // the optional buffer, then the binder, in that order.
        registerCallback(buffer, AsusCallbackStub
        .asInterface(data
        .readStrongBinder()));
        return true;
    }

    /**
     * Installs impl only if no default is set yet and impl is non-null, otherwise returns false,
     * so the first successful call wins.
     */
    public static boolean setDefaultImpl(PushService impl)
    {
        if ((PushServiceProxy.sProxy == null) && (impl != null)) {
            PushServiceProxy.sProxy = impl;
            return true;
        }
        return false;
    }


    public static PushService getDefaultImpl() {
        return PushServiceProxy.sProxy;
    }

    public static final int TRANSACTION_SET_BUFFER = 1;
    public static final int TRANSACTION_SET_CALLBACK = 2;
}
