/*
 * Callback for a sync tagged with id b. Success reports 0 and error forwards the code, both to the
 * request callback. Each log line starts with the id, and nothing happens when the callback is
 * null.
 */
package com.vivo.push.e;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.w;

final class j implements com.vivo.push.restructure.request.c_2 {
    final d c;
    final IPushRequestCallback a;
    final int b;

    public j(d owner, IPushRequestCallback callback, int syncId) {
        this.c = owner;
        this.a = callback;
        this.b = syncId;
    }

    @Override
    public final void a(com.vivo.push.restructure.request.a.a.b payload) {
        // A payload of another type throws ClassCastException here, before the callback check.
        com.vivo.push.e.a.b listResponse = (com.vivo.push.e.a.b) payload;
        if (a != null) {
            w.e(this.b + " sync success");
            // Always reports 0, whatever the payload holds.
            this.a.onSuccess(0);
        }
    }

    @Override
    public final void a(int errorCode) {
        if (this.a != null) {
            w.e(this.b + " sync err : " + errorCode);
            this.a.onError(errorCode);
        }
    }
}
