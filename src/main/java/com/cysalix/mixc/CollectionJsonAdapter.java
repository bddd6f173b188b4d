/*
 * Converts between Java collections and JSON arrays. The one-argument convert encodes each element
 * of any Iterable through JsonEncoder into a new ArrayList. The two-argument convert accepts only
 * instances of org.json.alipay.a. It builds a collection suited to the requested raw type through
 * createCollection, then converts each element to the first type argument through
 * ConverterRegistry.
 */
package com.cysalix.mixc;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeSet;

public class CollectionJsonAdapter implements TypeAdapterFactory,ValueSerializer {

    @Override
    public boolean supportsType(Class<?> clazz) {
        return Collection.class.isAssignableFrom(clazz);
    }

    @Override
    public Object convert(Object object) {
        // Any Iterable works here, and the list keeps its iteration order.
        Iterable<?> values = (Iterable<?>) object;
        List<Object> objects = new ArrayList<>();
        for (Object value : values) {
            objects.add(JsonEncoder.encode(value));
        }
        return objects;
    }

    public static Collection<Object> createCollection(Class<?> clazz, Type type) {

        Collection<Object> collection;
        // AbstractCollection is tested by identity first, because HashSet extends it and would
        // otherwise win the checks below. Because the checks run in order, Collection, Set and
        // Object all get a HashSet, SortedSet gets a TreeSet, and List gets an ArrayList.
        if (clazz == AbstractCollection.class) {
            collection = new ArrayList<>();
        } else if (clazz.isAssignableFrom(HashSet.class)) {
            collection = new HashSet<>();
        } else if (clazz.isAssignableFrom(LinkedHashSet.class)) {
            collection = new LinkedHashSet<>();
        } else if (clazz.isAssignableFrom(TreeSet.class)) {
            collection = new TreeSet<>();
        } else if (clazz.isAssignableFrom(ArrayList.class)) {
            collection = new ArrayList<>();
        } else if (clazz.isAssignableFrom(EnumSet.class)) {
            // The enum class is taken from the first type argument; a raw type falls back to
            // Object.class.
            Type elementType = type instanceof ParameterizedType ? ((ParameterizedType) type)
                    .getActualTypeArguments()[0] : Object.class;
            collection = EnumSet.noneOf((Class) elementType);
        } else {
            try {
                // Any other class needs an accessible no-argument constructor. Every failure is
                // rethrown as IllegalArgumentException without its cause.
                collection = (Collection) clazz.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("create instane error, class " + clazz.getName());
            }
        }

        return collection;
    }

    @Override
    public Object convert(Object json, Type type) {
        // Returns null for anything that is not exactly that array class.
        if(!json.getClass().equals(org.json.alipay.a.class)) return null;
        Class<?> clazz = ClassUtils.getRawClass(type);
        org.json.alipay.a array = (org.json.alipay.a) json;

        Collection<Object> collection = createCollection(clazz, type);
        // The collection is already built at this point, but a raw, non-parameterized type is
        // still rejected.
        if (type instanceof ParameterizedType) {
            Type[] actualTypeArguments = ((ParameterizedType) type)
                    .getActualTypeArguments();

            Type targetType = actualTypeArguments[0];
            // Each value array.a(i), for i below array.a(), is converted to the first type
            // argument. For List<Integer>, each element is converted to Integer.
            for (int i = 0, len = array.a(); i < len; i++) {
                collection.add(ConverterRegistry.convert(array.a(i), targetType));
            }

        } else {
            throw new IllegalArgumentException(
                    "Does not support the implement for generics.");
        }
        return collection;
    }

}
