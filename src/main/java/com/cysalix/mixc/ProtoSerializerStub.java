/*
 * consume accepts a value and does nothing with it.
 */
package com.cysalix.mixc;

public final class ProtoSerializerStub {
  public static void consume(androidx.datastore.preferences.protobuf.v v) {
  }
}
