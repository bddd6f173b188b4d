package com.cysalix.mixc;

import androidx.annotation.RequiresOptIn;

/**
 * Opt-in marker annotation; using an API marked with it without opting in produces a warning.
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
public @interface ExperimentalApi {
}
