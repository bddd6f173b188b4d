package com.cysalix.mixc;

/**
 * A tag naming one open page: its class and instance.
 */
public class PageTagHelper {
    public static String getPageTag(Object page) {
        return page.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(page));
    }
}
