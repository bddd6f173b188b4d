/*
 * Empty final class; it declares no fields or methods.
 */
package com.cysalix.mixc;

public final class PlaceholderMarkerTwo {
}
