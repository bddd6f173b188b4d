package com.cysalix.mixc;

/**
 * Final class with no members.
 */
public final class EmptyHolderA6 {
}
