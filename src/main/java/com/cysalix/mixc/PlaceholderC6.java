/*
 * Final class with an empty body; it holds nothing.
 */
package com.cysalix.mixc;

public final class PlaceholderC6 {
}
