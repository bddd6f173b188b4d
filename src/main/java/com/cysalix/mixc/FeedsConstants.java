package com.cysalix.mixc;

/**
 * Names used by the feed requests and the local feed store.
 */
public final class FeedsConstants {

    /** Gateway method of the paged feed list. */
    public static final String feedsPage = "mixc.app.feeds.page";

    /** Request parameter carrying the feed type. */
    public static final String typeParam = "type";

    /** Store key of the home feed. */
    public static final String homeTypeValue = "home";

    private FeedsConstants() {
    }
}
