/*
 * A final class with no fields or methods, serving only as a type.
 */
package com.cysalix.mixc;

public final class ReservedMarker {
}
