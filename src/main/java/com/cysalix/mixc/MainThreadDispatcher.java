/*
 * Releases resources either right away on the caller's thread or later on the main thread.
 * dispatch is synchronized and reentrant, so a release that calls dispatch again from the same
 * thread finds dispatching set; such nested releases and forced ones are posted as message 1, and
 * the callback releases them on the main looper.
 */
package com.cysalix.mixc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MainThreadDispatcher {
    public boolean dispatching;
    public final Handler handler = new Handler(Looper.getMainLooper(), new DispatchCallback());

    public static final class DispatchCallback implements Handler.Callback {
        public static final int WHAT_DISPATCH = 1;

        @Override
        public boolean handleMessage(Message message) {
            // Messages with any other what value return false, leaving them to the Handler's own
            // handling.
            if (message.what == 1) {
                ((Resource) message.obj).release();
                return true;
            }
            return false;
        }
    }

    public synchronized void dispatch(Resource<?> resource, boolean forcePost) {
        // Release directly unless a release is already in progress or posting is requested
        if (!this.dispatching && !forcePost) {
            this.dispatching = true;
            resource.release();
            this.dispatching = false;
        } else {
            this.handler.obtainMessage(1, resource).sendToTarget();
        }
    }
}
