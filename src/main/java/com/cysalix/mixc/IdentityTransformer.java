/*
 * Returns the given resource unchanged and ignores the filter argument.
 */
package com.cysalix.mixc;

public class IdentityTransformer<T> implements Transformation2<T, Resource2<T>> {
    @Override
    public Resource2<T> transform(Resource2<T> value, ValueFilter context) {
        return value;
    }
}
