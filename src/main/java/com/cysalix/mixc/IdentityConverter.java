/*
 * Returns the input object unchanged under either signature, and reports support only for target
 * types that ClassUtils counts as simple.
 */
package com.cysalix.mixc;

import java.lang.reflect.Type;

public class IdentityConverter implements ValueConverter, TypeConverter {

    @Override
    public Object convert(Object source) {
        return source;
    }

    @Override
    public Object convert(Object source, Type targetType) {
        return source;
    }

    @Override
    public boolean supportsType(Class<?> targetType) {
        return ClassUtils.isSimpleType(targetType);
    }
}
