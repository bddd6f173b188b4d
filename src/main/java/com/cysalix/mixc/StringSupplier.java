package com.cysalix.mixc;

/**
 * Single-method interface whose getLabel may return null.
 */
public interface StringSupplier {

    @Nullable
    String getLabel();
}
