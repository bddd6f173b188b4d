/*
 * Payload holding a string, an int and a list of com.vivo.push.e.b entries. a(helper) writes them
 * in the order string, int, list, and the helper constructor reads them back in that same order,
 * so both must change together. The static factory a builds instances through c_2. a() returns the
 * entries' non-empty b() values.
 */
package com.vivo.push.e.a;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class b implements com.vivo.push.restructure.request.a.a.b {
    public static final com.vivo.push.restructure.request.a.a.b.a<b> a = new c_2();
    private List<com.vivo.push.e.b> c;
    private String b_4;
    private int d;

    /**
     * The empty ArrayList is replaced at once by the caller's list, so the instance holds that
     * same list object.
     */
    public b(String str, List<com.vivo.push.e.b> list, int i) {
        this.c = new ArrayList<>();
        this.b_4 = str;
        this.d = i;
        this.c = list;
    }

    @Override
    public final void a(com.vivo.push.restructure.request.a.a.a jSonHeperUtils) {
        jSonHeperUtils.a(this.b_4);
        jSonHeperUtils.a(this.d);
        jSonHeperUtils.a(this.c);
    }

    /**
     * Null or empty values are skipped: entries giving "x", "" and null yield ["x"].
     */
    public final List<String> a() {
        List<String> list = new ArrayList<>();
        for (com.vivo.push.e.b tmp : this.c) {
            String value = tmp.b();
            if (!TextUtils.isEmpty(value)) {
                list.add(value);
            }
        }
        return list;
    }

    /**
     * Throws JSONException when a field cannot be read; c_2 catches it and returns null.
     */
    public b(com.vivo.push.restructure.request.a.a.a jSonHeperUtils) throws JSONException {
        this.c = new ArrayList<>();
        this.b_4 = jSonHeperUtils.c();
        this.d = jSonHeperUtils.a();
        jSonHeperUtils.a(com.vivo.push.e.b.a, this.c);
    }
}
