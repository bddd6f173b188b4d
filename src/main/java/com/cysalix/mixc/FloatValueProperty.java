package com.cysalix.mixc;

import android.util.Property;

/**
 * A specialization of {@link Property} for properties of primitive float type.
 */
abstract public class FloatValueProperty<T> extends Property<T, Float> {
    /**
     * @param name The name of the property.
     */
    public FloatValueProperty(String name) {
        super(Float.class, name);
    }

    /**
     * Final, so every boxed set goes through applyFloat. A null value fails when it is unboxed.
     */
    @Override
    public final void set(T object, Float value) {
        applyFloat(object, value);
    }

    /**
     * A type-specific variant of {@link #set(Object,Object)} for fields of type {@code float}.
     */
    abstract public void applyFloat(T object, float value);

}
