/*
 * Factory stored as b.a: it builds a b from a helper and returns null on failure. Callers
 * therefore receive either a complete b or null.
 */
package com.vivo.push.e.a;

import com.vivo.push.util.w;

final class c_2 implements com.vivo.push.restructure.request.a.a.b.a {
    public c_2() {
    }

    /**
     * Catches every Exception, not just JSONException, logging its message with code 8101 before
     * returning null.
     */
    private static b b(com.vivo.push.restructure.request.a.a.a jSonHeperUtils) {
        try {
            return new b(jSonHeperUtils);
        } catch (Exception ex) {
            w.a(8101, ex.getMessage());
            return null;
        }
    }

    @Override
    public final com.vivo.push.restructure.request.a.a.b a(com.vivo.push.restructure.request.a.a.a jSonHeperUtils) {
        return b(jSonHeperUtils);
    }
}
