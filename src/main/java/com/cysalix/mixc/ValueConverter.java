package com.cysalix.mixc;

import java.lang.reflect.Type;

/** Converts between a value and an object. */
public interface ValueConverter {

  /**
   * Checked per Class, while convert receives the full reflective Type.
   */
  public boolean supportsType(Class<?> type);

  Object convert(Object value, Type type);
}
