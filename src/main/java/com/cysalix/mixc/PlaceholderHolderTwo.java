/*
 * Declares only an empty final class, with nothing to call or hold.
 */
package com.cysalix.mixc;

public final class PlaceholderHolderTwo {
}
