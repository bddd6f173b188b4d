/*
 * Wraps a string in helper a and builds a b from it. On any exception it logs the message with
 * code 8101 and returns null.
 */
package com.vivo.push.e;

import com.vivo.push.restructure.request.a.a.a;
import com.vivo.push.util.w;

final class c_2 implements com.vivo.push.restructure.request.a.a.c_2.a {
    public c_2() {
    }

    private static b b(String str) {
        try {
            a stream = new a(str);
            return new b(stream);
        } catch (Exception ex) {
            w.a(8101, ex.getMessage());
            return null;
        }
    }

    @Override
    public final com.vivo.push.restructure.request.a.a.c_2 a(String s) {
        return b(s);
    }
}
