/*
 * Callback for a Glide image load: failure gets a possibly null GlideException, success gets the
 * resource and its DataSource; both return booleans.
 */
package com.cysalix.mixc;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public interface ImageRequestListener<R> {

    boolean onLoadFailed( @MaybeNull GlideException e, Object source,
                          ImageTarget<R> target, boolean isFirstResource);

    boolean onResourceReady( R resource, Object source,
                    ImageTarget<R> target, DataSource dataSource, boolean isFirstResource);
}
