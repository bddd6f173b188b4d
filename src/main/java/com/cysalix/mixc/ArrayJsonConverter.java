/*
 * Converts between Java arrays and JSON arrays in both directions. Encoding reads any array
 * reflectively and passes each element through JsonEncoder into a List. Decoding accepts only
 * values whose class is exactly org.json.alipay.a. It then builds an array of the target class's
 * component type and converts each element through ConverterRegistry.
 */
package com.cysalix.mixc;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ArrayJsonConverter implements ValueConverter, TypeConverter {
    @Override
    public boolean supportsType(Class<?> type) {
        return type.isArray();
    }

    @Override
    public Object convert(Object value) {
        // Array.getLength also works on primitive arrays and throws IllegalArgumentException when
        // the value is not an array.
        int length = Array.getLength(value);
        List list = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            list.add(JsonEncoder.encode(Array.get(value, i)));
        }
        return list;
    }

    @Override
    public Object convert(Object value, Type type) {
        // The class must match exactly, so subclasses are rejected as well; any other value yields
        // null rather than an exception.
        if (!value.getClass().equals(org.json.alipay.a.class)) {
            return null;
        }
        org.json.alipay.a array = (org.json.alipay.a) value;
        if (type instanceof GenericArrayType) {
            throw new IllegalArgumentException("Does not support generic array!");
        } else {
            // Only a plain array Class gets here; its component type decides both the new array's
            // element type and each element's conversion target.
            Class<?> componentClass = ((Class) type).getComponentType();
            int length = array.a();
            Object result = Array.newInstance(componentClass, length);
            for (int i = 0; i < length; i++) {
                Array.set(result, i, ConverterRegistry.convert(array.a(i), componentClass));
            }
            return result;
        }
    }
}
