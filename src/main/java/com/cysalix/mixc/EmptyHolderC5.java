package com.cysalix.mixc;

/**
 * Final class with no members.
 */
public final class EmptyHolderC5 {
}
