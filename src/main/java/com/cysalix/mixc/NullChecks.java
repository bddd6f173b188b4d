package com.cysalix.mixc;

public class NullChecks {
    /**
     * Fails fast on a null argument and otherwise has no effect.
     */
    public static void requireNotNull(final String parameterName) {
        // Throws a NullPointerException when the value is null.
        parameterName.hashCode();
    }
}
