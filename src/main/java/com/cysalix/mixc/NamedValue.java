/*
 * Holds a mutable name and value pair whose natural order depends on the name alone.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;

public class NamedValue implements Comparable<NamedValue> {

    public String name;
    public Object value;

    public NamedValue(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public int compareTo(@NonNull NamedValue o) {
        // Uses String.compareTo, so a null name here or in o throws NullPointerException; the
        // values never affect the order.
        return name.compareTo(o.getName());
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
