/*
 * Declares an empty class, not final, with no members or behavior.
 */
package com.cysalix.mixc;

public class EmptyHolderEpsilon {}
