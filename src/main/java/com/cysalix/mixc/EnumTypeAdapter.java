/*
 * Maps enum constants to their names, and maps names back to constants of a target enum class.
 */
package com.cysalix.mixc;

import java.lang.reflect.Type;

/**
 * Converts Enum instances to their {@link Enum#name()} and back.
 */
public class EnumTypeAdapter implements ValueConverter, TypeConverter {

  @Override
  public Object convert(Object value) {
    return ((Enum) value).name();
  }

  @Override
  public Object convert(Object value, Type targetType) {
    // Enum.valueOf throws IllegalArgumentException when the text matches no constant of
    // targetType.
    return Enum.valueOf((Class) targetType, value.toString());
  }
    
  @Override
  public boolean supportsType(Class<?> type) {
    return Enum.class.isAssignableFrom(type);
  }
}
