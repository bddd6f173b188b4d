/*
 * Offers a static reset that takes a builder and does nothing.
 */
package com.cysalix.mixc;

public final class ProtoHelper2 {
    public static void reset(androidx.datastore.preferences.protobuf.v builder) {
    }
}
