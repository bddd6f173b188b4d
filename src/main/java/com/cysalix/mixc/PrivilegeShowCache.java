package com.cysalix.mixc;

import java.util.HashMap;
import java.util.Map;

/**
 * Per mall, whether the new-member privilege card may still be shown in this process (FALSE once
 * it has reached its show limit).
 */
public final class PrivilegeShowCache {

    private static final Map<String, Boolean> SHOWABLE = new HashMap<>();

    private PrivilegeShowCache() {
    }

    public static synchronized void put(String mallNo, Boolean showable) {
        SHOWABLE.put(mallNo, showable);
    }

    public static synchronized Boolean get(String mallNo) {
        return SHOWABLE.get(mallNo);
    }
}
