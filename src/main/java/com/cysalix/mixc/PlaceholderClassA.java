/*
 * Empty final class with no members; it cannot be subclassed.
 */
package com.cysalix.mixc;

public final class PlaceholderClassA {}
