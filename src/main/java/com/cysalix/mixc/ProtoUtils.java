/*
 * Provides one static method whose body is empty, so calling it has no effect.
 */
package com.cysalix.mixc;

public final class ProtoUtils {
    public static void process(androidx.datastore.preferences.protobuf.v message) {}
}
