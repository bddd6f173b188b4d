/*
 * Declares a single float getter, added on top of eh4.
 */
package com.cysalix.mixc;

public interface FloatValueSource extends eh4 {

  float getValue();
}
