/*
 * Converts between Date and its epoch milliseconds: one convert turns a Date into a long, and the
 * other builds a Date from a Long for types that supportsType accepts as Date or a subclass.
 */
package com.cysalix.mixc;

import java.lang.reflect.Type;
import java.util.Date;

public class DateTypeAdapter implements ValueConverter, TypeConverter {
    @Override
    public boolean supportsType(Class<?> type) {
        if (Date.class.isAssignableFrom(type))
            return true;
        else
            return false;
    }

    @Override
    public Object convert(Object value) {
        return ((Date)value).getTime();
    }

    @Override
    public Object convert(Object value, Type target) {
        // Expects a Long, and the target type is ignored.
        return new Date((Long)value);
    }
}
