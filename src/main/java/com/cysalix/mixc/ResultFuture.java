package com.cysalix.mixc;

import java.util.concurrent.Future;

/**
 * A {@link Future} that is also an {@link ImageTarget}.
 *
 * @param <R> The type of resource that will be provided.
 */
public interface ResultFuture<R> extends Future<R>, ImageTarget<R> { }
