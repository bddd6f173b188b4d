package com.cysalix.mixc;

/**
 * Holds no fields or methods; instances carry no state or behavior.
 */
public final class UgcPlaceholderFour {
}
