/*
 * Holds a static bind method taking a Callback2 and a marked DatabaseHandle.
 */
package com.cysalix.mixc;

public final class ParamBinder2 {
  public static void bind(Callback2 instance, @ParamMarker DatabaseHandle connection) {
  }
}
