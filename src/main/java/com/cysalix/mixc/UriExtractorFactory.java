/*
 * Implements sz1 by delegating: a passes this, the URI and headers to rz1.a, and b returns
 * jp4.d().
 */
package com.cysalix.mixc;

import android.net.Uri;

import java.util.Map;

public final class UriExtractorFactory implements sz1 {


    @Override
    public mz1[] a(Uri uri, Map responseHeaders) {
        return rz1.a(this, uri, responseHeaders);
    }

    @Override
    public final mz1[] b() {
        return jp4.d();
    }

}
