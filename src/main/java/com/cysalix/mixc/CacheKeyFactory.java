/*
 * Builds a CacheKey from the model, signature, target size, transformations, resource and
 * transcode classes and options, passing each through in the same order.
 */
package com.cysalix.mixc;

import java.util.Map;

public class CacheKeyFactory {
    public CacheKey create(Object model, CacheKey2 signature, int width, int height, Map<Class<?>, Transformation3<?>> transformations, Class<?> resourceClass, Class<?> transcodeClass, Options options) {
        return new CacheKey(model, signature, width, height, transformations, resourceClass, transcodeClass, options);
    }
}
