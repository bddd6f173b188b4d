/*
 * Empty final class with no fields or methods; it cannot be subclassed.
 */
package com.cysalix.mixc;

public final class PlaceholderH {
}
