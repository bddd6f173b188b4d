/*
 * Provides a static consume method that accepts a value and ignores it.
 */
package com.cysalix.mixc;

public final class ProtoHelper3 {

    public static void consume(androidx.datastore.preferences.protobuf.v value) {
        //noop
    }

}
