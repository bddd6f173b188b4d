/*
 * Single-method interface whose getLabel may return null instead of a label.
 */
package com.cysalix.mixc;

import androidx.annotation.Nullable;

public interface StringSupplier {

    @Nullable
    String getLabel();
}
