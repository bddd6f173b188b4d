/*
 * Wraps each open helper that the delegate factory creates in a CachedOpenHelper, so every helper
 * built through this factory shares the one cache given to the constructor.
 */
package com.cysalix.mixc;

public final class CacheDataSourceFactory implements DbOpenHelper.OpenHelperFactory {

    @NonNull
    public final DbOpenHelper.OpenHelperFactory delegate;
    @NonNull
    public final OpenHelperCache cache;

    public CacheDataSourceFactory(
            @NonNull DbOpenHelper.OpenHelperFactory delegate,
            @NonNull OpenHelperCache cache
    ) {
        this.delegate = delegate;
        this.cache = cache;
    }

    @NonNull
    @Override
    public CachedOpenHelper create(@NonNull DbOpenHelper.Configuration configuration) {
        return new CachedOpenHelper(delegate.create(configuration), cache);
    }

}
