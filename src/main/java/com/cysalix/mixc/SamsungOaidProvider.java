/*
 * Fetches an ID string by binding to a Samsung device-ID service, waiting up to five seconds for
 * its binder, and then calling getOaid on the resulting interface. The inner connection passes the
 * binder from the service callback to the calling thread through a blocking queue. The method
 * returns null when binding is refused, and also when the wait or the call throws. When a bind
 * succeeds, the service is unbound before the method returns.
 */
package com.cysalix.mixc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SamsungOaidProvider implements TextResolver {

    @Override
    public String resolve(Context context) {
        DeviceIdConnection conn = new DeviceIdConnection();
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice",
                "com.samsung.android.deviceidservice.DeviceIdService");
        if (context.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
            try {
                // Blocks for up to five seconds. Android delivers onServiceConnected on the main
                // thread by default, so a call made from the main thread can only time out.
                DeviceIdAidl deviceIdService = DeviceIdAidl.Stub.asInterface(conn.takeBinder());
                return deviceIdService.getOaid();
            } catch (Exception e) {
            } finally {
                // Placed in finally so that a successful bind is always released, whether getOaid
                // returns a value or throws.
                context.unbindService(conn);
            }
        }
        return null;
    }
    public final static class DeviceIdConnection implements ServiceConnection {
        public boolean bound = false;
        public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>();
        public IBinder takeBinder() throws InterruptedException {
            // Each connection allows a single takeBinder call; a second call throws
            // IllegalStateException.
            if (bound) {
                throw new IllegalStateException();
            }
            bound = true;
            // poll returns null if no binder arrives within five seconds.
            return binderQueue.poll(5L, TimeUnit.SECONDS);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // The queue has no capacity bound, so put does not block here.
                binderQueue.put(service);
            } catch (InterruptedException e2) {
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
