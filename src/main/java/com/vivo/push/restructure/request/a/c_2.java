/*
 * Holds a package name, two ints and a long, and writes them to a stream in the order b, c, d, e.
 * The stream constructor reads them back, and the static field a holds an instance typed for
 * reading c_2.
 */
package com.vivo.push.restructure.request.a;

import org.json.JSONException;

public final class c_2 implements com.vivo.push.restructure.request.a.a.b {
    public static final com.vivo.push.restructure.request.a.a.b.a<c_2> a = new d();
    private String b;
    private int c;
    private long d;
    private int e;

    public c_2(int c, int e) {
        com.vivo.push.restructure.a_2 holder = com.vivo.push.restructure.a_2.a();
        this.b = holder.b().getPackageName();
        this.c = c;
        // Every instance built by this constructor gets the same fixed value for d, whatever the
        // arguments.
        this.d = 363L;
        this.e = e;
    }

    @Override
    public final void a(com.vivo.push.restructure.request.a.a.a stream) {
        stream.a(this.b);
        stream.a(this.c);
        stream.a(this.d);
        stream.a(this.e);
    }

    /**
     * The reads must follow the writer's order of String, int, long, int. If a JSONException is
     * thrown partway through, the fields not yet read stay null or 0.
     */
    public c_2(com.vivo.push.restructure.request.a.a.a stream) {
        try {
            this.b = stream.c();
            this.c = stream.a();
            this.d = stream.b();
            this.e = stream.a();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
