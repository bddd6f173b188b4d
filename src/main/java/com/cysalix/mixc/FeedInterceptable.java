package com.cysalix.mixc;

/**
 * A view that may keep touch events from its parent.
 */
public interface FeedInterceptable {

    boolean shouldIntercept();
}
