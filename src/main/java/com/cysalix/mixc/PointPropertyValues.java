/*
 * Builds a PropertyValuesHolder that animates a PointF property along a Path. With no
 * TypeConverter, the points sampled from the path are set on the property directly.
 */
package com.cysalix.mixc;

import android.animation.PropertyValuesHolder;
import android.animation.TypeConverter;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

public class PointPropertyValues {
    public static PropertyValuesHolder ofPoint(Property<?, PointF> property, Path path) {
        return PropertyValuesHolder.ofObject(property, (TypeConverter) null, path);
    }
}
