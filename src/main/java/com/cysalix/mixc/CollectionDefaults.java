package com.cysalix.mixc;

import java.util.HashMap;
import java.util.Map;

/**
 * Both helpers ignore pageCallback and return a new empty value.
 */
public final class CollectionDefaults {

    public static Map createEmptyParams(final PageCallback pageCallback) {
        Map params = new HashMap();
        return params;
    }


    public static String getEmptyText(final PageCallback pageCallback) {
        String emptyText = "";
        return emptyText;
    }


}
