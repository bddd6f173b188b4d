/*
 * Implements sz1 by passing a's arguments and itself to rz1.a, and by returning y32.d() from b;
 * both return mz1 arrays.
 */
package com.cysalix.mixc;

import android.net.Uri;

import java.util.Map;

public final class x32 implements sz1 {
    @Override
    public mz1[] a(Uri uri, Map map) {
        return rz1.a(this, uri, map);
    }
    @Override
    public final mz1[] b() {
        return y32.d();
    }
}
