/*
 * Wraps one ShapeGeometry in a final field, returned unchanged by getData.
 */
package com.cysalix.mixc;

public class DataWrapper {
    public DataWrapper(ShapeGeometry shapeGeometry) {
        this.data = shapeGeometry;
    }

    public final ShapeGeometry data;

    public ShapeGeometry getData() {
        return data;
    }
}
