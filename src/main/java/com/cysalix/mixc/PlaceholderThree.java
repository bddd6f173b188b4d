/*
 * Empty final class declaring no fields or methods of its own.
 */
package com.cysalix.mixc;

public final class PlaceholderThree {
}
