/*
 * Callback for the query started by h. Success passes the payload's non-empty strings to
 * onSuccess, and error passes the code to onError. Both do nothing when h.a is null.
 */
package com.vivo.push.e;

import com.vivo.push.util.w;

final class i implements com.vivo.push.restructure.request.c_2 {
    final h a;

    public i(h owner) {
        this.a = owner;
    }

    @Override
    public final void a(com.vivo.push.restructure.request.a.a.b payload) {
        // The cast runs before the listener check, so a payload of another type throws
        // ClassCastException even with no listener.
        com.vivo.push.e.a.b listResponse = (com.vivo.push.e.a.b) payload;
        if (this.a.a != null) {
            w.e("query success");
            this.a.a.onSuccess(listResponse.a());
        }
    }

    @Override
    public final void a(int errorCode) {
        if (this.a.a != null) {
            w.e("query err : " + String.valueOf(errorCode));
            this.a.a.onError(errorCode);
        }
    }
}
