/*
 * Static defaults for paged lists: an empty text, and a new empty HashMap on each call, so callers
 * can fill it without sharing state.
 */
package com.cysalix.mixc;

import java.util.HashMap;
import java.util.Map;

public final class CollectionDefaults {

    public static Map createEmptyParams(final PageCallback pageCallback) {
        return new HashMap();
    }


    public static String getEmptyText(final PageCallback pageCallback) {
        return "";
    }


}
