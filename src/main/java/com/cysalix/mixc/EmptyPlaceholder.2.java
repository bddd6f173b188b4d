/*
 * Declares an empty final class with no members or behavior.
 */
package com.cysalix.mixc;

public final class EmptyPlaceholder {}
