/*
 * Provides a static consume method whose body is empty, so calls do nothing.
 */
package com.cysalix.mixc;

import androidx.datastore.preferences.protobuf.v;

public final class ProtoHelper {

    public static void consume(v message) {
    }
}
