/*
 * Returns the given Uri unchanged; the factory argument is not read.
 */
package com.cysalix.mixc;

import android.net.Uri;

public final class UriResolver {
    public static android.net.Uri resolveUri(androidx.media3.datasource.i.b factory, Uri uri) {
        return uri;
    }
}
