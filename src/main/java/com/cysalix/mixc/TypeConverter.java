/*
 * Converter contract. supportsType tells whether a class is handled, and convert maps a value to
 * its converted form.
 */
package com.cysalix.mixc;

public interface TypeConverter {

    boolean supportsType(Class<?> clazz);

    Object convert(Object value);
}
