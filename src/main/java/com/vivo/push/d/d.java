/*
 * Callback for the request started by c_2. Every outcome ends as one int passed to the task's
 * listener: the payload's code, 10000 for a null payload, or the error status.
 */
package com.vivo.push.d;

import com.vivo.push.util.w;

final class d implements com.vivo.push.restructure.request.c_2 {
    final c_2 a;

    public d(c_2 task) {
        a = task;
    }

    @Override
    public final void a(com.vivo.push.restructure.request.a.a.b payload) {
        // A null payload passes the cast and becomes 10000 below; a payload of another type throws
        // ClassCastException.
        i actions = (i) payload;
        if (actions == null) {
            a.b_4.onStateChanged(10000);
            return;
        }
        w.d("NotifyGuideDialogManage", "onReceiveAck:" + actions.a());
        a.b_4.onStateChanged(actions.a());
    }

    @Override
    public final void a(int status) {
        w.d("NotifyGuideDialogManage", "onError:" + status);
        a.b_4.onStateChanged(status);
    }
}
