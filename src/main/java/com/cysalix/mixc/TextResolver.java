/*
 * Produces a String from a Context through one method, resolve.
 */
package com.cysalix.mixc;

import android.content.Context;

public interface TextResolver {
    String resolve(Context context);
}
