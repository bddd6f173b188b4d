/*
 * A task that first checks b.a(context) and reports any nonzero result straight to the listener.
 * Otherwise it submits a request built from y.a() and b.b(context), and the outcome later reaches
 * the same listener through callback d.
 */
package com.vivo.push.d;

import android.content.Context;

import com.vivo.push.IPushActionListener;
import com.vivo.push.util.y;

final class c_2 implements Runnable {
    final b c;
    final Context a;
    /**
     * Package-visible so d can report to this listener when the request finishes.
     */
    final IPushActionListener b_4;

    public c_2(b owner, Context context, IPushActionListener listener) {
        c = owner;
        a = context;
        b_4 = listener;
    }

    @Override
    public final void run() {
        // Only 0 continues; any other code, for example 5, goes to the listener as is and no
        // request is sent.
        int statusCode = b.a(a);
        if (statusCode != 0) {
            b_4.onStateChanged(statusCode);
            return;
        }

        boolean enabled = b.b(a);
        a params = new a(new g(y.a(), enabled));
        d callback = new d(this);

        com.vivo.push.restructure.request.b request =
                new com.vivo.push.restructure.request.b<>(params, callback, 3000L);

        com.vivo.push.restructure.request.d.a().a(request);
    }
}
