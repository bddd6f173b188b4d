/*
 * Returns a no-op target for memory-cache loads and for every resource after the first; otherwise
 * it returns a RequestOptionsFactory built from factory.
 */
package com.cysalix.mixc;

import com.bumptech.glide.load.DataSource;

public class ResourceTransitionFactory<R> implements Target2<R> {
    public final RequestOptionsFactory.TransitionFactory factory;
    public RequestOptionsFactory<R> cachedTransition;

    public ResourceTransitionFactory(RequestOptionsFactory.TransitionFactory factory) {
        this.factory = factory;
    }

    @Override
    public ResourceTarget<R> build(DataSource source, boolean isFirstResource) {
        if (source == DataSource.MEMORY_CACHE || !isFirstResource) {
            return NoOpTargets.create();
        }

        // It is built lazily, once, and then reused for every later qualifying load.
        if (cachedTransition == null) {
            cachedTransition = new RequestOptionsFactory<>(factory);
        }
        return cachedTransition;
    }
}
