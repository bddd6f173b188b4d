/*
 * Final class with no members, so it holds no state.
 */
package com.cysalix.mixc;

public final class EmptyHolderFour {}
